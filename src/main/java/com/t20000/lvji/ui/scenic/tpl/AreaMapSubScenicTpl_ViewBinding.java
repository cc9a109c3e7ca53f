/*
 * Assigns the voice icon, name and playing indicator views of a search row to AreaMapSubScenicTpl,
 * and nulls them on unbind.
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

public class AreaMapSubScenicTpl_ViewBinding implements Unbinder {
  private AreaMapSubScenicTpl target;

  @UiThread
  public AreaMapSubScenicTpl_ViewBinding(AreaMapSubScenicTpl target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view's class does not match, naming
    // the field in the message.
    target.hasVoice = Utils.findRequiredViewAsType(source, R.id.hasVoice, "field 'hasVoice'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.id.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapSubScenicTpl target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hasVoice = null;
    target.name = null;
    target.voiceIndicator = null;
  }
}
