/*
 * Shows a one-page pager of notification messages. Once the layout is bound, it sets the top bar
 * title. It then gives the pager a single ProxyFakeFragment, which names TravelMessageFragment by
 * class, paired with one tab label through SimpleFragmentPagerAdapter.
 */
package com.t20000.lvji.ui.chat;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleFragmentPagerAdapter;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.ProxyFakeFragment;
import com.t20000.lvji.ui.chat.frag.TravelMessageFragment;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

public class NotifyMessageActivity extends BaseActivity {

    @BindView(R.ViewIds.pager)
    ViewPager pager;
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("动态消息", true);

        // Labels and fragments are built in matching order, one label per fragment, so a new tab
        // needs an entry in both lists.
        ArrayList<String> tabIndicators = new ArrayList<>();
        tabIndicators.add("动态消息");
        ProxyFakeFragment fragment1 = ProxyFakeFragment.newInstance(TravelMessageFragment.class.getName());

        ArrayList<Fragment> tabViews = new ArrayList<>();
        tabViews.add(fragment1);

        // With the single label this evaluates to 0, one less than the tab count.
        pager.setOffscreenPageLimit(tabIndicators.size() - 1);
        pager.setAdapter(new SimpleFragmentPagerAdapter(fm, tabIndicators, tabViews));
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_notify_message;
    }
}
