/*
 * Connects an IndoorScenicGroupListHolder to its views with ButterKnife. The constructor looks up
 * each view by id, stores it in the holder's fields, and sends clicks on backUp, dim and close to
 * the holder's onClick. unbind undoes this once, clearing the holder's fields and removing the
 * three listeners.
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

import com.t20000.lvji.R.ViewIds;

public class IndoorScenicGroupListHolder_ViewBinding implements Unbinder {
  private IndoorScenicGroupListHolder target;

  /**
   * Kept so unbind can remove the click listener after the holder's field has been cleared;
   * dimView and closeView serve the same purpose.
   */
  private View backUpView;

  private View dimView;

  private View closeView;

  @UiThread
  public IndoorScenicGroupListHolder_ViewBinding(final IndoorScenicGroupListHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so a layout change fails here and not later at use.
    target.list = Utils.findRequiredViewAsType(source, ViewIds.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, ViewIds.backUp, "field 'backUp' and method 'onClick'");
    target.backUp = Utils.castView(view, ViewIds.backUp, "field 'backUp'", RelativeLayout.class);
    backUpView = view;
    // DebouncingOnClickListener drops a click that arrives straight after another one, so a double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, ViewIds.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    dimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, ViewIds.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, ViewIds.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tipContent = Utils.findRequiredViewAsType(source, ViewIds.tipContent, "field 'tipContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorScenicGroupListHolder target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.backUp = null;
    target.content = null;
    target.dim = null;
    target.tip = null;
    target.close = null;
    target.tipContent = null;

    // Removing the listener is needed because it holds a reference to the holder.
    backUpView.setOnClickListener(null);
    backUpView = null;
    dimView.setOnClickListener(null);
    dimView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
