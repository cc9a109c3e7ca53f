/*
 * Fills each of the twelve view fields of a MyActiveCardTpl row from the row's view by id,
 * checking the type of all but the root, and on unbind sets every field and the target back to
 * null.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyActiveCardTpl_ViewBinding implements Unbinder {
  private MyActiveCardTpl target;

  @UiThread
  public MyActiveCardTpl_ViewBinding(MyActiveCardTpl target, View source) {
    this.target = target;

    // activeRootView is declared as a plain View, so it is fetched without a type check; render
    // only calls setActivated on it.
    target.activeRootView = Utils.findRequiredView(source, R.id.activeRootView, "field 'activeRootView'");
    // Each typed lookup throws when the id is missing or the view is of another class, so the
    // layout has to provide all twelve ids.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.authCodeText = Utils.findRequiredViewAsType(source, R.id.authCodeText, "field 'authCodeText'", TextView.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.authCode, "field 'authCode'", TextView.class);
    target.validDateText = Utils.findRequiredViewAsType(source, R.id.validDateText, "field 'validDateText'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.validDate, "field 'validDate'", TextView.class);
    target.activeState = Utils.findRequiredViewAsType(source, R.id.activeState, "field 'activeState'", TextView.class);
    target.activeStateExpired = Utils.findRequiredViewAsType(source, R.id.activeStateExpired, "field 'activeStateExpired'", TextView.class);
    target.actTime = Utils.findRequiredViewAsType(source, R.id.actTime, "field 'actTime'", TextView.class);
    target.otherTypeAvatar = Utils.findRequiredViewAsType(source, R.id.otherTypeAvatar, "field 'otherTypeAvatar'", ImageView.class);
    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.timeTitle, "field 'timeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActiveCardTpl target = this.target;
    // A second unbind fails here because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeRootView = null;
    target.avatar = null;
    target.name = null;
    target.authCodeText = null;
    target.authCode = null;
    target.validDateText = null;
    target.validDate = null;
    target.activeState = null;
    target.activeStateExpired = null;
    target.actTime = null;
    target.otherTypeAvatar = null;
    target.timeTitle = null;
  }
}
