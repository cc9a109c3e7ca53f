/*
 * Binds the activity's taobao and weibo fields and routes clicks on five views to clickThird, on
 * top of the parent binding. Each listener is a DebouncingOnClickListener. unbind clears the
 * fields and listeners at this level, then calls super.unbind.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

/**
 * @Description:短信登录页面添加第三方登录
 */
public class LoginByAuthCodeWithThirdActivity_ViewBinding extends LoginByAuthCodeActivity_ViewBinding {
  private LoginByAuthCodeWithThirdActivity target;

  private View taobaoView;
  private View weiboView;
  private View wechatView;
  private View qqView;
  private View oneKeyLoginView;

  @UiThread
  public LoginByAuthCodeWithThirdActivity_ViewBinding(LoginByAuthCodeWithThirdActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByAuthCodeWithThirdActivity_ViewBinding(final LoginByAuthCodeWithThirdActivity target,
      View source) {
    // The parent binding runs first, so inherited views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.taobao, "field 'taobao' and method 'clickThird'");
    target.taobao = Utils.castView(view, R.id.taobao, "field 'taobao'", TextView.class);
    // Kept so unbind can detach the listener.
    taobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThird(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'clickThird'");
    target.weibo = Utils.castView(view, R.id.weibo, "field 'weibo'", TextView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThird(p0);
      }
    });
    // wechat, qq and tv_one_key_login get only a click listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.wechat, "method 'clickThird'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThird(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'clickThird'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThird(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_key_login, "method 'clickThird'");
    oneKeyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThird(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByAuthCodeWithThirdActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taobao = null;
    target.weibo = null;

    taobaoView.setOnClickListener(null);
    taobaoView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    oneKeyLoginView.setOnClickListener(null);
    oneKeyLoginView = null;

    // Runs last, after this level has released its own references.
    super.unbind();
  }
}
