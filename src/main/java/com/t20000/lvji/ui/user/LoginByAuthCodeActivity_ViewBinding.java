/*
 * Binds LoginByAuthCodeActivity's views from a root view and routes clicks on four of them to
 * target.onClick. The constructor looks up each required view, casts it into the target's field
 * and keeps the clickable ones so unbind can later detach their listeners. unbind reverses the
 * binding by nulling the target fields and listeners, and may run only once.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class LoginByAuthCodeActivity_ViewBinding implements Unbinder {

    private LoginByAuthCodeActivity target;
    /**
     * Kept only so unbind can remove the click listeners. The target's own fields are nulled
     * separately.
     */
    private View clearPhoneView, getAuthCodeView, clearAuthCodeView, submitView;


    @UiThread
    public LoginByAuthCodeActivity_ViewBinding(LoginByAuthCodeActivity target) {
        // Uses the window's decor view as the root, so every id must be present in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByAuthCodeActivity_ViewBinding(final LoginByAuthCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or has another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);

        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        View clearPhoneView = Utils.findRequiredView(source, R.id.clearPhone, "field 'clearPhone' and method 'onClick'");
        target.clearPhone = Utils.castView(clearPhoneView, R.id.clearPhone, "field 'clearPhone'", ImageView.class);
        this.clearPhoneView = clearPhoneView;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it,
        // which limits double taps on request and submit.
        clearPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View getAuthCodeView = Utils.findRequiredView(source, R.id.getAuthCode, "field 'getAuthCode' and method 'onClick'");
        target.getAuthCode = Utils.castView(getAuthCodeView, R.id.getAuthCode, "field 'getAuthCode'", TextView.class);
        this.getAuthCodeView = getAuthCodeView;
        getAuthCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.authCode = Utils.findRequiredViewAsType(source, R.id.authCode, "field 'authCode'", EditText.class);
        View clearAuthCodeView = Utils.findRequiredView(source, R.id.clearAuthCode, "field 'clearAuthCode' and method 'onClick'");
        target.clearAuthCode = Utils.castView(clearAuthCodeView, R.id.clearAuthCode, "field 'clearAuthCode'", ImageView.class);
        this.clearAuthCodeView = clearAuthCodeView;
        clearAuthCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", TextView.class);
        View submitView = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(submitView, R.id.submit, "field 'submit'", TextView.class);
        this.submitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.thirdLoginLayout = Utils.findRequiredViewAsType(source, R.id.thirdLoginLayout, "field 'thirdLoginLayout'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginByAuthCodeActivity target = this.target;
        // A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.topBar = null;
        target.phone = null;
        target.clearPhone = null;
        target.getAuthCode = null;
        target.authCode = null;
        target.clearAuthCode = null;
        target.protocol = null;
        target.submit = null;
        target.thirdLoginLayout = null;

        // Removing the listeners drops their captured reference to the activity.
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        getAuthCodeView.setOnClickListener(null);
        getAuthCodeView = null;
        clearAuthCodeView.setOnClickListener(null);
        clearAuthCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
