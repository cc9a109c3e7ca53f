/*
 * Wires UserInfoCountHolder to its inflated view. The constructor looks up each bound field in the
 * source view and attaches click listeners to the four tile containers. Every listener forwards to
 * the holder's onClick, which picks the action by view id. unbind reverses this by nulling the
 * holder's fields and removing the listeners, and it may run only once.
 */
package com.t20000.lvji.holder.user;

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

public class UserInfoCountHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and checked there to detect a second call.
   */
  private UserInfoCountHolder target;

  /**
   * The clickable containers are kept here so unbind can remove their listeners after the holder's
   * fields are nulled.
   */
  private View showContactView;
  private View showMyPostView;
  private View showMyCollectView;
  private View showMyCouponView;

  @UiThread
  public UserInfoCountHolder_ViewBinding(final UserInfoCountHolder target, View source) {
    this.target = target;

    // One local is reused for each clickable container: it finds the view, casts it into the
    // field, then gets the listener.
    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that failure.
    target.contactCount = Utils.findRequiredViewAsType(source, R.id.contactCount, "field 'contactCount'", TextView.class);
    target.contactRedDot = Utils.findRequiredViewAsType(source, R.id.contactRedDot, "field 'contactRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.showContact, "field 'showContact' and method 'onClick'");
    target.showContact = Utils.castView(view, R.id.showContact, "field 'showContact'", LinearLayout.class);
    showContactView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the first one is
    // processed, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.postCount = Utils.findRequiredViewAsType(source, R.id.postCount, "field 'postCount'", TextView.class);
    target.postRedDot = Utils.findRequiredViewAsType(source, R.id.postRedDot, "field 'postRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.showMyPost, "field 'showMyPost' and method 'onClick'");
    target.showMyPost = Utils.castView(view, R.id.showMyPost, "field 'showMyPost'", LinearLayout.class);
    showMyPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collectCount = Utils.findRequiredViewAsType(source, R.id.collectCount, "field 'collectCount'", TextView.class);
    target.collectRedDot = Utils.findRequiredViewAsType(source, R.id.collectRedDot, "field 'collectRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.showMyCollect, "field 'showMyCollect' and method 'onClick'");
    target.showMyCollect = Utils.castView(view, R.id.showMyCollect, "field 'showMyCollect'", LinearLayout.class);
    showMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponCount = Utils.findRequiredViewAsType(source, R.id.couponCount, "field 'couponCount'", TextView.class);
    target.couponRedDot = Utils.findRequiredViewAsType(source, R.id.couponRedDot, "field 'couponRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.showMyCoupon, "field 'showMyCoupon' and method 'onClick'");
    target.showMyCoupon = Utils.castView(view, R.id.showMyCoupon, "field 'showMyCoupon'", LinearLayout.class);
    showMyCouponView = view;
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
    UserInfoCountHolder target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's view references, so the holder must not touch
    // them after this.
    target.contactCount = null;
    target.contactRedDot = null;
    target.showContact = null;
    target.postCount = null;
    target.postRedDot = null;
    target.showMyPost = null;
    target.collectCount = null;
    target.collectRedDot = null;
    target.showMyCollect = null;
    target.couponCount = null;
    target.couponRedDot = null;
    target.showMyCoupon = null;

    // Listeners are removed from the saved containers so they no longer forward clicks to the
    // holder.
    showContactView.setOnClickListener(null);
    showContactView = null;
    showMyPostView.setOnClickListener(null);
    showMyPostView = null;
    showMyCollectView.setOnClickListener(null);
    showMyCollectView = null;
    showMyCouponView.setOnClickListener(null);
    showMyCouponView = null;
  }
}
