/*
 * Butter Knife binder that fills MyPastPredictionTpl's five view fields by id. Binding fails if
 * any view is missing or has the wrong type.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.PredictionCoverImageView;

public class MyPastPredictionTpl_ViewBinding implements Unbinder {
  private MyPastPredictionTpl target;

  @UiThread
  public MyPastPredictionTpl_ViewBinding(MyPastPredictionTpl target, View source) {
    this.target = target;

    target.issueNumber = Utils.findRequiredViewAsType(source, R.id.issueNumber, "field 'issueNumber'", TextView.class);
    target.firstTitleText = Utils.findRequiredViewAsType(source, R.id.firstTitleText, "field 'firstTitleText'", TextView.class);
    target.secondTitleText = Utils.findRequiredViewAsType(source, R.id.secondTitleText, "field 'secondTitleText'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.resultPic = Utils.findRequiredViewAsType(source, R.id.resultPic, "field 'resultPic'", PredictionCoverImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPastPredictionTpl target = this.target;
    // unbind works only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the template no longer holds the row's views.
    target.issueNumber = null;
    target.firstTitleText = null;
    target.secondTitleText = null;
    target.result = null;
    target.resultPic = null;
  }
}
