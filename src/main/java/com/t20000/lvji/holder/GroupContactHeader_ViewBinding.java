/*
 * Binds the header's three views from a source view and attaches debounced click listeners to the
 * clear button and the overlay, both of which forward to the header's onClick. unbind clears the
 * header's fields and then detaches those listeners through the views it kept.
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

public class GroupContactHeader_ViewBinding implements Unbinder {
  private GroupContactHeader target;

  /**
   * Kept so unbind can still reach the views after the header's fields have been nulled.
   */
  private View clearInputView;
  private View inputOverlayView;

  @UiThread
  public GroupContactHeader_ViewBinding(final GroupContactHeader target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    View view;
    // The quoted description names both the field and the method, and it appears in the error if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.clearInput, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, R.id.clearInput, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    // Butterknife's debouncing listener ignores a click that arrives before it has re-enabled
    // itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputOverlay, "field 'inputOverlay' and method 'onClick'");
    target.inputOverlay = Utils.castView(view, R.id.inputOverlay, "field 'inputOverlay'", ImageView.class);
    inputOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupContactHeader target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.clearInput = null;
    target.inputOverlay = null;

    // Removing the listeners means the views can no longer call into the unbound header.
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    inputOverlayView.setOnClickListener(null);
    inputOverlayView = null;
  }
}
