/*
 * Connects UserReasonDetailActivity's annotated fields and click handler to views under a given
 * root. The constructor looks up each required view by id and assigns it to the activity's field.
 * Clicks on the avatar, ignore and accept views go through debouncing listeners into the
 * activity's onClick. unbind reverses this by clearing the fields and removing those listeners.
 */
package com.t20000.lvji.ui.user;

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
import com.t20000.lvji.widget.TopBarView;

public class UserReasonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released, so a second unbind
   * throws IllegalStateException.
   */
  private UserReasonDetailActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; ignore and accept have
   * no field in the activity.
   */
  private View avatarView;

  private View ignoreView;

  private View acceptView;

  @UiThread
  public UserReasonDetailActivity_ViewBinding(UserReasonDetailActivity target) {
    // Binds against the window's decor view, so every listed id must already be present in the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReasonDetailActivity_ViewBinding(final UserReasonDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    // findRequiredView throws with the given description when the id is missing, so each bound id
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap cannot run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.ViewIds.address, "field 'address'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.ViewIds.age, "field 'age'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.ViewIds.sex, "field 'sex'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.ViewIds.sign, "field 'sign'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.ViewIds.reason, "field 'message'", TextView.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.ViewIds.reasonLayout, "field 'reasonLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.ViewIds.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.ViewIds.actionLayout, "field 'actionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.ViewIds.ignore, "method 'onClick'");
    ignoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.accept, "method 'onClick'");
    acceptView = view;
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
    UserReasonDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.avatar = null;
    target.name = null;
    target.address = null;
    target.age = null;
    target.sex = null;
    target.sign = null;
    target.message = null;
    target.reasonLayout = null;
    target.contentLayout = null;
    target.actionLayout = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    ignoreView.setOnClickListener(null);
    ignoreView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
