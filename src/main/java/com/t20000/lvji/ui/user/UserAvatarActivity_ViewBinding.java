/*
 * Binds the two views that UserAvatarActivity marks with @BindView. Each constructor looks up the
 * top bar and the PhotoView by id, either in the window's decor view or in a given source view,
 * and assigns them to the activity's fields, failing if either view is absent. unbind clears both
 * fields and drops the target.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

import uk.co.senab.photoview.PhotoView;

public class UserAvatarActivity_ViewBinding implements Unbinder {
    private UserAvatarActivity target;

    @UiThread
    public UserAvatarActivity_ViewBinding(UserAvatarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAvatarActivity_ViewBinding(UserAvatarActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.ViewIds.avatar, "field 'avatar'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAvatarActivity target = this.target;
        // A second unbind finds the target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.avatar = null;
    }
}
