/*
 * Connects MyContactHeader to its layout. It fills four view fields (input, clearInput,
 * inputOverlay, newFriendRedDot) and attaches debouncing click listeners to five ids, all calling
 * the header's one onClick, which switches on view id. Each clickable view is kept in a field of
 * this class so unbind can remove its listener. unbind nulls the header's fields and listeners,
 * and it works only once per instance.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyContactHeader_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private MyContactHeader target;

  private View clearInputView;

  private View inputOverlayView;

  private View addNewFriendView;

  private View groupChatView;

  private View newFriendView;

  @UiThread
  public MyContactHeader_ViewBinding(final MyContactHeader target, View source) {
    this.target = target;

    View view;
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // clearInput and inputOverlay are both fields and click targets, so each is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.clearInput, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, R.id.clearInput, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputOverlay, "field 'inputOverlay' and method 'onClick'");
    target.inputOverlay = Utils.castView(view, R.id.inputOverlay, "field 'inputOverlay'", ImageView.class);
    inputOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.newFriendRedDot = Utils.findRequiredViewAsType(source, R.id.newFriendRedDot, "field 'newFriendRedDot'", TextView.class);
    // addNewFriend, groupChat and newFriend have no header field. Their views are stored only
    // here, for removing the listeners later.
    view = Utils.findRequiredView(source, R.id.addNewFriend, "method 'onClick'");
    addNewFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupChat, "method 'onClick'");
    groupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newFriend, "method 'onClick'");
    newFriendView = view;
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
    MyContactHeader target = this.target;
    // A second call throws instead of touching listener views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.clearInput = null;
    target.inputOverlay = null;
    target.newFriendRedDot = null;

    // Removing the listeners stops the views from holding the header through the anonymous
    // classes.
    clearInputView.setOnClickListener(null);
    clearInputView = null;
    inputOverlayView.setOnClickListener(null);
    inputOverlayView = null;
    addNewFriendView.setOnClickListener(null);
    addNewFriendView = null;
    groupChatView.setOnClickListener(null);
    groupChatView = null;
    newFriendView.setOnClickListener(null);
    newFriendView = null;
  }
}
