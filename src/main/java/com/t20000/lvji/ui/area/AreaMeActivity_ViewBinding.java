/*
 * Wires an AreaMeActivity to its layout. The constructor looks up each required view by id, stores
 * typed views in the activity's fields, and attaches click listeners that forward to the
 * activity's onClick or click method. Every view with a listener is also kept in a field here.
 * unbind runs once after construction and reverses both steps: it clears the activity fields, then
 * detaches and drops each listener.
 */
package com.t20000.lvji.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class AreaMeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, so a second unbind call fails.
   */
  private AreaMeActivity target;

  /**
   * Each view with a listener is kept so unbind can detach it. For the five views bound only to a
   * method, such as showUserInfo, this is the only reference held.
   */
  private View viewFinishUserInfoTipLayout;

  private View viewAbout;

  private View viewLogout;

  private View viewShowUserInfo;

  private View viewShowAppIntro;

  private View viewChangePwd;

  private View viewChangePhone;

  private View viewFeedBack;

  private View viewClearCache;

  @UiThread
  public AreaMeActivity_ViewBinding(AreaMeActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaMeActivity_ViewBinding(final AreaMeActivity target, View source) {
    // Each required lookup throws if the id is missing under source, and the quoted text names the
    // field or method in the error. castView also fails if the view is not the stated type.
    // Lookups run in order, so the first failure stops binding with the earlier fields already
    // assigned.
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.avatarSwitcher = Utils.findRequiredViewAsType(source, R.id.avatarSwitcher, "field 'avatarSwitcher'", ViewSwitcher.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.finishUserInfoTip = Utils.findRequiredViewAsType(source, R.id.finishUserInfoTip, "field 'finishUserInfoTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishUserInfoTipLayout, "field 'finishUserInfoTipLayout' and method 'onClick'");
    target.finishUserInfoTipLayout = Utils.castView(view, R.id.finishUserInfoTipLayout, "field 'finishUserInfoTipLayout'", LinearLayout.class);
    viewFinishUserInfoTipLayout = view;
    // The debouncing listener drops a click that arrives before earlier click handling has
    // finished, so a double tap does not run onClick twice. The anonymous listener captures the
    // activity, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick is shared with showUserInfo and showAppIntro and receives the tapped view, so
        // the activity has to tell them apart from that argument.
        target.onClick(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.isSetPwd = Utils.findRequiredViewAsType(source, R.id.isSetPwd, "field 'isSetPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about, "field 'mAbout' and method 'click'");
    target.mAbout = Utils.castView(view, R.id.about, "field 'mAbout'", TextView.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // click serves about, logout, changePwd, changePhone, feedBack and clearCache, each
        // passing the tapped view.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'click'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Bound only for its click; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.showUserInfo, "method 'onClick'");
    viewShowUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showAppIntro, "method 'onClick'");
    viewShowAppIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePwd, "method 'click'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhone, "method 'click'");
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBack, "method 'click'");
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCache, "method 'click'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so these bindings are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target before nulling it so its fields can still be cleared. Nulling it first
    // makes a repeated unbind throw IllegalStateException instead of failing partway through.
    AreaMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each of the ten activity references into the view tree, matching the fields assigned
    // in the constructor; a new binding needs its own clear here.
    target.topBar = null;
    target.avatar = null;
    target.avatarSwitcher = null;
    target.userName = null;
    target.finishUserInfoTip = null;
    target.finishUserInfoTipLayout = null;
    target.phone = null;
    target.isSetPwd = null;
    target.mAbout = null;
    target.logout = null;

    // Removing each listener breaks the link from the view back to the captured activity; the held
    // view reference is then dropped as well.
    viewFinishUserInfoTipLayout.setOnClickListener(null);
    viewFinishUserInfoTipLayout = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewShowUserInfo.setOnClickListener(null);
    viewShowUserInfo = null;
    viewShowAppIntro.setOnClickListener(null);
    viewShowAppIntro = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
  }
}
