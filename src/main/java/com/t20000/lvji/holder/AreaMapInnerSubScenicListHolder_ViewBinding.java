/*
 * Connects AreaMapInnerSubScenicListHolder to its inflated layout. The constructor looks up the
 * header, search field, clear button and list by id and assigns them to the holder's fields,
 * failing if a required view is absent. It also routes clicks on the clear and close buttons to
 * the holder's onClick(View). unbind() reverses all of this, once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapInnerSubScenicListHolder_ViewBinding implements Unbinder {
  private AreaMapInnerSubScenicListHolder target;

  private View clearKeywordView;
  private View closeView;

  @UiThread
  public AreaMapInnerSubScenicListHolder_ViewBinding(final AreaMapInnerSubScenicListHolder target,
                                                     View source) {
    this.target = target;

    View view;
    target.headerDesc = Utils.findRequiredViewAsType(source, R.id.headerDesc, "field 'headerDesc'"
        , TextView.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    // The clear button is both a field and a click target, so the view is fetched once and kept in
    // clearKeywordView for unbind.
    view = Utils.findRequiredView(source, R.id.clearKeyword, "field 'clearKeyword' and method 'onClick'");
    target.clearKeyword = Utils.castView(view, R.id.clearKeyword, "field 'clearKeyword'", ImageView.class);
    clearKeywordView = view;
    // A debounced listener drops a click that follows another too closely, before it reaches
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // Close has no field; only its listener is attached, and the view is kept so unbind can remove
    // that listener.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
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
    AreaMapInnerSubScenicListHolder target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerDesc = null;
    target.keyword = null;
    target.clearKeyword = null;
    target.list = null;

    // Detaching the listeners releases their references to the holder.
    clearKeywordView.setOnClickListener(null);
    clearKeywordView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
