/*
 * Connects IndoorSubScenicSetItemHolder's view fields and click handler to the views of its
 * inflated layout. The constructor looks up each required view by id, casts it to the field's
 * type, and routes clicks on avatarLayout and showInfoDetail to target.onClick through a
 * debouncing listener. It keeps those two views so unbind can detach their listeners. unbind
 * clears all eight view fields and both listeners, and may be called only once.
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

public class IndoorSubScenicSetItemHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a second call.
   */
  private IndoorSubScenicSetItemHolder target;

  @UiThread
  public IndoorSubScenicSetItemHolder_ViewBinding(final IndoorSubScenicSetItemHolder target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an exception naming the field, so
    // layout and fields must stay in step.
    target.scenicAvatar = Utils.findRequiredViewAsType(source, R.id.scenicAvatar, "field 'scenicAvatar'", ImageView.class);
    target.avatarVoicePlay = Utils.findRequiredViewAsType(source, R.id.avatarVoicePlay, "field 'avatarVoicePlay'", ImageView.class);
    target.avatarVoicePause = Utils.findRequiredViewAsType(source, R.id.avatarVoicePause, "field 'avatarVoicePause'", ImageView.class);
    target.avatarVoiceLoading = Utils.findRequiredViewAsType(source, R.id.avatarVoiceLoading, "field 'avatarVoiceLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
    view2131296422 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the holder's single
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showInfoDetail, "field 'showInfoDetail' and method 'onClick'");
    target.showInfoDetail = Utils.castView(view, R.id.showInfoDetail, "field 'showInfoDetail'", TextView.class);
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorSubScenicSetItemHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicAvatar = null;
    target.avatarVoicePlay = null;
    target.avatarVoicePause = null;
    target.avatarVoiceLoading = null;
    target.avatarLayout = null;
    target.showInfoDetail = null;
    target.title = null;
    target.indicator = null;

    // Removing the listeners drops the views' references to the holder through the anonymous
    // classes.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
  }

  /**
   * Kept only so unbind can remove the click listener again.
   */
  private View view2131296422;

  private View view2131297493;
}
