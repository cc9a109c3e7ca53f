/*
 * Connects BeginRewardTpl's view fields to the views of a row's inflated layout, and disconnects
 * them again. The constructor looks up each id in source and assigns the view to the matching
 * field with a type check. unbind nulls the same fields and works only once: a second call finds
 * target already null and throws IllegalStateException.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.PredictionCoverImageView;

public class BeginRewardTpl_ViewBinding implements Unbinder {
  /**
   * Row whose fields are filled; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private BeginRewardTpl target;

  @UiThread
  public BeginRewardTpl_ViewBinding(BeginRewardTpl target, View source) {
    this.target = target;

    target.joinCount = Utils.findRequiredViewAsType(source, R.ViewIds.joinCount, "field 'joinCount'", TextView.class);
    target.countDownHour = Utils.findRequiredViewAsType(source, R.ViewIds.countDownHour, "field 'countDownHour'", TextView.class);
    target.countDownMinute = Utils.findRequiredViewAsType(source, R.ViewIds.countDownMinute, "field 'countDownMinute'", TextView.class);
    target.countDownSecond = Utils.findRequiredViewAsType(source, R.ViewIds.countDownSecond, "field 'countDownSecond'", TextView.class);
    target.rewardState = Utils.findRequiredViewAsType(source, R.ViewIds.rewardState, "field 'rewardState'", LinearLayout.class);
    target.issueNumber = Utils.findRequiredViewAsType(source, R.ViewIds.issueNumber, "field 'issueNumber'", TextView.class);
    target.firstTitleText = Utils.findRequiredViewAsType(source, R.ViewIds.firstTitleText, "field 'firstTitleText'", TextView.class);
    target.secondTitleText = Utils.findRequiredViewAsType(source, R.ViewIds.secondTitleText, "field 'secondTitleText'", TextView.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.ViewIds.placeholder, "field 'placeholder'", ImageView.class);
    target.predictionLayout = Utils.findRequiredViewAsType(source, R.ViewIds.predictionLayout, "field 'predictionLayout'", LinearLayout.class);
    target.resultPic = Utils.findRequiredViewAsType(source, R.ViewIds.resultPic, "field 'resultPic'", PredictionCoverImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeginRewardTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinCount = null;
    target.countDownHour = null;
    target.countDownMinute = null;
    target.countDownSecond = null;
    target.rewardState = null;
    target.issueNumber = null;
    target.firstTitleText = null;
    target.secondTitleText = null;
    target.placeholder = null;
    target.predictionLayout = null;
    target.resultPic = null;
  }
}
