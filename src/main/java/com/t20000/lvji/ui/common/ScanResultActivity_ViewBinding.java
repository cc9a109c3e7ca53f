/*
 * Connects a ScanResultActivity to the views in its layout. The constructor finds each required
 * view by id, casts it, stores it in the activity's fields, and sends clicks on the join-group
 * view to the activity's onClick. unbind later clears those fields and the listener. Binding must
 * happen before the activity uses these fields, and unbind may run only once.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's own joinGroup
   * field has been set to null.
   */
  private View viewJoinGroup;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    // With no source view given, views are searched under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.qrCodeExpired = Utils.findRequiredViewAsType(source, R.id.qrCodeExpired, "field 'qrCodeExpired'", TextView.class);
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.groupIcon, "field 'groupIcon'", ImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.joinGroup, "field 'joinGroup' and method 'onClick'");
    target.joinGroup = Utils.castView(view, R.id.joinGroup, "field 'joinGroup'", TextView.class);
    viewJoinGroup = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on join group calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.joinGroupContent = Utils.findRequiredViewAsType(source, R.id.joinGroupContent, "field 'joinGroupContent'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.qrCodeExpired = null;
    target.groupIcon = null;
    target.groupName = null;
    target.count = null;
    target.joinGroup = null;
    target.joinGroupContent = null;
    target.root = null;

    // The listener is removed through the saved view reference, because the activity field
    // pointing at the same view was cleared above.
    viewJoinGroup.setOnClickListener(null);
    viewJoinGroup = null;
  }
}
