/*
 * Empty OnPageChangeListener, so callers can subclass it and override only the page callbacks they
 * use.
 */
package com.t20000.lvji.adapter;

import android.support.v4.view.ViewPager;

public class SimplePagerChangeAdapter implements ViewPager.OnPageChangeListener{
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
