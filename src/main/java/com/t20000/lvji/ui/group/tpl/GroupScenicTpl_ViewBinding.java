/*
 * Connects a GroupScenicTpl's six view fields to views found by id under a given root, and clears
 * them again on unbind. Each lookup is required and typed, so a missing id or a wrong view class
 * fails at bind time rather than later in render.
 */
package com.t20000.lvji.ui.group.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupScenicTpl_ViewBinding implements Unbinder {
  private GroupScenicTpl target;

  @UiThread
  public GroupScenicTpl_ViewBinding(GroupScenicTpl target, View source) {
    this.target = target;

    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", ImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'viewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupScenicTpl target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the template's references to the bound views.
    target.symbol = null;
    target.level = null;
    target.name = null;
    target.describe = null;
    target.distance = null;
    target.viewCount = null;
  }
}
