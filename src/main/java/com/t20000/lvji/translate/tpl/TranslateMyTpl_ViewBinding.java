/*
 * Connects TranslateMyTpl to its inflated row. The constructor looks up each annotated view by ID
 * and assigns it to the template's fields, then routes the item container's long press and both
 * play icons' clicks to the template's handlers. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may be called only once.
 */
package com.t20000.lvji.translate.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class TranslateMyTpl_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the template's fields; set to null by unbind, which is how a second
   * call is detected.
   */
  private TranslateMyTpl target;

  /**
   * Views that received listeners are kept so unbind can remove those listeners again.
   */
  private View view2131297009;

  private View view2131296954;

  private View view2131296958;

  @UiThread
  public TranslateMyTpl_ViewBinding(final TranslateMyTpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an ID is missing from the row, so a layout lacking a bound view
    // fails here rather than later with a null field.
    target.tvOriginalText = Utils.findRequiredViewAsType(source, R.ViewIds.tv_original_text, "field 'tvOriginalText'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.ll_item_translate, "field 'llItemTranslate' and method 'onLongClick'");
    target.llItemTranslate = Utils.castView(view, R.ViewIds.ll_item_translate, "field 'llItemTranslate'", LinearLayout.class);
    view2131297009 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.iv_original_play, "field 'ivOriginalPlay' and method 'onItemClick'");
    target.ivOriginalPlay = Utils.castView(view, R.ViewIds.iv_original_play, "field 'ivOriginalPlay'", ImageView.class);
    view2131296954 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.iv_target_play, "field 'ivTargetPlay' and method 'onItemClick'");
    target.ivTargetPlay = Utils.castView(view, R.ViewIds.iv_target_play, "field 'ivTargetPlay'", ImageView.class);
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.tvTargetText = Utils.findRequiredViewAsType(source, R.ViewIds.tv_target_text, "field 'tvTargetText'", TextView.class);
    target.llOriginal = Utils.findRequiredViewAsType(source, R.ViewIds.ll_original, "field 'llOriginal'", LinearLayout.class);
    target.llTarget = Utils.findRequiredViewAsType(source, R.ViewIds.ll_target, "field 'llTarget'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateMyTpl target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginalText = null;
    target.llItemTranslate = null;
    target.ivOriginalPlay = null;
    target.ivTargetPlay = null;
    target.tvTargetText = null;
    target.llOriginal = null;
    target.llTarget = null;

    // Listeners are removed from the stored views so those views no longer reference the template
    // after unbinding.
    view2131297009.setOnLongClickListener(null);
    view2131297009 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
