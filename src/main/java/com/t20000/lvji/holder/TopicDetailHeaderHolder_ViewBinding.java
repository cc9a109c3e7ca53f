/*
 * Wires a TopicDetailHeaderHolder to its inflated header. The constructor finds five required
 * views by id in source, casts them and stores them in the holder's fields, and unbind clears
 * those fields once. There are no click bindings here, so unbinding only nulls fields. Calling
 * unbind twice throws, and both calls belong on the UI thread.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class TopicDetailHeaderHolder_ViewBinding implements Unbinder {
  private TopicDetailHeaderHolder target;

  @UiThread
  public TopicDetailHeaderHolder_ViewBinding(TopicDetailHeaderHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field, so layout changes fail at
    // bind time.
    target.symbolBg = Utils.findRequiredViewAsType(source, R.id.symbolBg, "field 'symbolBg'", ImageView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", TextView.class);
    target.involveCount = Utils.findRequiredViewAsType(source, R.id.involveCount, "field 'involveCount'", TextView.class);
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topicTitle, "field 'topicTitle'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbolBg = null;
    target.topic = null;
    target.involveCount = null;
    target.topicTitle = null;
    target.headerContainer = null;
  }
}
