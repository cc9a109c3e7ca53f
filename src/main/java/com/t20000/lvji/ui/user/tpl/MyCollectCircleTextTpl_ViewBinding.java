/*
 * Binds the view fields of MyCollectCircleTextTpl to views found by id in the row layout and
 * routes avatar clicks to its click method. The constructor does every lookup at once. unbind
 * undoes them by clearing the fields and removing the avatar listener, so the template and the
 * views stop referencing each other.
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

public class MyCollectCircleTextTpl_ViewBinding implements Unbinder {
  private MyCollectCircleTextTpl target;

  private View avatarClickView;

  @UiThread
  public MyCollectCircleTextTpl_ViewBinding(final MyCollectCircleTextTpl target, View source) {
    this.target = target;

    View view;
    // The avatar is both a bound field and a click source, so it is looked up once and then cast.
    // The description string appears in the exception if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'click'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarClickView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to click.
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
    MyCollectCircleTextTpl target = this.target;
    // unbind works once; a second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.content = null;
    target.fromSource = null;
    target.checkbox = null;

    // Detaching the listener drops the anonymous class's reference to the template, and nulling
    // the field releases the view.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
  }
}
