/*
 * A two-tab header for a ViewPager that also fills the status bar area on Lollipop and later.
 * Building it inflates the layout, bolds the share-reward title, and makes each child of titles
 * switch the pager to that child's index. setViewPager() connects the pager: scrolling slides the
 * indicator under the tabs, and selecting a page restyles the titles so only the selected one is
 * bold. Taps and the indicator do nothing until setViewPager() is called. On older versions,
 * background setters apply only to the title bar.
 */
package com.t20000.lvji.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.t20000.lvji.R;
import com.t20000.lvji.util.SpannableStringUtils;
import com.t20000.lvji.util.TDevice;

public class CirclePagerTabView extends FrameLayout {
    @BindView(R.id.indicator)
    ImageView indicator;
    @BindView(R.id.shareRewardTitle)
    TextView shareRewardTitle;
    @BindView(R.id.predictionTitle)
    TextView predictionTitle;
    @BindView(R.id.titles)
    LinearLayout titles;
    @BindView(R.id.titlebar)
    FrameLayout titlebar;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.shareRewardRedDot)
    ImageView shareRewardRedDot;
    @BindView(R.id.predictionRedDot)
    ImageView predictionRedDot;

    private SpannableStringBuilder shareRewardSpan;
    private SpannableStringBuilder predictionSpan;
    /**
     * Default colour for both titles. setTextColor() replaces it, and setCurIndex() reapplies it
     * on every page change.
     */
    private int textColor = Color.parseColor("#72400B");
    private ViewPager viewPager;

    public CirclePagerTabView(Context context) {
        super(context);
        init(context);
    }

    public CirclePagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CirclePagerTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CirclePagerTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this FrameLayout and then binds the fields, so every @BindView
        // field is set before the code below uses it.
        ButterKnife.bind(this, View.inflate(context, R.layout.view_circle_pager_tab, this));
        // Built once and reused by setCurIndex(), which puts back the bold span for whichever tab
        // becomes selected.
        shareRewardSpan = SpannableStringUtils.getBuilder(context.getResources().getString(R.string.circle_tab_title_share_reward))
                .setBold()
                .create();
        predictionSpan = SpannableStringUtils.getBuilder(context.getResources().getString(R.string.circle_tab_title_prediction))
                .setBold()
                .create();

        // Only the share-reward title starts bold; the prediction title keeps the plain text from
        // the layout until its page is selected.
        shareRewardTitle.setText(shareRewardSpan);

        for (int i = 0; i < titles.getChildCount(); i++) {
            // Captured as final for the listener. Child order in titles must match the pager's
            // page order, because the child's position is used as the page index.
            final int index = i;
            titles.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                }
            });
        }

        // From Lollipop on, the whole view, including the status bar strip, gets the background;
        // on older versions only the title bar does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(R.mipmap.bg_topbar_paper);
        } else {
            titlebar.setBackgroundResource(R.mipmap.bg_topbar_paper);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titlebar.getLayoutParams();
            lp.gravity = Gravity.BOTTOM;
            // Sets the height to the status bar height plus the title bar height; with gravity
            // BOTTOM the title bar sits just below the status bar. For example, a 72px status bar
            // and a 144px title bar give 216px.
            getLayoutParams().height = TDevice.getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.titlbar_height);
            requestLayout();
        }

    }

    /**
     * Each child of titles must be a RelativeLayout whose first child is the title TextView. The
     * selected tab gets its bold span, chosen by id; any other tab is reset to plain text, because
     * toString() drops the spans. For example, index 1 bolds the prediction title and un-bolds the
     * share-reward title. Colour and the 17sp size are the same either way.
     */
    private void setCurIndex(int index) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            TextView c = (TextView) ((RelativeLayout) titles.getChildAt(i)).getChildAt(0);
            if (i == index) {
                if(c.getId()==R.id.shareRewardTitle){
                    c.setText(shareRewardSpan);
                }else{
                    c.setText(predictionSpan);
                }
                c.setTextColor(textColor);
                c.setTextSize(17);
            } else {
                c.setText(c.getText().toString());
                c.setTextColor(textColor);
                c.setTextSize(17);
            }
        }
    }

    /**
     * The pager keeps this listener, so the tab view follows both swipes and the taps handled in
     * init().
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each tab is screenWidth/count wide, and the 32dp indicator is centred in it.
                // Example: 1080px, 2 tabs, 32dp=96px, position+positionOffset=0.5 gives 540*0.5 +
                // (540-96)/2 = 492px.
                indicator.setTranslationX(TDevice.getScreenWidth() / titles.getChildCount() * (position + positionOffset)
                        + (TDevice.getScreenWidth() / titles.getChildCount() - TDevice.dpToPixel(32)) / 2);
            }

            @Override
            public void onPageSelected(int position) {
                // Only the title styling changes here; the indicator position is driven entirely
                // by onPageScrolled.
                setCurIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Applies to the same view that init() gave the default background, so the colour replaces
     * that background.
     */
    public void setBgColor(int bgColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundColor(bgColor);
        } else {
            titlebar.setBackgroundColor(bgColor);
        }
    }

    public void setTextColor(int textColor) {
        // Stored as well as applied, because setCurIndex() resets both titles to this field on
        // each page change.
        this.textColor = textColor;
        predictionTitle.setTextColor(this.textColor);
        shareRewardTitle.setTextColor(this.textColor);
    }

    public void setBgIndicatorColor(int bgIndicatorColor) {
        indicator.setBackgroundColor(bgIndicatorColor);
    }

    /**
     * Replaces the default background on the same view that init() chose for the running Android
     * version.
     */
    public void setBgResource(int bgResource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(bgResource);
        } else {
            titlebar.setBackgroundResource(bgResource);
        }
    }
}
