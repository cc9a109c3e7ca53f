/*
 * Binds ParentScenicHeaderHolder's seven views in ButterKnife's generated style. Required views
 * are looked up by id and, where needed, cast to their field types. Clicks on avatarLayout and
 * showDetail are forwarded through DebouncingOnClickListener to target.onClick. unbind nulls every
 * field and removes both listeners, and it may run only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.VoiceProgressBar;

public class ParentScenicHeaderHolder_ViewBinding implements Unbinder {
  private ParentScenicHeaderHolder target;

  /**
   * Held apart from the fields so that unbind can still remove the listeners after nulling
   * target's references.
   */
  private View viewAvatarLayout;

  private View viewShowDetail;

  @UiThread
  public ParentScenicHeaderHolder_ViewBinding(final ParentScenicHeaderHolder target, View source) {
    this.target = target;

    View view;
    target.headBg = Utils.findRequiredViewAsType(source, R.id.headBg, "field 'headBg'", ImageView.class);
    target.scenicAvatar = Utils.findRequiredViewAsType(source, R.id.scenicAvatar, "field 'scenicAvatar'", ImageView.class);
    target.voiceProgressBar = Utils.findRequiredViewAsType(source, R.id.voiceProgressBar, "field 'voiceProgressBar'", VoiceProgressBar.class);
    // avatarLayout is needed both as a field and as a click source, so it is found once as a plain
    // View and then cast to FrameLayout.
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
    viewAvatarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showDetail, "field 'showDetail' and method 'onClick'");
    target.showDetail = Utils.castView(view, R.id.showDetail, "field 'showDetail'", TextView.class);
    viewShowDetail = view;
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
    ParentScenicHeaderHolder target = this.target;
    // The target is cleared first, so any later unbind call fails fast with IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBg = null;
    target.scenicAvatar = null;
    target.voiceProgressBar = null;
    target.avatarLayout = null;
    target.title = null;
    target.desc = null;
    target.showDetail = null;

    // Removing the listeners drops their references to the holder, whose onClick they call.
    viewAvatarLayout.setOnClickListener(null);
    viewAvatarLayout = null;
    viewShowDetail.setOnClickListener(null);
    viewShowDetail = null;
  }
}
