/*
 * Assigns avatar, nickname and description views from the row into GoldenPeaShopUserInfoTpl by id
 * and type. unbind clears all three fields once.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GoldenPeaShopUserInfoTpl_ViewBinding implements Unbinder {
  private GoldenPeaShopUserInfoTpl target;

  @UiThread
  public GoldenPeaShopUserInfoTpl_ViewBinding(GoldenPeaShopUserInfoTpl target, View source) {
    this.target = target;

    // A missing id or wrong view class fails here at bind time, with the field name in the error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldenPeaShopUserInfoTpl target = this.target;
    // Calling unbind a second time throws, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickName = null;
    target.desc = null;
  }
}
