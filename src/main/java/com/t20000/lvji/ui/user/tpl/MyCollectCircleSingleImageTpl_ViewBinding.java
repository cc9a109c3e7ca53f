/*
 * Connects a MyCollectCircleSingleImageTpl to its row view. The constructor looks up each child by
 * id, casts it and stores it on the target, and it also sends debounced avatar taps to
 * target.click. unbind clears the fields and the listener and may run only once.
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

public class MyCollectCircleSingleImageTpl_ViewBinding implements Unbinder {

  private MyCollectCircleSingleImageTpl target;

  private View avatarView;

  @UiThread
  public MyCollectCircleSingleImageTpl_ViewBinding(MyCollectCircleSingleImageTpl target,
      View source) {
    this.target = target;

    View view;
    // The avatar is looked up untyped so the same View can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'click'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'",
        ImageView.class);
    avatarView = view;
    // Repeat taps in quick succession are dropped before click is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'",
        TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'",
        TextView.class);
    // The nineGrid id must resolve to a NineGridView, or the typed lookup fails.
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'",
        NineGridView.class);
    target.fromSource = Utils.findRequiredViewAsType(source, R.id.fromSource, "field 'fromSource'",
        TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectCircleSingleImageTpl target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.nineGrid = null;
    target.fromSource = null;
    target.checkbox = null;

    // Detaching the listener releases the anonymous class's reference to the target.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
