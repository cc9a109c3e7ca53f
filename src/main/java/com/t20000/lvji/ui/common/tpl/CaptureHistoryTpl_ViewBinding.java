/*
 * Looks up the image, title and content views of a capture history row under a given root and
 * assigns them to the template's fields; unbind clears them again and can run only once.
 */
package com.t20000.lvji.ui.common.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;

public class CaptureHistoryTpl_ViewBinding implements Unbinder {
  private CaptureHistoryTpl target;

  @UiThread
  public CaptureHistoryTpl_ViewBinding(CaptureHistoryTpl target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureHistoryTpl target = this.target;
    // A null target means unbind already ran, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.content = null;
  }
}
