/*
 * Assigns the activity's required top bar, found under the given root or by default the window's
 * decor view, and fails with a message naming the field if it is absent.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class LvjiHeadLineActivity_ViewBinding implements Unbinder {

    @UiThread
    public LvjiHeadLineActivity_ViewBinding(LvjiHeadLineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LvjiHeadLineActivity_ViewBinding(LvjiHeadLineActivity target, View source) {
        this.target = target;


        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LvjiHeadLineActivity target = this.target;
        // A second unbind throws, because the first one nulled target before clearing topBar.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
    }

    private LvjiHeadLineActivity target;

}
