/*
 * Connects SubScenicGroupListHolder to its inflated layout: each required view is looked up by id
 * in source and stored in the holder's field, and the back-up bar, dim layer and close label are
 * wired to the holder's onClick. Those three views are also kept here, so that unbind can detach
 * their listeners and drop every reference in one call.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SubScenicGroupListHolder_ViewBinding implements Unbinder {
  private SubScenicGroupListHolder target;

  /**
   * The next three fields hold the views that received click listeners, so unbind can clear them.
   */
  private View view2131296440;

  private View view2131296723;

  private View view2131296603;

  @UiThread
  public SubScenicGroupListHolder_ViewBinding(final SubScenicGroupListHolder target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is absent from the
    // layout, instead of leaving a null field.
    target.list = Utils.findRequiredViewAsType(source, R.ViewIds.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.ViewIds.backUp, "field 'backUp' and method 'onClick'");
    target.backUp = Utils.castView(view, R.ViewIds.backUp, "field 'backUp'", RelativeLayout.class);
    view2131296440 = view;
    // A debouncing listener, so fast repeated taps reach the holder's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.ViewIds.dim, "field 'dim' and method 'onClick'");
    // The dim field is a plain View, so no cast is needed.
    target.dim = view;
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.ViewIds.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.ViewIds.close, "field 'close'", TextView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipContent = Utils.findRequiredViewAsType(source, R.ViewIds.tipContent, "field 'tipContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubScenicGroupListHolder target = this.target;
    // A second unbind call fails, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.backUp = null;
    target.content = null;
    target.dim = null;
    target.tip = null;
    target.close = null;
    target.tipContent = null;

    // Clearing the listeners stops the clickable views from holding the holder after unbinding.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
