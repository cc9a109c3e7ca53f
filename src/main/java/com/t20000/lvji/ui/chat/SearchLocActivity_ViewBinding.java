/*
 * Connects SearchLocActivity's top layout, keyword field and clear button to its layout, and sends
 * taps on the clear and cancel views to onClick(View). The activity's switch on the passed view's
 * id tells the two taps apart. unbind nulls the fields, detaches both listeners, and may run only
 * once.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SearchLocActivity_ViewBinding implements Unbinder {
  private SearchLocActivity target;

  private View viewClearInput;

  private View viewCancel;

  @UiThread
  public SearchLocActivity_ViewBinding(SearchLocActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocActivity_ViewBinding(final SearchLocActivity target, View source) {
    this.target = target;

    View view;
    target.topLayout = Utils.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    target.inputKeyWord = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'inputKeyWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearInput, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, R.id.clearInput, "field 'clearInput'", ImageView.class);
    viewClearInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view is bound only for its click; no field receives it, so unbind clears only its
    // listener.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, and onClick uses its id to choose between clearing and
        // finishing.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.inputKeyWord = null;
    target.clearInput = null;

    // Both listeners are removed so neither view keeps the activity reachable.
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
