/*
 * Binds the repost message template's views into the target's fields by looking each one up in a
 * source view. It also attaches a debounced click handler to the avatar that passes clicks to the
 * target's onClick. The constructor must run first. unbind then nulls every bound field and
 * detaches the avatar listener, and it works only once.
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

public class TravelsMsgRepostTpl_ViewBinding implements Unbinder {
  private TravelsMsgRepostTpl target;

  /**
   * Keeps the avatar view so unbind can remove the click listener that the constructor installed.
   */
  private View view2131296421;

  @UiThread
  public TravelsMsgRepostTpl_ViewBinding(final TravelsMsgRepostTpl target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once and used twice, as a bound field and as the click source, so
    // the description names both uses.
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.ViewIds.date, "field 'date'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.ViewIds.pic, "field 'pic'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.ViewIds.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.previewLayout = Utils.findRequiredViewAsType(source, R.ViewIds.previewLayout, "field 'previewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelsMsgRepostTpl target = this.target;
    // The target is cleared before the fields, so any later unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.pic = null;
    target.content = null;
    target.videoLayout = null;
    target.previewLayout = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
