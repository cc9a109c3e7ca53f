/*
 * Wires AreaMapSubScenicListHolder to its inflated views. The constructor looks up five views by
 * id and stores them in the holder's fields. It gives the clear button, backdrop and panel a click
 * listener that forwards to the holder's onClick. unbind() undoes all of this and may run only
 * once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapSubScenicListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AreaMapSubScenicListHolder target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View clearKeywordView;

  private View dimView;

  private View contentLayoutView;

  @UiThread
  public AreaMapSubScenicListHolder_ViewBinding(final AreaMapSubScenicListHolder target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so binding fails at once instead of leaving a null field.
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearKeyword, "field 'clearKeyword' and method 'onClick'");
    target.clearKeyword = Utils.castView(view, R.id.clearKeyword, "field 'clearKeyword'", ImageView.class);
    clearKeywordView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    dimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    contentLayoutView = view;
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
    AreaMapSubScenicListHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword = null;
    target.clearKeyword = null;
    target.list = null;
    target.dim = null;
    target.contentLayout = null;

    // Listeners are removed so these views no longer call into the released holder.
    clearKeywordView.setOnClickListener(null);
    clearKeywordView = null;
    dimView.setOnClickListener(null);
    dimView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
  }
}
