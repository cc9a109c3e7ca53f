/*
 * Extends the base login binding with click routing for the four third-party entries, each sent to
 * clickThird(View). The base constructor runs first, so the parent's fields, including taobao and
 * weibo, are bound before these listeners are attached to the same views. unbind reverses that
 * order: it drops these listeners before super.unbind nulls the parent's fields.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class LoginByPwdWithThirdActivity_ViewBinding extends LoginByPwdActivity_ViewBinding {
  /**
   * Separate from the parent's private target; its null state guards only this class's half of
   * unbind.
   */
  private LoginByPwdWithThirdActivity target;

  private View wechatView;

  private View qqView;

  private View weiboView;

  private View taobaoView;

  @UiThread
  public LoginByPwdWithThirdActivity_ViewBinding(LoginByPwdWithThirdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPwdWithThirdActivity_ViewBinding(final LoginByPwdWithThirdActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.ViewIds.wechat, "method 'clickThird'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThird(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.qq, "method 'clickThird'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThird(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.weibo, "method 'clickThird'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThird(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.taobao, "method 'clickThird'");
    taobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThird(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before super.unbind, so a repeated call throws here without reaching the parent's
    // own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    taobaoView.setOnClickListener(null);
    taobaoView = null;

    // Runs after the third-party listeners are removed, then clears the shared fields and the
    // parent's listeners.
    super.unbind();
  }
}
