/*
 * Shows a bottom panel listing the recommended routes of the current indoor area. onLayoutAfter
 * sizes the panel and creates an empty adapter. A ToggleIndoorBottomListEvent slides and fades the
 * panel in or out, and an IndoorRouteListRenderListEvent refills the list from the sticky
 * IndoorMapConfigEvent. show and hide share the isRouteListOpen flag and two lazily built
 * animators. Each of them cancels the other's running animation first.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.indoor.IndoorRouteListRenderListEvent;
import com.t20000.lvji.event.indoor.ToggleIndoorBottomListEvent;
import com.t20000.lvji.tpl.IndoorRouteTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;
import java.util.List;

public class IndoorRouteListHolder extends BaseHolder {
    @BindView(R.id.name) TextView name;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.root) LinearLayout root;

    /**
     * Created in onLayoutAfter. The render event handler assumes it already exists.
     */
    private BaseListAdapter listAdapter;

    private ObjectAnimator showRouteAnim;
    private ObjectAnimator hideRouteAnim;
    /**
     * Set at the moment show or hide is called, not when the animation ends, so it reports the
     * target state even mid-animation.
     */
    private boolean isRouteListOpen;

    public IndoorRouteListHolder(Context context) {
        super(context);
    }

    public IndoorRouteListHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);
        // Pushes the inner panel below by the container's layout height plus 65dp, the same 65dp
        // used as its bottom margin.
        root.setTranslationY(getRoot().getLayoutParams().height + TDevice.dpToPixel(65));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        // Running animators are cancelled on detach so they stop updating the view's alpha and
        // visibility.
        if (showRouteAnim != null && showRouteAnim.isRunning()) {
            showRouteAnim.cancel();
        }
        if (hideRouteAnim != null && hideRouteAnim.isRunning()) {
            hideRouteAnim.cancel();
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        name.setText("推荐路线");
        // The panel takes 65% of the screen height. For example, a 1920px screen gives (int)(1920
        // * 0.65) = 1248px.
        int listHeight = (int) (TDevice.getScreenHeight() * 0.65f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight);
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = (int) TDevice.dpToPixel(23);
        params.rightMargin = (int) TDevice.dpToPixel(23);
        params.bottomMargin = (int) TDevice.dpToPixel(65);
        root.setLayoutParams(params);

        // The adapter starts with an empty list and renders each row with IndoorRouteTpl.
        listAdapter = new BaseListAdapter(listView, _activity, new ArrayList(), IndoorRouteTpl.class, null);
        listView.setAdapter(listAdapter);
    }

    @OnClick(R.id.closeList)
    public void onClick(View v) {
        hide();
    }

    private void show() {
        // Cancelling the hide animation still runs its end listener, which sets the root GONE. The
        // show animator's start listener then makes it visible again.
        if (hideRouteAnim != null && hideRouteAnim.isRunning()) {
            hideRouteAnim.cancel();
        }
        if (!isRouteListOpen) {
            if (showRouteAnim == null) {
                // Built once and reused. It moves the root from 50dp below to its resting place
                // over 700ms, while the alpha follows the animated fraction from 0 up to 1.
                showRouteAnim = ObjectAnimator.ofFloat(IndoorRouteListHolder.this.getRoot(), View.TRANSLATION_Y, TDevice.dpToPixel(50), 0);
                showRouteAnim.setDuration(700);
                showRouteAnim.setInterpolator(new SpringInterpolator(0.65));
                showRouteAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float fraction = animation.getAnimatedFraction();
                        getRoot().setAlpha(fraction);
                    }
                });
                showRouteAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                    }
                });
            }
            // Prevents restarting an animation that is already in progress when show is called
            // repeatedly.
            if (!showRouteAnim.isRunning()) {
                showRouteAnim.start();
            }
        }
        isRouteListOpen = true;
    }

    private void hide() {
        if (showRouteAnim != null && showRouteAnim.isRunning()) {
            showRouteAnim.cancel();
        }
        if (isRouteListOpen) {
            if (hideRouteAnim == null) {
                // The mirror of the show animator: 0 to 50dp down with the alpha falling to 0,
                // then GONE at the end so the hidden panel takes no touches.
                hideRouteAnim = ObjectAnimator.ofFloat(IndoorRouteListHolder.this.getRoot(), View.TRANSLATION_Y,0,TDevice.dpToPixel(50));
                hideRouteAnim.setDuration(700);
                hideRouteAnim.setInterpolator(new SpringInterpolator(0.65));
                hideRouteAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        final float fraction = animation.getAnimatedFraction();
                        getRoot().setAlpha(1 - fraction);
                    }
                });
                hideRouteAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getRoot().setVisibility(View.GONE);
                    }
                });
            }
            if (!hideRouteAnim.isRunning()) {
                hideRouteAnim.start();
            }
        }
        isRouteListOpen = false;
    }


    public boolean isRouteListOpen() {
        return isRouteListOpen;
    }


    public void onEventMainThread(ToggleIndoorBottomListEvent event) {
        // Type 0 addresses this route list and opens or closes it as asked. Any other type always
        // closes it.
        if (event.getType() == 0) {
            if (event.isShow()) {
                show();
            } else {
                hide();
            }
        } else {
            hide();
        }
    }

    public void onEventMainThread(IndoorRouteListRenderListEvent event) {
        IndoorMapConfigEvent stickyEvent = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
        // Without a sticky map config, the list keeps its current rows.
        if (stickyEvent != null) {
            listAdapter.getListViewData().clear();
            // The checked row is cleared along with the data, so no stale selection points into
            // the new list.
            listAdapter.setCheckedItemPosition(ListView.INVALID_POSITION);

            List<ObjectWrapper<IndoorDetail.IndoorScenicRoute>> data = new ArrayList<ObjectWrapper<IndoorDetail.IndoorScenicRoute>>();
            // Routes come from the area at getAreaIndex. For example, an index of 1 with three
            // routes yields three wrapped rows.
            ArrayList<IndoorDetail.IndoorScenicRoute> routeList = stickyEvent.getDetail().getContent().getAreas().get(stickyEvent.getAreaIndex()).getScenicRoutes();
            for (int i = 0; i < routeList.size(); i++) {
                data.add(new ObjectWrapper<IndoorDetail.IndoorScenicRoute>(routeList.get(i)));
            }

            listAdapter.getListViewData().addAll(data);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_indoor_list;
    }

}
