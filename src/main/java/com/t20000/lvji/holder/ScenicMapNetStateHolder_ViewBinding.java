/*
 * Binds ScenicMapNetStateHolder to its layout. The constructor looks up tip, arrow and close in
 * the source view and stores them in the holder. It gives close and showSetting debouncing click
 * listeners that forward to the holder's onClick. unbind reverses all of this and can run only
 * once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapNetStateHolder_ViewBinding implements Unbinder {
  private ScenicMapNetStateHolder target;

  private View closeViewRef;
  private View showSettingViewRef;

  @UiThread
  public ScenicMapNetStateHolder_ViewBinding(final ScenicMapNetStateHolder target,
      View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // close is both a field and a click target, so it is looked up once, cast for the field, and
    // kept raw so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // showSetting has no field and is bound only for its click. Its reference is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.showSetting, "method 'onClick'");
    showSettingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapNetStateHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.arrow = null;
    target.close = null;

    // Clearing the listeners stops the views from holding references to the holder after unbind.
    closeViewRef.setOnClickListener(null);
    closeViewRef = null;
    showSettingViewRef.setOnClickListener(null);
    showSettingViewRef = null;
  }
}
