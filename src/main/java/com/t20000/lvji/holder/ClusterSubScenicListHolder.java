/*
 * Displays a panel that slides down, listing sub-scenic items over a dimmed backdrop just below
 * the title bar. It handles ToggleClusterSubScenicListEvent through a sticky event bus
 * registration made while attached. A show event fills the list from a marker cluster or a
 * sub-scenic list, sizes the panel to its rows up to a screen-height cap, and slides it down; a
 * hide event slides it back up. Heights of the back-up row and the one-time operate tip are
 * measured after first layout and feed that size calculation. Dismissing the tip animates it away
 * and records in ConfigHelper that it was shown.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.ToggleClusterSubScenicListEvent;
import com.t20000.lvji.event.ToggleSubScenicGroupListEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.ui.scenic.tpl.SubScenicInfoItemTpl;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.mapview.bean.Marker;

import java.util.ArrayList;

/**
 * 聚合子景点列表
 */

public class ClusterSubScenicListHolder extends BaseHolder {
    /**
     * View type of the single row template; used both as the template list index and as each
     * ObjectWrapper's type.
     */
    private static final int TPL_SCENIC_INFO = 0;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.backUp)
    RelativeLayout backUp;
    @BindView(R.id.dim)
    View dim;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.dividerLine)
    ImageView dividerLine;
    @BindView(R.id.tipContent)
    RelativeLayout tipContent;
    private BaseListAdapter listAdapter;
    /**
     * Pixel height of one row (92 dp), used only to estimate the panel height.
     */
    private int itemHeight;
    /**
     * Measured back-up row height; stays 0 until a layout pass gives it a positive height.
     */
    private int backUpHeight;
    /**
     * Set when tip dismissal starts; it blocks a second dismissal and makes later size
     * calculations drop the tip height.
     */
    private boolean isHiding = false;
    /**
     * Measured tip height; show events force it to 0 once the tip has been dismissed.
     */
    private int tipContentHeight;
    /**
     * Markers last loaded from a cluster; a list equal by ArrayList.equals skips the rebuild and
     * just shows again.
     */
    private ArrayList<Marker> lastMarkers;

    /**
     * Panel top offset, computed in onGetLayoutParams and reused in the height cap.
     */
    private int titleBarHeight;

    public ClusterSubScenicListHolder(Context context) {
        super(context);
    }

    public ClusterSubScenicListHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        getRoot().animate().cancel();
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // From LOLLIPOP on, the status bar height is added, so the panel starts below both bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleBarHeight = _activity.getResources().getDimensionPixelSize(R.dimen.titlbar_height) + TDevice.getStatusBarHeight();
        } else {
            titleBarHeight = _activity.getResources().getDimensionPixelSize(R.dimen.titlbar_height);
        }
        params.topMargin = titleBarHeight;

        return params;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_cluster_subscenic_list;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Starts the panel a full screen height above its place so it is off screen until first
        // shown.
        content.setTranslationY(-TDevice.getScreenHeight());
        initValue();
        //添加tip 的下划线
        close.setText(Html.fromHtml("<u>不再提示</u>"));
        // Templates are indexed by view type; TPL_SCENIC_INFO must be 0, since add(index, …) on an
        // empty list accepts only index 0.
        ArrayList typeTpls = new ArrayList();
        typeTpls.add(TPL_SCENIC_INFO, SubScenicInfoItemTpl.class);
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList(), typeTpls, null);
        list.setAdapter(listAdapter);
        content.setBackgroundResource(R.drawable.bg_scenic_map_info_set_front);
        // The tip shows until the user has dismissed it once, as recorded in ConfigHelper.
        if (ConfigHelper.getInstance().isHasShowClusterOperateTip()){
            tipContent.setVisibility(View.GONE);
        }else {
            tipContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * backUp and tipContent heights are unknown until layout, so one-shot global layout listeners
     * record the first positive height and then remove themselves. Until then, size calculations
     * use 0 for both.
     */
    private void initValue() {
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

    /**
     * Dim and back-up taps send a hide event rather than calling hide; close dismisses the tip and
     * records it as shown.
     */
    @OnClick({R.id.backUp,R.id.close,R.id.dim})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dim:
            case R.id.backUp:
                ToggleClusterSubScenicListEvent.getInstance().hide();
                break;
            case R.id.close:
                hideOperateTip();
                ConfigHelper.getInstance().setHasShowClusterOperateTip();
                break;

        }
    }

    /**
     * Posted to the list's queue so it runs after the current handler has set height, data and
     * start offset. Content slides to translation 0 over 450 ms while dim fades in, and both
     * become VISIBLE on animation start.
     */
    private void show() {
        list.post(new Runnable() {
            @Override
            public void run() {
                content.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        content.setVisibility(View.VISIBLE);
                    }
                }).setDuration(450)
                        .setInterpolator(new ViscousFluidInterpolator()).translationY(0).start();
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
     * Slides up by a full screen height rather than the panel height, so a panel of any size
     * leaves the screen. Replacing the listeners also drops the start listeners set by show.
     */
    private void hide() {
        content.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        content.setVisibility(View.GONE);
                    }
                })
                .setDuration(450)
                .setInterpolator(new ViscousFluidInterpolator()).translationY(-TDevice.getScreenHeight());
        dim.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dim.setVisibility(View.GONE);
            }
        }).setDuration(450).alpha(0);
    }

    /**
     * Shrinks the tip from its measured height to 0 and shrinks content by the same amount, so the
     * list keeps its size. With content 1000 px and tip 150 px, the midpoint frame gives tip 75
     * and content 925, and the end leaves content at 850. Expects content height to hold the pixel
     * value set by a show event.
     */
    private void hideOperateTip() {
        if (isHiding)
            return;
        //算出content 高度，动画完成后，content 的高度减掉图标布局的高度
        final ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        final int contentHeight = contentParams.height;

        ValueAnimator animator = ValueAnimator.ofFloat(tipContentHeight, 0);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float value = (Float) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams params = tipContent.getLayoutParams();
                params.height = value.intValue();
                tipContent.setLayoutParams(params);
                contentParams.height = contentHeight - tipContentHeight + value.intValue();
                content.setLayoutParams(contentParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tipContent.setVisibility(View.GONE);
            }
        });
        animator.start();
        // Goes from false to true; the guard above means it is never flipped back.
        isHiding = !isHiding;
    }

    /**
     * A cluster's rows are rebuilt only when its markers differ from lastMarkers; otherwise the
     * panel just shows again. Height = backUp + divider + tip + (item + divider) × count −
     * divider, capped at screen height minus title bar minus 73 dp. For example, backUp 120,
     * divider 2, tip 0, item 276 and three items give 120 + 2 + 0 + 834 − 2 = 954 px.
     */
    public void onEventMainThread(ToggleClusterSubScenicListEvent event) {
        if (event.isShow()) {
            if (event.getCluster() != null) {
                ArrayList<Marker> markers = event.getCluster().markers;
                if (event.getCluster() != null && markers != null) {
                    if (lastMarkers == null || !markers.equals(lastMarkers)) {
                        ArrayList<ObjectWrapper> data = new ArrayList<>();
                        if (!data.isEmpty()) {
                            data.clear();
                        }
                        for (int i = 0; i < markers.size(); i++) {
                            data.add(new ObjectWrapper(TPL_SCENIC_INFO, markers.get(i)));
                        }
                        // Once the tip is dismissed its area is gone, so its height no longer
                        // counts.
                        if (isHiding) {
                            tipContentHeight = 0;
                        }
                        int dividerHeight = list.getDividerHeight();
                        int height = backUpHeight + dividerHeight + tipContentHeight + (itemHeight + dividerHeight) * data.size() - dividerHeight;
                        if (height > TDevice.getScreenHeight() - titleBarHeight - TDevice.dpToPixel(73)) {
                            height = (int) (TDevice.getScreenHeight() - titleBarHeight - TDevice.dpToPixel(73));
                        }
                        content.getLayoutParams().height = height;
                        // Refills the adapter's own list in place, then notifies so the ListView
                        // redraws with the new rows.
                        listAdapter.getListViewData().clear();
                        listAdapter.getListViewData().addAll(data);
                        // Shifts the panel up by its own height so show slides it down into place.
                        content.setTranslationY(-height);
                        listAdapter.notifyDataSetChanged();
                        lastMarkers = markers;
                    }
                    show();
                }
            }else if (event.getSubScenics()!=null){
                // Sub-scenic lists are always rebuilt, and lastMarkers is cleared so the next
                // cluster event is never skipped as unchanged.
                ArrayList<SubScenic> sceneries = event.getSubScenics();
                if (sceneries != null) {
                    ArrayList<ObjectWrapper> data = new ArrayList<>();
                    if (!data.isEmpty()) {
                        data.clear();
                    }
                    for (int i = 0; i < sceneries.size(); i++) {
                        data.add(new ObjectWrapper(TPL_SCENIC_INFO, sceneries.get(i)));
                    }
                    if (isHiding) {
                        tipContentHeight = 0;
                    }
                    int dividerHeight = list.getDividerHeight();
                    int height = backUpHeight + dividerHeight + tipContentHeight + (itemHeight + dividerHeight) * data.size() - dividerHeight;
                    if (height > TDevice.getScreenHeight() - titleBarHeight - TDevice.dpToPixel(73)) {
                        height = (int) (TDevice.getScreenHeight() - titleBarHeight - TDevice.dpToPixel(73));
                    }
                    content.getLayoutParams().height = height;
                    listAdapter.getListViewData().clear();
                    listAdapter.getListViewData().addAll(data);
                    content.setTranslationY(-height);
                    listAdapter.notifyDataSetChanged();
                    lastMarkers = null;
                    show();
                }
            }
        } else {
            hide();
        }
    }

    /**
     * Another group list opening hides this panel directly, without sending a hide event.
     */
    public void onEventMainThread(ToggleSubScenicGroupListEvent event) {
        if (event.isShow()) {
            hide();
        }
    }

    /**
     * Opening an info window sends a hide event for this panel.
     */
    public void onEventMainThread(ShowScenicMapScenicInfoWindowEvent event){
        ToggleClusterSubScenicListEvent.getInstance().hide();
    }
}
