package com.t20000.lvji.home;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleMyFragmentPagerAdapter;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.ProxyFakeFragment;
import com.t20000.lvji.widget.XViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Hosts one tab page as MainActivity does (its layout, pager, adapter and proxy page): this build's
 * flavour (app type 1) leaves MainActivity before its tabs are shown.
 */
public class TabHostActivity extends BaseActivity {

    public static TabHostActivity host(Class<?> page) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TabHostActivity.class).putExtra("page", page.getName());
        return Robolectric.buildActivity(TabHostActivity.class, i).setup().get();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onLayoutAfter() {
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(ProxyFakeFragment.newInstance(getIntent().getStringExtra("page")));
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getIntent().getStringExtra("page"));
        XViewPager pager = findView(R.id.pager);
        pager.setPagingEnabled(false);
        pager.setAdapter(new SimpleMyFragmentPagerAdapter(fm, titles, pages));
    }

    /** The real fragment behind the proxy page. */
    public Fragment page() {
        return ((ProxyFakeFragment) fm.findFragmentByTag(SimpleMyFragmentPagerAdapter.getFragmentTag(R.id.pager, 0))).getRealFragment();
    }
}
