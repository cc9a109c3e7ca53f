/*
 * Wires FindPwdResetActivity to its layout. It fills the seven view fields and sends taps on the
 * two clear icons and the submit button to the activity's onClick, which dispatches on the view
 * id. Binding happens once, after the layout exists. unbind clears the fields, removes the
 * listeners and refuses a second call.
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
 * Keeps the three clickable views separately, because unbind nulls the activity's fields before it
 * detaches the listeners.
 */
public class FindPwdResetActivity_ViewBinding implements Unbinder {
    private FindPwdResetActivity target;
    private View clearPwdView;
    private View clearPwdRepeatView;
    private View submitView;

    @UiThread
    public FindPwdResetActivity_ViewBinding(FindPwdResetActivity target) {
        // The decor view is the root of the whole window, so this overload covers the activity's
        // full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPwdResetActivity_ViewBinding(final FindPwdResetActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class throws at once, with the field name in the
        // message, so the screen never opens with a null field.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clearPwd, "field 'clearPwd' and method 'onClick'");
        target.clearPwd = Utils.castView(view, R.id.clearPwd, "field 'clearPwd'", ImageView.class);
        clearPwdView = view;
        // All three listeners forward to the same target.onClick. The debouncing wrapper ignores
        // rapid repeat taps, so several quick taps on submit do not each start a request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pwdRepeat = Utils.findRequiredViewAsType(source, R.id.pwdRepeat, "field 'pwdRepeat'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clearPwdRepeat, "field 'clearPwdRepeat' and method 'onClick'");
        target.clearPwdRepeat = Utils.castView(view, R.id.clearPwdRepeat, "field 'clearPwdRepeat'", ImageView.class);
        clearPwdRepeatView = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPwdResetActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.phone = null;
        target.pwd = null;
        target.clearPwd = null;
        target.pwdRepeat = null;
        target.clearPwdRepeat = null;
        target.submit = null;

        // Detaching the listeners lets the views drop their references back to the activity once
        // it is gone.
        clearPwdView.setOnClickListener(null);
        clearPwdView = null;
        clearPwdRepeatView.setOnClickListener(null);
        clearPwdRepeatView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
