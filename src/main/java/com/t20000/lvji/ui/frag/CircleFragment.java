/*
 * Shows two swipeable pages in a ViewPager linked to a CirclePagerTabView, restores the last
 * selected page from CircleTabConfig and writes it back when state is saved. onLayoutBefore
 * computes a cut-off timestamp, and onLayoutAfter compares it with the clock to pick the tab bar
 * style. onLayoutAfter then removes leftover page fragments, installs the adapter and page
 * listener, and selects the stored position. Page 0 sends true on ToggleAddPostActionEvent and
 * page 1 sends false.
 */
package com.t20000.lvji.ui.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleMyFragmentPagerAdapter;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.base.ProxyFakeFragment;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.circle.CircleTabConfig;
import com.t20000.lvji.event.ToggleAddPostActionEvent;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.widget.CirclePagerTabView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CircleFragment extends BaseFragment {
    @BindView(R.ViewIds.tab)
    CirclePagerTabView tab;
    @BindView(R.ViewIds.pager)
    ViewPager pager;

    /**
     * Epoch milliseconds of the style cut-off; onLayoutBefore must set it before onLayoutAfter
     * compares it with the current time.
     */
    private long millis;

    private CircleTabConfig config;

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Created on demand so saving never dereferences a null config; the current page index is
        // persisted so onLayoutAfter can restore it on the next layout.
        if (config == null) {
            config = ConfigFactory.create(CircleTabConfig.class);
        }
        config.saveCircleTabPosition(pager.getCurrentItem());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (config == null) {
            config = ConfigFactory.create(CircleTabConfig.class);
        }
        config = ConfigFactory.create(CircleTabConfig.class);
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_home_circle;
    }


    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The default date format is cast to SimpleDateFormat so applyPattern can replace its
        // pattern with one matching the literal parsed below.
        SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateInstance();
        format.applyPattern("yyyyMMdd HH:mm:ss");
        millis = TimeUtil.getInstance().string2Millis("20180301 00:00:00",format);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // festive tab bar style until the cut-off date
        if (System.currentTimeMillis() < millis) {
            tab.setBgResource(R.mipmap.bg_topbar_paper_new_year);
            tab.setTextColor(Color.WHITE);
            tab.setBgIndicatorColor(Color.WHITE);
        }

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.circle_tab_title_share_reward));
        titles.add(getResources().getString(R.string.circle_tab_title_prediction));

        // Fragments still held by the FragmentManager under the pager's tags (built from pager id
        // and index 0 or 1) are removed, so the pager does not pick up instances from an earlier
        // layout; commitAllowingStateLoss lets this run even after state has been saved.
        FragmentTransaction t = fm.beginTransaction();
        for (int i = 0 ;i < titles.size();i++) {
            String name = SimpleMyFragmentPagerAdapter.getFragmentTag(pager.getId(), i);
            Fragment f = fm.findFragmentByTag(name);
            if (f != null) {
                t.remove(f);
            }
        }
        t.commitAllowingStateLoss();

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each page is a ProxyFakeFragment given the class name of the real fragment; this list
        // must keep the same order as titles.
        ProxyFakeFragment shareRewardFragment = ProxyFakeFragment.newInstance(ShareRewardFragment.class.getName());
        ProxyFakeFragment predictionFragment = ProxyFakeFragment.newInstance(PredictionFragment.class.getName());

        fragments.add(shareRewardFragment);
        fragments.add(predictionFragment);

        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With two titles the limit is 1, so the off-screen page is kept alive rather than rebuilt
        // on every swipe.
        pager.setOffscreenPageLimit(titles.size()-1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    ToggleAddPostActionEvent.getEvent().send(true);
                } else if (position == 1) {
                    ToggleAddPostActionEvent.getEvent().send(false);
                }
            }
        });
        pager.setAdapter(new SimpleMyFragmentPagerAdapter(fm,titles,fragments));

        tab.setViewPager(pager);

        // The listener is not told about the page shown at start, so the enabled state is sent
        // once by hand; if setCurrentItem then moves to page 1, the listener follows with false.
        ToggleAddPostActionEvent.getEvent().send(true);
        // Restores the saved index; ViewPager clamps any stored value outside 0..1 to a valid
        // page.
        pager.setCurrentItem(config.getCircleTabPosition());
    }

    @Override
    protected String getTitle() {
        return "驴友圈";
    }
}
