/*
 * Tab strip for a ViewPager whose title row holds plain TextViews. Clicking a title moves the
 * pager to that title's index. After setViewPager, the indicator is sized to one tab width and
 * slides with scroll progress, while a page selection recolors the titles. Clicks before
 * setViewPager are ignored, and the indicator keeps its layout width until that call.
 */
package com.t20000.lvji.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.t20000.lvji.R;
import com.t20000.lvji.util.TDevice;

public class MyOrderPagerTabView extends FrameLayout{
    private ViewPager viewPager;

    @BindView(R.id.titles)
    LinearLayout titles;

    @BindView(R.id.indicator)
    ImageView indicator;

    public MyOrderPagerTabView(Context context) {
        super(context);
        init(context);
    }

    public MyOrderPagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyOrderPagerTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyOrderPagerTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Title order must match page order, since a title's position in the row is the page it opens.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_myorder_pager_tab, this);
        ButterKnife.bind(this, view);
        for (int i = 0; i < titles.getChildCount(); i++) {
            final int index = i;
            titles.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) viewPager.setCurrentItem(index);
                }
            });
        }
    }

    /**
     * Every child of the title row is cast to TextView; the selected one gets the dark color and
     * the rest the light one.
     */
    private void setCurIndex(int index) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            TextView textView = (TextView) titles.getChildAt(i);
            if (i == index) {
                textView.setTextColor(Color.parseColor("#202020"));
            } else {
                textView.setTextColor(Color.parseColor("#909090"));
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // One tab width, for example 1080 / 3 = 360 pixels for three titles, so the later
        // translation works out to 360 * (position + offset).
        indicator.getLayoutParams().width = (int) (TDevice.getScreenWidth() / titles.getChildCount());
        // The layout params were changed in place, so a new layout pass is requested for the width
        // to take effect.
        indicator.requestLayout();
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The centring offset uses the indicator width set above, so an indicator one tab
                // wide lines up with the tab.
                indicator.setTranslationX(TDevice.getScreenWidth() / titles.getChildCount() * (position + positionOffset) + ((TDevice.getScreenWidth() / titles.getChildCount() - indicator.getLayoutParams().width) / 2.0F));
            }

            // Only a selection recolors titles, so the initial page keeps the layout's colors.
            @Override
            public void onPageSelected(int position) {
                setCurIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
