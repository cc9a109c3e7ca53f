/*
 * Binds the holder's search box, clear button and list from a source view, and routes clear-button
 * clicks through a debouncing listener to the holder's onClick. unbind() nulls those fields and
 * removes the click listener. It can succeed only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapSubScenicListHolder_ViewBinding implements Unbinder {
  private ScenicMapSubScenicListHolder target;

  /**
   * Kept so that unbind() can remove the click listener set on the clear button.
   */
  private View view2131296595;

  @UiThread
  public ScenicMapSubScenicListHolder_ViewBinding(final ScenicMapSubScenicListHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its view is missing from source, so the layout must contain
    // all three IDs.
    target.keyword = Utils.findRequiredViewAsType(source, R.ViewIds.keyword, "field 'keyword'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.clearKeyword, "field 'clearKeyword' and method 'onClick'");
    target.clearKeyword = Utils.castView(view, R.ViewIds.clearKeyword, "field 'clearKeyword'", ImageView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.ViewIds.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapSubScenicListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword = null;
    target.clearKeyword = null;
    target.list = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
