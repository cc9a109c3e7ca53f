/*
 * Binds the dialog's view fields to views found in a source view and forwards clicks on the clear,
 * cancel and confirm buttons to the dialog's onClick. It stores each clickable view so that unbind
 * can detach its listener and drop every reference. Each lookup is required, so a missing or
 * wrongly typed view fails while binding instead of later.
 */
package com.t20000.lvji.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class VerifyPwdDialog_ViewBinding implements Unbinder {
  private VerifyPwdDialog target;

  private View clearPwdClick;
  private View okClick;
  private View cancelClick;

  /**
   * The one-argument form searches the dialog window's decor view, so the content view must
   * already be set.
   */
  @UiThread
  public VerifyPwdDialog_ViewBinding(VerifyPwdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPwdDialog_ViewBinding(final VerifyPwdDialog target, View source) {
    this.target = target;

    View view;
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    // The same view becomes both the clearPwd field and a click source, so it is fetched once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.clearPwd, "field 'clearPwd' and method 'onClick'");
    target.clearPwd = Utils.castView(view, R.id.clearPwd, "field 'clearPwd'", ImageView.class);
    clearPwdClick = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap on a button reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.verifyTip = Utils.findRequiredViewAsType(source, R.id.verifyTip, "field 'verifyTip'", TextView.class);
    target.verifyErrorTip = Utils.findRequiredViewAsType(source, R.id.verifyErrorTip, "field 'verifyErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  /**
   * Can run only once: target is nulled at the start, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    VerifyPwdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwd = null;
    target.clearPwd = null;
    target.verifyTip = null;
    target.verifyErrorTip = null;
    target.cancel = null;
    target.ok = null;
    target.content = null;

    // Detaches the click listeners, so the views stop calling into the dialog after unbinding.
    clearPwdClick.setOnClickListener(null);
    clearPwdClick = null;
    cancelClick.setOnClickListener(null);
    cancelClick = null;
    okClick.setOnClickListener(null);
    okClick = null;
  }
}
