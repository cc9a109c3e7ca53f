/*
 * Connects SingleSettingActivity to its layout through ButterKnife. The constructor looks up each
 * view by id and assigns it to the activity's matching field. It also attaches a
 * DebouncingOnClickListener, which forwards to target.onClick, to the seven views listed in the
 * activity's @OnClick. The view2131… fields keep those clickable views so unbind() can detach
 * their listeners. unbind() reverses all of this and may run only once.
 */
package com.t20000.lvji.ui.single;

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

/**
 * target is non-null from construction until unbind() runs; the caller keeps this Unbinder to
 * release the bindings.
 */
public class SingleSettingActivity_ViewBinding implements Unbinder {
  private SingleSettingActivity target;

  private View view2131296312;

  private View view2131296555;

  private View view2131297028;

  private View view2131296554;

  private View view2131296556;

  private View view2131296591;

  private View view2131296301;

  @UiThread
  public SingleSettingActivity_ViewBinding(SingleSettingActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleSettingActivity_ViewBinding(final SingleSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // a different type. A layout missing any of these ids therefore fails here, at bind time,
    // instead of crashing later.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.account_ll, "field 'account_ll' and method 'onClick'");
    target.account_ll = view;
    view2131296312 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.accountArrow = Utils.findRequiredViewAsType(source, R.id.accountArrow, "field 'accountArrow'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.isSetPwd = Utils.findRequiredViewAsType(source, R.id.isSetPwd, "field 'isSetPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about, "field 'mAbout' and method 'onClick'");
    // castView checks that the view already found is a TextView before assigning it to the field.
    target.mAbout = Utils.castView(view, R.id.about, "field 'mAbout'", TextView.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeLanguage, "field 'changeLanguage' and method 'onClick'");
    target.changeLanguage = Utils.castView(view, R.id.changeLanguage, "field 'changeLanguage'", LinearLayout.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // changePwd, changePhone and clearCache are bound for clicks only. The activity has no fields
    // for them, so only the view fields here refer to them.
    view = Utils.findRequiredView(source, R.id.changePwd, "method 'onClick'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhone, "method 'onClick'");
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCache, "method 'onClick'");
    view2131296591 = view;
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
    SingleSettingActivity target = this.target;
    // A second unbind() throws because target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.topBar = null;
    target.account_ll = null;
    target.account = null;
    target.accountArrow = null;
    target.phone = null;
    target.isSetPwd = null;
    target.mAbout = null;
    target.language = null;
    target.logout = null;
    target.changeLanguage = null;

    // Each listener is removed before its view reference is cleared, because the listener holds
    // target and would otherwise keep the activity reachable from the view.
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
