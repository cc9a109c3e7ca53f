/*
 * Connects an OfflineHolder to its inflated views. The constructor looks up each view by id under
 * source, stores it in the holder's fields, and attaches click listeners that forward to click,
 * clickPack and clickProgressBar. findRequiredView throws an exception naming the field or method
 * when an id is missing, and castView checks the view's type. Each clickable view is also kept
 * here so unbind can remove its listener; unbind then nulls the holder's fields and may run only
 * once.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class OfflineHolder_ViewBinding implements Unbinder {
  private OfflineHolder target;

  private View viewDim;

  private View viewBasePack;

  private View viewEntirePack;

  private View viewProgressBar;

  private View viewClose;

  @UiThread
  public OfflineHolder_ViewBinding(final OfflineHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'click'");
    target.dim = view;
    viewDim = view;
    // Debounced listeners ignore rapid repeated clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.basePackSize = Utils.findRequiredViewAsType(source, R.id.basePackSize, "field 'basePackSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.basePack, "field 'basePack' and method 'clickPack'");
    target.basePack = Utils.castView(view, R.id.basePack, "field 'basePack'", LinearLayout.class);
    viewBasePack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPack(v);
      }
    });
    target.entirePackSize = Utils.findRequiredViewAsType(source, R.id.entirePackSize, "field 'entirePackSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.entirePack, "field 'entirePack' and method 'clickPack'");
    target.entirePack = Utils.castView(view, R.id.entirePack, "field 'entirePack'", LinearLayout.class);
    viewEntirePack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar' and method 'clickProgressBar'");
    target.progressBar = view;
    viewProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProgressBar();
      }
    });
    target.progressColor = Utils.findRequiredView(source, R.id.progressColor, "field 'progressColor'");
    target.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", TextView.class);
    target.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", TextView.class);
    // close has no holder field; it is looked up only to forward its clicks to click().
    view = Utils.findRequiredView(source, R.id.close, "method 'click'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.contentLayout = null;
    target.basePackSize = null;
    target.basePack = null;
    target.entirePackSize = null;
    target.entirePack = null;
    target.progressBar = null;
    target.progressColor = null;
    target.progressOne = null;
    target.progressTwo = null;

    // Removing the listeners drops their references to the holder.
    viewDim.setOnClickListener(null);
    viewDim = null;
    viewBasePack.setOnClickListener(null);
    viewBasePack = null;
    viewEntirePack.setOnClickListener(null);
    viewEntirePack = null;
    viewProgressBar.setOnClickListener(null);
    viewProgressBar = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
