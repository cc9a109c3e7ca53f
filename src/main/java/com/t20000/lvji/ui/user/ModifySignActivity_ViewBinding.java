/*
 * Fills the top bar, text input and letter counter fields of a ModifySignActivity by looking them
 * up under a root view, and clears them again in unbind. The one-argument constructor uses the
 * activity's window decor view as that root.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class ModifySignActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind sets it to null, which is how a second unbind is detected.
   */
  private ModifySignActivity target;

  @UiThread
  public ModifySignActivity_ViewBinding(ModifySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySignActivity_ViewBinding(ModifySignActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.input = Utils.findRequiredViewAsType(source, ViewIds.input, "field 'input'", EditText.class);
    target.letterCount = Utils.findRequiredViewAsType(source, ViewIds.letterCount, "field 'letterCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.input = null;
    target.letterCount = null;
  }
}
