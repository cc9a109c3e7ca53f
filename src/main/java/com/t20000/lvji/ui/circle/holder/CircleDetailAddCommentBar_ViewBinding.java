/*
 * Fills CircleDetailAddCommentBar's fields from views found by id under a source view, and routes
 * clicks on the emoji toggle and send button to target.onClick. unbind undoes both steps, and it
 * can run only once per binding.
 */
package com.t20000.lvji.ui.circle.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CircleDetailAddCommentBar_ViewBinding implements Unbinder {
  private CircleDetailAddCommentBar target;

  private View toggleEmojiView;
  private View sendView;

  @UiThread
  public CircleDetailAddCommentBar_ViewBinding(final CircleDetailAddCommentBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.ViewIds.toggleEmoji, "field 'toggleEmoji' and method 'onClick'");
    target.toggleEmoji = Utils.castView(view, R.ViewIds.toggleEmoji, "field 'toggleEmoji'", CheckBox.class);
    // The view is kept here so that unbind can detach its listener later.
    toggleEmojiView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The input is only looked up and cast; it gets no listener.
    target.input = Utils.findRequiredViewAsType(source, R.ViewIds.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.ViewIds.send, "field 'send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailAddCommentBar target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toggleEmoji = null;
    target.input = null;
    target.send = null;

    // Clearing the listeners stops the views from holding references to the holder through the
    // anonymous callbacks.
    toggleEmojiView.setOnClickListener(null);
    toggleEmojiView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
