/*
 * Runs a one-time, tap-through series of map hints stacked as children of the holder's root
 * layout. A ShowScenicMapHintEvent makes the root visible and fades in its first child, unless a
 * flag keyed by version code says the series was already finished. Each tap fades the current
 * child out and then the next one in. The tap after the last child stores the flag and hides the
 * root. The tap counter is the only state, and nothing here resets it.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.event.scenic.ShowScenicMapHintEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

public class AreaMapHintHolder extends BaseHolder implements View.OnClickListener {

    /**
     * Fade time in milliseconds for every hint step.
     */
    private static final int DURATION = 120;
    @BindView(R.id.offlineHint)
    TextView offlineHint;
    @BindView(R.id.autoExplainHint)
    TextView autoExplainHint;

    private int count;

    public AreaMapHintHolder(Context context) {
        super(context);
    }

    public AreaMapHintHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Sticky registration lets a ShowScenicMapHintEvent posted before attachment still reach
        // the holder once it is attached.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onClick(View v) {
        final ViewGroup layoutContainer = (ViewGroup) getRoot();
        // With two hint children, the first tap makes count 1, so child 0 fades out and child 1
        // fades in after it ends. The second tap makes count 2, which is not below the child
        // count, so child 1 fades out and the root is hidden.
        count++;
        if (count < layoutContainer.getChildCount()) {
            // While count is below the child count, the modulo leaves it unchanged, so currentItem
            // equals count and lastItem is count - 1.
            final int currentItem = count % layoutContainer.getChildCount();
            int lastItem = currentItem - 1;
            if (layoutContainer.getChildAt(lastItem) != null && layoutContainer.getChildAt(lastItem).animate() != null) {
                layoutContainer.getChildAt(lastItem).animate().setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        layoutContainer.getChildAt(currentItem).animate().setDuration(DURATION).alpha(1f);
                    }
                }).alpha(0f);
            }
        } else {
            // Because the key includes the version code, the series shows again after the version
            // code changes.
            AppContext.setProperty("scenicMapHintShow" + TDevice.getVersionCode(), true);
            if (layoutContainer.getChildAt(count - 1) != null && layoutContainer.getChildAt(count - 1).animate() != null) {
                layoutContainer.getChildAt(count - 1).animate().setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getRoot().setVisibility(View.GONE);
                    }
                }).alpha(0f);
            }
        }
    }

    public void onEventMainThread(ShowScenicMapHintEvent e) {
        if (!AppContext.getProperty("scenicMapHintShow" + TDevice.getVersionCode(), false)) {
            getRoot().setVisibility(View.VISIBLE);
            getRoot().setOnClickListener(this);
            ViewGroup layoutContainer = (ViewGroup) getRoot();
            if (layoutContainer.getChildCount() > 0) {
                layoutContainer.getChildAt(0).animate().setDuration(DURATION).alpha(1f);
            }
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_hint;
    }
}
