/*
 * Shows a dropdown panel listing the sub-scenic spots of one group, slid in from above the screen
 * over a dimmed background. A ToggleSubScenicGroupListEvent drives it: on show, the handler
 * rebuilds the adapter data only when the group changes, sizes the content panel from measured
 * heights, then animates it in, and on hide it slides the panel back out. The header, back-up bar
 * and tip heights are captured by one-shot layout listeners registered in onLayoutAfter, so sizing
 * is only correct once those views have been laid out. A one-time operate tip can be dismissed,
 * which also shrinks the panel by the tip's height.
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
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.ToggleClusterSubScenicListEvent;
import com.t20000.lvji.event.ToggleSubScenicGroupListEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.ui.scenic.tpl.SubScenicInfoItemTpl;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;
import java.util.List;

public class SubScenicGroupListHolder extends BaseHolder {

    @BindView(R.ViewIds.list)
    ListView list;
    @BindView(R.ViewIds.backUp)
    RelativeLayout backUp;
    @BindView(R.ViewIds.content)
    LinearLayout content;
    @BindView(R.ViewIds.dim)
    View dim;
    @BindView(R.ViewIds.tip)
    TextView tip;
    @BindView(R.ViewIds.close)
    TextView close;
    @BindView(R.ViewIds.tipContent)
    RelativeLayout tipContent;


    private static final int TPL_SCENIC_INFO = 0;

    private BaseListAdapter listAdapter;

    private SubScenicGroupListHeaderHolder headerHolder;

    /**
     * Pixel heights used to size the content panel; header, back-up and tip heights stay 0 until
     * their first layout pass, and titleBarHeight is set in onGetLayoutParams.
     */
    private int headerHeight;
    private int itemHeight;
    private int backUpHeight;
    private int titleBarHeight;
    private int tipContentHeight;

    /**
     * Set to true when the tip collapse starts and never reset here, so later hideOperateTip calls
     * return at once and the height formula stops counting the tip.
     */
    private boolean isHiding = false;

    /**
     * Group shown last; compared with equals so that re-showing the same group skips rebuilding
     * the list and recomputing the height.
     */
    private SubScenicGroup lastScenicGroup;

    public SubScenicGroupListHolder(Context activity) {
        super(activity);
    }

    public SubScenicGroupListHolder(Context activity, ViewGroup parent) {
        super(activity, parent);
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
        content.animate().cancel();
        dim.animate().cancel();
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The panel's top margin is the title bar height, plus the status bar height on Lollipop
        // and later; the same value is subtracted when capping the panel height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleBarHeight = _activity.getResources().getDimensionPixelSize(R.dimen.titlbar_height) + TDevice.getStatusBarHeight();
        } else {
            titleBarHeight = _activity.getResources().getDimensionPixelSize(R.dimen.titlbar_height);
        }
        params.topMargin = titleBarHeight;
        return params;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();


        // Must be created before initValue, which registers a layout listener on this header's
        // root.
        headerHolder = new SubScenicGroupListHeaderHolder(_activity);
        // Parks the panel one full screen height above its place, so show() can slide it down to
        // translation 0.
        content.setTranslationY(-TDevice.getScreenHeight());
        initValue();

        // The HTML u tag draws the dismiss label underlined.
        close.setText(Html.fromHtml("<u>不再提示</u>"));

        List<Class<?>> tpls = new ArrayList<>();
        // The template is added at index TPL_SCENIC_INFO (0), which matches the type that each
        // ObjectWrapper carries in the event handler.
        tpls.add(TPL_SCENIC_INFO, SubScenicInfoItemTpl.class);
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList<>(), tpls, null);
        list.setAdapter(listAdapter);

        list.addHeaderView(headerHolder.getRoot());

        content.setBackgroundResource(R.drawable.bg_scenic_map_info_set_back);

        // The persisted flag that the close click sets keeps the tip hidden on every later
        // creation of this panel.
        if (ConfigHelper.getInstance().isHasShowClusterOperateTip()) {
            tipContent.setVisibility(View.GONE);
        } else {
            tipContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records each measured height the first time it is positive and then removes that listener,
     * so each value is taken once; layout passes that report 0 are ignored.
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
        // Every row is assumed to be exactly 92dp tall; the panel height estimate depends on this
        // matching the row template.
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

    @OnClick({R.ViewIds.backUp, R.ViewIds.dim, R.ViewIds.close})
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.ViewIds.backUp:
            case R.ViewIds.dim:
                // Tapping the back-up bar or the dim layer closes the panel through
                // ToggleSubScenicGroupListEvent's hide() instead of calling the private hide()
                // directly.
                ToggleSubScenicGroupListEvent.getInstance().hide();
                break;
            case R.ViewIds.close:
                // Saved first, so the tip stays gone even if the collapse animation is cut short
                // by detaching.
                ConfigHelper.getInstance().setHasShowClusterOperateTip();
                hideOperateTip();
                break;
        }
    }

    private void show() {
        // The data is refreshed first, and the animation is posted so it runs after the list has
        // laid out with the new rows and the new panel height.
        listAdapter.notifyDataSetChanged();
        list.post(new Runnable() {
            @Override
            public void run() {
                // content.animate() returns the same animator each time, so setListener replaces
                // hide()'s listener; without this, the GONE-on-end listener would still fire after
                // the show animation.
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

    private void hide() {
        // Reverses show(): slides the panel back up by the screen height and fades the dim out,
        // marking both GONE only when their animations end.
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
     * Collapses the tip over 400 ms and shrinks the panel by the same amount, so the list area
     * keeps its size.
     */
    private void hideOperateTip() {
        if (isHiding) {
            return;
        }

        ViewGroup.LayoutParams contentLayoutParams = content.getLayoutParams();
        // The panel height is captured before animating because every frame rewrites it from this
        // base.
        final int contentHeight = contentLayoutParams.height;
        final ValueAnimator animator = ValueAnimator.ofFloat(tipContentHeight, 0);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = tipContent.getLayoutParams();
                layoutParams.height = value.intValue();
                tipContent.setLayoutParams(layoutParams);

                // Example: contentHeight 955 and tipContentHeight 80 give 915 at value 40 and 875
                // at value 0, so the panel loses exactly the tip's height.
                contentLayoutParams.height = contentHeight - tipContentHeight + value.intValue();
                content.setLayoutParams(contentLayoutParams);

            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tipContent.setVisibility(View.GONE);
            }
        });

        animator.start();


        isHiding = !isHiding;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_cluster_subscenic_list;
    }

    /**
     * A show event with a null group does nothing; a hide event always animates the panel out.
     */
    public void onEventMainThread(ToggleSubScenicGroupListEvent event) {
        if (event.isShow()) {
            SubScenicGroup scenicGroup = event.getSubScenicGroup();
            if (scenicGroup != null) {
                if (lastScenicGroup == null || !scenicGroup.equals(lastScenicGroup)) {
                    List<ObjectWrapper> data = new ArrayList<>();
                    if (!data.isEmpty()) {
                        data.clear();
                    }
                    for (int i = 0; i < scenicGroup.getSubScenics().size(); i++) {
                        data.add(new ObjectWrapper(TPL_SCENIC_INFO, scenicGroup.getSubScenics().get(i)));
                    }
                    // Once the tip has been dismissed, its height no longer counts toward the
                    // panel.
                    if (isHiding) {
                        tipContentHeight = 0;
                    }
                    int dividerHeight = list.getDividerHeight();
                    // Example at density 2: header 200, divider 1, back-up 120, tip 80, item 184,
                    // 3 rows give 200+1+120+80+(185×3)−1 = 955 px; the trailing divider is
                    // subtracted because n rows have n−1 gaps.
                    int height = headerHeight + dividerHeight + backUpHeight + tipContentHeight
                            + (itemHeight + dividerHeight) * data.size()
                            - dividerHeight;
                    // Caps the panel at screen height minus the title bar minus 73dp. With a 1920
                    // screen, 200 title bar and 146 px, anything above 1574 becomes 1574, and the
                    // list scrolls instead.
                    if (height > TDevice.getScreenHeight() - titleBarHeight - TDevice.dpToPixel(72 + 1)) {
                        height = (int) (TDevice.getScreenHeight() - titleBarHeight - TDevice.dpToPixel(72 + 1));
                    }
                    content.getLayoutParams().height = height;
                    headerHolder.bindData(scenicGroup);
                    listAdapter.getListViewData().clear();
                    listAdapter.getListViewData().addAll(data);
                    lastScenicGroup = scenicGroup;
                }
                // Runs for a repeated group too, replaying the slide-in with the existing rows.
                show();
            }
        } else {
            hide();
        }
    }

    /**
     * When the cluster sub-scenic list opens, this panel slides away so the two are not shown
     * together.
     */
    public void onEventMainThread(ToggleClusterSubScenicListEvent event) {
        if (event.isShow()) {
            hide();
        }
    }

    /**
     * When the scenic info window closes, this panel closes too, through the same hide path the
     * dim tap uses.
     */
    public void onEventMainThread(ShowScenicMapScenicInfoWindowEvent event) {
        if (!event.isShow()) {
            ToggleSubScenicGroupListEvent.getInstance().hide();
        }
    }

}
