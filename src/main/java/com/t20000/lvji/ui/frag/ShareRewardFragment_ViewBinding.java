/*
 * Binds the top bar and the voice control bar area into ShareRewardFragment fields. Each lookup is
 * required and throws when its id is missing. There are no click bindings.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ShareRewardFragment_ViewBinding implements Unbinder {
    private ShareRewardFragment target;

    @UiThread
    public ShareRewardFragment_ViewBinding(ShareRewardFragment target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
        target.voiceControlBarArea = Utils.findRequiredViewAsType(source, R.ViewIds.voiceControlBarArea, "field 'voiceControlBarArea'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareRewardFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.voiceControlBarArea = null;
    }
}
