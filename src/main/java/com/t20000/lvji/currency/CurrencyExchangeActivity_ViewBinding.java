/*
 * Connects CurrencyExchangeActivity's view fields and its refresh click handler using
 * Butterknife's Utils helpers, and clears them again in unbind. The one-argument constructor looks
 * the views up under the activity window's decor view. Each findRequired call throws if its id is
 * missing from the layout. The refresh view is kept in a field so unbind can detach its listener.
 */
package com.t20000.lvji.currency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.currency.view.CurrencyItemView;
import com.t20000.lvji.widget.TopBarView;

public class CurrencyExchangeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected.
     */
    private CurrencyExchangeActivity target;

    /**
     * Holds the refresh view so unbind can remove its click listener.
     */
    private View view2131297330;

    @UiThread
    public CurrencyExchangeActivity_ViewBinding(CurrencyExchangeActivity target) {
        // Uses the whole window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrencyExchangeActivity_ViewBinding(final CurrencyExchangeActivity target, View source) {
        this.target = target;

        View view;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
        target.civOne = Utils.findRequiredViewAsType(source, R.id.civ_one, "field 'civOne'", CurrencyItemView.class);
        target.civTwo = Utils.findRequiredViewAsType(source, R.id.civ_two, "field 'civTwo'", CurrencyItemView.class);
        target.civThree = Utils.findRequiredViewAsType(source, R.id.civ_three, "field 'civThree'", CurrencyItemView.class);
        target.llKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'llKeyboard'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The refresh view serves as both a field and a click source, so it is found once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onClick'");
        target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
        view2131297330 = view;
        // Butterknife's debouncing listener drops rapid repeated clicks, so a quick double tap
        // triggers one fetch rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrencyExchangeActivity target = this.target;
        // Calling unbind twice throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.civOne = null;
        target.civTwo = null;
        target.civThree = null;
        target.llKeyboard = null;
        target.llContent = null;
        target.refresh = null;
        target.llError = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        view2131297330.setOnClickListener(null);
        view2131297330 = null;

    }
}
