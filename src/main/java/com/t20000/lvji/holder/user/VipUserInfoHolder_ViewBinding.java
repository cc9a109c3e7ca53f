/*
 * Looks up the avatar, name and description views of VipUserInfoHolder by id in the given source
 * view and assigns them to its fields. unbind() sets all three back to null and may be called only
 * once.
 */
package com.t20000.lvji.holder.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class VipUserInfoHolder_ViewBinding implements Unbinder {
  private VipUserInfoHolder target;

  @UiThread
  public VipUserInfoHolder_ViewBinding(VipUserInfoHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or the view has the wrong type, so the
    // layout must contain all three.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.vipDesc = Utils.findRequiredViewAsType(source, R.id.vipDesc, "field 'vipDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipUserInfoHolder target = this.target;
    // Throws on a repeated unbind; target is cleared before the fields, so later calls see the
    // binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.userName = null;
    target.vipDesc = null;
  }
}
