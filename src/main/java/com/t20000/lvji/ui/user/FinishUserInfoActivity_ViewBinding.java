/*
 * Finds the activity's views under a root view and stores them in the activity's fields, then
 * routes taps on eight of those views to the activity's single onClick method. Every lookup uses
 * ButterKnife's required-view helpers, so the constructor fails if any id is absent or has the
 * wrong type. The layout must already be set when the constructor runs. unbind is the reverse step
 * and may be called only once: it clears the activity's view fields, then detaches each stored
 * listener.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class FinishUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; it is set to null by unbind, which is how
   * a second unbind is detected.
   */
  private FinishUserInfoActivity target;

  /**
   * Each of these view fields holds a clickable view so that unbind can later remove its listener.
   * chooseSex, chooseCity and submit have no field on the activity, so these references are the
   * only handle on them.
   */
  private View view2131296421;

  private View view2131296596;

  private View view2131296598;

  private View view2131297680;

  private View view2131296570;

  private View view2131296576;

  private View view2131296571;

  private View view2131297582;

  @UiThread
  public FinishUserInfoActivity_ViewBinding(FinishUserInfoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be attached to
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishUserInfoActivity_ViewBinding(final FinishUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    // The description string names both the field and the method, and it is only used in the error
    // raised when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    view2131296421 = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which must tell the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.clearName, "field 'clearName' and method 'onClick'");
    target.clearName = Utils.castView(view, R.ViewIds.clearName, "field 'clearName'", ImageView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexChoices = Utils.findRequiredViewAsType(source, R.ViewIds.sexChoices, "field 'sexChoices'", RadioGroup.class);
    target.city = Utils.findRequiredViewAsType(source, R.ViewIds.city, "field 'city'", TextView.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.ViewIds.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.clearPwd, "field 'clearPwd' and method 'onClick'");
    target.clearPwd = Utils.castView(view, R.ViewIds.clearPwd, "field 'clearPwd'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.togglePwd, "field 'togglePwd' and method 'onClick'");
    target.togglePwd = Utils.castView(view, R.ViewIds.togglePwd, "field 'togglePwd'", ImageView.class);
    view2131297680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", EditText.class);
    target.age = Utils.findRequiredViewAsType(source, R.ViewIds.age, "field 'age'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.chooseAge, "field 'chooseAge' and method 'onClick'");
    target.chooseAge = Utils.castView(view, R.ViewIds.chooseAge, "field 'chooseAge'", LinearLayout.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chooseSex, chooseCity and submit are bound for clicks only and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.ViewIds.chooseSex, "method 'onClick'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.chooseCity, "method 'onClick'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.submit, "method 'onClick'");
    view2131297582 = view;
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
    FinishUserInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing, which exposes unbalanced bind and unbind
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads these fields sees null.
    target.topBar = null;
    target.avatar = null;
    target.clearName = null;
    target.sexChoices = null;
    target.city = null;
    target.pwd = null;
    target.clearPwd = null;
    target.togglePwd = null;
    target.name = null;
    target.age = null;
    target.chooseAge = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131297680.setOnClickListener(null);
    view2131297680 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
  }
}
