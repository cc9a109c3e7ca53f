/*
 * Wires ReportActivity's annotated fields and its reason-row click to views found under a root
 * view, and unbind clears them again.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.TopBarView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131297347;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", EditText.class);
    target.fl = Utils.findRequiredViewAsType(source, ViewIds.images, "field 'fl'", FlowLayout.class);
    target.reportReason = Utils.findRequiredViewAsType(source, ViewIds.reportReason, "field 'reportReason'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.reportReasonLayout, "method 'onClick'");
    view2131297347 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps opens the reason
    // picker once.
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
    ReportActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.content = null;
    target.fl = null;
    target.reportReason = null;

    // Removing the listener drops the view's reference back to the activity.
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
  }
}
