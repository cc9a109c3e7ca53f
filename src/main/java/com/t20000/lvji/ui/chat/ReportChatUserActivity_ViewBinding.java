/*
 * Connects ReportChatUserActivity's annotated fields to the views in its layout and sends taps on
 * the submit view to the activity's onClick. The one-argument constructor searches from the
 * window's decor view. unbind nulls every bound field, removes the click listener, and may run
 * only once.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ReportChatUserActivity_ViewBinding implements Unbinder {
  private ReportChatUserActivity target;

  private View viewSubmit;

  @UiThread
  public ReportChatUserActivity_ViewBinding(ReportChatUserActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportChatUserActivity_ViewBinding(final ReportChatUserActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method it was needed for.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, which keeps
    // its own isSubmitting guard as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportChatUserActivity target = this.target;
    // target is nulled first, so a second unbind hits this check and throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.contentLayout = null;
    target.radioGroup = null;
    target.remark = null;
    target.submit = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
