/*
 * Wires NearUserHeaderHolder's three view fields and its click method to views found under the
 * source view, and undoes this in unbind. The search row and the QR code each get a debouncing
 * click listener that forwards to target.onClick, which tells them apart by id. Those two views
 * are kept in viewSource and viewSource1 so unbind can detach their listeners after the holder's
 * fields are nulled.
 */
package com.t20000.lvji.holder.user;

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

public class NearUserHeaderHolder_ViewBinding implements Unbinder {
    private NearUserHeaderHolder target;
    private View viewSource;
    private View viewSource1;

    @UiThread
    public NearUserHeaderHolder_ViewBinding(final NearUserHeaderHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'onClick'");
        target.searchLayout = Utils.castView(view, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
        // Kept so unbind can remove the listener once the holder's own field has been nulled.
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.myQrCode, "field 'myQrCode' and method 'onClick'");
        target.myQrCode = Utils.castView(view, R.id.myQrCode, "field 'myQrCode'", ImageView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The account text takes no clicks, so it is only looked up and cast, with no source kept.
        target.myAccount = Utils.findRequiredViewAsType(source, R.id.myAccount, "field 'myAccount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearUserHeaderHolder target = this.target;
        // unbind may run only once; a second call throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchLayout = null;
        target.myQrCode = null;
        target.myAccount = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
    }
}
