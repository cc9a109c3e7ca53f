/*
 * Binds three view fields of MyGoldenPeasActivity and connects three buttons to its onClick
 * method. The button ids match the ids in the activity's @OnClick list. The buttons are kept only
 * in private fields here so that unbind can remove their listeners. unbind nulls the fields and
 * removes the listeners, and a second call throws.
 */
package com.t20000.lvji.ui.user.peas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class MyGoldenPeasActivity_ViewBinding implements Unbinder {
  private MyGoldenPeasActivity target;

  private View view2131296842;

  private View view2131296741;

  private View view2131296841;

  @UiThread
  public MyGoldenPeasActivity_ViewBinding(MyGoldenPeasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldenPeasActivity_ViewBinding(final MyGoldenPeasActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout. For hasPeaCount and topBar, it also
    // throws if the view type does not match.
    target.topLayout = Utils.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.hasPeaCount = Utils.findRequiredViewAsType(source, R.id.hasPeaCount, "field 'hasPeaCount'", TextView.class);
    // This view has no field in the activity. The description names only the method, and the view
    // is kept here only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.goldenPeaShop, "method 'onClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, which switches on v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.earnGoldenPea, "method 'onClick'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goldenPeaExchangeHistory, "method 'onClick'");
    view2131296841 = view;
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
    MyGoldenPeasActivity target = this.target;
    // Detects a repeated call, because the first unbind has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.topBar = null;
    target.hasPeaCount = null;

    // Removing each listener drops the captured target reference from the views before the private
    // fields are cleared.
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
