/*
 * Connects an IndoorSubScenicTpl to its voice badge, name, arrow and voice indicator views by
 * looking up each id in the inflated layout and throwing if any is missing. unbind nulls all four
 * fields so the template stops holding the views. A second unbind throws IllegalStateException,
 * because target was already cleared.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorSubScenicTpl_ViewBinding implements Unbinder {
  private IndoorSubScenicTpl target;

  @UiThread
  public IndoorSubScenicTpl_ViewBinding(IndoorSubScenicTpl target, View source) {
    this.target = target;

    target.hasVoice = Utils.findRequiredViewAsType(source, R.id.hasVoice, "field 'hasVoice'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.id.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorSubScenicTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hasVoice = null;
    target.name = null;
    target.arrow = null;
    target.voiceIndicator = null;
  }
}
