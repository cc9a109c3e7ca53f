/*
 * Binds the auth-code screen's views to FindPwdAuthCodeActivity fields and sends taps on the
 * get-code, submit and clear buttons to the activity's single onClick, which tells them apart by
 * view id. The constructor must run after the activity's layout is set, because every lookup is
 * required. unbind reverses all of it and may be called only once.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

/**
 * Holds the activity and the three clickable views so that unbind can detach exactly the listeners
 * this binding attached.
 */
public class FindPwdAuthCodeActivity_ViewBinding implements Unbinder {
    private FindPwdAuthCodeActivity target;
    private View getAuthCodeView;
    private View submitView;
    private View clearAuthCodeView;

    @UiThread
    public FindPwdAuthCodeActivity_ViewBinding(FindPwdAuthCodeActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPwdAuthCodeActivity_ViewBinding(final FindPwdAuthCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field. A layout change therefore fails at bind time instead of
        // surfacing later as a null field.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.authCode = Utils.findRequiredViewAsType(source, R.id.authCode, "field 'authCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getAuthCode, "field 'getAuthCode' and method 'onClick'");
        target.getAuthCode = Utils.castView(view, R.id.getAuthCode, "field 'getAuthCode'", TextView.class);
        getAuthCodeView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap on get-code does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearAuthCode, "field 'clearAuthCode' and method 'onClick'");
        target.clearAuthCode = Utils.castView(view, R.id.clearAuthCode, "field 'clearAuthCode'", ImageView.class);
        clearAuthCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPwdAuthCodeActivity target = this.target;
        // target doubles as the bound flag. The first call clears it, so a second unbind throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.phone = null;
        target.authCode = null;
        target.getAuthCode = null;
        target.submit = null;
        target.clearAuthCode = null;

        // Removing the listeners stops the views from holding callbacks into an activity that is
        // gone.
        getAuthCodeView.setOnClickListener(null);
        getAuthCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        clearAuthCodeView.setOnClickListener(null);
        clearAuthCodeView = null;
    }
}
