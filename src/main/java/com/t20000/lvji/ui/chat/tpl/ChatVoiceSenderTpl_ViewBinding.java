/*
 * Connects ChatVoiceSenderTpl's fields and handlers to views in the row layout. Each required view
 * is found by id, cast and assigned. Taps on the avatar go to onClick, and taps and long presses
 * on the content bubble go to click and longClick. The avatar and bubble views are kept so that
 * unbind can detach their listeners after clearing the fields.
 */
package com.t20000.lvji.ui.chat.tpl;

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

public class ChatVoiceSenderTpl_ViewBinding implements Unbinder {
  private ChatVoiceSenderTpl target;

  private View avatarView;

  private View contentLayoutView;

  @UiThread
  public ChatVoiceSenderTpl_ViewBinding(final ChatVoiceSenderTpl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout', method 'click', and method 'longClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The long-press result comes from longClick, which returns true, so the press is consumed and
    // no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clickedView) {
        return target.longClick(clickedView);
      }
    });
    target.tipRead = Utils.findRequiredViewAsType(source, R.id.tipRead, "field 'tipRead'", TextView.class);
    target.tipArrived = Utils.findRequiredViewAsType(source, R.id.tipArrived, "field 'tipArrived'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVoiceSenderTpl target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.duration = null;
    target.indicator = null;
    target.contentLayout = null;
    target.tipRead = null;
    target.tipArrived = null;

    // Listeners are detached so the views no longer hold the template.
    avatarView.setOnClickListener(null);
    avatarView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView.setOnLongClickListener(null);
    contentLayoutView = null;
  }
}
