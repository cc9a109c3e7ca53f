/*
 * Tab strip for a ViewPager. It inflates its own layout into itself, binds the title row, a
 * sliding indicator and two red-dot images, and makes each child of the title row move the pager
 * to that child's index. Paging drives the strip only after setViewPager: from then on, scroll
 * progress moves the indicator and a page selection recolors the titles. Title clicks made before
 * that call do nothing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.t20000.lvji.R;
import com.t20000.lvji.util.TDevice;

public class MyCardRollPagerTabView extends FrameLayout {
    private ViewPager viewPager;

    @BindView(R.id.couponTitle)
    TextView couponTitle;
    @BindView(R.id.couponRedDot)
    ImageView couponRedDot;

    @BindView(R.id.activeCardTitle)
    TextView activeCardTitle;
    @BindView(R.id.activeCardRedDot)
    ImageView activeCardRedDot;

    @BindView(R.id.titles)
    LinearLayout titles;

    @BindView(R.id.indicator)
    ImageView indicator;

    public MyCardRollPagerTabView(Context context) {
        super(context);
        init(context);
    }

    public MyCardRollPagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCardRollPagerTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyCardRollPagerTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with this as root adds the layout into this view, so binding against it fills the
     * fields. Child order in the title row must match page order, since each child's position is
     * the page index it opens.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_my_card_roll_tab, this);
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
     * Each title child must be a RelativeLayout whose first child is a TextView, or the casts
     * throw. The selected title gets the dark color and all others the light one.
     */
    private void setCurIndex(int index) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            TextView textView = (TextView) ((RelativeLayout) titles.getChildAt(i)).getChildAt(0);
            if (i == index) {
                textView.setTextColor(Color.parseColor("#202020"));
            } else {
                textView.setTextColor(Color.parseColor("#909090"));
            }
        }
    }

    /**
     * Each call adds one more listener to the pager. Titles change color only when a page is
     * selected, so until then they keep the colors set in the layout.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Left edge of a 65dp indicator centered in the tab being scrolled over: tab width
                // times the fractional page, plus half the leftover tab width. With a 1080px
                // screen, two titles and 65dp as 195px, position 0 at offset 0.5 gives 540 * 0.5 +
                // (540 - 195) / 2 = 442.5.
                indicator.setTranslationX(TDevice.getScreenWidth() / titles.getChildCount() * (position + positionOffset) + ((TDevice.getScreenWidth() / titles.getChildCount() - TDevice.dpToPixel(65.0F)) / 2.0F));
            }

            @Override
            public void onPageSelected(int position) {
                setCurIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Type 0 is the coupon dot and 1 the active-card dot; any other type is ignored. state goes
     * straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE.
     */
    public void setRedDotState(int type, int state) {
        switch (type) {
            case 0: {
                couponRedDot.setVisibility(state);
                break;
            }
            case 1: {
                activeCardRedDot.setVisibility(state);
                break;
            }
        }
    }
}
