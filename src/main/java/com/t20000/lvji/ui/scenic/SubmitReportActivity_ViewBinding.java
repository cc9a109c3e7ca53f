/*
 * Connects SubmitReportActivity's form views to their layout ids: report fields, text inputs, the
 * scenic picker, the submit button, and the scroll and background views. Clicks on selectScenic
 * and submit are routed to target.onClick. Unbind clears every field and detaches both click
 * listeners, so it may run only once, after the constructor has finished.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.ObservableScrollView;
import com.t20000.lvji.widget.TopBarView;

public class SubmitReportActivity_ViewBinding implements Unbinder {
  private SubmitReportActivity target;

  /**
   * These views are held here as well because unbind nulls the activity's fields first and still
   * needs them afterwards to remove the click listeners.
   */
  private View selectScenicView;
  private View submitView;

  @UiThread
  public SubmitReportActivity_ViewBinding(SubmitReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitReportActivity_ViewBinding(final SubmitReportActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.reportFieldsLayout = Utils.findRequiredViewAsType(source, ViewIds.reportFieldsLayout, "field 'reportFieldsLayout'", FlowLayout.class);
    target.reportEdit = Utils.findRequiredViewAsType(source, ViewIds.reportEdit, "field 'reportEdit'", EditText.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, ViewIds.reportLayout, "field 'reportLayout'", LinearLayout.class);
    // Each findRequired call throws if the id is absent under source. A layout missing any of
    // these views therefore fails during binding rather than later, when the field is used.
    view = Utils.findRequiredView(source, ViewIds.selectScenic, "field 'selectScenic' and method 'onClick'");
    // castView checks that the found view is a TextView; the same View object then receives the
    // click listener.
    target.selectScenic = Utils.castView(view, ViewIds.selectScenic, "field 'selectScenic'", TextView.class);
    selectScenicView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectScenicLayout = Utils.findRequiredViewAsType(source, ViewIds.selectScenicLayout, "field 'selectScenicLayout'", LinearLayout.class);
    target.supplementEdit = Utils.findRequiredViewAsType(source, ViewIds.supplementEdit, "field 'supplementEdit'", EditText.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, ViewIds.questionLayout, "field 'questionLayout'", LinearLayout.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, ViewIds.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, ViewIds.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, ViewIds.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, ViewIds.submit, "field 'submit'", TextView.class);
    submitView = view;
    // Both buttons go to the same target.onClick, which receives the clicked view as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds.contentLayout, "field 'contentLayout'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, ViewIds.scrollView, "field 'scrollView'", ObservableScrollView.class);
    // textBg is bound as a plain View, so no type check is made.
    target.textBg = Utils.findRequiredView(source, ViewIds.textBg, "field 'textBg'");
    target.pickerViewBg = Utils.findRequiredViewAsType(source, ViewIds.pickerViewBg, "field 'pickerViewBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.reportFieldsLayout = null;
    target.reportEdit = null;
    target.reportLayout = null;
    target.selectScenic = null;
    target.selectScenicLayout = null;
    target.supplementEdit = null;
    target.questionLayout = null;
    target.phoneEdit = null;
    target.phoneLayout = null;
    target.submit = null;
    target.contentLayout = null;
    target.scrollView = null;
    target.textBg = null;
    target.pickerViewBg = null;

    // Detaching the listeners drops the reference to target that each anonymous listener holds.
    selectScenicView.setOnClickListener(null);
    selectScenicView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
