/*
 * Binds AdWelcomeActivity's countDown, ad and skipAd fields from a root view, by default the
 * window's decor view, and routes taps on ad and skipAd to onViewClicked. unbind nulls those
 * fields, removes both listeners and throws if the bindings were already cleared.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AdWelcomeActivity_ViewBinding implements Unbinder {
    private AdWelcomeActivity target;

    /**
     * Held only so unbind can detach the listener from the ad view; view2131297538 does the same
     * for skipAd.
     */
    private View view2131296353;
    private View view2131297538;

    @UiThread
    public AdWelcomeActivity_ViewBinding(AdWelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdWelcomeActivity_ViewBinding(final AdWelcomeActivity target, View source) {
        this.target = target;

        View view;
        target.countDown = Utils.findRequiredViewAsType(source, R.ViewIds.countDown, "field 'countDown'", TextView.class);
        // Clickable views go through findRequiredView and then castView, keeping the uncast view
        // for setting up the listener.
        view = Utils.findRequiredView(source, R.ViewIds.ad, "field 'ad' and method 'onViewClicked'");
        target.ad = Utils.castView(view, R.ViewIds.ad, "field 'ad'", ImageView.class);
        view2131296353 = view;
        // Rapid repeat taps are debounced before onViewClicked receives the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.ViewIds.skipAd, "field 'skipAd' and method 'onViewClicked'");
        target.skipAd = Utils.castView(view, R.ViewIds.skipAd, "field 'skipAd'", LinearLayout.class);
        view2131297538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdWelcomeActivity target = this.target;
        // Calling unbind twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countDown = null;
        target.ad = null;
        target.skipAd = null;

        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131297538.setOnClickListener(null);
        view2131297538 = null;
    }
}
