/*
 * Connects a NewChatGroupMsgFooterHolder to its inflated views and later disconnects it. The
 * constructor looks up each of nine views by id in the source view, casts it to the field's type
 * and stores it in the target. The six tappable views also get a listener that forwards to the
 * target's onClick. unbind clears every field and listener and may be called only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ToggleButton;

public class NewChatGroupMsgFooterHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null to detect a second call.
   */
  private NewChatGroupMsgFooterHolder target;

  /**
   * The six clickable views are kept here so that unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View showMoreNumbersView;
  private View groupChatNameContentView;
  private View groupQrCodeView;
  private View clearChatHistoryView;
  private View reportView;
  private View quitGroupView;

  @UiThread
  public NewChatGroupMsgFooterHolder_ViewBinding(final NewChatGroupMsgFooterHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method when the id is absent from the
    // layout, so a missing view fails here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.showMoreNumbers, "field 'showMoreNumbers' and method 'onClick'");
    target.showMoreNumbers = Utils.castView(view, R.id.showMoreNumbers, "field 'showMoreNumbers'", FrameLayout.class);
    showMoreNumbersView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A view without a click handler is looked up and cast in a single step.
    target.groupChatName = Utils.findRequiredViewAsType(source, R.id.groupChatName, "field 'groupChatName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.groupChatNameContent, "field 'groupChatNameContent' and method 'onClick'");
    target.groupChatNameContent = Utils.castView(view, R.id.groupChatNameContent, "field 'groupChatNameContent'", LinearLayout.class);
    groupChatNameContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupQrCode, "field 'groupQrCode' and method 'onClick'");
    target.groupQrCode = Utils.castView(view, R.id.groupQrCode, "field 'groupQrCode'", LinearLayout.class);
    groupQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chatTopToggle = Utils.findRequiredViewAsType(source, R.id.chatTopToggle, "field 'chatTopToggle'", ToggleButton.class);
    target.autoTransToggle = Utils.findRequiredViewAsType(source, R.id.autoTransToggle, "field 'autoTransToggle'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.clearChatHistory, "field 'clearChatHistory' and method 'onClick'");
    target.clearChatHistory = Utils.castView(view, R.id.clearChatHistory, "field 'clearChatHistory'", TextView.class);
    clearChatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quitGroup, "field 'quitGroup' and method 'onClick'");
    target.quitGroup = Utils.castView(view, R.id.quitGroup, "field 'quitGroup'", TextView.class);
    quitGroupView = view;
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
    NewChatGroupMsgFooterHolder target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showMoreNumbers = null;
    target.groupChatName = null;
    target.groupChatNameContent = null;
    target.groupQrCode = null;
    target.chatTopToggle = null;
    target.autoTransToggle = null;
    target.clearChatHistory = null;
    target.report = null;
    target.quitGroup = null;

    // Listeners are removed through the saved views, since the target's fields are already null at
    // this point.
    showMoreNumbersView.setOnClickListener(null);
    showMoreNumbersView = null;
    groupChatNameContentView.setOnClickListener(null);
    groupChatNameContentView = null;
    groupQrCodeView.setOnClickListener(null);
    groupQrCodeView = null;
    clearChatHistoryView.setOnClickListener(null);
    clearChatHistoryView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    quitGroupView.setOnClickListener(null);
    quitGroupView = null;
  }
}
