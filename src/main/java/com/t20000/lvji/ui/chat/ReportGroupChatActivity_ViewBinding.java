/*
 * Connects ReportGroupChatActivity's annotated fields to its layout's views and sends taps on the
 * submit view to the activity's onClick. The one-argument constructor searches from the window's
 * decor view. unbind nulls the bound fields, detaches the click listener, and throws if it is
 * called a second time.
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

public class ReportGroupChatActivity_ViewBinding implements Unbinder {
  private ReportGroupChatActivity target;

  private View viewSubmit;

  @UiThread
  public ReportGroupChatActivity_ViewBinding(ReportGroupChatActivity target) {
    // Looks up views in the whole window, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportGroupChatActivity_ViewBinding(final ReportGroupChatActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // Required lookup: a layout without this id makes it throw, with the message naming field
    // submit and method onClick.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onClick and its isSubmitting
    // check see them.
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
    ReportGroupChatActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.contentLayout = null;
    target.radioGroup = null;
    target.remark = null;
    target.submit = null;

    // Detaches the listener so the submit view no longer references the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
