/*
 * Binds the hasVoice, name and voiceIndicator views of a sub-scenic row into the template, and
 * clears them on unbind. unbind may be called only once.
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

public class YueXiuAreaMapSubScenicTpl_ViewBinding implements Unbinder {
  private YueXiuAreaMapSubScenicTpl target;

  @UiThread
  public YueXiuAreaMapSubScenicTpl_ViewBinding(YueXiuAreaMapSubScenicTpl target, View source) {
    this.target = target;

    // This throws if source has no view with this id or if the view has a different type.
    target.hasVoice = Utils.findRequiredViewAsType(source, R.ViewIds.hasVoice, "field 'hasVoice'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.ViewIds.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YueXiuAreaMapSubScenicTpl target = this.target;
    // A repeat call fails because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hasVoice = null;
    target.name = null;
    target.voiceIndicator = null;
  }
}
