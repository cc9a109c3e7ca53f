/*
 * Resolves the views of the hot-recommendation item layout into the holder's fields and nulls them
 * again on unbind. No click handlers are wired here; the holder sets its own listener on the root.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.RCRelativeLayout;

public class GroupScenicHotRecommendItemHolder_ViewBinding implements Unbinder {
  private GroupScenicHotRecommendItemHolder target;

  @UiThread
  public GroupScenicHotRecommendItemHolder_ViewBinding(GroupScenicHotRecommendItemHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present with the stated view type, otherwise it throws
    // with the field's name.
    target.image = Utils.findRequiredViewAsType(source, R.ViewIds.image, "field 'image'", ImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.ViewIds.level, "field 'level'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.ViewIds.desc, "field 'desc'", TextView.class);
    target.scenicType = Utils.findRequiredViewAsType(source, R.ViewIds.scenicType, "field 'scenicType'", TextView.class);
    target.voiceSize = Utils.findRequiredViewAsType(source, R.ViewIds.voiceSize, "field 'voiceSize'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.ViewIds.contentLayout, "field 'contentLayout'", RCRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupScenicHotRecommendItemHolder target = this.target;
    // unbind may run only once. After the first call the target reference is gone, and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder unusable until it is bound again. Any bindData call
    // after this would fail on these null views.
    target.image = null;
    target.level = null;
    target.name = null;
    target.desc = null;
    target.scenicType = null;
    target.voiceSize = null;
    target.contentLayout = null;
  }
}
