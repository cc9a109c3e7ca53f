/*
 * Connects a NewGroupContactHeader to its layout: fills its input, clearInput and inputOverlay
 * fields from the source view and routes clicks on the last two to its onClick. unbind reverses
 * all of this exactly once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class NewGroupContactHeader_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind checks it to reject a second call.
   */
  private NewGroupContactHeader target;

  /**
   * Held so unbind can detach the click listeners without looking the views up again.
   */
  private View clearInputView;
  private View inputOverlayView;

  @UiThread
  public NewGroupContactHeader_ViewBinding(final NewGroupContactHeader target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with the quoted description rather than later as
    // a null field.
    target.input = Utils.findRequiredViewAsType(source, R.ViewIds.input, "field 'input'", EditText.class);
    View clearInputFound = Utils.findRequiredView(source, R.ViewIds.clearInput, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(clearInputFound, R.ViewIds.clearInput, "field 'clearInput'", ImageView.class);
    clearInputView = clearInputFound;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so one tap runs onClick once.
    clearInputFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View inputOverlayFound = Utils.findRequiredView(source, R.ViewIds.inputOverlay, "field 'inputOverlay' and method 'onClick'");
    target.inputOverlay = Utils.castView(inputOverlayFound, R.ViewIds.inputOverlay, "field 'inputOverlay'", ImageView.class);
    inputOverlayView = inputOverlayFound;
    inputOverlayFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGroupContactHeader target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.clearInput = null;
    target.inputOverlay = null;

    // Removing the listeners stops the views from keeping the header reachable through their
    // callbacks.
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    inputOverlayView.setOnClickListener(null);
    inputOverlayView = null;
  }
}
