/*
 * Connects IndoorScenicGroupListHeaderHolder's view fields to views found under a source view and
 * routes clicks to its onClick. The constructor looks up each required view by id and casts it to
 * the field type; for avatarLayout, showDetail and root it also keeps the view and installs a
 * debouncing listener that forwards to target.onClick. unbind clears the fields and those three
 * listeners and may run only once.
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

public class IndoorScenicGroupListHeaderHolder_ViewBinding implements Unbinder {
  private IndoorScenicGroupListHeaderHolder target;

  /**
   * Holds the avatarLayout view so unbind can remove its click listener; the next two fields do
   * the same for showDetail and root.
   */
  private View view2131296422;

  private View view2131297487;

  private View view2131297375;

  @UiThread
  public IndoorScenicGroupListHeaderHolder_ViewBinding(
      final IndoorScenicGroupListHeaderHolder target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, with the quoted field description used in
    // the message.
    target.scenicAvatar = Utils.findRequiredViewAsType(source, R.id.scenicAvatar, "field 'scenicAvatar'", ImageView.class);
    target.voiceProgressBar = Utils.findRequiredViewAsType(source, R.id.voiceProgressBar, "field 'voiceProgressBar'", VoiceProgressBar.class);
    // One lookup serves both the field and the click listener, so the id must be present for both.
    view = Utils.findRequiredView(source, R.id.avatarLayout, "field 'avatarLayout' and method 'onClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
    view2131296422 = view;
    // Debouncing drops a rapid repeat click, so one tap runs onClick once even across the three
    // bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showDetail, "field 'showDetail' and method 'onClick'");
    target.showDetail = Utils.castView(view, R.id.showDetail, "field 'showDetail'", TextView.class);
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", LinearLayout.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorScenicGroupListHeaderHolder target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicAvatar = null;
    target.voiceProgressBar = null;
    target.avatarLayout = null;
    target.title = null;
    target.desc = null;
    target.showDetail = null;
    target.root = null;

    // Listeners are removed before the view references are dropped so the views no longer call
    // back into the holder.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
  }
}
