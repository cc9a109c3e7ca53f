/*
 * Looks up the activity's views by id, stores them in its annotated fields, and routes taps on the
 * cancel image to onClick. unbind later clears those fields and the click listener. It must be
 * constructed after the layout is set, because each lookup is required and fails when an id is
 * absent.
 */
package com.t20000.lvji.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class BuyNoteActivity_ViewBinding implements Unbinder {
  private BuyNoteActivity target;

  /**
   * Keeps the cancel view so unbind can still detach its listener after the activity's field has
   * been nulled.
   */
  private View view2131296538;

  @UiThread
  public BuyNoteActivity_ViewBinding(BuyNoteActivity target) {
    // Searches from the window's decor view, so the whole content hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyNoteActivity_ViewBinding(final BuyNoteActivity target, View source) {
    this.target = target;

    View view;
    target.dim = Utils.findRequiredViewAsType(source, R.id.dim, "field 'dim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    view2131296538 = view;
    // The debouncing listener ignores quick repeat taps, so they do not each start a hide
    // animation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.buyNotePager = Utils.findRequiredViewAsType(source, R.id.buyNotePager, "field 'buyNotePager'", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyNoteActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running again on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.cancel = null;
    target.buyNotePager = null;
    target.titleText = null;
    target.scrollView = null;

    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
