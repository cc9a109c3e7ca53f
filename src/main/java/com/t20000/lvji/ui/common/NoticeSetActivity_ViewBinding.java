/*
 * Binds the views of NoticeSetActivity from a root view. Each field is looked up by id and checked
 * for its type, and a missing or mistyped view throws at bind time. The accept-notice row also
 * gets a debounced click listener that calls the activity's onClick. unbind reverses all of this
 * once: it clears every field and the row's listener, and a second call throws
 * IllegalStateException.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

public class NoticeSetActivity_ViewBinding implements Unbinder {
  private NoticeSetActivity target;

  /**
   * Holds the accept-notice row so unbind can remove the click listener it was given.
   */
  private View view2131296305;

  @UiThread
  public NoticeSetActivity_ViewBinding(NoticeSetActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSetActivity_ViewBinding(final NoticeSetActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.acceptNoticeState = Utils.findRequiredViewAsType(source, R.id.acceptNoticeState, "field 'acceptNoticeState'", TextView.class);
    // One lookup serves both the field and the click method, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.acceptNotice_ll, "field 'acceptNoticeLl' and method 'onClick'");
    target.acceptNoticeLl = Utils.castView(view, R.id.acceptNotice_ll, "field 'acceptNoticeLl'", LinearLayout.class);
    view2131296305 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.showNoticeDetailToggle = Utils.findRequiredViewAsType(source, R.id.showNoticeDetailToggle, "field 'showNoticeDetailToggle'", ToggleButton.class);
    target.acceptDynamicNoticeToggle = Utils.findRequiredViewAsType(source, R.id.acceptDynamicNoticeToggle, "field 'acceptDynamicNoticeToggle'", ToggleButton.class);
    target.acceptOfficialNoticeToggle = Utils.findRequiredViewAsType(source, R.id.acceptOfficialNoticeToggle, "field 'acceptOfficialNoticeToggle'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSetActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.acceptNoticeState = null;
    target.acceptNoticeLl = null;
    target.showNoticeDetailToggle = null;
    target.acceptDynamicNoticeToggle = null;
    target.acceptOfficialNoticeToggle = null;

    // Removing the listener drops the row's reference back to the activity through the anonymous
    // listener.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
