/*
 * Binds ChatGroupMsgActivity's views and clicks for ButterKnife. The constructor looks up each
 * required view in the source view, assigns the activity's fields, and attaches a
 * DebouncingOnClickListener to eight views that forwards to the activity's onClick. It keeps
 * references to those eight views so unbind can detach them. unbind clears the fields and
 * listeners and may run only once.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

public class ChatGroupMsgActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ChatGroupMsgActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131296429;

  private View view2131296421;

  private View view2131296714;

  private View view2131297305;

  private View view2131297071;

  private View view2131296859;

  private View view2131296857;

  private View view2131297100;

  @UiThread
  public ChatGroupMsgActivity_ViewBinding(ChatGroupMsgActivity target) {
    // The activity form binds against the window's decor view, so any view in the content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupMsgActivity_ViewBinding(final ChatGroupMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the view is missing or has
    // the wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131296429 = view;
    // The debouncing listener ignores repeated quick clicks before forwarding to the activity's
    // single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.chatTopToggle = Utils.findRequiredViewAsType(source, R.id.chatTopToggle, "field 'chatTopToggle'", ToggleButton.class);
    target.receiveAtMsg = Utils.findRequiredViewAsType(source, R.id.receiveAtMsg, "field 'receiveAtMsg'", ToggleButton.class);
    target.pushType = Utils.findRequiredViewAsType(source, R.id.pushType, "field 'pushType'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.memberCount = Utils.findRequiredViewAsType(source, R.id.memberCount, "field 'memberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.description, "field 'description' and method 'onClick'");
    target.description = Utils.castView(view, R.id.description, "field 'description'", TextView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headBg = Utils.findRequiredViewAsType(source, R.id.headBg, "field 'headBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.quitGroup, "field 'quitGroup' and method 'onClick'");
    target.quitGroup = Utils.castView(view, R.id.quitGroup, "field 'quitGroup'", TextView.class);
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound only for clicks and have no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.memberList, "method 'onClick'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupQrCode, "method 'onClick'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupMsgState, "method 'onClick'");
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myNickName, "method 'onClick'");
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupMsgActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views.
    target.topBar = null;
    target.back = null;
    target.contentLayout = null;
    target.scrollView = null;
    target.avatar = null;
    target.name = null;
    target.number = null;
    target.chatTopToggle = null;
    target.receiveAtMsg = null;
    target.pushType = null;
    target.nickName = null;
    target.memberCount = null;
    target.description = null;
    target.headBg = null;
    target.quitGroup = null;

    // Removing the listeners stops these views from forwarding clicks to the released activity.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
