/*
 * Binds the top bar and the two holder containers of CreateGroupChatForCodeActivity by view ID,
 * with no click listeners; unbind clears the fields again. Binding throws if any ID is missing or
 * a view has another type, and a second unbind throws IllegalStateException.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class CreateGroupChatForCodeActivity_ViewBinding implements Unbinder {
    private CreateGroupChatForCodeActivity target;

    @UiThread
    public CreateGroupChatForCodeActivity_ViewBinding(CreateGroupChatForCodeActivity target) {
        // Uses the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGroupChatForCodeActivity_ViewBinding(CreateGroupChatForCodeActivity target, View source) {
        this.target = target;

        target.inputCodeContent = Utils.findRequiredViewAsType(source, R.id.inputCodeContent, "field 'inputCodeContent'", FrameLayout.class);
        target.waitEnterGroupChat = Utils.findRequiredViewAsType(source, R.id.waitEnterGroupChat, "field 'waitEnterGroupChat'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGroupChatForCodeActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputCodeContent = null;
        target.waitEnterGroupChat = null;
        target.topBar = null;
    }
}
