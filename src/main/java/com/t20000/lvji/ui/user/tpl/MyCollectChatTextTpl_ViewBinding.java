/*
 * Connects the text-row template's six view fields to the views with matching ids in its row
 * layout. Avatar clicks go through a ButterKnife debouncing listener to the template's click
 * method. The avatar view is kept so that unbind can clear its listener along with every field.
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

public class MyCollectChatTextTpl_ViewBinding implements Unbinder {
  private MyCollectChatTextTpl target;

  private View avatarView;

  @UiThread
  public MyCollectChatTextTpl_ViewBinding(MyCollectChatTextTpl target, View source) {
    this.target = target;

    View view;
    // The view is fetched once, then used both as the avatar field and as the click target.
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
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.fromSource = Utils.findRequiredViewAsType(source, R.id.fromSource, "field 'fromSource'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectChatTextTpl target = this.target;
    // Calling unbind again throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.content = null;
    target.fromSource = null;
    target.checkbox = null;

    // Removing the listener stops later clicks from calling into the released template.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
