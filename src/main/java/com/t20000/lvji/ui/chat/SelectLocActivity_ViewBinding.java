/*
 * Binds the four view fields of SelectLocActivity and routes clicks on the search and locate views
 * to its single onClick, which tells them apart by id. The one-argument constructor looks views up
 * from the window's decor view. unbind clears the fields and listeners and may run only once.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.DragWrapperLayout;
import com.t20000.lvji.widget.TopBarView;

public class SelectLocActivity_ViewBinding implements Unbinder {
  private SelectLocActivity target;

  /**
   * The two click views are kept so unbind can remove their listeners.
   */
  private View view2131297420;

  private View view2131297349;

  @UiThread
  public SelectLocActivity_ViewBinding(SelectLocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocActivity_ViewBinding(final SelectLocActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.locationPointer = Utils.findRequiredViewAsType(source, R.id.locationPointer, "field 'locationPointer'", ImageView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", FrameLayout.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.dragLayout, "field 'dragLayout'", DragWrapperLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    view2131297420 = view;
    // Debounced listener: closely spaced clicks reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.requestLoc, "method 'onClick'");
    view2131297349 = view;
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
    SelectLocActivity target = this.target;
    // A second unbind throws, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.locationPointer = null;
    target.mapLayout = null;
    target.dragLayout = null;

    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
  }
}
