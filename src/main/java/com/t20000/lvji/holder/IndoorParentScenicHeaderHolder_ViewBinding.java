/*
 * Connects the header holder's view fields and its onClick method to views found in an inflated
 * layout, and reverses that in unbind. The constructor must run on the UI thread before the holder
 * touches its views.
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

public class IndoorParentScenicHeaderHolder_ViewBinding implements Unbinder {
  private IndoorParentScenicHeaderHolder target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View avatarLayoutClick;
  private View showDetailClick;

  @UiThread
  public IndoorParentScenicHeaderHolder_ViewBinding(final IndoorParentScenicHeaderHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails fast here.
    target.headBg = Utils.findRequiredViewAsType(source, R.id.headBg, "field 'headBg'", ImageView.class);
    target.scenicAvatar = Utils.findRequiredViewAsType(source, R.id.scenicAvatar, "field 'scenicAvatar'", ImageView.class);
    target.voiceProgressBar = Utils.findRequiredViewAsType(source, R.id.voiceProgressBar, "field 'voiceProgressBar'", VoiceProgressBar.class);
    // avatarLayout is both a field and a click source, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
    avatarLayoutClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to the holder's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showDetail, "field 'showDetail' and method 'onClick'");
    target.showDetail = Utils.castView(view, R.id.showDetail, "field 'showDetail'", TextView.class);
    showDetailClick = view;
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
    IndoorParentScenicHeaderHolder target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the view tree.
    target.headBg = null;
    target.scenicAvatar = null;
    target.voiceProgressBar = null;
    target.avatarLayout = null;
    target.title = null;
    target.desc = null;
    target.showDetail = null;

    avatarLayoutClick.setOnClickListener(null);
    avatarLayoutClick = null;
    showDetailClick.setOnClickListener(null);
    showDetailClick = null;
  }
}
