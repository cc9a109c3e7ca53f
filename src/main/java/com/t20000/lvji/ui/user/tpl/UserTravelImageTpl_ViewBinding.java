/*
 * Connects a UserTravelImageTpl to its inflated layout with ButterKnife. The constructor looks up
 * each required view, stores it in the template's fields and routes avatar clicks to the
 * template's onClick. unbind reverses all of this by nulling every field and removing the
 * listener, and it may run only once.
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
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.picker.NineGridView;

public class UserTravelImageTpl_ViewBinding implements Unbinder {
  private UserTravelImageTpl target;

  /**
   * Kept so unbind can detach the click listener from the avatar after the template's own field is
   * cleared.
   */
  private View avatarView;

  @UiThread
  public UserTravelImageTpl_ViewBinding(final UserTravelImageTpl target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once and then cast separately, because the same view is both a field
    // and a click source.
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.ViewIds.date, "field 'date'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.ViewIds.expandableText, "field 'expandableText'", ExpandableTextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.ViewIds.nineGrid, "field 'nineGrid'", NineGridView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.ViewIds.comment, "field 'comment'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.ViewIds.like, "field 'like'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.ViewIds.share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTravelImageTpl target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.expandableText = null;
    target.nineGrid = null;
    target.comment = null;
    target.like = null;
    target.share = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
