package com.t20000.lvji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Fragment pager whose pages can be found again in the FragmentManager by getFragmentTag().
 */
public class SimpleMyFragmentPagerAdapter extends SimpleFragmentPagerAdapter {

    public SimpleMyFragmentPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm, titles, fragments);
    }

    /**
     * The tag FragmentPagerAdapter gives the page at index of the pager with the given view id.
     */
    public static String getFragmentTag(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
