/*
 * Connects SearchContactListHolder to its layout with ButterKnife. The input, clear button and
 * overlay views are looked up in source and stored on the holder, and clicks on the clear button
 * and the overlay go to its onClick. unbind nulls those fields and removes both listeners, and it
 * throws if called again once target has been cleared.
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

public class SearchContactListHolder_ViewBinding implements Unbinder {
  private SearchContactListHolder target;

  /**
   * Held only so that unbind can detach the click listeners from these views.
   */
  private View clearInputView;
  private View inputOverlayView;

  @UiThread
  public SearchContactListHolder_ViewBinding(final SearchContactListHolder target, View source) {
    this.target = target;

    View view;
    // Throws at bind time when the id is missing from source or the view is not an EditText.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearInput, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, R.id.clearInput, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    // Clicks pass through ButterKnife's debouncing listener, so a burst of taps reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputOverlay, "field 'inputOverlay' and method 'onClick'");
    target.inputOverlay = Utils.castView(view, R.id.inputOverlay, "field 'inputOverlay'", ImageView.class);
    inputOverlayView = view;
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
    SearchContactListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.clearInput = null;
    target.inputOverlay = null;

    clearInputView.setOnClickListener(null);
    clearInputView = null;
    inputOverlayView.setOnClickListener(null);
    inputOverlayView = null;
  }
}
