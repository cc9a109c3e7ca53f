/*
 * Connects the seven buttons of the share sheet to CircleShareDialog.clickAction and detaches them
 * again. Each button is found by id inside the dialog's view tree and kept in its own field. It
 * gets a debouncing click listener that passes on the tapped view, so clickAction can tell the
 * buttons apart by id. unbind may be called at most once; it removes every listener and forgets
 * the views, so later taps no longer reach the dialog.
 */
package com.t20000.lvji.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CircleShareDialog_ViewBinding implements Unbinder {
  private CircleShareDialog target;

  private View cancelView;
  private View wechatView;
  private View wechatMomentView;
  private View qqView;
  private View qzoneView;
  private View weiboView;
  private View alipayView;

  @UiThread
  public CircleShareDialog_ViewBinding(CircleShareDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleShareDialog_ViewBinding(final CircleShareDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks the id, and the description names the method the view
    // was needed for.
    view = Utils.findRequiredView(source, R.ViewIds.cancel, "method 'clickAction'");
    cancelView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not run clickAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.wechat, "method 'clickAction'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.wechatMoment, "method 'clickAction'");
    wechatMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.qq, "method 'clickAction'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.qzone, "method 'clickAction'");
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.weibo, "method 'clickAction'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.alipay, "method 'clickAction'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatMomentView.setOnClickListener(null);
    wechatMomentView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
  }
}
