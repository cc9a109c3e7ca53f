/*
 * Connects the voice-row template's eight view fields to the views with matching ids in its row
 * layout. Both the avatar and the content bubble get ButterKnife debouncing listeners that call
 * the template's single click method. The two clickable views are kept here so that unbind can
 * detach their listeners after clearing the fields.
 */
package com.t20000.lvji.ui.user.tpl;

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

public class MyCollectChatVoiceTpl_ViewBinding implements Unbinder {
  private MyCollectChatVoiceTpl target;

  private View avatarView;

  private View contentLayoutView;

  @UiThread
  public MyCollectChatVoiceTpl_ViewBinding(MyCollectChatVoiceTpl target, View source) {
    this.target = target;

    View view;
    // The avatar lookup is required, and its description names both the field and the click method
    // that it feeds.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'click'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // The content bubble has its own listener that leads to the same click method, which tells the
    // two views apart by id.
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'click'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.fromSource = Utils.findRequiredViewAsType(source, R.id.fromSource, "field 'fromSource'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectChatVoiceTpl target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.contentLayout = null;
    target.indicator = null;
    target.duration = null;
    target.fromSource = null;
    target.checkbox = null;

    // Both stored listeners are removed, so neither view can call the released template.
    avatarView.setOnClickListener(null);
    avatarView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
  }
}
