/*
 * Connects the template's seven view fields to the views of its row layout and later disconnects
 * them. The constructor looks each id up in the given source view and stores the view in the
 * template; unbind clears the back reference first and then nulls every field, and may run only
 * once.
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

public class ScenicMapSubScenicTpl_ViewBinding implements Unbinder {
  private ScenicMapSubScenicTpl target;

  @UiThread
  public ScenicMapSubScenicTpl_ViewBinding(ScenicMapSubScenicTpl target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from source or the view has another type, so
    // the layout must define all seven.
    target.hasVoice = Utils.findRequiredViewAsType(source, R.id.hasVoice, "field 'hasVoice'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.isIndoor = Utils.findRequiredViewAsType(source, R.id.isIndoor, "field 'isIndoor'", ImageView.class);
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.id.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
    target.hasIbeacon = Utils.findRequiredViewAsType(source, R.id.hasIbeacon, "field 'hasIbeacon'", ImageView.class);
    target.distanceDesc = Utils.findRequiredViewAsType(source, R.id.distanceDesc, "field 'distanceDesc'", TextView.class);
    target.auditioned = Utils.findRequiredViewAsType(source, R.id.auditioned, "field 'auditioned'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapSubScenicTpl target = this.target;
    // A second unbind throws because the first one cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hasVoice = null;
    target.name = null;
    target.isIndoor = null;
    target.voiceIndicator = null;
    target.hasIbeacon = null;
    target.distanceDesc = null;
    target.auditioned = null;
  }
}
