/*
 * Binds RecordVideoActivity's views to its fields with ButterKnife lookups and wires the delete
 * and ok buttons to the activity's click method; unbind undoes all of it. Every lookup is required
 * and fails when its view is absent, so binding has to follow the activity's layout, and unbind
 * may run only once because a second call throws.
 */
package com.t20000.lvji.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

import sz.itguy.wxlikevideo.views.CameraPreviewView;

public class RecordVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private RecordVideoActivity target;

  /**
   * Kept only so unbind can detach the listeners set on the delete and ok views.
   */
  private View deleteView;
  private View okView;

  @UiThread
  public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
    this.target = target;

    target.preview = Utils.findRequiredViewAsType(source, ViewIds.camera_preview, "field 'preview'", CameraPreviewView.class);
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.cancelTip = Utils.findRequiredViewAsType(source, ViewIds.cancelTip, "field 'cancelTip'", TextView.class);
    // One lookup serves both the typed field and the listener, and the description names both uses
    // so a missing view reports them together.
    View view = Utils.findRequiredView(source, ViewIds.delete, "field 'delete' and method 'click'");
    target.delete = Utils.castView(view, ViewIds.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Delete and ok both call the same click method, so that method has to tell them apart by
        // the view passed in.
        target.click(v);
      }
    });
    target.record = Utils.findRequiredViewAsType(source, ViewIds.record, "field 'record'", ImageView.class);
    view = Utils.findRequiredView(source, ViewIds.ok, "field 'ok' and method 'click'");
    target.ok = Utils.castView(view, ViewIds.ok, "field 'ok'", ImageView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.minDurationSpot = Utils.findRequiredViewAsType(source, ViewIds.minDurationSpot, "field 'minDurationSpot'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, ViewIds.progressView, "field 'progressView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.topBar = null;
    target.cancelTip = null;
    target.delete = null;
    target.record = null;
    target.ok = null;
    target.minDurationSpot = null;
    target.progressView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
