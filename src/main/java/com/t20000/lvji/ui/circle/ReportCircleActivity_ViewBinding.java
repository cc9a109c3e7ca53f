/*
 * Binds ReportCircleActivity's top bar, content layout, radio group, remark field and submit view
 * with required ButterKnife lookups. Submit clicks go through a debouncing listener to the
 * activity's onClick. unbind clears the fields and the listener, and throws if called a second
 * time.
 */
package com.t20000.lvji.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class ReportCircleActivity_ViewBinding implements Unbinder {
  private ReportCircleActivity target;

  private View submitView;

  @UiThread
  public ReportCircleActivity_ViewBinding(ReportCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCircleActivity_ViewBinding(final ReportCircleActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    // Bound as a plain View with no cast, because the activity's field is typed View and is used
    // as the root passed to the load-view helper.
    target.contentLayout = Utils.findRequiredView(source, ViewIds.contentLayout, "field 'contentLayout'");
    target.radioGroup = Utils.findRequiredViewAsType(source, ViewIds.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.remark = Utils.findRequiredViewAsType(source, ViewIds.remark, "field 'remark'", EditText.class);
    View view = Utils.findRequiredView(source, ViewIds.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, ViewIds.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onClick with no arguments, matching the activity's handler, which takes no
        // parameters.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.contentLayout = null;
    target.radioGroup = null;
    target.remark = null;
    target.submit = null;

    // Detaching the listener drops the reference it holds to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
