/*
 * Binds ExperienceVipTipFragment's image, title, text and experience button to its fields. The
 * button's clicks go to the fragment's onClick through a debouncing listener. unbind reverses this
 * binding.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ExperienceVipTipFragment_ViewBinding implements Unbinder {
  private ExperienceVipTipFragment target;

  private View experienceView;

  @UiThread
  public ExperienceVipTipFragment_ViewBinding(final ExperienceVipTipFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are looked up and cast in one call; each call throws if its id
    // is missing.
    target.topBg = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'topBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.prerogative = Utils.findRequiredViewAsType(source, R.id.prerogative, "field 'prerogative'", TextView.class);
    // The experience view is kept in experienceView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.experience, "field 'experience' and method 'onClick'");
    target.experience = Utils.castView(view, R.id.experience, "field 'experience'", TextView.class);
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceVipTipFragment target = this.target;
    // Throws on a second unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBg = null;
    target.tvTitle = null;
    target.prerogative = null;
    target.experience = null;

    // Only the experience view had a listener, so it is the only one detached.
    experienceView.setOnClickListener(null);
    experienceView = null;
  }
}
