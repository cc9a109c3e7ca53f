/*
 * Attaches PredictionJoinUserTpl's rank, avatar, name and bet-count fields by looking up their ids
 * in the source view, and releases them in unbind(). Each lookup also checks the view type: avatar
 * must be an ImageView and the other three TextViews.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class PredictionJoinUserTpl_ViewBinding implements Unbinder {
  private PredictionJoinUserTpl target;

  @UiThread
  public PredictionJoinUserTpl_ViewBinding(PredictionJoinUserTpl target, View source) {
    this.target = target;

    target.rankingNum = Utils.findRequiredViewAsType(source, R.id.rankingNum, "field 'rankingNum'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bettingCount = Utils.findRequiredViewAsType(source, R.id.bettingCount, "field 'bettingCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredictionJoinUserTpl target = this.target;
    // Clearing the target first means a repeated unbind() finds null and throws
    // IllegalStateException instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingNum = null;
    target.avatar = null;
    target.name = null;
    target.bettingCount = null;
  }
}
