/*
 * Binds the views of PrePayInfoAuthHolder from its inflated layout and routes clicks on the clear
 * button and on the dim overlay to target.onClick. The Butter Knife Utils helpers throw if a
 * required view is missing or has the wrong type. unbind reverses every field assignment and
 * listener set here.
 */
package com.t20000.lvji.holder;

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

public class PrePayInfoAuthHolder_ViewBinding implements Unbinder {
  private PrePayInfoAuthHolder target;

  /**
   * Holds the two clickable views so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view2131296590;

  private View view2131296723;

  @UiThread
  public PrePayInfoAuthHolder_ViewBinding(final PrePayInfoAuthHolder target, View source) {
    this.target = target;

    View view;
    target.scenicCheckbox = Utils.findRequiredViewAsType(source, R.id.scenicCheckbox, "field 'scenicCheckbox'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.authCode, "field 'authCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearAuthCode, "field 'clearAuthCode' and method 'onClick'");
    target.clearAuthCode = Utils.castView(view, R.id.clearAuthCode, "field 'clearAuthCode'", ImageView.class);
    view2131296590 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.authLayout, "field 'authLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    // dim is a plain View, so no cast is needed; the same view is kept for unbinding its listener.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrePayInfoAuthHolder target = this.target;
    // Because target is set to null first, a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicCheckbox = null;
    target.titleLayout = null;
    target.authCode = null;
    target.clearAuthCode = null;
    target.authLayout = null;
    target.contentLayout = null;
    target.dim = null;

    // Removing the listeners stops the views from holding references to the holder through the
    // anonymous click classes.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
