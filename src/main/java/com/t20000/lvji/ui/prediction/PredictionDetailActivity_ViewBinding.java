/*
 * Looks up each bound view by id in the source view, casts it, and stores it in the activity's
 * fields. The back layout and more views get debounced click listeners that call the activity's
 * onClick. Those two views are also kept here so unbind can remove their listeners after clearing
 * every field.
 */
package com.t20000.lvji.ui.prediction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.PredictionDetailPullHandleView;
import com.t20000.lvji.widget.TopBarView;

public class PredictionDetailActivity_ViewBinding implements Unbinder {
  private PredictionDetailActivity target;

  private View backLayoutView;
  private View moreView;

  @UiThread
  public PredictionDetailActivity_ViewBinding(PredictionDetailActivity target) {
    // With only the activity given, the window's decor view is the source for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PredictionDetailActivity_ViewBinding(final PredictionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
    target.pullWrapperView = Utils.findRequiredViewAsType(source, R.id.pullWrapperView, "field 'pullWrapperView'", PredictionDetailPullHandleView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    // The view is kept in backLayoutView so unbind can detach the click listener; a missing view
    // fails here, because the lookup is required.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    target.backText = Utils.findRequiredViewAsType(source, R.id.backText, "field 'backText'", TextView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredictionDetailActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.contentLayout = null;
    target.pullWrapperView = null;
    target.topBar = null;
    target.backLayout = null;
    target.more = null;
    target.title = null;
    target.backImage = null;
    target.backText = null;
    target.titleBarLayout = null;

    // Removes the listeners so the views no longer call back into the activity after its fields
    // are cleared.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
