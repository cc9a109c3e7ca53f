/*
 * Finds the fragment's top bar, bottom container and list by id and stores them in its fields.
 * unbind sets those fields to null again.
 */
package com.t20000.lvji.translate.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class TranslateFragment_ViewBinding implements Unbinder {
  private TranslateFragment target;

  @UiThread
  public TranslateFragment_ViewBinding(TranslateFragment target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.bottomRoot = Utils.findRequiredViewAsType(source, R.ViewIds.bottom_root, "field 'bottomRoot'", LinearLayout.class);
    target.lvTranslate = Utils.findRequiredViewAsType(source, R.ViewIds.lv_translate, "field 'lvTranslate'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.bottomRoot = null;
    target.lvTranslate = null;
  }
}
