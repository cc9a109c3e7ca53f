/*
 * Connects ClusterSubScenicListHolder to its views. Each required view is looked up by id in
 * source and cast to its field type, and clicks on backUp, dim and close go to the holder's
 * onClick through debouncing listeners that ignore rapid repeat clicks. unbind nulls every bound
 * field, detaches the three listeners and throws if the bindings were already cleared. The
 * holder's fields must stay non-private with these types, since they are assigned directly here.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ClusterSubScenicListHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind checks it to reject a second call.
   */
  private ClusterSubScenicListHolder target;

  /**
   * The three clickable views are kept apart from the holder's fields so unbind can still remove
   * their listeners.
   */
  private View backUpView;
  private View dimView;
  private View closeView;

  @UiThread
  public ClusterSubScenicListHolder_ViewBinding(final ClusterSubScenicListHolder target,
      View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so layout mismatches show up at bind time.
    target.dividerLine = Utils.findRequiredViewAsType(source, R.id.dividerLine, "field 'dividerLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backUp, "field 'backUp' and method 'onClick'");
    target.backUp = Utils.castView(view, R.id.backUp, "field 'backUp'", RelativeLayout.class);
    backUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    dimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tipContent = Utils.findRequiredViewAsType(source, R.id.tipContent, "field 'tipContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClusterSubScenicListHolder target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.dividerLine = null;
    target.backUp = null;
    target.content = null;
    target.dim = null;
    target.tip = null;
    target.close = null;
    target.tipContent = null;

    // Removing the listeners means these views no longer reference the holder through the captured
    // target.
    backUpView.setOnClickListener(null);
    backUpView = null;
    dimView.setOnClickListener(null);
    dimView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
