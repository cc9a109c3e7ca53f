/*
 * Binds the fragment's rootLayout and topBar fields to views found in a source view, and clears
 * them again on unbind. Unbinding a second time throws IllegalStateException, because the first
 * unbind has already set the stored target to null.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ExperienceVipUnderwayFragment_ViewBinding implements Unbinder {
  private ExperienceVipUnderwayFragment target;

  @UiThread
  public ExperienceVipUnderwayFragment_ViewBinding(ExperienceVipUnderwayFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout lacking either view fails at bind time.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.ViewIds.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceVipUnderwayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.topBar = null;
  }
}
