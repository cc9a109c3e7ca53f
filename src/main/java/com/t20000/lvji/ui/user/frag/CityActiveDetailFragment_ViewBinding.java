/*
 * Connects a CityActiveDetailFragment to its layout's views, and later detaches them. The
 * constructor looks up every required id in the source view and assigns it to the fragment field
 * of the same name. It also forwards a debounced click on the problem row to onClick and a long
 * press on the auth-code row to onLongClick. unbind is allowed once; it nulls every field and
 * removes both listeners.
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

public class CityActiveDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind nulls it, which lets a repeated unbind be detected.
   */
  private CityActiveDetailFragment target;

  /**
   * Held only so unbind can remove the click listener later.
   */
  private View activeProblemView;

  /**
   * Held only so unbind can remove the long-click listener later.
   */
  private View authCodeLayoutView;

  @UiThread
  public CityActiveDetailFragment_ViewBinding(final CityActiveDetailFragment target, View source) {
    this.target = target;

    // Holder for the views that get a listener as well as a field. A required lookup throws if the
    // id is missing from the layout, and the typed lookups also throw if the view has another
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
    // Debouncing means a second tap that lands while the first is still being handled is ignored
    // instead of reaching onClick again.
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
        // Passes back the fragment's boolean. True marks the long press as consumed; false, which
        // the fragment returns before any detail has loaded, lets it go on to other handling.
        return target.onLongClick(v);
      }
    });
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActiveDetailFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding stops referring to the fragment.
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

    // The listeners are anonymous classes holding the fragment. Removing them stops views that
    // outlive the fragment from keeping it alive.
    activeProblemView.setOnClickListener(null);
    activeProblemView = null;
    authCodeLayoutView.setOnLongClickListener(null);
    authCodeLayoutView = null;
  }
}
