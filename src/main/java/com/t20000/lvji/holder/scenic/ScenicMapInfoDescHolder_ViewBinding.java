/*
 * Assigns the description holder's three views from the given root by id and clears them on
 * unbind. Each lookup requires the view to exist with the named type, and unbinding twice throws
 * IllegalStateException.
 */
package com.t20000.lvji.holder.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.ForegroundTextView;

public class ScenicMapInfoDescHolder_ViewBinding implements Unbinder {
  private ScenicMapInfoDescHolder target;

  @UiThread
  public ScenicMapInfoDescHolder_ViewBinding(ScenicMapInfoDescHolder target, View source) {
    this.target = target;

    target.expandableTv = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableTv'", ForegroundTextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", TextView.class);
    target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandableText, "field 'expandableLayout'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapInfoDescHolder target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableTv = null;
    target.expandCollapse = null;
    target.expandableLayout = null;
  }
}
