/*
 * Connects the five views of the area-map scenic row to the template's fields after inflation and
 * clears them on unbind. The constructor must run before render uses those fields, and unbind may
 * run only once per binding.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapInnerSubScenicTpl_ViewBinding implements Unbinder {
  private AreaMapInnerSubScenicTpl target;

  @UiThread
  public AreaMapInnerSubScenicTpl_ViewBinding(AreaMapInnerSubScenicTpl target, View source) {
    this.target = target;

    // Each lookup finds a required view by id and casts it to the field's type. A missing view, or
    // one of the wrong type, raises an error that names the field given in the description string.
    target.hasVoice = Utils.findRequiredViewAsType(source, R.ViewIds.hasVoice, "field 'hasVoice'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.ViewIds.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
    target.hasIbeacon = Utils.findRequiredViewAsType(source, R.ViewIds.hasIbeacon, "field 'hasIbeacon'", TextView.class);
    target.isIndoor = Utils.findRequiredViewAsType(source, R.ViewIds.isIndoor, "field 'isIndoor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapInnerSubScenicTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    this.target = null;

    // All five fields are nulled so the template no longer refers to the inflated views.
    target.hasVoice = null;
    target.name = null;
    target.voiceIndicator = null;
    target.hasIbeacon = null;
    target.isIndoor = null;
  }
}
