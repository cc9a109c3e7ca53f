/*
 * Connects ScenicMapVoiceTypeListHolder to its layout with ButterKnife. The constructor looks up
 * the list, dim, card and close views in source, stores them on the holder, and routes clicks on
 * the last three to the holder's onClick. unbind reverses this, and a second call throws because
 * target is already null.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapVoiceTypeListHolder_ViewBinding implements Unbinder {
  private ScenicMapVoiceTypeListHolder target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * holder's fields are nulled.
   */
  private View dimView;
  private View contentLayoutView;
  private View closeView;

  @UiThread
  public ScenicMapVoiceTypeListHolder_ViewBinding(final ScenicMapVoiceTypeListHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view has a different type, so a layout mismatch fails at bind time.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    dimView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", CardView.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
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
    ScenicMapVoiceTypeListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.dim = null;
    target.contentLayout = null;
    target.close = null;

    // Removing the listeners drops the views' references to the holder that the anonymous
    // listeners capture.
    dimView.setOnClickListener(null);
    dimView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
