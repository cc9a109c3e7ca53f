/*
 * Connects UserDetailActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the avatar and the greeting button to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind clears every field and both click
 * listeners, and throws if it is called a second time.
 */
package com.t20000.lvji.ui.user;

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
import com.t20000.lvji.widget.TopBarView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View view2131296421;

  private View view2131297456;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws with the given description when an id is missing or has the
   * wrong type, so the layout must contain every bound id.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    // The avatar view is kept in view2131296421 so that unbind can detach its listener later.
    view2131296421 = view;
    // DebouncingOnClickListener ignores further clicks until the current one's frame has passed,
    // so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatarSwitcher = Utils.findRequiredViewAsType(source, R.id.avatarSwitcher, "field 'avatarSwitcher'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.travelMsgLayout = Utils.findRequiredViewAsType(source, R.id.travelMsgLayout, "field 'travelMsgLayout'", LinearLayout.class);
    target.travelLayout = Utils.findRequiredViewAsType(source, R.id.travelLayout, "field 'travelLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendGreeting, "field 'sendGreeting' and method 'onClick'");
    target.sendGreeting = Utils.castView(view, R.id.sendGreeting, "field 'sendGreeting'", TextView.class);
    // view2131297456 keeps the greeting view for the same detach in unbind.
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are reset makes any second unbind call hit the exception
    // above.
    this.target = null;

    target.topBar = null;
    target.avatar = null;
    target.avatarSwitcher = null;
    target.name = null;
    target.address = null;
    target.age = null;
    target.sex = null;
    target.sign = null;
    target.travelMsgLayout = null;
    target.travelLayout = null;
    target.sendGreeting = null;
    target.contentLayout = null;

    // The listeners are removed so these views no longer call back into the activity after
    // unbinding.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
