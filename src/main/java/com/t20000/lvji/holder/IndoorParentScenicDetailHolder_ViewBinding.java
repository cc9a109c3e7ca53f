/*
 * Binds the five view fields of the parent scenic detail holder and sends taps on the dim layer
 * and the back-up bar to its onClick through debouncing listeners. Those two views are kept so
 * unbind can remove their listeners. unbind nulls every bound field and throws
 * IllegalStateException on a second call.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorParentScenicDetailHolder_ViewBinding implements Unbinder {
  private IndoorParentScenicDetailHolder target;

  /**
   * Dim view, kept only so unbind can remove its click listener.
   */
  private View view2131296723;

  /**
   * Back-up bar view, kept for the same reason.
   */
  private View view2131296440;

  @UiThread
  public IndoorParentScenicDetailHolder_ViewBinding(final IndoorParentScenicDetailHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    // dim is stored as a plain View, so it needs no cast check.
    target.dim = view;
    view2131296723 = view;
    // A second tap that arrives before the first has been handled is ignored, so a quick double
    // tap makes one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each required lookup fails if the id is missing or the view has the wrong type, naming the
    // field in its message.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.dividerLine = Utils.findRequiredViewAsType(source, R.id.dividerLine, "field 'dividerLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backUp, "field 'backUp' and method 'onClick'");
    target.backUp = Utils.castView(view, R.id.backUp, "field 'backUp'", RelativeLayout.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorParentScenicDetailHolder target = this.target;
    // Clearing target first makes any repeated unbind stop at this check instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.list = null;
    target.dividerLine = null;
    target.backUp = null;
    target.content = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
