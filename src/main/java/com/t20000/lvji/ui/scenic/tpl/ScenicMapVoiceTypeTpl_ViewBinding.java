/*
 * Connects the voice type template's icon, name and check box fields to its row layout's views,
 * failing if any id is missing or has another type; unbind clears the back reference and nulls
 * those three fields.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapVoiceTypeTpl_ViewBinding implements Unbinder {
  private ScenicMapVoiceTypeTpl target;

  @UiThread
  public ScenicMapVoiceTypeTpl_ViewBinding(ScenicMapVoiceTypeTpl target, View source) {
    this.target = target;

    target.langIcon = Utils.findRequiredViewAsType(source, R.id.langIcon, "field 'langIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.isChecked = Utils.findRequiredViewAsType(source, R.id.isChecked, "field 'isChecked'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapVoiceTypeTpl target = this.target;
    // A second unbind throws because the first one cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langIcon = null;
    target.name = null;
    target.isChecked = null;
  }
}
