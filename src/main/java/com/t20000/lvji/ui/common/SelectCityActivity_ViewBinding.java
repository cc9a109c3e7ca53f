/*
 * Connects a SelectCityActivity to the views in its layout. The constructor stores each found view
 * in the activity's fields and sends clicks on both the clear button and the input overlay to the
 * activity's single click method, which tells them apart by id. unbind clears the fields and
 * removes both listeners, and a second unbind call throws.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  /**
   * The two clickable views are kept here so their listeners can still be removed after the
   * activity fields are nulled.
   */
  private View viewClearInput;

  private View viewInputOverlay;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // A required lookup fails at once with the quoted description if the layout has no such id,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.clearInput, "field 'clearInput' and method 'click'");
    target.clearInput = Utils.castView(view, R.id.clearInput, "field 'clearInput'", ImageView.class);
    viewClearInput = view;
    // Both click targets share one handler. Debouncing collapses a rapid repeat tap into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputOverlay, "field 'inputOverlay' and method 'click'");
    target.inputOverlay = Utils.castView(view, R.id.inputOverlay, "field 'inputOverlay'", ImageView.class);
    viewInputOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.letterLayout = Utils.findRequiredViewAsType(source, R.id.letterLayout, "field 'letterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.input = null;
    target.clearInput = null;
    target.inputOverlay = null;
    target.letterLayout = null;

    // Listeners are detached through the saved references because the activity's fields for these
    // views were cleared above.
    viewClearInput.setOnClickListener(null);
    viewClearInput = null;
    viewInputOverlay.setOnClickListener(null);
    viewInputOverlay = null;
  }
}
