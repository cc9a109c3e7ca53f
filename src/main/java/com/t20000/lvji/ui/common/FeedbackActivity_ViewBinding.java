/*
 * Binds the feedback screen's title bar, text field and image flow layout to their fields by view
 * id, looked up from the window's decor view unless a root view is given. unbind clears the three
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.TopBarView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the activity's whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", EditText.class);
    target.fl = Utils.findRequiredViewAsType(source, R.ViewIds.images, "field 'fl'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.content = null;
    target.fl = null;
  }
}
