/*
 * Builds a row of dot ImageViews for paging, where one dot shows the selected drawable and the
 * others show the normal drawable. Each initIndicator variant replaces the current dots with a new
 * set and then marks one dot through changeIndicator, which records curIndex. The ViewPager
 * variant also follows page changes. The two drawables come from XML attributes and can be swapped
 * with configIndicator or setIndicatorResource.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.t20000.lvji.base.R;

import java.util.ArrayList;

public class CustomIndicator extends LinearLayout {
	private int cResid = 0;
	private int nResid = 0;
	private int curIndex;
	private int gap; //indicator 之间的距离
	public  ArrayList<ImageView> indicators = new ArrayList<ImageView>();
	public CustomIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomIndicator);
		cResid = a.getResourceId(R.styleable.CustomIndicator_indicator_selected, 0);
		nResid = a.getResourceId(R.styleable.CustomIndicator_indicator_normal, 0);
		gap = a.getDimensionPixelSize(R.styleable.CustomIndicator_indicator_gap, 0);
		a.recycle();
	}

	public void configIndicator(int cResid, int nResid) {
		this.cResid = cResid;
		this.nResid = nResid;
	}

	public void initIndicator(Context context, int totalPage, int curIndex) {

		// Only views kept in indicators are removed, so other children of this layout stay in
		// place.
		removeAll();
		indicators.clear();

		for(int i = 0; i < totalPage; i ++) {
			ImageView iv = new ImageView(context);
			// Padding is 4dp on all sides, converted through densityDpi/160; at 480 dpi it is
			// 12px.
			int padding = (int) dpToPixel(4);
			iv.setPadding(padding, padding, padding, padding);
			iv.setImageResource(nResid);
			addView(iv);
			indicators.add(iv);
		}
		if(totalPage == 0){
			return;
		}
		indicators.get(0).setImageResource(cResid);
		changeIndicator(curIndex);
	}


	public void initIndicator(Context context, ViewPager viewPager) {

		removeAll();
		indicators.clear();
		// A single page gets no dots and no page listener.
		if(viewPager.getAdapter().getCount() == 1){
			return;
		}
		for(int i = 0; i < viewPager.getAdapter().getCount(); i ++) {
			ImageView iv = new ImageView(context);
			// Half the gap on each side puts a full gap between neighbouring dots: gap 10 gives
			// 5px per side.
			iv.setPadding(gap / 2, 0, gap / 2, 0);
			iv.setImageResource(nResid);
			addView(iv);
			indicators.add(iv);
		}
		if(viewPager.getAdapter().getCount() > 0){
			indicators.get(0).setImageResource(cResid);
		}
		changeIndicator(viewPager.getCurrentItem());
		// Page selection keeps the highlighted dot in step with the pager.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				changeIndicator(position);
			}
		});
	}

	public void initIndicator(Context context, int count) {

		removeAll();
		indicators.clear();

		for(int i = 0; i < count; i ++) {
			ImageView iv = new ImageView(context);
			iv.setPadding(gap / 2, 0, gap / 2, 0);
			iv.setImageResource(nResid);
			addView(iv);
			indicators.add(iv);
		}
		if(count > 0){
			indicators.get(0).setImageResource(cResid);
		}
		changeIndicator(0);
	}

	public void changeIndicator(int curIndex) {
		this.curIndex = curIndex;
		for(int i = 0; i < indicators.size(); i ++) {
			// An index outside 0 to size-1 leaves every dot in the normal state.
			if( i == curIndex) {
				indicators.get(i).setImageResource(cResid);
			} else {
				indicators.get(i).setImageResource(nResid);
			}
		}
	}

	public void removeAll() {
		for(int i = 0; i < indicators.size(); i ++) {
			removeView(indicators.get(i));
		}
	}

	public void setIndicatorResource(int cResId, int nResId) {
		this.cResid = cResId; this.nResid = nResId;
		// Re-marks the current index so the new drawables appear at once, whereas configIndicator
		// does not repaint.
		changeIndicator(curIndex);
	}


	private float dpToPixel(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().densityDpi;//当前的像素密度
        return dpValue * ( scale / 160 );
    }
}
