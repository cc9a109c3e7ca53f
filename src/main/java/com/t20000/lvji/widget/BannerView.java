/*
 * Runs an image carousel that turns pages by itself, built on a ViewPager subclass. The adapter
 * reports Integer.MAX_VALUE pages and maps each page to an image URL by position modulo the image
 * count, and to a reusable ImageView by position modulo twice that count. A runnable posted every
 * DELAY ms increments cur and moves to that page. start and stop use isStarted so that only one
 * such runnable is ever queued, and they are called on attach, detach, window focus and touch.
 * config sizes the view from the screen width, copies in the URLs, builds the pages and starts
 * rotation.
 */
package com.t20000.lvji.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import com.t20000.lvji.R;
import com.t20000.lvji.ad.event.ToggleAdEvent;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class BannerView extends XViewPager {

    /**
     * Milliseconds between automatic page turns, used for the first post in start() and for every
     * repost by the runnable.
     */
    private static final int DELAY = 3000;


    private Context context;
    private CustomIndicator indicator;
    private final ArrayList<ImageView> views = new ArrayList<>();
    private BannerAdapter adapter;
    /**
     * Adapter index of the current page; the page listener sets it and the runnable increments it.
     */
    private int cur;

    private ArrayList<String> data = new ArrayList<>();

    /**
     * True while the runnable is queued; without it repeated start() calls would queue several
     * copies and pages would turn faster.
     */
    private boolean isStarted;

    private OnItemClickListener onItemClickListener;

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestLayout();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();

    }



    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus){
            start();
        } else {
            stop();
        }
    }

    public synchronized void start() {
        // While the latest sticky ToggleAdEvent reports isShow(), rotation is not started at all.
        ToggleAdEvent event = EventBusUtil.getStickyEvent(ToggleAdEvent.class);
        if(event!=null&&event.isShow()){
            return;
        }
        if (!isStarted) {
            isStarted = true;
            // Only the first turn is posted here; after that, run() reposts itself.
            postDelayed(runnable, DELAY);
            LogUtil.d("BannerView start");
        }
    }

    public synchronized void stop() {
        if (isStarted) {
            isStarted = false;
            removeCallbacks(runnable);
            LogUtil.d("BannerView stop");
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pressing stops rotation so the page does not move under the finger, and lifting or
        // cancelling restarts it with a full DELAY before the next turn; every event still reaches
        // super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
            case MotionEvent.ACTION_UP:
                start();
                break;
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setData(ArrayList<String> data) {
        // Keeps the caller's list itself, so a later config() call clears and refills that same
        // list.
        this.data = data;
    }

    private void init(Context context) {
        this.context = context;

        Interpolator interpolator = new AccelerateInterpolator();
        Scroller scroller = new FixedSpeedScroller(context, interpolator);

        // 设置Viewpager的动画效果
        try {
            // Replaces ViewPager's private mScroller through reflection, so page changes use
            // ViscousFluidInterpolator and FixedSpeedScroller's fixed duration; if the field
            // cannot be set, the stack trace is printed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Scroller pagerScroller = new FixedSpeedScroller(context, new ViscousFluidInterpolator());
            mScroller.set(BannerView.this, pagerScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Syncing cur with swipes makes the next automatic turn continue from the page the
                // user chose.
                cur = position;
                if (indicator != null) {
                    // Maps the page to a dot, e.g. page 7 with 3 images selects dot 1.
                    indicator.changeIndicator(position % data.size());
                }
            }
        });

    }

    public void clear() {
        this.removeAllViews();
    }

    public void config(int xIndex, int yIndex, ArrayList<String> data) {
        config(xIndex, yIndex);
        this.data.clear();
        this.data.addAll(data);
        initBanner();
    }

    public void config(int xIndex, int yIndex) {
        // Requires the view to already have layout params and its context to be an Activity.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Height keeps the yIndex:xIndex ratio of the screen width, e.g. 16, 9 and width 1080 give
        // 9*1080/16 = 607 after integer division.
        params.height = yIndex * outMetrics.widthPixels / xIndex;
        params.width = outMetrics.widthPixels;
        this.setLayoutParams(params);
    }

    public void setIndicator(CustomIndicator indicator) {
        this.indicator = indicator;
    }

    private void initBanner() {
        // With no URLs, no views are built, no adapter is set and rotation is not started.
        if (data.size() == 0) {
            return;
        }

        views.clear();
        // Builds two image views per image so neighbouring pages never share one view, even with
        // only two images.
        for (int i = 0; i < data.size() * 2; i++) {
            final ImageView imageView = (ImageView) View.inflate(context, R.layout.view_banner_item, null);
            // Each view reports its image index, e.g. with 3 images view 4 reports 1.
            final int index = i % data.size();
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(imageView, index);
                    }
                }
            });
            views.add(imageView);
        }

        if (indicator != null) {
            indicator.changeIndicator(getCurrentItem() % data.size());
        }

        if (adapter == null) {
            adapter = new BannerAdapter();
        }

        // Setting the adapter again makes the pager reload its pages from the rebuilt views, even
        // when the adapter object is reused.
        this.setAdapter(adapter);
        start();
    }


    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A single image does not rotate, and the runnable is not reposted, so it stays
            // stopped until start() is called again.
            if (data.size() <= 1) {
                isStarted = false;
                return;
            }
            // When cur reaches Integer.MAX_VALUE it jumps back to Integer.MAX_VALUE / 2 without
            // animation, so it stays inside the page count.
            cur++;
            if (cur == Integer.MAX_VALUE) {
                cur = Integer.MAX_VALUE / 2;
                setCurrentItem(cur, false);
            } else {
                setCurrentItem(cur, true);
            }
            // Reposting keeps the loop going until stop() removes it.
            postDelayed(this, DELAY);
        }
    };

    public interface OnItemClickListener {
        void onClick(View view, int index);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView is reused for every page that maps to the same view slot, so it is
            // detached from any old parent before being added.
            ImageView view = views.get(position % views.size());
            String url = data.get(position % data.size());

            ImageDisplayUtil.display(getContext(), url, view);

            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            // This huge count lets pages keep advancing without ever wrapping to index 0.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own ImageView, which instantiateItem returns.
            return view == object;
        }

    }


    public static class FixedSpeedScroller extends Scroller {

        /**
         * Milliseconds that every scroll takes.
         */
        private int mDuration = 1500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored, so swipes that settle and programmatic moves all
            // take mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        public int getmDuration() {
            return mDuration;
        }

        public void setmDuration(int mDuration) {
            this.mDuration = mDuration;
        }
    }

}
