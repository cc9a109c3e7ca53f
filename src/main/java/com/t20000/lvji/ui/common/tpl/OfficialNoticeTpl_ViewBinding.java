/*
 * Binds the avatar, new-message indicator, title, content and date views of an official notice row
 * to OfficialNoticeTpl fields by ID, then releases them all in unbind.
 */
package com.t20000.lvji.ui.common.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;

public class OfficialNoticeTpl_ViewBinding implements Unbinder {
  private OfficialNoticeTpl target;

  @UiThread
  public OfficialNoticeTpl_ViewBinding(OfficialNoticeTpl target, View source) {
    this.target = target;

    // Any missing ID or mismatched view type throws with the field name, so the row layout must
    // contain all five views.
    target.avatar = Utils.findRequiredViewAsType(source, ViewIds.avatar, "field 'avatar'", ImageView.class);
    target.hasNewMsg = Utils.findRequiredViewAsType(source, ViewIds.hasNewMsg, "field 'hasNewMsg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, ViewIds.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialNoticeTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means a repeat unbind call fails at the null check
    // above.
    this.target = null;

    target.avatar = null;
    target.hasNewMsg = null;
    target.title = null;
    target.content = null;
    target.date = null;
  }
}
