/*
 * Binds four views from an item's root view into the fields of a ScenicTpl and later clears them.
 * The constructor looks up each view by id and casts it. unbind drops the link to the target and
 * the target's view references, so it can run only once per binding.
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

public class ScenicTpl_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ScenicTpl target;

  @UiThread
  public ScenicTpl_ViewBinding(ScenicTpl target, View source) {
    this.target = target;

    target.hasVoice_iv = Utils.findRequiredViewAsType(source, R.ViewIds.hasVoice, "field 'hasVoice_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name_tv'", TextView.class);
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.ViewIds.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
    target.isIndoor = Utils.findRequiredViewAsType(source, R.ViewIds.isIndoor, "field 'isIndoor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hasVoice_iv = null;
    target.name_tv = null;
    target.voiceIndicator = null;
    target.isIndoor = null;
  }
}
