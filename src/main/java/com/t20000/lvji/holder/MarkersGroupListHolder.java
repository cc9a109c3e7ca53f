/*
 * Shows a drop-down panel listing the markers of one map cluster, with a
 * MarkersGroupListHeaderHolder as the list header. It is driven by ToggleMarkersGroupListEvent. A
 * show event rebuilds the title, list rows and panel height only when the group differs from the
 * last one, then slides the content down and fades in a dim layer. A hide event reverses this.
 * One-shot layout listeners set up in initValue capture the header, backUp and tip heights used
 * for sizing. A one-time hint can be dismissed, which collapses it by animation and records the
 * dismissal in ConfigHelper.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.ToggleMarkersGroupListEvent;
import com.t20000.lvji.ui.scenic.tpl.SubScenicInfoItemTpl;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

public class MarkersGroupListHolder extends BaseHolder {

    /**
     * Used both as the index in the template list and as the ObjectWrapper type, so the two must
     * match.
     */
    private static final int TPL_SCENIC_INFO = 0;

    @BindView(R.id.list) ListView list;
    @BindView(R.id.content) LinearLayout content;
    @BindView(R.id.dim) View dim;
    @BindView(R.id.topBar) TopBarView topBar;
    @BindView(R.id.backUp) RelativeLayout backUp;
    @BindView(R.id.tipContent) RelativeLayout tipContent;
    @BindView(R.id.close) TextView close;
    @BindView(R.id.tip) TextView tip;

    private BaseListAdapter listAdapter;
    private MarkersGroupListHeaderHolder headerHolder;

    /**
     * Pixel heights that stay 0 until the layout listeners measure them. Panel sizing uses
     * whatever values are present when a show event arrives.
     */
    private int headerHeight;
    private int itemHeight;
    private int titleBarHeight;
    private int backUpHeight;
    private int tipContentHeight;
    /**
     * Becomes true once the hint collapse starts. It blocks a second collapse and makes later
     * sizing drop the hint's height.
     */
    private boolean isHiding = false;

    /**
     * The group rendered last, used to skip rebuilding when the same group is shown again.
     */
    private AreaMapDetail.MarkersGroup lastMarkersGroup;

    public MarkersGroupListHolder(Context context) {
        super(context);
    }

    public MarkersGroupListHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
        // Pending slide and fade animations are cancelled on detach so their listeners do not
        // change views that are no longer shown.
        content.animate().cancel();
        dim.animate().cancel();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_markers_group_list;
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // From API 21 on, the status bar height is added to the title bar height used in panel
        // sizing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleBarHeight = _activity.getResources().getDimensionPixelSize(R.dimen.titlbar_height) + TDevice.getStatusBarHeight();
        } else {
            titleBarHeight = _activity.getResources().getDimensionPixelSize(R.dimen.titlbar_height);
        }

        return params;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        headerHolder = new MarkersGroupListHeaderHolder(_activity);

        // The content starts one screen height above its place, so show() slides it down into
        // view.
        content.setTranslationY(-TDevice.getScreenHeight());
        initValue();
        close.setText(Html.fromHtml("<u>不再提示</u>"));
        // Template classes indexed by type id, matching TPL_SCENIC_INFO.
        final ArrayList tpls = new ArrayList<>();
        tpls.add(TPL_SCENIC_INFO, SubScenicInfoItemTpl.class);
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList(), tpls, null);
        list.setAdapter(listAdapter);
        list.addHeaderView(headerHolder.getRoot());

        content.setBackgroundResource(R.drawable.bg_scenic_map_info_set_back);

        // The hint shows only until the user has dismissed it once.
        if (ConfigHelper.getInstance().isHasShowClusterOperateTip()) {
            tipContent.setVisibility(View.GONE);
        } else {
            tipContent.setVisibility(View.VISIBLE);
        }
    }

    private void initValue() {
        headerHolder.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Heights read before the first layout are 0. Each listener waits for a positive
                // height and then removes itself, so it measures only once.
                if (headerHolder.getRoot().getHeight() > 0) {
                    headerHeight = headerHolder.getRoot().getHeight();
                    headerHolder.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // A fixed 92dp is used for every row when computing the panel height.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backUp:
            case R.id.dim:
                // Hiding goes through the event, so this holder's own handler performs hide().
                ToggleMarkersGroupListEvent.getInstance().hide();
                break;
            case R.id.close:
                // Saving the flag keeps the hint hidden in later onLayoutAfter calls.
                ConfigHelper.getInstance().setHasShowClusterOperateTip();
                hideOperateTip();
                break;

        }
    }

    private void show() {
        // The adapter is refreshed first. The animation is posted so it runs after the list's
        // pending layout.
        listAdapter.notifyDataSetChanged();

        list.post(new Runnable() {
            @Override
            public void run() {
                // animate() reuses one animator per view, so every show and hide replaces the
                // listener. A leftover end listener from hide cannot set the view to GONE after a
                // show. The content becomes visible when the slide starts.
                content.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        content.setVisibility(View.VISIBLE);
                    }
                }).setDuration(450).setInterpolator(new ViscousFluidInterpolator()).translationY(0).start();

                // The dim fade starts on its own on the next frame without an explicit start().
                dim.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        dim.setVisibility(View.VISIBLE);
                    }
                }).setDuration(450).alpha(1);
            }
        });
    }

    private void hide() {
        // Slides the content back one screen height up and fades the dim to 0. Both views become
        // GONE when their animation ends.
        content.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                content.setVisibility(View.GONE);
            }
        }).setDuration(450).setInterpolator(new ViscousFluidInterpolator()).translationY(-TDevice.getScreenHeight());

        dim.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dim.setVisibility(View.GONE);
            }
        }).setDuration(450).alpha(0);
    }

    private void hideOperateTip() {
        if (!isHiding) {
            final ViewGroup.LayoutParams contentParams = content.getLayoutParams();
            // Captured once, so each frame sets content to currentHeight - tipContentHeight +
            // value. For example, 1200 and a tip of 150 give 1110 at value 60 and end at 1050.
            final int currentHeight = contentParams.height;

            ValueAnimator animator = ValueAnimator.ofFloat(tipContentHeight, 0);
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    Float value = (Float) animator.getAnimatedValue();
                    ViewGroup.LayoutParams params = tipContent.getLayoutParams();
                    params.height = value.intValue();
                    tipContent.setLayoutParams(params);

                    contentParams.height = currentHeight - tipContentHeight + value.intValue();
                    content.setLayoutParams(contentParams);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Once collapsed to 0, the tip is removed from layout entirely.
                    tipContent.setVisibility(View.GONE);
                }
            });

            animator.start();

            // This branch only runs while the flag is false, so this sets it to true for good.
            isHiding = !isHiding;
        }
    }

    public void onEventMainThread(ToggleMarkersGroupListEvent event) {
        if (event.isShow()) {
            // Show events without a marker group are ignored.
            if (event.getMarker() != null && event.getMarker().markersGroup != null) {
                final AreaMapDetail.MarkersGroup markersGroup = event.getMarker().markersGroup;

                if (lastMarkersGroup == null || !markersGroup.equals(lastMarkersGroup)) {
                    String title = event.getMarker().name;
                    int count = event.getMarker().markersGroup.getMakers().size();
                    // A trimmed name longer than 3 characters is cut to its first 3. For example,
                    // "Lakeside" with 5 markers becomes "Lak...等5个景点".
                    if (title.trim().length() > 3) {
                        title = title.trim().substring(0, 3) + "...等" + count + "个景点";
                    } else {
                        title = title.trim() + "...等" + count + "个景点";
                    }
                    topBar.setTitle(title);

                    ArrayList data = new ArrayList<>();
                    if (!data.isEmpty()) {
                        data.clear();
                    }
                    for (int i = 0; i < markersGroup.getMakers().size(); i++) {
                        ObjectWrapper objectWrapper = new ObjectWrapper(TPL_SCENIC_INFO, markersGroup.getMakers().get(i));
                        data.add(objectWrapper);
                    }

                    // After the hint is dismissed, its height no longer counts toward the panel.
                    if (isHiding) {
                        tipContentHeight = 0;
                    }

                    int dividerHeight = list.getDividerHeight();

                    // The sum of the fixed parts and one item+divider per row, minus the trailing
                    // divider. For example, 200+2+300+100+0+(276+2)*3-2 = 1434, which is then
                    // capped at screen height minus 73dp.
                    int contentHeight = titleBarHeight + dividerHeight + headerHeight + backUpHeight + tipContentHeight + (itemHeight + dividerHeight) * data.size() - dividerHeight;
                    if (contentHeight > TDevice.getScreenHeight() - TDevice.dpToPixel(73)) {
                        contentHeight = (int) (TDevice.getScreenHeight() - TDevice.dpToPixel(73));
                    }

                    ViewGroup.LayoutParams params = content.getLayoutParams();
                    // The height is written into the content's existing LayoutParams object.
                    params.height = contentHeight;

                    headerHolder.bindData(markersGroup);

                    // The adapter's rows are replaced in place; show() then calls
                    // notifyDataSetChanged.
                    listAdapter.getListViewData().clear();
                    listAdapter.getListViewData().addAll(data);

                    lastMarkersGroup = markersGroup;
                }

                // The panel animates in even when the group is unchanged. Only the rebuild is
                // skipped.
                show();
            }
        } else {
            hide();
        }
    }
}
