/*
 * Binds the views of an active-message screen to fields on its activity, wires two listeners, and
 * removes both again in unbind(). The constructor finds each view by id under a root view, casts
 * it and stores it on the target. Two of those views are also kept here, so their listeners can be
 * removed after the target's fields are nulled. unbind() relies on both kept views being set, so
 * it only works after the binding constructor has run, and only once.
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

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class ActiveMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null so that a second call can be
   * detected.
   */
  private ActiveMessageActivity target;

  /**
   * Raw view behind target.activeProblem, kept so unbind() can still clear its click listener
   * after the target's field is nulled.
   */
  private View activeProblemView;

  /**
   * Raw view behind target.authCodeLayout, kept for the same reason, so its long-click listener
   * can be removed.
   */
  private View authCodeLayoutView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public ActiveMessageActivity_ViewBinding(ActiveMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveMessageActivity_ViewBinding(final ActiveMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, ViewIds.avatar, "field 'avatar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, ViewIds.createTime, "field 'createTime'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, ViewIds.state, "field 'state'", TextView.class);
    target.activeStateExpired = Utils.findRequiredViewAsType(source, ViewIds.activeStateExpired, "field 'activeStateExpired'", TextView.class);
    target.authCodeStr = Utils.findRequiredViewAsType(source, ViewIds.authCodeStr, "field 'authCodeStr'", TextView.class);
    target.authCode = Utils.findRequiredViewAsType(source, ViewIds.authCode, "field 'authCode'", TextView.class);
    target.validDateText = Utils.findRequiredViewAsType(source, ViewIds.validDateText, "field 'validDateText'", TextView.class);
    target.actTime = Utils.findRequiredViewAsType(source, ViewIds.actTime, "field 'actTime'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, ViewIds.phone, "field 'phone'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, ViewIds.price, "field 'price'", TextView.class);
    // Looked up untyped first because the same view also gets a listener; the description names
    // both the field and the handler for the error message.
    view = Utils.findRequiredView(source, ViewIds.activeProblem, "field 'activeProblem' and method 'onClick'");
    target.activeProblem = Utils.castView(view, ViewIds.activeProblem, "field 'activeProblem'", LinearLayout.class);
    activeProblemView = view;
    // The debouncing listener drops repeat clicks that come in quick succession before it forwards
    // one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.servicePhone = Utils.findRequiredViewAsType(source, ViewIds.servicePhone, "field 'servicePhone'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.validDate = Utils.findRequiredViewAsType(source, ViewIds.validDate, "field 'validDate'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.authCodeLayout, "field 'authCodeLayout' and method 'onLongClick'");
    target.authCodeLayout = Utils.castView(view, ViewIds.authCodeLayout, "field 'authCodeLayout'", LinearLayout.class);
    authCodeLayoutView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returns the activity's result, so a true from the activity consumes the long press.
        return target.onLongClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveMessageActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.avatar = null;
    target.title = null;
    target.createTime = null;
    target.state = null;
    target.activeStateExpired = null;
    target.authCodeStr = null;
    target.authCode = null;
    target.validDateText = null;
    target.actTime = null;
    target.name = null;
    target.phone = null;
    target.price = null;
    target.activeProblem = null;
    target.servicePhone = null;
    target.contentLayout = null;
    target.validDate = null;
    target.authCodeLayout = null;

    // Removing the listeners means these views no longer hold the anonymous listeners that capture
    // the activity.
    activeProblemView.setOnClickListener(null);
    activeProblemView = null;
    authCodeLayoutView.setOnLongClickListener(null);
    authCodeLayoutView = null;
  }
}
