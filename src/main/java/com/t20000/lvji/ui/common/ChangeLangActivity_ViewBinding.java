/*
 * Looks up the topBar, the three language radio buttons and their RadioGroup by id and stores them
 * in ChangeLangActivity's fields. unbind clears them again. No click listeners are attached here,
 * because the activity wires its own top-bar actions.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ChangeLangActivity_ViewBinding implements Unbinder {
  private ChangeLangActivity target;

  @UiThread
  public ChangeLangActivity_ViewBinding(ChangeLangActivity target) {
    // With no explicit root, the decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLangActivity_ViewBinding(ChangeLangActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so layout and
    // fields must stay in step.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.simplifiedChinese = Utils.findRequiredViewAsType(source, R.ViewIds.simplifiedChinese, "field 'simplifiedChinese'", RadioButton.class);
    target.traditionalChinese = Utils.findRequiredViewAsType(source, R.ViewIds.traditionalChinese, "field 'traditionalChinese'", RadioButton.class);
    target.english = Utils.findRequiredViewAsType(source, R.ViewIds.english, "field 'english'", RadioButton.class);
    target.langRg = Utils.findRequiredViewAsType(source, R.ViewIds.langRg, "field 'langRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLangActivity target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.topBar = null;
    target.simplifiedChinese = null;
    target.traditionalChinese = null;
    target.english = null;
    target.langRg = null;
  }
}
