/*
 * Fills all eight CircleDetailHolder fields by finding and casting views by id under a source
 * view. No views here take click listeners, so unbind only clears the fields, and a second unbind
 * throws.
 */
package com.t20000.lvji.ui.circle.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.picker.NineGridView;

public class CircleDetailHolder_ViewBinding implements Unbinder {
  private CircleDetailHolder target;

  @UiThread
  public CircleDetailHolder_ViewBinding(CircleDetailHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class, naming the
    // field in the error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.ViewIds.date, "field 'date'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.ViewIds.expandableText, "field 'expandableText'", ExpandableTextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.ViewIds.nineGrid, "field 'nineGrid'", NineGridView.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.ViewIds.previewImage, "field 'previewImage'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.ViewIds.play, "field 'play'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.ViewIds.video, "field 'video'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the inflated views.
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.expandableText = null;
    target.nineGrid = null;
    target.previewImage = null;
    target.play = null;
    target.video = null;
  }
}
