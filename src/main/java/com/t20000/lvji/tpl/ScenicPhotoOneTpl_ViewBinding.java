/*
 * Connects ScenicPhotoOneTpl's three ImageView fields to views found under the row's source view
 * and sends clicks on each of them to the template's onClick. The constructor binds the fields and
 * listeners, and unbind clears them. unbind may be called once per binding.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicPhotoOneTpl_ViewBinding implements Unbinder {
  private ScenicPhotoOneTpl target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131297208;

  private View view2131297210;

  private View view2131297209;

  @UiThread
  public ScenicPhotoOneTpl_ViewBinding(final ScenicPhotoOneTpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.photoOne, "field 'photoOne' and method 'onClick'");
    target.photoOne = Utils.castView(view, R.id.photoOne, "field 'photoOne'", ImageView.class);
    view2131297208 = view;
    // A debouncing listener ignores a click that arrives right after another one, so quick double
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoTwo, "field 'photoTwo' and method 'onClick'");
    target.photoTwo = Utils.castView(view, R.id.photoTwo, "field 'photoTwo'", ImageView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photoThree, "field 'photoThree' and method 'onClick'");
    target.photoThree = Utils.castView(view, R.id.photoThree, "field 'photoThree'", ImageView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicPhotoOneTpl target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoOne = null;
    target.photoTwo = null;
    target.photoThree = null;

    // Listeners are removed so the views no longer hold a reference back to the template.
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
