/*
 * Connects YueXiuAreaMapSubScenicListHolder's fields to the views in its layout and sends clicks
 * on clearKeyword, dim and contentLayout to the holder's single onClick. The clickable views are
 * also kept here so unbind can detach their listeners and clear every bound field.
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

public class YueXiuAreaMapSubScenicListHolder_ViewBinding implements Unbinder {
  private YueXiuAreaMapSubScenicListHolder target;

  private View clearKeywordView;

  private View dimView;

  private View contentLayoutView;

  @UiThread
  public YueXiuAreaMapSubScenicListHolder_ViewBinding(final YueXiuAreaMapSubScenicListHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from the source view,
    // and castView throws if the view has a different type.
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearKeyword, "field 'clearKeyword' and method 'onClick'");
    target.clearKeyword = Utils.castView(view, R.id.clearKeyword, "field 'clearKeyword'", ImageView.class);
    clearKeywordView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    dimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YueXiuAreaMapSubScenicListHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword = null;
    target.clearKeyword = null;
    target.list = null;
    target.dim = null;
    target.contentLayout = null;

    // Removing the listeners releases the anonymous click objects, which hold a reference to the
    // holder.
    clearKeywordView.setOnClickListener(null);
    clearKeywordView = null;
    dimView.setOnClickListener(null);
    dimView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
  }
}
