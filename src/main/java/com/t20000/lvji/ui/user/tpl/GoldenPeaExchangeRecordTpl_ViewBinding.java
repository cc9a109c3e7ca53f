/*
 * Assigns each of the seven record views from the inflated row into GoldenPeaExchangeRecordTpl's
 * fields by id and type. unbind clears them again. No views here take clicks, so only the target
 * is kept.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GoldenPeaExchangeRecordTpl_ViewBinding implements Unbinder {
  private GoldenPeaExchangeRecordTpl target;

  @UiThread
  public GoldenPeaExchangeRecordTpl_ViewBinding(GoldenPeaExchangeRecordTpl target, View source) {
    this.target = target;

    // Each typed lookup fails at bind time if the id is missing or the view is not the requested
    // class, naming the field in the message.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.typeIcon, "field 'typeIcon'", ImageView.class);
    target.recordTitle = Utils.findRequiredViewAsType(source, R.id.recordTitle, "field 'recordTitle'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.recordDesc = Utils.findRequiredViewAsType(source, R.id.recordDesc, "field 'recordDesc'", TextView.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.extraInfo, "field 'extraInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldenPeaExchangeRecordTpl target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.state = null;
    target.typeIcon = null;
    target.recordTitle = null;
    target.count = null;
    target.recordDesc = null;
    target.extraInfo = null;
  }
}
