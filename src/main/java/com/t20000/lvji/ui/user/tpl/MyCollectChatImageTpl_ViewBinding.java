/*
 * Connects the image-row template's six view fields to the views with matching ids in its row
 * layout. Avatar clicks are routed to the template's click method through a ButterKnife debouncing
 * listener. The avatar view is kept here so that unbind can detach that listener later.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.picker.NineGridView;

public class MyCollectChatImageTpl_ViewBinding implements Unbinder {
  private MyCollectChatImageTpl target;

  private View avatarView;

  @UiThread
  public MyCollectChatImageTpl_ViewBinding(MyCollectChatImageTpl target, View source) {
    this.target = target;

    View view;
    // This is a required lookup, so a missing id fails with an error that quotes the description
    // string naming the field and the method.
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
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
    target.fromSource = Utils.findRequiredViewAsType(source, R.id.fromSource, "field 'fromSource'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectChatImageTpl target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.nineGrid = null;
    target.fromSource = null;
    target.checkbox = null;

    // Removing the listener stops later avatar clicks from reaching the released template.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
