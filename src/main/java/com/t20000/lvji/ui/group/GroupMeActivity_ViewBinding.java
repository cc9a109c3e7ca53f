/*
 * Connects GroupMeActivity to its layout. The constructor finds each view by id under the source
 * root, writes it into the activity's fields, and attaches a debouncing click listener to the nine
 * tappable views, all of which forward to the activity's single onClick. The tappable views are
 * also kept in this object's own fields, so unbind can detach their listeners after clearing the
 * twelve view fields in the activity. center, finishUserInfoTip and topBar are bound without a
 * listener. unbind may be called once; a second call throws.
 */
package com.t20000.lvji.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupMeActivity_ViewBinding implements Unbinder {
  private GroupMeActivity target;

  private View showOrderClick;
  private View offlineManagerClick;
  private View avatarClick;
  private View nameClick;
  private View signClick;
  private View closeClick;
  private View showUserInfoClick;
  private View showSettingClick;
  private View showAboutClick;

  @UiThread
  public GroupMeActivity_ViewBinding(GroupMeActivity target) {
    // Using the decor view as root means the ids are searched across the activity's whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMeActivity_ViewBinding(final GroupMeActivity target, View source) {
    this.target = target;

    View view;
    // Each tappable view is looked up once as a plain View, then cast to the field's type. A
    // missing id or a mismatching type throws, with the quoted text naming the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.ViewIds.showOrder, "field 'showOrder' and method 'onClick'");
    target.showOrder = Utils.castView(view, R.ViewIds.showOrder, "field 'showOrder'", TextView.class);
    showOrderClick = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled, so a
    // double tap on close, for example, does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.offlineManager, "field 'offlineManager' and method 'onClick'");
    target.offlineManager = Utils.castView(view, R.ViewIds.offlineManager, "field 'offlineManager'", TextView.class);
    offlineManagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.center = Utils.findRequiredViewAsType(source, R.ViewIds.center, "field 'center'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarClick = view;
    // avatar, name and sign get separate listeners but reach the same onClick, where their ids
    // share the branch that opens the user info page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.name, "field 'name' and method 'onClick'");
    target.name = Utils.castView(view, R.ViewIds.name, "field 'name'", TextView.class);
    nameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.sign, "field 'sign' and method 'onClick'");
    target.sign = Utils.castView(view, R.ViewIds.sign, "field 'sign'", TextView.class);
    signClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.ViewIds.close, "field 'close'", ImageView.class);
    closeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.showUserInfo, "field 'showUserInfo' and method 'onClick'");
    target.showUserInfo = Utils.castView(view, R.ViewIds.showUserInfo, "field 'showUserInfo'", TextView.class);
    showUserInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.finishUserInfoTip = Utils.findRequiredViewAsType(source, R.ViewIds.finishUserInfoTip, "field 'finishUserInfoTip'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.showSetting, "field 'showSetting' and method 'onClick'");
    target.showSetting = Utils.castView(view, R.ViewIds.showSetting, "field 'showSetting'", TextView.class);
    showSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.showAbout, "field 'showAbout' and method 'onClick'");
    target.showAbout = Utils.castView(view, R.ViewIds.showAbout, "field 'showAbout'", TextView.class);
    showAboutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topBar is bound as a RelativeLayout to match the activity field. The activity later casts
    // its layout params to LinearLayout.LayoutParams, which depends on the parent, not on this
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMeActivity target = this.target;
    // A cleared target marks a binding that has already been unbound, so the repeat fails with a
    // clear message rather than a null dereference on the click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showOrder = null;
    target.offlineManager = null;
    target.center = null;
    target.avatar = null;
    target.name = null;
    target.sign = null;
    target.close = null;
    target.showUserInfo = null;
    target.finishUserInfoTip = null;
    target.showSetting = null;
    target.showAbout = null;
    target.topBar = null;

    // Each listener is removed before the reference is dropped, so the views no longer hold
    // anonymous listeners that point back to the activity.
    showOrderClick.setOnClickListener(null);
    showOrderClick = null;
    offlineManagerClick.setOnClickListener(null);
    offlineManagerClick = null;
    avatarClick.setOnClickListener(null);
    avatarClick = null;
    nameClick.setOnClickListener(null);
    nameClick = null;
    signClick.setOnClickListener(null);
    signClick = null;
    closeClick.setOnClickListener(null);
    closeClick = null;
    showUserInfoClick.setOnClickListener(null);
    showUserInfoClick = null;
    showSettingClick.setOnClickListener(null);
    showSettingClick = null;
    showAboutClick.setOnClickListener(null);
    showAboutClick = null;
  }
}
