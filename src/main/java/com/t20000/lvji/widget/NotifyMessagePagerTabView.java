/*
 * Tab strip for a ViewPager with two red-dot badges. Clicking a title moves the pager to that
 * title's index, and after setViewPager, scroll progress slides the indicator and a page selection
 * recolors the titles. While attached to a window, the view is registered on the default EventBus,
 * so new travel-message and order-message events show or hide the two dots; setRedDotState sets
 * them directly. Clicks before setViewPager are ignored.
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
import com.t20000.lvji.event.NewOrderMsgEvent;
import com.t20000.lvji.event.NewTravelMsgEvent;
import com.t20000.lvji.util.TDevice;

import de.greenrobot.event.EventBus;

public class NotifyMessagePagerTabView extends FrameLayout {
    private ViewPager viewPager;

    @BindView(R.id.titles)
    LinearLayout titles;
    @BindView(R.id.indicator)
    ImageView indicator;
    @BindView(R.id.travelRedDot)
    ImageView travelRedDot;
    @BindView(R.id.orderRedDot)
    ImageView orderRedDot;

    public NotifyMessagePagerTabView(Context context) {
        super(context);
        init(context);
    }

    public NotifyMessagePagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NotifyMessagePagerTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NotifyMessagePagerTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_notify_message_pager_tab, this);
        ButterKnife.bind(this, view);
        // The view registers on attach and unregisters on detach, so the bus does not keep
        // delivering events to a detached view. The listener sits on the inflated root, which is
        // this view itself.
        view.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBus.getDefault().register(NotifyMessagePagerTabView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(NotifyMessagePagerTabView.this);
            }
        });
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

    private void setCurIndex(int index) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            // Each title child must be a RelativeLayout with its TextView first, or the casts
            // throw.
            TextView textView = (TextView) ((RelativeLayout) titles.getChildAt(i)).getChildAt(0);
            if (i == index) {
                textView.setTextColor(Color.parseColor("#202020"));
            } else {
                textView.setTextColor(Color.parseColor("#909090"));
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Places a centered 65dp indicator at tab width * (position + offset) + (tab width
                // - 65dp) / 2. With a 720px screen, two titles and 65dp as 130px, position 1 at
                // offset 0 gives 360 + 115 = 475.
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
     * The handler name follows the greenrobot EventBus convention, so it runs on the main thread.
     * A zero count hides the dot with INVISIBLE, which keeps its space; any other count, including
     * a negative one, shows it.
     */
    public void onEventMainThread(NewTravelMsgEvent event) {
        if (event.getCount() == 0) {
            travelRedDot.setVisibility(INVISIBLE);
        } else {
            travelRedDot.setVisibility(VISIBLE);
        }
    }

    /**
     * The order dot follows the same rule as the travel dot.
     */
    public void onEventMainThread(NewOrderMsgEvent event) {
        if (event.getCount() == 0) {
            orderRedDot.setVisibility(INVISIBLE);
        } else {
            orderRedDot.setVisibility(VISIBLE);
        }
    }

    /**
     * Type 0 is the travel dot and 1 the order dot; other types are ignored. The next bus event
     * for that dot overrides what is set here.
     */
    public void setRedDotState(int type, int state) {
        switch (type) {
            case 0: {
                travelRedDot.setVisibility(state);
                break;
            }
            case 1: {
                orderRedDot.setVisibility(state);
                break;
            }
        }
    }
}
