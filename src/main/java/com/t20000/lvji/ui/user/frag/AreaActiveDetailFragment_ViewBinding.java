/*
 * Connects an AreaActiveDetailFragment to the views of its inflated layout, and later releases
 * them. The constructor finds each view by id in the source view and stores it in the matching
 * fragment field. It also puts a debounced click listener on the problem row and a long-click
 * listener on the auth-code row, and both forward to the fragment. unbind may run at most once;
 * afterwards the fragment fields are null and both listeners are removed.
 */
package com.t20000.lvji.ui.user.frag;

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

public class AreaActiveDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private AreaActiveDetailFragment target;

  /**
   * Kept only so unbind can take the click listener off this view.
   */
  private View activeProblemView;

  /**
   * Kept only so unbind can take the long-click listener off this view.
   */
  private View authCodeLayoutView;

  @UiThread
  public AreaActiveDetailFragment_ViewBinding(final AreaActiveDetailFragment target, View source) {
    this.target = target;

    // Reused holder for the two views that need a listener as well as a field. A required lookup
    // throws if the id is absent, and the typed lookups also throw if the view is not of the given
    // class.
    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.activeStateExpired = Utils.findRequiredViewAsType(source, R.id.activeStateExpired, "field 'activeStateExpired'", TextView.class);
    target.authCodeStr = Utils.findRequiredViewAsType(source, R.id.authCodeStr, "field 'authCodeStr'", TextView.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.authCode, "field 'authCode'", TextView.class);
    target.validDateText = Utils.findRequiredViewAsType(source, R.id.validDateText, "field 'validDateText'", TextView.class);
    target.actTime = Utils.findRequiredViewAsType(source, R.id.actTime, "field 'actTime'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activeProblem, "field 'activeProblem' and method 'onClick'");
    target.activeProblem = Utils.castView(view, R.id.activeProblem, "field 'activeProblem'", LinearLayout.class);
    activeProblemView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick repeated tap does not call onClick a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.servicePhone, "field 'servicePhone'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.id.validDate, "field 'validDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authCodeLayout, "field 'authCodeLayout' and method 'onLongClick'");
    target.authCodeLayout = Utils.castView(view, R.id.authCodeLayout, "field 'authCodeLayout'", LinearLayout.class);
    authCodeLayoutView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returns the fragment's own result, which tells Android whether the long press was
        // consumed. False lets the press fall through to other handling.
        return target.onLongClick(v);
      }
    });
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActiveDetailFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the fragment.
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
    target.account = null;
    target.totalPrice = null;
    target.activeProblem = null;
    target.servicePhone = null;
    target.contentLayout = null;
    target.validDate = null;
    target.authCodeLayout = null;
    target.priceLayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so views that
    // outlive it do not keep it reachable.
    activeProblemView.setOnClickListener(null);
    activeProblemView = null;
    authCodeLayoutView.setOnLongClickListener(null);
    authCodeLayoutView = null;
  }
}
