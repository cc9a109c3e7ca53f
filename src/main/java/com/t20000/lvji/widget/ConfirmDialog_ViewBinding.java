/*
 * Binds ConfirmDialog's text views, divider and content layout by id, and routes taps on cancel
 * and ok to its onClick. cancel and ok are each looked up once and serve both as fields and as
 * click sources, so the field and the listener always refer to the same view. unbind may run only
 * once; it nulls all six fields and removes both listeners.
 */
package com.t20000.lvji.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View cancelView;
  private View okView;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // Searches the decor view, so it works only once the dialog's content view is set;
    // ConfirmDialog itself binds against its inflated view instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.ViewIds.message, "field 'message'", TextView.class);
    target.secondMessage = Utils.findRequiredViewAsType(source, R.ViewIds.secondMessage, "field 'secondMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.cancel, "field 'cancel' and method 'onClick'");
    // castView throws, naming the field, if the view with that id is not a TextView.
    target.cancel = Utils.castView(view, R.ViewIds.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // Debounced, so a quick second tap is dropped while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.ViewIds.ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.divider = Utils.findRequiredViewAsType(source, R.ViewIds.divider, "field 'divider'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.secondMessage = null;
    target.cancel = null;
    target.ok = null;
    target.divider = null;
    target.content = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
