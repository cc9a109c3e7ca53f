/*
 * Wires the login holder's fields to views found in the given view tree and sends clicks on the
 * five clickable views to the holder's onClick. Each listener is a DebouncingOnClickListener. The
 * constructor must run before the holder touches its fields, and unbind undoes both the field
 * assignments and the listeners, working only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupLoginByAuthHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder; set to null by unbind, and that null is how a second unbind is detected.
     */
    private GroupLoginByAuthHolder target;
    /**
     * Clicked views kept so unbind can remove the listeners set on them.
     */
    private View clearAuthView;
    private View clearPhoneView;
    private View loginView;
    private View obtainAuthView;
    private View protocolView;


    @UiThread
    public GroupLoginByAuthHolder_ViewBinding(final GroupLoginByAuthHolder target, View source) {
        this.target = target;
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.clearPhone, "field 'clearPhone' and method 'onClick'");
        target.clearPhone = Utils.castView(view, R.id.clearPhone, "field 'clearPhone'", ImageView.class);
        this.clearPhoneView = view;
        // Clicks are forwarded through DebouncingOnClickListener rather than straight to the
        // holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
        target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.clearAuth, "field 'clearAuth' and method 'onClick'");
        target.clearAuth = Utils.castView(view2, R.id.clearAuth, "field 'clearAuth'", ImageView.class);
        this.clearAuthView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // view2 is reused for each remaining clickable view; its value is copied into its own
        // field before being replaced.
        view2 = Utils.findRequiredView(source, R.id.obtainAuth, "field 'obtainAuth' and method 'onClick'");
        target.obtainAuth = Utils.castView(view2, R.id.obtainAuth, "field 'obtainAuth'", TextView.class);
        this.obtainAuthView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.authLayout = Utils.findRequiredViewAsType(source, R.id.authLayout, "field 'authLayout'", LinearLayout.class);
        view2 = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = Utils.castView(view2, R.id.login, "field 'login'", TextView.class);
        this.loginView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.protocol, "field 'protocol' and method 'onClick'");
        target.protocol = Utils.castView(view2, R.id.protocol, "field 'protocol'", TextView.class);
        this.protocolView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupLoginByAuthHolder target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.phone = null;
        target.clearPhone = null;
        target.phoneLayout = null;
        target.auth = null;
        target.clearAuth = null;
        target.obtainAuth = null;
        target.authLayout = null;
        target.login = null;
        target.protocol = null;
        // The listeners are removed through the saved views, because the holder's own fields were
        // nulled just above.
        this.clearPhoneView.setOnClickListener(null);
        this.clearPhoneView = null;
        this.clearAuthView.setOnClickListener(null);
        this.clearAuthView = null;
        this.obtainAuthView.setOnClickListener(null);
        this.obtainAuthView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
        this.protocolView.setOnClickListener(null);
        this.protocolView = null;
    }
}
