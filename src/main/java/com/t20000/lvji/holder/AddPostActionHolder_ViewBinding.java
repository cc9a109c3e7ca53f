/*
 * Binds views from an inflated layout onto an AddPostActionHolder and routes clicks back to it.
 * The constructor looks up each view by id and stores four of them in the holder's fields. It
 * attaches a debouncing click listener to six views, each of which calls the holder's
 * onViewClicked with the clicked view. The private view fields keep the clickable views reachable
 * so unbind can detach their listeners later; unbind works once and throws on a second call.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AddPostActionHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the bindings; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddPostActionHolder target;

  private View viewDim;

  private View viewPostAction;

  private View viewPostActions;

  private View viewTakePhoto;

  private View viewSelectPic;

  private View viewTakeVideo;

  @UiThread
  public AddPostActionHolder_ViewBinding(final AddPostActionHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the layout lacks the id, so
    // a layout change that drops dim breaks binding at construction time.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onViewClicked'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    viewDim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // postActionLayout is bound as a plain View with no click handler, so it needs no private
    // field for unbind.
    target.postActionLayout = Utils.findRequiredView(source, R.id.postActionLayout, "field 'postActionLayout'");
    view = Utils.findRequiredView(source, R.id.postAction, "field 'postAction' and method 'onViewClicked'");
    target.postAction = Utils.castView(view, R.id.postAction, "field 'postAction'", ImageView.class);
    viewPostAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.postActions, "field 'postActions' and method 'onViewClicked'");
    target.postActions = view;
    viewPostActions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // takePhoto, selectPic and takeVideo get click handlers but no holder field; only these
    // private fields keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onViewClicked'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPic, "method 'onViewClicked'");
    viewSelectPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.takeVideo, "method 'onViewClicked'");
    viewTakeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPostActionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the exception above.
    this.target = null;

    target.dim = null;
    target.postActionLayout = null;
    target.postAction = null;
    target.postActions = null;

    // Removing the listeners drops the anonymous classes' references to the former holder.
    viewDim.setOnClickListener(null);
    viewDim = null;
    viewPostAction.setOnClickListener(null);
    viewPostAction = null;
    viewPostActions.setOnClickListener(null);
    viewPostActions = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewSelectPic.setOnClickListener(null);
    viewSelectPic = null;
    viewTakeVideo.setOnClickListener(null);
    viewTakeVideo = null;
  }
}
