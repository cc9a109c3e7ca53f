/*
 * Binds the tip holder's close, changeVoice and root views from an inflated source view, and wires
 * clicks on close and changeVoice to the holder's single onClick method. The two clickable views
 * are kept in fields so that unbind can detach their listeners after clearing the holder's fields.
 */
package com.t20000.lvji.holder.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ChangeNewScenicPlayTipHolder_ViewBinding implements Unbinder {
  private ChangeNewScenicPlayTipHolder target;

  private View closeView;
  private View changeVoiceView;

  @UiThread
  public ChangeNewScenicPlayTipHolder_ViewBinding(ChangeNewScenicPlayTipHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source view; the message names the
    // field and method for the error.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores a further click delivered before the main thread has
    // processed the previous one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeVoice, "field 'changeVoice' and method 'onClick'");
    target.changeVoice = Utils.castView(view, R.id.changeVoice, "field 'changeVoice'", TextView.class);
    changeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fails if root is missing or is not a RelativeLayout, which onGetLayoutParams and the fades
    // depend on.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNewScenicPlayTipHolder target = this.target;
    // Unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.changeVoice = null;
    target.root = null;

    // Removing the listeners stops later clicks from calling into the detached holder.
    closeView.setOnClickListener(null);
    closeView = null;
    changeVoiceView.setOnClickListener(null);
    changeVoiceView = null;
  }
}
