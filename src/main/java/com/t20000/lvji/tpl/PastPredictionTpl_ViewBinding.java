/*
 * Finds the issue number, both title lines, join count, placeholder, content layout and result
 * cover views of a PastPredictionTpl row and assigns them to its fields. unbind nulls those fields
 * and drops the template reference, so the row no longer holds its views.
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

public class PastPredictionTpl_ViewBinding implements Unbinder {
  private PastPredictionTpl target;

  @UiThread
  public PastPredictionTpl_ViewBinding(PastPredictionTpl target, View source) {
    this.target = target;

    target.issueNumber = Utils.findRequiredViewAsType(source, R.ViewIds.issueNumber, "field 'issueNumber'", TextView.class);
    target.firstTitleText = Utils.findRequiredViewAsType(source, R.ViewIds.firstTitleText, "field 'firstTitleText'", TextView.class);
    target.secondTitleText = Utils.findRequiredViewAsType(source, R.ViewIds.secondTitleText, "field 'secondTitleText'", TextView.class);
    target.joinCount = Utils.findRequiredViewAsType(source, R.ViewIds.joinCount, "field 'joinCount'", TextView.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.ViewIds.placeholder, "field 'placeholder'", ImageView.class);
    target.predictionLayout = Utils.findRequiredViewAsType(source, R.ViewIds.predictionLayout, "field 'predictionLayout'", LinearLayout.class);
    // resultPic must be a PredictionCoverImageView. A missing view or wrong type makes the lookup
    // fail with the field name in the message.
    target.resultPic = Utils.findRequiredViewAsType(source, R.ViewIds.resultPic, "field 'resultPic'", PredictionCoverImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastPredictionTpl target = this.target;
    // Only the first unbind succeeds; any later call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.issueNumber = null;
    target.firstTitleText = null;
    target.secondTitleText = null;
    target.joinCount = null;
    target.placeholder = null;
    target.predictionLayout = null;
    target.resultPic = null;
  }
}
