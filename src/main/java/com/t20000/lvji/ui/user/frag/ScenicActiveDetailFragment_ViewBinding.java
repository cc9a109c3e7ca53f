/*
 * Connects ScenicActiveDetailFragment's annotated fields and handlers to the views of its layout,
 * and undoes that connection. The constructor looks up each required view in source by id, casts
 * it to the field's type and assigns it. It also attaches a click listener and a long-click
 * listener that forward to the fragment's onClick and onLongClick. unbind clears every field and
 * detaches both listeners, and a second call on the same binding throws.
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

public class ScenicActiveDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a repeated call.
   */
  private ScenicActiveDetailFragment target;

  /**
   * activeProblemBound and authCodeLayoutBound keep the two listened-to views so unbind can detach
   * their listeners after the fragment's fields are cleared.
   */
  private View activeProblemBound;

  private View authCodeLayoutBound;

  @UiThread
  public ScenicActiveDetailFragment_ViewBinding(final ScenicActiveDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each description string names the field in the error raised when the view is missing or has
    // the wrong type.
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
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    // Looked up untyped first so the same view object can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.activeProblem, "field 'activeProblem' and method 'onClick'");
    target.activeProblem = Utils.castView(view, R.id.activeProblem, "field 'activeProblem'", LinearLayout.class);
    activeProblemBound = view;
    // DebouncingOnClickListener drops a further click that comes before the previous one has been
    // handled.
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
    authCodeLayoutBound = view;
    // The fragment's result is returned as is; onLongClick returns true, so the long press is
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicActiveDetailFragment target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail fast.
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
    target.totalPrice = null;
    target.activeProblem = null;
    target.servicePhone = null;
    target.contentLayout = null;
    target.validDate = null;
    target.authCodeLayout = null;
    target.payType = null;

    // Detaching the listeners matters because they capture target, so the views would otherwise
    // still reach the fragment.
    activeProblemBound.setOnClickListener(null);
    activeProblemBound = null;
    authCodeLayoutBound.setOnLongClickListener(null);
    authCodeLayoutBound = null;
  }
}
