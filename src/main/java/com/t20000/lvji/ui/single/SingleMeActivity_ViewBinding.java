/*
 * Binds SingleMeActivity's annotated fields and click handlers with Butter Knife. The constructor
 * looks up each view id in a root view and assigns it to the activity's field. For clickable ids
 * it also installs a debouncing listener that forwards to onClick or clickOrderOption, and it
 * keeps each of those views in a private field. unbind nulls the activity's view fields, removes
 * those listeners and clears its own references. It works once only: a second call throws. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set.
 */
package com.t20000.lvji.ui.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

/**
 * The target field also records whether binding is still active: it is non-null from construction
 * until the first unbind.
 */
public class SingleMeActivity_ViewBinding implements Unbinder {
  private SingleMeActivity target;

  /**
   * Each of the twelve private View fields holds one click-bound view only so that unbind can
   * remove its listener.
   */
  private View finishUserInfoTipLayoutView;

  private View showVipPlanView;

  private View showUserInfoView;

  private View showOrderView;

  private View orderNeedPayView;

  private View orderNeedAuthView;

  private View orderAuthedView;

  private View orderRefundedView;

  private View showMyActiveView;

  private View showAppIntroView;

  private View customerServiceView;

  private View showExpCompleteAppView;

  /**
   * Using the decor view as the root makes every id in the activity's window reachable.
   */
  @UiThread
  public SingleMeActivity_ViewBinding(SingleMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleMeActivity_ViewBinding(final SingleMeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, so a layout change
    // that drops or retypes a view fails at bind time; the string names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.avatarSwitcher = Utils.findRequiredViewAsType(source, R.id.avatarSwitcher, "field 'avatarSwitcher'", ViewSwitcher.class);
    target.vipRedSymbol = Utils.findRequiredViewAsType(source, R.id.vipRedSymbol, "field 'vipRedSymbol'", ImageView.class);
    target.vipDarkSymbol = Utils.findRequiredViewAsType(source, R.id.vipDarkSymbol, "field 'vipDarkSymbol'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.finishUserInfoTip = Utils.findRequiredViewAsType(source, R.id.finishUserInfoTip, "field 'finishUserInfoTip'", TextView.class);
    // For click-bound ids the view is found once, cast for the field, and the same instance
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.finishUserInfoTipLayout, "field 'finishUserInfoTipLayout' and method 'onClick'");
    target.finishUserInfoTipLayout = Utils.castView(view, R.id.finishUserInfoTipLayout, "field 'finishUserInfoTipLayout'", LinearLayout.class);
    finishUserInfoTipLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onClick switch on its id.
        target.onClick(clicked);
      }
    });
    target.needPayRedDot = Utils.findRequiredViewAsType(source, R.id.needPayRedDot, "field 'needPayRedDot'", TextView.class);
    target.needActiveRedDot = Utils.findRequiredViewAsType(source, R.id.needActiveRedDot, "field 'needActiveRedDot'", TextView.class);
    target.vipTip = Utils.findRequiredViewAsType(source, R.id.vipTip, "field 'vipTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showVipPlan, "field 'showVipPlan' and method 'onClick'");
    target.showVipPlan = Utils.castView(view, R.id.showVipPlan, "field 'showVipPlan'", LinearLayout.class);
    showVipPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showUserInfo, "field 'mShowUserInfo' and method 'onClick'");
    target.mShowUserInfo = Utils.castView(view, R.id.showUserInfo, "field 'mShowUserInfo'", LinearLayout.class);
    showUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showOrder, "field 'mShowOrder' and method 'onClick'");
    target.mShowOrder = Utils.castView(view, R.id.showOrder, "field 'mShowOrder'", LinearLayout.class);
    showOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four order tabs forward to clickOrderOption, not to onClick.
    view = Utils.findRequiredView(source, R.id.orderNeedPay, "field 'mOrderNeedPay' and method 'clickOrderOption'");
    target.mOrderNeedPay = Utils.castView(view, R.id.orderNeedPay, "field 'mOrderNeedPay'", RelativeLayout.class);
    orderNeedPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOrderOption(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderNeedAuth, "field 'mOrderNeedAuth' and method 'clickOrderOption'");
    target.mOrderNeedAuth = Utils.castView(view, R.id.orderNeedAuth, "field 'mOrderNeedAuth'", RelativeLayout.class);
    orderNeedAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOrderOption(clicked);
      }
    });
    // The red-dot badges are bound as fields only and get no listener.
    target.mFinishOrderRedDot = Utils.findRequiredViewAsType(source, R.id.finishOrderRedDot, "field 'mFinishOrderRedDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderAuthed, "field 'mOrderAuthed' and method 'clickOrderOption'");
    target.mOrderAuthed = Utils.castView(view, R.id.orderAuthed, "field 'mOrderAuthed'", RelativeLayout.class);
    orderAuthedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOrderOption(clicked);
      }
    });
    target.mRefundedOrderRedDot = Utils.findRequiredViewAsType(source, R.id.refundedOrderRedDot, "field 'mRefundedOrderRedDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderRefunded, "field 'mOrderRefunded' and method 'clickOrderOption'");
    target.mOrderRefunded = Utils.castView(view, R.id.orderRefunded, "field 'mOrderRefunded'", RelativeLayout.class);
    orderRefundedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickOrderOption(clicked);
      }
    });
    // Here the id and the field name differ; the link comes from the annotation on mShowMyAuth, so
    // renaming either one must keep them paired.
    view = Utils.findRequiredView(source, R.id.showMyActive, "field 'mShowMyAuth' and method 'onClick'");
    target.mShowMyAuth = Utils.castView(view, R.id.showMyActive, "field 'mShowMyAuth'", LinearLayout.class);
    showMyActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showAppIntro, "field 'mShowAppIntro' and method 'onClick'");
    target.mShowAppIntro = Utils.castView(view, R.id.showAppIntro, "field 'mShowAppIntro'", TextView.class);
    showAppIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The customer-service row forwards to onClick like the other rows, which then opens the call
    // confirmation dialog.
    view = Utils.findRequiredView(source, R.id.customerService, "field 'mCustomerService' and method 'onClick'");
    target.mCustomerService = Utils.castView(view, R.id.customerService, "field 'mCustomerService'", TextView.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showExpCompleteApp, "field 'mShowExpComplete' and method 'onClick'");
    target.mShowExpComplete = Utils.castView(view, R.id.showExpCompleteApp, "field 'mShowExpComplete'", LinearLayout.class);
    showExpCompleteAppView = view;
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
    // target is copied and then set to null before any clearing, so a second call fails the null
    // check instead of clearing again.
    SingleMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.topBar = null;
    target.avatar = null;
    target.avatarSwitcher = null;
    target.vipRedSymbol = null;
    target.vipDarkSymbol = null;
    target.userName = null;
    target.finishUserInfoTip = null;
    target.finishUserInfoTipLayout = null;
    target.needPayRedDot = null;
    target.needActiveRedDot = null;
    target.vipTip = null;
    target.showVipPlan = null;
    target.mShowUserInfo = null;
    target.mShowOrder = null;
    target.mOrderNeedPay = null;
    target.mOrderNeedAuth = null;
    target.mFinishOrderRedDot = null;
    target.mOrderAuthed = null;
    target.mRefundedOrderRedDot = null;
    target.mOrderRefunded = null;
    target.mShowMyAuth = null;
    target.mShowAppIntro = null;
    target.mCustomerService = null;
    target.mShowExpComplete = null;

    // Removing each listener cuts the path from the view back to the activity, which each
    // anonymous listener holds through the captured final target.
    finishUserInfoTipLayoutView.setOnClickListener(null);
    finishUserInfoTipLayoutView = null;
    showVipPlanView.setOnClickListener(null);
    showVipPlanView = null;
    showUserInfoView.setOnClickListener(null);
    showUserInfoView = null;
    showOrderView.setOnClickListener(null);
    showOrderView = null;
    orderNeedPayView.setOnClickListener(null);
    orderNeedPayView = null;
    orderNeedAuthView.setOnClickListener(null);
    orderNeedAuthView = null;
    orderAuthedView.setOnClickListener(null);
    orderAuthedView = null;
    orderRefundedView.setOnClickListener(null);
    orderRefundedView = null;
    showMyActiveView.setOnClickListener(null);
    showMyActiveView = null;
    showAppIntroView.setOnClickListener(null);
    showAppIntroView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    showExpCompleteAppView.setOnClickListener(null);
    showExpCompleteAppView = null;
  }
}
