/*
 * Assigns the activity's bound fields from views found by id in a source view, which defaults to
 * the window's decor view. Clicks on the clear and cancel views are sent to the activity's onClick
 * through debouncing listeners. unbind clears the fields and listeners; calling it a second time
 * throws IllegalStateException.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;

public class GroupScenicHomeSearchActivity_ViewBinding implements Unbinder {
  private GroupScenicHomeSearchActivity target;

  private View clearInputView;

  private View cancelView;

  @UiThread
  public GroupScenicHomeSearchActivity_ViewBinding(GroupScenicHomeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupScenicHomeSearchActivity_ViewBinding(final GroupScenicHomeSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.topLayout = Utils.findRequiredView(source, ViewIds.topLayout, "field 'topLayout'");
    target.inputKeyWord = Utils.findRequiredViewAsType(source, ViewIds.keyword, "field 'inputKeyWord'", EditText.class);
    // The clear view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, ViewIds.clearInput, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, ViewIds.clearInput, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, ViewIds.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, ViewIds.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupScenicHomeSearchActivity target = this.target;
    // target is nulled on the first unbind, which makes a repeat call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.inputKeyWord = null;
    target.clearInput = null;
    target.cancel = null;

    clearInputView.setOnClickListener(null);
    clearInputView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
