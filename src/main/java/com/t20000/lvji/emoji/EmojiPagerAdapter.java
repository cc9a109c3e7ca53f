/*
 * Pager adapter that serves a fixed, already built list of grid fragments by index, with the page
 * count equal to the list size.
 */
package com.t20000.lvji.emoji;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class EmojiPagerAdapter extends FragmentPagerAdapter {

    private List<EmojiGridFragment> emojiFragments;

    public EmojiPagerAdapter(FragmentManager fm, List<EmojiGridFragment> emojiFragments) {
        super(fm);
        // Holds the caller's list itself, so that list decides the pages' order and count.
        this.emojiFragments = emojiFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return emojiFragments.get(position);
    }

    @Override
    public int getCount() {
        return emojiFragments.size();
    }

}
