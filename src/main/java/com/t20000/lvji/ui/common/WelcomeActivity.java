package com.t20000.lvji.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleFragmentPagerAdapter;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.ui.common.frag.WelcomeFragFour;
import com.t20000.lvji.ui.common.frag.WelcomeFragOne;
import com.t20000.lvji.ui.common.frag.WelcomeFragThree;
import com.t20000.lvji.ui.common.frag.WelcomeFragTwo;

import java.util.ArrayList;

/**
 * Hosts the four welcome pages; the last page's enter button leads on to the main screen.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public int onLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(BaseFragment.newInstance(WelcomeFragOne.class));
        fragments.add(BaseFragment.newInstance(WelcomeFragTwo.class));
        fragments.add(BaseFragment.newInstance(WelcomeFragThree.class));
        fragments.add(BaseFragment.newInstance(WelcomeFragFour.class));
        ArrayList<String> titles = new ArrayList<>();
        for (Fragment f : fragments) {
            titles.add(f.getClass().getSimpleName());
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setOffscreenPageLimit(fragments.size() - 1);
        pager.setAdapter(new SimpleFragmentPagerAdapter(fm, titles, fragments));
    }
}
