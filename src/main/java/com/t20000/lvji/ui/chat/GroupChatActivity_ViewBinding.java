/*
 * Binds the views of a GroupChatActivity layout to the activity's fields and attaches click
 * listeners that forward to the activity's click, sendText and select methods. The constructor
 * fills the target's fields and keeps the clickable views in its own fields. unbind later uses
 * those views to detach the listeners and null every field. The binding holds the activity in
 * target until unbind runs once; a second call throws.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class GroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private GroupChatActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the anonymous
   * listeners capture the final target, so leaving them attached would keep the activity reachable
   * from the views.
   */
  private View view2131297447;

  private View view2131297446;

  private View view2131297681;

  private View view2131297676;

  private View view2131297677;

  private View view2131297455;

  private View view2131297624;

  private View view2131297400;

  private View view2131297444;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set;
    // otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted description names the field in that message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.recordVoice = Utils.findRequiredViewAsType(source, R.id.recordVoice, "field 'recordVoice'", TextView.class);
    target.bottomFlipper = Utils.findRequiredViewAsType(source, R.id.bottomFlipper, "field 'bottomFlipper'", ViewFlipper.class);
    // All three toggles forward to the same target.click, so click has to tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.toggleRecordVoice, "field 'toggleRecordVoice' and method 'click'");
    target.toggleRecordVoice = Utils.castView(view, R.id.toggleRecordVoice, "field 'toggleRecordVoice'", CheckBox.class);
    view2131297681 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a fast double tap runs doClick
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleEmoji, "field 'toggleEmoji' and method 'click'");
    target.toggleEmoji = Utils.castView(view, R.id.toggleEmoji, "field 'toggleEmoji'", CheckBox.class);
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleMoreAction, "field 'toggleMoreAction' and method 'click'");
    target.toggleMoreAction = Utils.castView(view, R.id.toggleMoreAction, "field 'toggleMoreAction'", CheckBox.class);
    view2131297677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Unlike the toggles, send calls sendText with no argument, so sendText cannot see which view
    // was clicked.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'sendText'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendText();
      }
    });
    target.voiceIndicatorOne = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorOne, "field 'voiceIndicatorOne'", ImageView.class);
    target.voiceIndicatorTwo = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorTwo, "field 'voiceIndicatorTwo'", ImageView.class);
    target.voiceIndicatorThree = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorThree, "field 'voiceIndicatorThree'", ImageView.class);
    target.voiceIndicatorFour = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorFour, "field 'voiceIndicatorFour'", ImageView.class);
    target.voiceIndicatorFive = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorFive, "field 'voiceIndicatorFive'", ImageView.class);
    target.voiceIndicatorSix = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorSix, "field 'voiceIndicatorSix'", ImageView.class);
    target.voiceRecordTipFlipper = Utils.findRequiredViewAsType(source, R.id.voiceRecordTipFlipper, "field 'voiceRecordTipFlipper'", ViewFlipper.class);
    // These five views are looked up only to attach a listener; no activity field is assigned,
    // which is why the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.selectPic, "method 'select'");
    view2131297447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'select'");
    view2131297624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectLoc, "method 'select'");
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sayHi, "method 'select'");
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // Every one of the five option views shares select(View), which must branch on the view it is
    // given.
    view = Utils.findRequiredView(source, R.id.selectContact, "method 'select'");
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener removal below with
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so the binding stops referencing the activity even if a
    // later step throws.
    this.target = null;

    target.topBar = null;
    target.contentLayout = null;
    target.input = null;
    target.recordVoice = null;
    target.bottomFlipper = null;
    target.toggleRecordVoice = null;
    target.toggleEmoji = null;
    target.toggleMoreAction = null;
    target.send = null;
    target.voiceIndicatorOne = null;
    target.voiceIndicatorTwo = null;
    target.voiceIndicatorThree = null;
    target.voiceIndicatorFour = null;
    target.voiceIndicatorFive = null;
    target.voiceIndicatorSix = null;
    target.voiceRecordTipFlipper = null;

    // Detaching the listener drops the view's reference to the target before the view field itself
    // is released.
    view2131297681.setOnClickListener(null);
    view2131297681 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
  }
}
