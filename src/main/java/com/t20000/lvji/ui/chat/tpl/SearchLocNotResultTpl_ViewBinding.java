/*
 * Assigns the single text view of a SearchLocNotResultTpl from a row's view tree and clears it
 * again on unbind. A second unbind throws IllegalStateException because the target reference is
 * already null.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SearchLocNotResultTpl_ViewBinding implements Unbinder {
  private SearchLocNotResultTpl target;

  @UiThread
  public SearchLocNotResultTpl_ViewBinding(SearchLocNotResultTpl target, View source) {
    this.target = target;

    // Throws if R.id.text is missing or is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocNotResultTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
