/*
 * Connects a CityStrategyTpl to the views of its row. The constructor looks up each required view
 * by id, casts it into the template's fields, and puts debounced click listeners on the left and
 * right containers that call downAction. unbind() reverses this once, nulling the fields and
 * removing both listeners; a second call throws.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.RoundProgressBar;

public class CityStrategyTpl_ViewBinding implements Unbinder {
  private CityStrategyTpl target;

  /**
   * Kept so unbind() can remove the left container's click listener.
   */
  private View view2131296973;

  /**
   * Kept so unbind() can remove the right container's click listener.
   */
  private View view2131297355;

  /**
   * Every view must exist in source with the expected type; otherwise the lookup fails during
   * construction with the field name in its message.
   */
  @UiThread
  public CityStrategyTpl_ViewBinding(final CityStrategyTpl target, View source) {
    this.target = target;

    View view;
    target.coverOne = Utils.findRequiredViewAsType(source, R.id.coverOne, "field 'coverOne'", ImageView.class);
    target.downOne = Utils.findRequiredViewAsType(source, R.id.downOne, "field 'downOne'", TextView.class);
    target.darkMaskOne = Utils.findRequiredViewAsType(source, R.id.darkMaskOne, "field 'darkMaskOne'", ImageView.class);
    target.progressOne = Utils.findRequiredViewAsType(source, R.id.progressOne, "field 'progressOne'", RoundProgressBar.class);
    target.competeTagOne = Utils.findRequiredViewAsType(source, R.id.competeTagOne, "field 'competeTagOne'", ImageView.class);
    // The container is first found as a plain View so the same reference can hold the listener and
    // be cast into the template field.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'downAction'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    view2131296973 = view;
    // The debouncing listener filters rapid repeated clicks, so a burst of taps does not toggle
    // the download several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.downAction(clicked);
      }
    });
    target.coverTwo = Utils.findRequiredViewAsType(source, R.id.coverTwo, "field 'coverTwo'", ImageView.class);
    target.downTwo = Utils.findRequiredViewAsType(source, R.id.downTwo, "field 'downTwo'", TextView.class);
    target.darkMaskTwo = Utils.findRequiredViewAsType(source, R.id.darkMaskTwo, "field 'darkMaskTwo'", ImageView.class);
    target.progressTwo = Utils.findRequiredViewAsType(source, R.id.progressTwo, "field 'progressTwo'", RoundProgressBar.class);
    target.competeTagTwo = Utils.findRequiredViewAsType(source, R.id.competeTagTwo, "field 'competeTagTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'downAction'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", RelativeLayout.class);
    view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.downAction(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStrategyTpl target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverOne = null;
    target.downOne = null;
    target.darkMaskOne = null;
    target.progressOne = null;
    target.competeTagOne = null;
    target.left = null;
    target.coverTwo = null;
    target.downTwo = null;
    target.darkMaskTwo = null;
    target.progressTwo = null;
    target.competeTagTwo = null;
    target.right = null;

    // Removing the listeners stops the views from keeping the template reachable through the
    // anonymous classes.
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
  }
}
