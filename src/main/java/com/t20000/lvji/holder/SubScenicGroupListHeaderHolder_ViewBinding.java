/*
 * Binds the SubScenicGroupListHeaderHolder's seven views from a source view and sends taps on the
 * avatar layout, the detail link and the root layout to the holder's onClick. The three clickable
 * views are also held here so unbind can detach their listeners after clearing the holder's
 * fields. unbind works only once: a second call finds target null and throws.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.VoiceProgressBar;

public class SubScenicGroupListHeaderHolder_ViewBinding implements Unbinder {
  private SubScenicGroupListHeaderHolder target;

  /**
   * Held only so unbind can remove the listeners; they are the same objects as the holder's
   * avatarLayout, showDetail and root fields.
   */
  private View avatarLayoutView;
  private View showDetailView;
  private View rootView;

  @UiThread
  public SubScenicGroupListHeaderHolder_ViewBinding(
      final SubScenicGroupListHeaderHolder target, View source) {
    this.target = target;

    View view;
    target.scenicAvatar = Utils.findRequiredViewAsType(source, R.id.scenicAvatar, "field 'scenicAvatar'", ImageView.class);
    target.voiceProgressBar = Utils.findRequiredViewAsType(source, R.id.voiceProgressBar, "field 'voiceProgressBar'", VoiceProgressBar.class);
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
    avatarLayoutView = view;
    // Debounced listeners collapse rapid repeat taps into one onClick. There, root and showDetail
    // fall into the same branch, while avatarLayout takes its own.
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
    showDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", LinearLayout.class);
    rootView = view;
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
    SubScenicGroupListHeaderHolder target = this.target;
    // Nulling target first makes a repeat unbind throw rather than clear the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicAvatar = null;
    target.voiceProgressBar = null;
    target.avatarLayout = null;
    target.title = null;
    target.desc = null;
    target.showDetail = null;
    target.root = null;

    // Removing the listeners drops the views' references back to the holder through the anonymous
    // click handlers.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    showDetailView.setOnClickListener(null);
    showDetailView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
