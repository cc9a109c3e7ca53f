/*
 * Looks up the views that ConfirmStyleOneDialog uses, stores them in the dialog's fields, and
 * sends clicks on cancel and ok to the dialog's single onClick(View), which must tell the two
 * apart by the view it is given. The binding keeps the dialog and both clickable views so that
 * unbind can later null the dialog's fields and detach the listeners. unbind may run only once per
 * binding.
 */
package com.t20000.lvji.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ConfirmStyleOneDialog_ViewBinding implements Unbinder {
  private ConfirmStyleOneDialog target;

  private View view2131296538;

  private View view2131297152;

  @UiThread
  public ConfirmStyleOneDialog_ViewBinding(ConfirmStyleOneDialog target) {
    // With no explicit source, the lookup searches the dialog window's decor view, so the dialog's
    // content must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmStyleOneDialog_ViewBinding(final ConfirmStyleOneDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // A required lookup throws an exception naming the quoted field if the id is absent. The view
    // is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.animImage = Utils.findRequiredViewAsType(source, R.id.animImage, "field 'animImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmStyleOneDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.cancel = null;
    target.ok = null;
    target.content = null;
    target.animImage = null;

    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
  }
}
