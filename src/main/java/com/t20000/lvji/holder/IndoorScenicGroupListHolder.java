/*
 * Drives a panel that slides down over a dimmed backdrop and lists the scenics of an indoor group,
 * with IndoorScenicGroupListHeaderHolder as the list header and an operation tip that can be
 * dismissed for good. A ToggleIndoorScenicGroupListEvent received while attached either fills the
 * adapter with wrapped scenics, sizes the panel from measured header, backUp and tip heights and
 * animates it in, or animates it out. Those heights are captured by one-shot layout listeners set
 * in onLayoutAfter, so they read zero until the first layout pass. Taps on dim or backUp post a
 * hide event rather than hiding directly.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.ToggleIndoorScenicGroupListEvent;
import com.t20000.lvji.ui.scenic.tpl.SubScenicInfoItemTpl;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class IndoorScenicGroupListHolder extends BaseHolder {

    /**
     * Used both as the index where SubScenicInfoItemTpl is registered and as the type of every
     * ObjectWrapper put in the list.
     */
    private static final int TPL_SCENIC_INFO = 0;

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.backUp)
    RelativeLayout backUp;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.close)
    TextView close;

    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.dim)
    View dim;

    @BindView(R.id.tipContent)
    RelativeLayout tipContent;

    /**
     * Heights are in pixels and stay 0 until measured; titleBarHeight is set only on Lollipop and
     * above.
     */
    private int backUpHeight;
    private int headerHeight;
    private int itemHeight;
    private int titleBarHeight;
    private int tipContentHeight;

    private IndoorScenicGroupListHeaderHolder headerHolder;
    /**
     * If the same group (by equals) is shown again, the adapter data and panel height are reused
     * and the panel is only shown.
     */
    private IndoorScenicGroup lastIndoorScenicGroup;
    private BaseListAdapter listAdapter;

    /**
     * Becomes true after the first tip collapse; from then on the tip height is left out of panel
     * sizing.
     */
    private boolean isHiding = false;

    public IndoorScenicGroupListHolder(Context context) {
        super(context);
    }

    public IndoorScenicGroupListHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);
    }

    /**
     * Cancels running slide and fade animations so their listeners stop changing visibility after
     * detach.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        content.animate().cancel();
        dim.animate().cancel();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_cluster_subscenic_list;
    }

    /**
     * On Lollipop and above a Space of status-bar height is inserted at the top of content, and
     * the same height later caps the panel in onEventMainThread.
     */
    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        ViewGroup.LayoutParams result = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleBarHeight = TDevice.getStatusBarHeight();
            content.addView(new Space(_activity), 0, TDevice.getStatusBarHeight());//reserve room for the status bar
        }
        return result;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        headerHolder = new IndoorScenicGroupListHeaderHolder(_activity);

        // Content starts a full screen height above its place, so show slides it down into view.
        content.setTranslationY(-TDevice.getScreenHeight());//start hidden above the screen

        initValue();

        close.setText(Html.fromHtml("<u>不再提示</u>"));
        // Adding at index 0 of an empty list registers the single template at TPL_SCENIC_INFO.
        ArrayList holders = new ArrayList<>();
        holders.add(TPL_SCENIC_INFO, SubScenicInfoItemTpl.class);
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList<>(), holders, null);
        list.setAdapter(listAdapter);
        list.addHeaderView(headerHolder.getRoot());

        content.setBackgroundResource(R.drawable.bg_scenic_map_info_set_back);

        // The tip stays visible until the close link is tapped once, which sets the persisted
        // flag.
        if(ConfigHelper.getInstance().isHasShowClusterOperateTip()){
            tipContent.setVisibility(View.GONE);
        } else {
            tipContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each listener waits for the first layout with a positive height, records it, then removes
     * itself, so later passes, such as the tip shrinking to zero, never overwrite the value. Item
     * height is a fixed 92dp.
     */
    private void initValue() {
        headerHolder.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (headerHolder.getRoot().getHeight() > 0) {
                    headerHeight = headerHolder.getRoot().getHeight();
                    headerHolder.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        itemHeight = (int) TDevice.dpToPixel(92);
        backUp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (backUp.getHeight() > 0) {
                    backUpHeight = backUp.getHeight();
                    backUp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        tipContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tipContent.getHeight() > 0) {
                    tipContentHeight = tipContent.getHeight();
                    tipContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @OnClick({R.id.backUp, R.id.close, R.id.dim})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.close:
                //不再提示
                ConfigHelper.getInstance().setHasShowClusterOperateTip();
                hideOperateTip();
                break;
            case R.id.dim:
            // Hiding goes through the event, so onEventMainThread here and any other subscriber
            // react the same way.
            case R.id.backUp:
                ToggleIndoorScenicGroupListEvent.getInstance().hide();
                break;
            default: break;
        }
    }

    /**
     * The adapter is notified first and the animation posted to the list, so it starts after the
     * list handles the new data; content slides to translationY 0 and dim fades to alpha 1 over
     * 450 ms, each becoming visible when its animation starts.
     */
    private void show() {
        listAdapter.notifyDataSetChanged();
        list.post(new Runnable() {
            @Override
            public void run() {
                content.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        content.setVisibility(View.VISIBLE);
                    }
                }).setDuration(450).setInterpolator(new ViscousFluidInterpolator()).translationY(0).start();
                dim.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dim.setVisibility(View.VISIBLE);
                    }
                }).setDuration(450).alpha(1);
            }
        });
    }

    /**
     * Reverses show: content slides back a screen height up and dim fades out, each set GONE only
     * when its animation ends.
     */
    private void hide() {
        content.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.setVisibility(View.GONE);
            }
        }).setDuration(450).setInterpolator(new ViscousFluidInterpolator()).translationY(-TDevice.getScreenHeight());
        dim.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dim.setVisibility(View.GONE);
            }
        }).setDuration(450).alpha(0);
    }

    /**
     * isHiding ensures the tip collapses only once. After that, its height is left out of panel
     * sizing.
     */
    private void hideOperateTip(){
        if(isHiding){
            return;
        }
        // The content height is captured once; each frame subtracts the full tip height and adds
        // the current one. Example: content 1000 and tip 120 give content 940 when the tip is at
        // 60 and 880 at the end.
        final ViewGroup.LayoutParams contentlp = content.getLayoutParams();
        final int contentHeight = contentlp.height;
        // Shrinks the tip from its measured height to 0 over 400 ms before it is set GONE.
        ValueAnimator animator = ValueAnimator.ofFloat(tipContentHeight,0);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Float value = (Float)animator.getAnimatedValue();
                ViewGroup.LayoutParams lp = tipContent.getLayoutParams();
                lp.height = value.intValue();
                tipContent.setLayoutParams(lp);

                contentlp.height = contentHeight - tipContentHeight + value.intValue();
                content.setLayoutParams(contentlp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tipContent.setVisibility(View.GONE);
            }
        });
        animator.start();
        // Flips the flag to true, so the early return blocks a second collapse.
        isHiding = !isHiding;
    }

    public void onEventMainThread(ToggleIndoorScenicGroupListEvent event) {
        if (event.isShow()) {
            // Show events without a marker or group are ignored.
            if (event.getMarker() == null || event.getMarker().indoorScenicGroup == null) {
                return;
            }
            IndoorScenicGroup indoorScenicGroup = event.getMarker().indoorScenicGroup;
            if(lastIndoorScenicGroup != null && indoorScenicGroup.equals(lastIndoorScenicGroup)) {
                show();
                return;
            }
            ArrayList<ObjectWrapper> source = new ArrayList<>();
            if(!source.isEmpty()){
                source.clear();
            }
            for(int i = 0 ; i < indoorScenicGroup.getIndoorScenics().size(); i++){
                source.add(new ObjectWrapper(TPL_SCENIC_INFO,indoorScenicGroup.getIndoorScenics().get(i)));
            }
            // Once the tip has collapsed its height no longer counts toward the panel.
            if(isHiding){
                tipContentHeight = 0;
            }
            int divider = list.getDividerHeight();
            // Header plus one divider, backUp, tip, and each item with its divider, minus the last
            // divider. Example: header 200, divider 2, backUp 100, tip 0, items 250 and 3 items
            // give 202 + 100 + 756 - 2 = 1056.
            int height = headerHeight + divider + backUpHeight + tipContentHeight  + (itemHeight + divider) * source.size() - divider;
            // The panel is capped at screen height minus the status bar space minus 73dp; for a
            // 1920 screen, a 72 status bar and 219 for 73dp, at most 1629.
            if (height > TDevice.getScreenHeight() - titleBarHeight - TDevice.dpToPixel(73)) {
                height = (int) (TDevice.getScreenHeight() - titleBarHeight  - TDevice.dpToPixel(73));
            }
            content.getLayoutParams().height = height;
            headerHolder.bindData(indoorScenicGroup);
            // The adapter's list is replaced in place, and show then notifies the adapter of the
            // change.
            listAdapter.getListViewData().clear();
            listAdapter.getListViewData().addAll(source);
            lastIndoorScenicGroup = indoorScenicGroup;
            show();
        } else {
            hide();
        }
    }

}
