/*
 * Connects a CurrentPredictionHolder to its layout. The constructor looks up each bound view in
 * source by id, casts it to the field's type and stores it on the target. It gives
 * answerOneLayout, answerTwoLayout and rootLayout click listeners that each call target.onClick
 * with the tapped view. Those three views are kept so unbind can remove their listeners. unbind
 * clears the target reference and every bound field, and it can run only once.
 */
package com.t20000.lvji.holder;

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

public class CurrentPredictionHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private CurrentPredictionHolder target;

  /**
   * Kept only so unbind can remove the click listener set on each of these views.
   */
  private View rootClickView;
  private View answerOneClickView;
  private View answerTwoClickView;

  @UiThread
  public CurrentPredictionHolder_ViewBinding(final CurrentPredictionHolder target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the quoted field when the id is absent or the
    // view has another type, so the layout must contain every listed id.
    target.topPic = Utils.findRequiredViewAsType(source, R.id.topPic, "field 'topPic'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bottomPic = Utils.findRequiredViewAsType(source, R.id.bottomPic, "field 'bottomPic'", ImageView.class);
    target.bottomCover = Utils.findRequiredViewAsType(source, R.id.bottomCover, "field 'bottomCover'", ImageView.class);
    target.issueNumber = Utils.findRequiredViewAsType(source, R.id.issueNumber, "field 'issueNumber'", TextView.class);
    target.firstTitleText = Utils.findRequiredViewAsType(source, R.id.firstTitleText, "field 'firstTitleText'", TextView.class);
    target.secondTitleText = Utils.findRequiredViewAsType(source, R.id.secondTitleText, "field 'secondTitleText'", TextView.class);
    target.answerOneName = Utils.findRequiredViewAsType(source, R.id.answerOneName, "field 'answerOneName'", TextView.class);
    target.answerOneRate = Utils.findRequiredViewAsType(source, R.id.answerOneRate, "field 'answerOneRate'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.answerOneLayout, "field 'answerOneLayout' and method 'onClick'");
    target.answerOneLayout = Utils.castView(view, R.id.answerOneLayout, "field 'answerOneLayout'", LinearLayout.class);
    answerOneClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.answerTwoName = Utils.findRequiredViewAsType(source, R.id.answerTwoName, "field 'answerTwoName'", TextView.class);
    target.answerTwoRate = Utils.findRequiredViewAsType(source, R.id.answerTwoRate, "field 'answerTwoRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answerTwoLayout, "field 'answerTwoLayout' and method 'onClick'");
    target.answerTwoLayout = Utils.castView(view, R.id.answerTwoLayout, "field 'answerTwoLayout'", LinearLayout.class);
    answerTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.joinCount = Utils.findRequiredViewAsType(source, R.id.joinCount, "field 'joinCount'", TextView.class);
    target.countDownHour = Utils.findRequiredViewAsType(source, R.id.countDownHour, "field 'countDownHour'", TextView.class);
    target.countDownMinute = Utils.findRequiredViewAsType(source, R.id.countDownMinute, "field 'countDownMinute'", TextView.class);
    target.countDownSecond = Utils.findRequiredViewAsType(source, R.id.countDownSecond, "field 'countDownSecond'", TextView.class);
    // rootLayout has no field; it is looked up only to carry the click listener.
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onClick'");
    rootClickView = view;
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
    CurrentPredictionHolder target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topPic = null;
    target.title = null;
    target.bottomPic = null;
    target.bottomCover = null;
    target.issueNumber = null;
    target.firstTitleText = null;
    target.secondTitleText = null;
    target.answerOneName = null;
    target.answerOneRate = null;
    target.answerOneLayout = null;
    target.answerTwoName = null;
    target.answerTwoRate = null;
    target.answerTwoLayout = null;
    target.joinCount = null;
    target.countDownHour = null;
    target.countDownMinute = null;
    target.countDownSecond = null;

    // Clearing the listeners means the views no longer reach the holder through the anonymous
    // listeners that call target.onClick.
    answerOneClickView.setOnClickListener(null);
    answerOneClickView = null;
    answerTwoClickView.setOnClickListener(null);
    answerTwoClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
