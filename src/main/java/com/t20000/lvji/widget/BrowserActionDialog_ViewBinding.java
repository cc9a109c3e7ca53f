/*
 * Wires BrowserActionDialog's fields and clicks to its layout in the Butter Knife binder form. The
 * constructor looks up each view by id under a root view, stores it in the dialog's package-level
 * fields, and gives the five tappable rows a DebouncingOnClickListener that calls the dialog's
 * single onClick(View). unbind() undoes this once.
 */
package com.t20000.lvji.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class BrowserActionDialog_ViewBinding implements Unbinder {
  /**
   * This being null marks the binding as cleared; a second unbind() throws instead of running
   * twice.
   */
  private BrowserActionDialog target;

  /**
   * Kept separately from the dialog's fields because unbind() nulls those fields first and still
   * needs these views to detach their listeners.
   */
  private View copyUrlView;
  private View refreshView;
  private View openFromBrowserView;
  private View cancelView;
  private View sharedView;

  @UiThread
  public BrowserActionDialog_ViewBinding(BrowserActionDialog target) {
    // Without an explicit root, lookups search the dialog window's decor view, so the dialog's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActionDialog_ViewBinding(final BrowserActionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in the error message.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    view = Utils.findRequiredView(source, R.id.copyUrl, "field 'copyUrl' and method 'onClick'");
    target.copyUrl = Utils.castView(view, R.id.copyUrl, "field 'copyUrl'", TextView.class);
    copyUrlView = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another, so a
    // double tap does not run onClick twice. All five rows share the dialog's single
    // onClick(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openFromBrowser, "field \'openFromBrowser\' and method \'onClick\'");
    target.openFromBrowser = Utils.castView(view, R.id.openFromBrowser, "field \'openFromBrowser\'", TextView.class);
    openFromBrowserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // urlSource has no click handler, so it is looked up and type-checked in one call and is not
    // kept for unbinding.
    target.urlSource = Utils.findRequiredViewAsType(source, R.id.urlSource, "field 'urlSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shared, "field 'shared' and method 'onClick'");
    target.shared = Utils.castView(view, R.id.shared, "field 'shared'", TextView.class);
    sharedView = view;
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
    BrowserActionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog's views be garbage-collected even if the dialog object
    // lives on.
    target.content = null;
    target.copyUrl = null;
    target.refresh = null;
    target.openFromBrowser = null;
    target.cancel = null;
    target.urlSource = null;
    target.shared = null;

    // Removing each listener drops the anonymous class's reference back to the dialog.
    copyUrlView.setOnClickListener(null);
    copyUrlView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    openFromBrowserView.setOnClickListener(null);
    openFromBrowserView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sharedView.setOnClickListener(null);
    sharedView = null;
  }
}
