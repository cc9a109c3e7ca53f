/*
 * Looks up the member header's search field, clear icon and overlay in the inflated view and sends
 * clicks on the last two to the header's onClick. unbind clears those fields and removes both
 * listeners, and it may be called once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupMemberHeader_ViewBinding implements Unbinder {
  private GroupMemberHeader target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View clearInputButton;
  private View inputOverlayButton;

  @UiThread
  public GroupMemberHeader_ViewBinding(final GroupMemberHeader target, View source) {
    this.target = target;

    View view;
    target.input = Utils.findRequiredViewAsType(source, R.ViewIds.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.clearInput, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, R.ViewIds.clearInput, "field 'clearInput'", ImageView.class);
    clearInputButton = view;
    // Clicks on both views go through the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.inputOverlay, "field 'inputOverlay' and method 'onClick'");
    target.inputOverlay = Utils.castView(view, R.ViewIds.inputOverlay, "field 'inputOverlay'", ImageView.class);
    inputOverlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberHeader target = this.target;
    // The target is nulled at the start, so a repeated unbind fails here before it touches any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.clearInput = null;
    target.inputOverlay = null;

    // Removing the listeners drops the references they hold to the header, so the views no longer
    // route clicks to it.
    clearInputButton.setOnClickListener(null);
    clearInputButton = null;
    inputOverlayButton.setOnClickListener(null);
    inputOverlayButton = null;
  }
}
