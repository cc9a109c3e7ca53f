/*
 * Looks up the three views TranslateOfficialTpl declares and assigns them to its fields. No
 * listeners are attached here, because the template registers its own long-press handler. unbind
 * clears those fields once and throws if called again.
 */
package com.t20000.lvji.translate.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class TranslateOfficialTpl_ViewBinding implements Unbinder {
  private TranslateOfficialTpl target;

  @UiThread
  public TranslateOfficialTpl_ViewBinding(TranslateOfficialTpl target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the row, so the layout must contain all three
    // views.
    target.tvOriginalText = Utils.findRequiredViewAsType(source, R.ViewIds.tv_original_text, "field 'tvOriginalText'", TextView.class);
    target.llItemTranslate = Utils.findRequiredViewAsType(source, R.ViewIds.ll_item_translate, "field 'llItemTranslate'", LinearLayout.class);
    target.tvTargetText = Utils.findRequiredViewAsType(source, R.ViewIds.tv_target_text, "field 'tvTargetText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateOfficialTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginalText = null;
    target.llItemTranslate = null;
    target.tvTargetText = null;
  }
}
