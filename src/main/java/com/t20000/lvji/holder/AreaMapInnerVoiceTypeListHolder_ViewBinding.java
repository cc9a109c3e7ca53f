/*
 * Connects AreaMapInnerVoiceTypeListHolder to its layout. It assigns the header and list views by
 * id and sends clicks on the close button to the holder's no-argument onClick(), failing early if
 * a required view is absent. unbind() clears the fields and the listener and may be called only
 * once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapInnerVoiceTypeListHolder_ViewBinding implements Unbinder {
  private AreaMapInnerVoiceTypeListHolder target;

  private View closeView;

  @UiThread
  public AreaMapInnerVoiceTypeListHolder_ViewBinding(final AreaMapInnerVoiceTypeListHolder target,
                                                     View source) {
    this.target = target;

    View view;
    target.headerDesc = Utils.findRequiredViewAsType(source, R.id.headerDesc, "field 'headerDesc'"
        , TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // Debounced, so a click arriving right after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapInnerVoiceTypeListHolder target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerDesc = null;
    target.list = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
