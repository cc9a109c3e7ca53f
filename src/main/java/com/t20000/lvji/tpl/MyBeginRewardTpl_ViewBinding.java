/*
 * Connects the ten views of the prediction row to MyBeginRewardTpl's fields when the row is
 * inflated, and sets them back to null on unbind, so the template holds no views after it is
 * released.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.PredictionCoverImageView;

public class MyBeginRewardTpl_ViewBinding implements Unbinder {
  private MyBeginRewardTpl target;

  /**
   * Marked for the UI thread, since it reads views out of the inflated source.
   */
  @UiThread
  public MyBeginRewardTpl_ViewBinding(MyBeginRewardTpl target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent from the inflated layout or the view is not of the
    // given class, so the row layout must hold all ten ids.
    target.issueNumber = Utils.findRequiredViewAsType(source, R.id.issueNumber, "field 'issueNumber'", TextView.class);
    target.firstTitleText = Utils.findRequiredViewAsType(source, R.id.firstTitleText, "field 'firstTitleText'", TextView.class);
    target.secondTitleText = Utils.findRequiredViewAsType(source, R.id.secondTitleText, "field 'secondTitleText'", TextView.class);
    target.myBettingCount = Utils.findRequiredViewAsType(source, R.id.myBettingCount, "field 'myBettingCount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.countDownHour = Utils.findRequiredViewAsType(source, R.id.countDownHour, "field 'countDownHour'", TextView.class);
    target.countDownMinute = Utils.findRequiredViewAsType(source, R.id.countDownMinute, "field 'countDownMinute'", TextView.class);
    target.countDownSecond = Utils.findRequiredViewAsType(source, R.id.countDownSecond, "field 'countDownSecond'", TextView.class);
    target.rewardState = Utils.findRequiredViewAsType(source, R.id.rewardState, "field 'rewardState'", LinearLayout.class);
    target.resultPic = Utils.findRequiredViewAsType(source, R.id.resultPic, "field 'resultPic'", PredictionCoverImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException instead of clearing twice.
    MyBeginRewardTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.issueNumber = null;
    target.firstTitleText = null;
    target.secondTitleText = null;
    target.myBettingCount = null;
    target.status = null;
    target.countDownHour = null;
    target.countDownMinute = null;
    target.countDownSecond = null;
    target.rewardState = null;
    target.resultPic = null;
  }
}
