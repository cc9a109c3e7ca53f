/*
 * Looks up each view of a prediction detail header in the given source view, stores it in the
 * matching PredictionDetailHeaderHolder field, and wires the two answer layouts to the holder's
 * onClick. The constructor does all the binding at once, and unbind reverses it by clearing the
 * holder's fields and removing both click listeners. The binding keeps the target and the two
 * clickable views so that unbind can reach them later. A binding can be unbound only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class PredictionDetailHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that null is what marks this
   * binding as already cleared.
   */
  private PredictionDetailHeaderHolder target;

  /**
   * Kept only so that unbind can detach the listener from the answerOneLayout view. view2131296388
   * does the same for answerTwoLayout.
   */
  private View view2131296381;

  private View view2131296388;

  @UiThread
  public PredictionDetailHeaderHolder_ViewBinding(final PredictionDetailHeaderHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or if the view is not of the
    // given class, so the layout must contain every one of these ids.
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.firstTitleText = Utils.findRequiredViewAsType(source, R.id.firstTitleText, "field 'firstTitleText'", TextView.class);
    target.secondTitleText = Utils.findRequiredViewAsType(source, R.id.secondTitleText, "field 'secondTitleText'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.answerOneName = Utils.findRequiredViewAsType(source, R.id.answerOneName, "field 'answerOneName'", TextView.class);
    target.answerOneRate = Utils.findRequiredViewAsType(source, R.id.answerOneRate, "field 'answerOneRate'", TextView.class);
    // answerOneLayout is looked up as a plain View first because the same reference is both cast
    // into the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.answerOneLayout, "field 'answerOneLayout' and method 'onClick'");
    target.answerOneLayout = Utils.castView(view, R.id.answerOneLayout, "field 'answerOneLayout'", LinearLayout.class);
    view2131296381 = view;
    // Both answer layouts forward to the same target.onClick, so that method has to tell them
    // apart by the clicked view. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.answerTwoName = Utils.findRequiredViewAsType(source, R.id.answerTwoName, "field 'answerTwoName'", TextView.class);
    target.answerTwoRate = Utils.findRequiredViewAsType(source, R.id.answerTwoRate, "field 'answerTwoRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answerTwoLayout, "field 'answerTwoLayout' and method 'onClick'");
    target.answerTwoLayout = Utils.castView(view, R.id.answerTwoLayout, "field 'answerTwoLayout'", LinearLayout.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vsSymbol = Utils.findRequiredViewAsType(source, R.id.vsSymbol, "field 'vsSymbol'", TextView.class);
    target.crownOne = Utils.findRequiredViewAsType(source, R.id.crownOne, "field 'crownOne'", ImageView.class);
    target.crownTwo = Utils.findRequiredViewAsType(source, R.id.crownTwo, "field 'crownTwo'", ImageView.class);
    target.bettingLayout = Utils.findRequiredViewAsType(source, R.id.bettingLayout, "field 'bettingLayout'", RelativeLayout.class);
    target.countDownHour = Utils.findRequiredViewAsType(source, R.id.countDownHour, "field 'countDownHour'", TextView.class);
    target.countDownMinute = Utils.findRequiredViewAsType(source, R.id.countDownMinute, "field 'countDownMinute'", TextView.class);
    target.countDownSecond = Utils.findRequiredViewAsType(source, R.id.countDownSecond, "field 'countDownSecond'", TextView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.countDownLayout, "field 'countDownLayout'", LinearLayout.class);
    target.bettedOne = Utils.findRequiredViewAsType(source, R.id.bettedOne, "field 'bettedOne'", ImageView.class);
    target.bettedTwo = Utils.findRequiredViewAsType(source, R.id.bettedTwo, "field 'bettedTwo'", ImageView.class);
    target.countDownDesc = Utils.findRequiredViewAsType(source, R.id.countDownDesc, "field 'countDownDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredictionDetailHeaderHolder target = this.target;
    // Clearing target before the fields means a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.state = null;
    target.firstTitleText = null;
    target.secondTitleText = null;
    target.subTitle = null;
    target.answerOneName = null;
    target.answerOneRate = null;
    target.answerOneLayout = null;
    target.answerTwoName = null;
    target.answerTwoRate = null;
    target.answerTwoLayout = null;
    target.vsSymbol = null;
    target.crownOne = null;
    target.crownTwo = null;
    target.bettingLayout = null;
    target.countDownHour = null;
    target.countDownMinute = null;
    target.countDownSecond = null;
    target.countDownLayout = null;
    target.bettedOne = null;
    target.bettedTwo = null;
    target.countDownDesc = null;

    // The anonymous listeners capture the holder, so removing them stops the views from
    // referencing it after unbind.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
