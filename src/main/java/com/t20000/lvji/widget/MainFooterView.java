/*
 * Builds a bottom bar of five tabs from a layout resource and tracks the selected tab as an index
 * into tabViews. setCurIndex is the single path for any selection change, whether from a click,
 * the first layout or an event. It recolours and rescales the tab icons, slides the red-dot
 * labels, animates a highlight bitmap drawn in onDraw, sets label colours and notifies the
 * listener. The VIP tab is hidden or shown from the stored VIP model, and while it is hidden
 * setCurIndex maps indices onto four slots. Event handlers, registered only while the view is
 * attached, update the unread dot, the VIP tab's visibility and the selection.
 */
package com.t20000.lvji.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.config.user.VipModelConfig;
import com.t20000.lvji.event.ChangeMainTabEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.ToggleVipModelEvent;
import com.t20000.lvji.ui.chat.event.UnReadCountChangeEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class MainFooterView extends FrameLayout {
    private AppContext appContext;
    private Context context;
    private ViewGroup rootLayout;

    private ViewGroup tabHome;
    public TextView tab1RedDot;
    public ImageView tab1RedSmallDot;

    private ViewGroup tabCircle;
    public TextView tab2RedDot;
    public ImageView tab2RedSmallDot;

    private ViewGroup tabVip;
    public TextView tab3RedDot;
    public ImageView tab3RedSmallDot;

    private ViewGroup tabConversation;
    public TextView tab4RedDot;
    public ImageView tab4RedSmallDot;

    private ViewGroup tabMe;
    public TextView tab5RedDot;
    public ImageView tab5RedSmallDot;

    /**
     * Order here fixes the tab indices 0 to 4 used everywhere, including the listener, and these
     * indices do not shift when the VIP tab is hidden.
     */
    private ArrayList<ViewGroup> tabViews = new ArrayList<>();
    /**
     * Index into tabViews of the selected tab, and the starting tab for the first layout.
     */
    private int curIndex = 0;
    private Paint itemSelectedBgPaint;
    private Bitmap itemSelectedBg;
    private int itemSelectedBgYOffset;
    private int itemSelectedBgStartOffset;
    private int itemSelectedBgEndOffset;
    /**
     * Current x of the highlight bitmap in pixels, moved frame by frame by animSelectedBg.
     */
    private int curItemSelectedBgOffset;

    private onTabChangeListener onTabChangeListener;
    /**
     * Selection is applied on the first layout rather than in init, because the highlight offsets
     * need getWidth().
     */
    private boolean isFirst = true;


    public MainFooterView(Context context) {
        super(context);
        init(context);
    }

    public MainFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        appContext = (AppContext) context.getApplicationContext();
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mRootView = inflater.inflate(R.layout.view_main_footer, this);

        // Register and unregister are paired with attach and detach, so the onEventMainThread
        // handlers are hooked up only while the view is in a window.
        mRootView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventBusUtil.register(MainFooterView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBusUtil.unregister(MainFooterView.this);
            }
        });


        rootLayout = (ViewGroup) findViewById(R.id.rootLayout);

        tabHome = (ViewGroup) findViewById(R.id.tabHome);
        tab1RedDot = (TextView) tabHome.findViewById(R.id.tab_1_red_dot);
        // The small dots are looked up from the whole footer, not inside their tab group.
        tab1RedSmallDot = (ImageView) findViewById(R.id.tab_1_red_dot_small);
        tabCircle = (ViewGroup) findViewById(R.id.tabCircle);
        tab2RedDot = (TextView) tabCircle.findViewById(R.id.tab_2_red_dot);
        tab2RedSmallDot = (ImageView) findViewById(R.id.tab_2_red_dot_small);

        tabVip = (ViewGroup) findViewById(R.id.tabVip);
        tab3RedDot = (TextView) tabVip.findViewById(R.id.tab_3_red_dot);
        tab3RedSmallDot = (ImageView) findViewById(R.id.tab_3_red_dot_small);

        tabConversation = (ViewGroup) findViewById(R.id.tabConversation);
        tab4RedDot = (TextView) tabConversation.findViewById(R.id.tab_4_red_dot);
        tab4RedSmallDot = (ImageView) findViewById(R.id.tab_4_red_dot_small);

        tabMe = (ViewGroup) findViewById(R.id.tabMe);
        tab5RedDot = (TextView) tabMe.findViewById(R.id.tab_5_red_dot);
        tab5RedSmallDot = (ImageView) findViewById(R.id.tab_5_red_dot_small);

        tabViews.add(tabHome);
        tabViews.add(tabCircle);
        tabViews.add(tabVip);
        tabViews.add(tabConversation);
        tabViews.add(tabMe);

        for (int i = 0; i < tabViews.size(); i++) {
            final int index = i;
            tabViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected tab does nothing; the captured index is fixed
                    // per tab.
                    if (index != curIndex){
                        setCurIndex(index);
                    }
                }
            });
        }

        itemSelectedBgPaint = new Paint();
        itemSelectedBgPaint.setAntiAlias(true);
        itemSelectedBg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_main_footer_item_selected);

        // Sets the VIP tab's visibility before the first layout, so the first setCurIndex already
        // uses the right slot count.
        int vipModel = VipModelConfig.create().getVipModel();
        toggleVipTab(vipModel);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the children, at the animated x and a y offset fixed at layout.
        canvas.drawBitmap(itemSelectedBg, curItemSelectedBgOffset, itemSelectedBgYOffset, itemSelectedBgPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        itemSelectedBgYOffset = (int) dpToPixel(6);
        if (isFirst){
            // Runs once, with curIndex still 0, so the first tab is selected, its label coloured
            // and the listener notified.
            setCurIndex(curIndex);
            isFirst = false;
        }
    }

    public MainFooterView.onTabChangeListener getOnTabChangeListener() {
        return onTabChangeListener;
    }

    public void setOnTabChangeListener(MainFooterView.onTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getTabCount() {
        // Counts every child of rootLayout, hidden ones included.
        return rootLayout.getChildCount();
    }

    public int getVisibleTabCount() {
        int count = 0;
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            if (rootLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    /**
     * Reads the previous and new tabs' icon and red-dot label by child position inside each tab's
     * first RelativeLayout. The previous icon runs animSelected (fraction 1 to 0) and the new one
     * animUnSelected (0 to 1). If index equals curIndex, as in the event handlers' refreshes, one
     * tab gets both sets of animations and its label ends in main_tab_c because that line runs
     * second.
     */
    public void setCurIndex(int index) {
        ImageView viewA = (ImageView) ((RelativeLayout) (tabViews.get(curIndex).getChildAt(0))).getChildAt(0);
        ImageView viewB = (ImageView) ((RelativeLayout) (tabViews.get(index).getChildAt(0))).getChildAt(0);

        TextView viewA1 = (TextView) ((RelativeLayout) (tabViews.get(curIndex).getChildAt(0))).getChildAt(1);
        TextView viewB1 = (TextView) ((RelativeLayout) (tabViews.get(index).getChildAt(0))).getChildAt(1);

        int lastIndex = curIndex;
        int selectIndex = index;
        int tabCount = 5;
        // With the VIP tab gone, indices above 2 move down one slot. Example: tab 4 draws in slot
        // 3 of 4, while tab 2 would stay in slot 2.
        if (tabVip.getVisibility() == View.GONE) {
            tabCount = 4;
            if (lastIndex > 2) {
                lastIndex--;
            }

            if (selectIndex > 2) {
                selectIndex = selectIndex - 1;
            }
        }

        // Centres the bitmap in its slot. Example: width 1000, 4 slots, bitmap 100, slot 3 gives
        // 3*1000/4 + (250 - 100)/2 = 750 + 75 = 825.
        itemSelectedBgStartOffset = (int) ((lastIndex * getWidth()) * 1f / tabCount + (getWidth() * 1f / tabCount - itemSelectedBg.getWidth()) / 2f);
        itemSelectedBgEndOffset = (int) ((selectIndex * getWidth()) * 1f / tabCount + (getWidth() * 1f / tabCount - itemSelectedBg.getWidth()) / 2f);

        animSelectedBg();
        animSelected(viewA);
        animUnSelected(viewB);

        animSelectedRedDot(viewA1);
        animUnSelectedRedDot(viewB1);

        ((TextView) tabViews.get(curIndex).getChildAt(1)).setTextColor(getResources().getColor(R.color.main_tab_n));
        ((TextView) tabViews.get(index).getChildAt(1)).setTextColor(getResources().getColor(R.color.main_tab_c));
        if (onTabChangeListener != null) {
            // The listener runs before curIndex is updated, so getCurIndex() inside the callback
            // still returns the old tab.
            onTabChangeListener.onTabChange(index);
        }
        curIndex = index;
    }

    /**
     * Scales by densityDpi/160. Example: 6 dp at 480 dpi is 18 px.
     */
    private float dpToPixel(int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return dp * (displayMetrics.densityDpi / 160f);
    }


    public interface onTabChangeListener {
        void onTabChange(int newIndex);
    }

    /**
     * The numbered dot is always hidden, and only the small dot reflects whether any messages are
     * unread.
     */
    public void onEventMainThread(UnReadCountChangeEvent event) {
        tab4RedDot.setVisibility(GONE);
        tab4RedSmallDot.setVisibility(event.getCount() > 0 ? VISIBLE : GONE);
    }

    public void onEventMainThread(LoginEvent event) {
        int vipModel = VipModelConfig.create().getVipModel();
        toggleVipTab(vipModel);
        // Reselecting the current tab moves the highlight to its slot, since the slot count may
        // have changed with the VIP tab.
        setCurIndex(curIndex);

    }

    public void onEventMainThread(LogoutEvent event) {
        // Shows the VIP tab without reading the VIP model.
        tabVip.setVisibility(VISIBLE);
        setCurIndex(curIndex);

    }

    public void onEventMainThread(ToggleVipModelEvent event) {
        if (event == null) return;

        toggleVipTab(event.getModel());
        if (event.isNeedSelectTab()) {
            // When a tab must be selected, the clean model, which hides the VIP tab, goes to the
            // last tab, and any other model goes to the VIP tab.
            if (VipConfig.Model.isCleanModel(event.getModel())) {
                setCurIndex(tabViews.indexOf(tabMe));
            } else {
                setCurIndex(tabViews.indexOf(tabVip));
            }
        } else {
            setCurIndex(curIndex);
        }
    }

    private void toggleVipTab(int vipModel) {
        if (VipConfig.Model.isCleanModel(vipModel)) {
            tabVip.setVisibility(GONE);
        } else {
            tabVip.setVisibility(VISIBLE);
        }
    }

    public void onEventMainThread(ChangeMainTabEvent event) {
        if (event != null) {
            // Jump types 1 to 5 map to tabs in tabViews order; any other value, or a null event,
            // changes nothing.
            if (event.getJumpType() == 1) {
                // 首页
                setCurIndex(tabViews.indexOf(tabHome));
            } else if (event.getJumpType() == 2) {
                // 圈子
                setCurIndex(tabViews.indexOf(tabCircle));
            } else if (event.getJumpType() == 3) {
                // vip
                setCurIndex(tabViews.indexOf(tabVip));
            } else if (event.getJumpType() == 4) {
                // message
                setCurIndex(tabViews.indexOf(tabConversation));
            } else if (event.getJumpType() == 5) {
                // 我的
                setCurIndex(tabViews.indexOf(tabMe));
            }
        }
    }

    /**
     * Over 200 ms the icon tint goes from (184,193,197) to (32,32,32) and its scale from 1 to 0.8;
     * SRC_IN replaces the icon colour but keeps its alpha.
     */
    public void animUnSelected(final ImageView imageView) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                int color = getColor(fraction);
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);

                float scale = getScale(fraction);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });
        animator.start();
    }

    /**
     * The reverse of animUnSelected: the tint returns to (184,193,197) and the scale to 1.
     */
    public void animSelected(final ImageView imageView) {
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                int color = getColor(fraction);
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                float scale = getScale(fraction);
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });
        animator.start();
    }

    public void animUnSelectedRedDot(final TextView textView) {
        // Slides the red-dot label right by TDevice.dpToPixel(12) over 200 ms; animSelectedRedDot
        // returns it to 0.
        textView.animate().setDuration(200).translationX(TDevice.dpToPixel(12));
    }

    public void animSelectedRedDot(final TextView textView) {
        textView.animate().setDuration(200).translationX(TDevice.dpToPixel(0));
    }

    public void animSelectedBg() {
        // Each frame stores the new x and invalidates, so onDraw redraws the bitmap in its new
        // place.
        ValueAnimator animator = ValueAnimator.ofInt(itemSelectedBgStartOffset, itemSelectedBgEndOffset);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                curItemSelectedBgOffset = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private int getColor(float fraction) {
        // Straight-line blend from (184,193,197) at 0 to (32,32,32) at 1, truncated. At 0.5 this
        // gives 108, 112 and 114.
        int r = (int) (184 - 152 * fraction);
        int g = (int) (193 - 161 * fraction);
        int b = (int) (197 - 165 * fraction);
        return Color.argb(255, r, g, b);
    }

    private float getScale(float fraction) {
        // Shrinks linearly from 1 at fraction 0 to 0.8 at fraction 1.
        return 1 - 0.2f * fraction;
    }
}
