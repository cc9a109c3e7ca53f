/*
 * Connects an IndoorSubScenicGroupItemTpl to its voice badge, name and voice indicator views,
 * looking each one up by id and throwing if any is missing. unbind nulls those fields so the
 * template no longer holds the views. It throws IllegalStateException if called a second time.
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

public class IndoorSubScenicGroupItemTpl_ViewBinding implements Unbinder {
  private IndoorSubScenicGroupItemTpl target;

  @UiThread
  public IndoorSubScenicGroupItemTpl_ViewBinding(IndoorSubScenicGroupItemTpl target, View source) {
    this.target = target;

    target.hasVoice = Utils.findRequiredViewAsType(source, R.id.hasVoice, "field 'hasVoice'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.id.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorSubScenicGroupItemTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hasVoice = null;
    target.name = null;
    target.voiceIndicator = null;
  }
}
