/*
 * Binds HomeSearchActivity's annotated fields to views found by id in a source view, routes clicks
 * on the clear and back views to its onClick, and reverses all of this in unbind.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  /**
   * Both clickable views are kept so unbind can detach their click listeners.
   */
  private View view2131296594;

  private View view2131296429;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // With only the activity given, its window's decor view is the view searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the findRequired calls throw, with a message naming the field.
    target.topLayout = Utils.findRequiredView(source, R.ViewIds.topLayout, "field 'topLayout'");
    target.inputKeyWord = Utils.findRequiredViewAsType(source, R.ViewIds.keyword, "field 'inputKeyWord'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.clearInput, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, R.ViewIds.clearInput, "field 'clearInput'", ImageView.class);
    view2131296594 = view;
    // Both listeners debounce repeated clicks and call the same onClick, which tells the two views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.ViewIds.back, "field 'back'", ImageView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.inputKeyWord = null;
    target.clearInput = null;
    target.back = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
