/*
 * Connects a ChatActivity to its chat layout. The constructor finds each required view by id,
 * assigns typed views to the activity's fields, and sets click listeners that forward to click,
 * sendText or select. The three CheckBox toggles and send are both fields and click targets.
 * selectPic, takePhoto, selectLoc, sayHi and selectContact only forward to select and are held
 * only here. unbind, allowed once, clears the fields and then detaches and drops each listener.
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

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, so a second call throws.
   */
  private ChatActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener. The five views routed to select
   * have no activity field, so these are their only references.
   */
  private View viewToggleRecordVoice;

  private View viewToggleEmoji;

  private View viewToggleMoreAction;

  private View viewSend;

  private View viewSelectPic;

  private View viewTakePhoto;

  private View viewSelectLoc;

  private View viewSayHi;

  private View viewSelectContact;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    // Every lookup is required: a missing id, or a view of the wrong type, throws with the quoted
    // field or method in the message. Views bound before the failure stay assigned.
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    // Uses the untyped lookup, so contentLayout receives a plain View with no type check.
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.recordVoice = Utils.findRequiredViewAsType(source, R.id.recordVoice, "field 'recordVoice'", TextView.class);
    target.bottomFlipper = Utils.findRequiredViewAsType(source, R.id.bottomFlipper, "field 'bottomFlipper'", ViewFlipper.class);
    // A CheckBox flips its checked state before its click listener runs, so click already sees the
    // new state on each tap.
    view = Utils.findRequiredView(source, R.id.toggleRecordVoice, "field 'toggleRecordVoice' and method 'click'");
    target.toggleRecordVoice = Utils.castView(view, R.id.toggleRecordVoice, "field 'toggleRecordVoice'", CheckBox.class);
    viewToggleRecordVoice = view;
    // The debouncing listener ignores a click that arrives before earlier click handling has
    // finished. The listener captures the activity, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleEmoji, "field 'toggleEmoji' and method 'click'");
    target.toggleEmoji = Utils.castView(view, R.id.toggleEmoji, "field 'toggleEmoji'", CheckBox.class);
    viewToggleEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleMoreAction, "field 'toggleMoreAction' and method 'click'");
    target.toggleMoreAction = Utils.castView(view, R.id.toggleMoreAction, "field 'toggleMoreAction'", CheckBox.class);
    viewToggleMoreAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // send is both a field and a click target bound to sendText.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'sendText'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // sendText takes no argument, so the tapped view is discarded here, unlike the click and
        // select bindings.
        target.sendText();
      }
    });
    // The six indicator images are looked up one by one; a layout missing any of them fails
    // binding at that point.
    target.voiceIndicatorOne = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorOne, "field 'voiceIndicatorOne'", ImageView.class);
    target.voiceIndicatorTwo = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorTwo, "field 'voiceIndicatorTwo'", ImageView.class);
    target.voiceIndicatorThree = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorThree, "field 'voiceIndicatorThree'", ImageView.class);
    target.voiceIndicatorFour = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorFour, "field 'voiceIndicatorFour'", ImageView.class);
    target.voiceIndicatorFive = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorFive, "field 'voiceIndicatorFive'", ImageView.class);
    target.voiceIndicatorSix = Utils.findRequiredViewAsType(source, R.id.voiceIndicatorSix, "field 'voiceIndicatorSix'", ImageView.class);
    target.voiceRecordTipFlipper = Utils.findRequiredViewAsType(source, R.id.voiceRecordTipFlipper, "field 'voiceRecordTipFlipper'", ViewFlipper.class);
    // select is shared by five views and receives the tapped one, so it must distinguish them from
    // its argument.
    view = Utils.findRequiredView(source, R.id.selectPic, "method 'select'");
    viewSelectPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'select'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectLoc, "method 'select'");
    viewSelectLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sayHi, "method 'select'");
    viewSayHi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectContact, "method 'select'");
    viewSelectContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so the listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Takes the target before nulling it so its fields can still be cleared. Nulling first turns a
    // repeated call into an IllegalStateException rather than a failure partway through.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen activity fields set in the constructor; any new field binding needs a
    // matching clear here.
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

    // Detaching each listener drops the view's hold on the captured activity; the view reference
    // is cleared next, for all nine clickable views.
    viewToggleRecordVoice.setOnClickListener(null);
    viewToggleRecordVoice = null;
    viewToggleEmoji.setOnClickListener(null);
    viewToggleEmoji = null;
    viewToggleMoreAction.setOnClickListener(null);
    viewToggleMoreAction = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewSelectPic.setOnClickListener(null);
    viewSelectPic = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewSelectLoc.setOnClickListener(null);
    viewSelectLoc = null;
    viewSayHi.setOnClickListener(null);
    viewSayHi = null;
    viewSelectContact.setOnClickListener(null);
    viewSelectContact = null;
  }
}
