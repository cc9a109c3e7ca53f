/*
 * Connects AccountInfoActivity's view fields and click handlers to its layout. The constructor
 * looks up each view by id, stores it in the activity's field, and gives each clickable view a
 * debouncing listener that forwards to onClick or clickThird. Views that carry listeners are also
 * kept in this object's own fields so that unbind() can detach the listeners and drop every
 * reference. Build it once the layout is in place, and call unbind() at most once.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null target means the binding has already been released.
   */
  private AccountInfoActivity target;

  /**
   * Views that carry listeners, kept only so unbind() can remove those listeners.
   */
  private View accountLlView;
  private View changePwdView;
  private View changePhoneView;
  private View bindWeChatView;
  private View bindQqView;
  private View bindWeiboView;
  private View bindTaobaoView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Searches from the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent (and, in the typed form, if the view is of
    // another class); the quoted text names the field or method in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.ViewIds.account_ll, "field 'account_ll' and method 'onClick'");
    target.account_ll = view;
    accountLlView = view;
    // The debouncing listener ignores a second tap that comes before clicks are re-enabled on the
    // main thread, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.ViewIds.account, "field 'account'", TextView.class);
    target.accountArrow = Utils.findRequiredViewAsType(source, R.ViewIds.accountArrow, "field 'accountArrow'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.ViewIds.phone, "field 'phone'", TextView.class);
    target.isSetPwd = Utils.findRequiredViewAsType(source, R.ViewIds.isSetPwd, "field 'isSetPwd'", TextView.class);
    target.wechatBindState = Utils.findRequiredViewAsType(source, R.ViewIds.wechatBindState, "field 'wechatBindState'", TextView.class);
    target.qqBindState = Utils.findRequiredViewAsType(source, R.ViewIds.qqBindState, "field 'qqBindState'", TextView.class);
    target.weiboBindState = Utils.findRequiredViewAsType(source, R.ViewIds.weiboBindState, "field 'weiboBindState'", TextView.class);
    target.taobaoBindState = Utils.findRequiredViewAsType(source, R.ViewIds.taobaoBindState, "field 'taobaoBindState'", TextView.class);
    // changePwd has no matching field on the activity; it is looked up only to route its clicks.
    view = Utils.findRequiredView(source, R.ViewIds.changePwd, "method 'onClick'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.changePhone, "method 'onClick'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All four platform rows route to clickThird, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.ViewIds.bindWeChat, "method 'clickThird'");
    bindWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThird(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.bindQQ, "method 'clickThird'");
    bindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThird(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.bindWeibo, "method 'clickThird'");
    bindWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThird(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.bindTaobao, "method 'clickThird'");
    bindTaobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThird(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so after this call the binding holds no reference to the
    // activity.
    this.target = null;

    target.topBar = null;
    target.account_ll = null;
    target.account = null;
    target.accountArrow = null;
    target.phone = null;
    target.isSetPwd = null;
    target.wechatBindState = null;
    target.qqBindState = null;
    target.weiboBindState = null;
    target.taobaoBindState = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    accountLlView.setOnClickListener(null);
    accountLlView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    bindWeChatView.setOnClickListener(null);
    bindWeChatView = null;
    bindQqView.setOnClickListener(null);
    bindQqView = null;
    bindWeiboView.setOnClickListener(null);
    bindWeiboView = null;
    bindTaobaoView.setOnClickListener(null);
    bindTaobaoView = null;
  }
}
