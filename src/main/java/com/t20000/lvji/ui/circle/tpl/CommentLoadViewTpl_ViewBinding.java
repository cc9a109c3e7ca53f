/*
 * Looks up the required container in the source view and assigns it to the template. Unbind clears
 * that field and throws if it is called again, because the first call nulls the stored target.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CommentLoadViewTpl_ViewBinding implements Unbinder {
    private CommentLoadViewTpl target;

    @UiThread
    public CommentLoadViewTpl_ViewBinding(CommentLoadViewTpl target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentLoadViewTpl target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field so that a repeat unbind hits the check above.
        this.target = null;

        target.container = null;
    }
}
