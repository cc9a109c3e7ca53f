/*
 * Butter Knife binding for InputCodeHolder that fills its code view, status label and keypad grid
 * from the inflated layout. The grid's click listener is not set here but by the holder's adapter.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.PasswordView;

public class InputCodeHolder_ViewBinding implements Unbinder {
    private InputCodeHolder target;

    @UiThread
    public InputCodeHolder_ViewBinding(InputCodeHolder target, View source) {
        this.target = target;

        target.inputCode = Utils.findRequiredViewAsType(source, ViewIds.inputCode, "field 'inputCode'", PasswordView.class);
        target.authCodeState = Utils.findRequiredViewAsType(source, ViewIds.authCodeState, "field 'authCodeState'", TextView.class);
        target.numbers = Utils.findRequiredViewAsType(source, ViewIds.numbers, "field 'numbers'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputCodeHolder target = this.target;
        // A second unbind throws; otherwise the target is detached and its three view fields are
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputCode = null;
        target.authCodeState = null;
        target.numbers = null;
    }
}
