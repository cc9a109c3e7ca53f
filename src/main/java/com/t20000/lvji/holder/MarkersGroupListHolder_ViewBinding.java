/*
 * Connects a MarkersGroupListHolder to its inflated layout. The constructor looks up eight
 * required child views by id, stores them in the holder's fields, and sends clicks on three of
 * them (backUp, dim, close) to the holder's single onClick. unbind undoes this by nulling the
 * holder's fields and removing the listeners. It can succeed once per binding instance, because a
 * second call finds the target already cleared and throws.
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
import com.t20000.lvji.widget.TopBarView;

public class MarkersGroupListHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it and uses that null as the "already
   * cleared" flag.
   */
  private MarkersGroupListHolder target;

  /**
   * The clickable views are kept here as well as in the holder, so unbind can still reach them
   * after it has nulled the holder's fields.
   */
  private View backUpView;

  private View dimView;

  private View closeView;

  @UiThread
  public MarkersGroupListHolder_ViewBinding(final MarkersGroupListHolder target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // This view is both a field and a click source, so it is found once as a plain View and cast
    // afterwards. The description string names both uses so a lookup failure reports them.
    view = Utils.findRequiredView(source, R.id.backUp, "field 'backUp' and method 'onClick'");
    target.backUp = Utils.castView(view, R.id.backUp, "field 'backUp'", RelativeLayout.class);
    backUpView = view;
    // DebouncingOnClickListener ignores quick repeat clicks and passes the clicked view to
    // doClick. The holder's onClick can then tell the three sources apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    // dim is typed as a plain View in the holder, so no cast is needed.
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
    MarkersGroupListHolder target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list = null;
    target.backUp = null;
    target.content = null;
    target.dim = null;
    target.tip = null;
    target.close = null;
    target.tipContent = null;

    // Removing the listeners drops the anonymous classes that capture the holder. Without this,
    // the views would keep the holder reachable after unbinding.
    backUpView.setOnClickListener(null);
    backUpView = null;
    dimView.setOnClickListener(null);
    dimView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
