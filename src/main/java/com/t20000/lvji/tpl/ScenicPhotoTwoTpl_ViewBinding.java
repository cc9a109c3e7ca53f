/*
 * Connects ScenicPhotoTwoTpl's three ImageView fields to views under the row's source view and
 * routes clicks on each to the template's onClick. The constructor sets the fields and listeners,
 * and unbind undoes them. A second unbind throws.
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

public class ScenicPhotoTwoTpl_ViewBinding implements Unbinder {
  private ScenicPhotoTwoTpl target;

  /**
   * The click target views are kept here so unbind can detach their listeners later.
   */
  private View view2131297208;

  private View view2131297210;

  private View view2131297209;

  @UiThread
  public ScenicPhotoTwoTpl_ViewBinding(final ScenicPhotoTwoTpl target, View source) {
    this.target = target;

    View view;
    // Throws with this field and method description if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.photoOne, "field 'photoOne' and method 'onClick'");
    target.photoOne = Utils.castView(view, R.id.photoOne, "field 'photoOne'", ImageView.class);
    view2131297208 = view;
    // The debouncing listener drops a click that follows another too closely, so rapid taps start
    // the preview once.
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
    ScenicPhotoTwoTpl target = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoOne = null;
    target.photoTwo = null;
    target.photoThree = null;

    // Listeners are cleared so the views stop referencing the template.
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
