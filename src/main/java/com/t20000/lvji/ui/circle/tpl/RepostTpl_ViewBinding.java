/*
 * Butter Knife binding for RepostTpl: it finds avatar, name, date and bottomSpace in the source
 * view and assigns them to the template. It attaches debouncing listeners that send avatar and
 * name clicks to showUserDetail and spacer clicks to click. The three clicked views are kept so
 * unbind can detach their listeners after nulling the template's fields.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class RepostTpl_ViewBinding implements Unbinder {
  private RepostTpl target;

  private View avatarClickView;
  private View nameClickView;
  private View bottomSpaceClickView;

  @UiThread
  public RepostTpl_ViewBinding(final RepostTpl target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent, and the description names both the field and the
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'showUserDetail'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another one, so a
    // quick double tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showUserDetail(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'showUserDetail'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showUserDetail(clickedView);
      }
    });
    // date has no click handler, so it is looked up and cast in one step, with no view kept for
    // unbinding.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomSpace, "field 'bottomSpace' and method 'click'");
    target.bottomSpace = view;
    bottomSpaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepostTpl target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.bottomSpace = null;

    // The listeners capture target, so removing them releases the template from these views.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    bottomSpaceClickView.setOnClickListener(null);
    bottomSpaceClickView = null;
  }
}
