/*
 * Splits the full emoji list into pages of at most 27 emojis and shows each page as an
 * EmojiGridFragment in a ViewPager with a dot indicator. onLayoutBefore loads the list from
 * EmojiUtil. onLayoutAfter then builds one grid fragment per chunk, passing the chunk and its page
 * index through arguments, and hands the fragments to EmojiPagerAdapter. The whole list is also
 * written to and read back from EmojiPagerConfig when state is saved and restored.
 */
package com.t20000.lvji.emoji;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.chat.EmojiPagerConfig;
import com.t20000.lvji.widget.CustomIndicator;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment {
    private EmojiPagerConfig config;

    /**
     * Argument key under which each grid page receives its slice of emojis; EmojiGridFragment
     * reads it back through this same constant.
     */
    public static final String KEY_EMOJI_PAGER_LIST = "emojiPagerList";

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CustomIndicator indicator;
    private ArrayList<ChatEmoji> emojiList;

    /**
     * Pages in display order; a fragment's index here equals the position value stored in its
     * arguments.
     */
    private List<EmojiGridFragment> fragments = new ArrayList<>();

    @Override
    public int onLayoutId() {
        return R.layout.frag_emoji;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected boolean isNeedStat() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ConfigFactory.create(EmojiPagerConfig.class);
    }

    @Override
    public void onLayoutBefore() {
        emojiList = EmojiUtil.getEmojiList();
    }


    @Override
    public void onLayoutAfter() {
        // Chunks emojiList into groups of 27. Each time the buffer fills, a page is created and a
        // fresh buffer is started, so the page just built keeps its own list. For 60 emojis this
        // gives pages of 27, 27 and 6, with positions 0, 1 and 2.
        ArrayList<ChatEmoji> list = new ArrayList<>();
        for (int i = 0; i < emojiList.size(); i++) {
            list.add(emojiList.get(i));
            if (list.size() == 27) {
                Bundle bundle = BaseFragment.createArgs();
                bundle.putSerializable(KEY_EMOJI_PAGER_LIST, list);
                // fragments.size() before the add is the index this page will occupy.
                bundle.putInt(EmojiGridFragment.KEY_EMOJI_PAGER_POSITION, fragments.size());
                EmojiGridFragment fragment = (EmojiGridFragment) BaseFragment.newInstance(EmojiGridFragment.class, bundle);
                fragments.add(fragment);
                list = new ArrayList<>();
            }
        }
        // The remainder that did not fill a whole page becomes the last page. When the count is an
        // exact multiple of 27, nothing is left and no empty page is added.
        if (list.size() > 0) {
            Bundle bundle = BaseFragment.createArgs();
            bundle.putSerializable(KEY_EMOJI_PAGER_LIST, list);
            bundle.putInt(EmojiGridFragment.KEY_EMOJI_PAGER_POSITION, fragments.size());
            EmojiGridFragment fragment = (EmojiGridFragment) BaseFragment.newInstance(EmojiGridFragment.class, bundle);
            fragments.add(fragment);
        }
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(fm, fragments);
        // Keeps every other page alive off screen, so swiping back does not recreate a grid.
        pager.setOffscreenPageLimit(fragments.size() - 1);
        pager.setAdapter(adapter);
        // The focused and normal drawables are set before initIndicator binds the indicator to the
        // pager.
        indicator.configIndicator(R.mipmap.ic_emoji_indicator_focused, R.mipmap.ic_emoji_indicator_normal);
        indicator.initIndicator(_activity, pager);
    }


    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Config is normally created in onCreate, but it is created here too in case state is
        // saved before that ran.
        if (config == null) {
            config = ConfigFactory.create(EmojiPagerConfig.class);
        }
        // A null list is stored as an empty one, so the config always receives a list.
        config.saveEmojiList(emojiList == null ? new ArrayList<ChatEmoji>() : emojiList);
    }

    @Override
    protected void onRestoreState(Bundle outState) {
        super.onRestoreState(outState);
        if (config == null) {
            config = ConfigFactory.create(EmojiPagerConfig.class);
        }
        emojiList = config.getEmojiList();
    }
}
