/*
 * Binds SelectCurrencyActivity to its layout. It looks up the five annotated views under a root
 * view and stores them in the activity's fields. Clicks on the clear button and on the input
 * overlay are routed to the activity's click method. unbind undoes this once, and the two view
 * fields kept here let their listeners be removed at that point.
 */
package com.t20000.lvji.currency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.currency.view.LetterView;
import com.t20000.lvji.widget.TopBarView;

public class SelectCurrencyActivity_ViewBinding implements Unbinder {
  private SelectCurrencyActivity target;

  private View clearInputView;
  private View inputOverlayView;

  @UiThread
  public SelectCurrencyActivity_ViewBinding(SelectCurrencyActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCurrencyActivity_ViewBinding(final SelectCurrencyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or the view has another type, and the message
    // string names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.input = Utils.findRequiredViewAsType(source, R.ViewIds.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.clearInput, "field 'clearInput' and method 'click'");
    target.clearInput = Utils.castView(view, R.ViewIds.clearInput, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    // A debouncing listener ignores further clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.inputOverlay, "field 'inputOverlay' and method 'click'");
    target.inputOverlay = Utils.castView(view, R.ViewIds.inputOverlay, "field 'inputOverlay'", ImageView.class);
    inputOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.letterView = Utils.findRequiredViewAsType(source, R.ViewIds.letterView, "field 'letterView'", LetterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCurrencyActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.input = null;
    target.clearInput = null;
    target.inputOverlay = null;
    target.letterView = null;

    // Listeners are detached before the stored views are dropped.
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    inputOverlayView.setOnClickListener(null);
    inputOverlayView = null;
  }
}
