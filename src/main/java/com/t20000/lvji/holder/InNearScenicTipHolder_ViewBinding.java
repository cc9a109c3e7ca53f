/*
 * Binds the tip holder's four view fields from a source view and sends taps on the banner and the
 * flower to the holder's onClick through debouncing listeners. The two clickable views are kept in
 * fields so unbind can detach their listeners. unbind clears every field and works once only,
 * throwing IllegalStateException on a second call.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class InNearScenicTipHolder_ViewBinding implements Unbinder {
  private InNearScenicTipHolder target;

  /**
   * Banner view, kept only so unbind can remove its click listener.
   */
  private View view2131297007;

  /**
   * Flower view, kept for the same reason.
   */
  private View view2131296950;

  @UiThread
  public InNearScenicTipHolder_ViewBinding(final InNearScenicTipHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails here, with the
    // quoted description naming the field in the error.
    target.tvScenicName = Utils.findRequiredViewAsType(source, R.id.tv_scenic_name, "field 'tvScenicName'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_enter_scenic, "field 'llEnterScenic' and method 'onClick'");
    target.llEnterScenic = Utils.castView(view, R.id.ll_enter_scenic, "field 'llEnterScenic'", RelativeLayout.class);
    view2131297007 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap makes one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flower, "field 'ivFlower' and method 'onClick'");
    target.ivFlower = Utils.castView(view, R.id.iv_flower, "field 'ivFlower'", ImageView.class);
    view2131296950 = view;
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
    InNearScenicTipHolder target = this.target;
    // Nulling target first means a second unbind fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScenicName = null;
    target.ivClose = null;
    target.llEnterScenic = null;
    target.ivFlower = null;

    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
  }
}
