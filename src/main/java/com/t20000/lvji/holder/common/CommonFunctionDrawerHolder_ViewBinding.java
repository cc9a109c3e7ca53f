/*
 * Connects a CommonFunctionDrawerHolder to its layout. The constructor looks up four widget fields
 * and nine clickable entries in source and routes every entry's click into the holder's single
 * onClick. unbind undoes this once, clearing the holder's fields and each listener so the views
 * and the holder no longer reference each other. The constructor runs on the UI thread before any
 * click can arrive, and unbind may run at most once.
 */
package com.t20000.lvji.holder.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CommonFunctionDrawerHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CommonFunctionDrawerHolder target;

  /**
   * The nine clickable views are kept only so unbind can remove their listeners.
   */
  private View showCommonFunctionView;
  private View offlineLayoutView;
  private View myCollectLayoutView;
  private View myGoldenPeasLayoutView;
  private View myPredictionLayoutView;
  private View feedBackLayoutView;
  private View useHelpLayoutView;
  private View contactServiceLayoutView;
  private View inviteFriendLayoutView;

  @UiThread
  public CommonFunctionDrawerHolder_ViewBinding(CommonFunctionDrawerHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type, so a layout change fails at bind time rather than
    // at first use.
    target.commonFunctions = Utils.findRequiredViewAsType(source, R.ViewIds.commonFunctions, "field 'commonFunctions'", LinearLayout.class);
    target.commonFunctionsState = Utils.findRequiredViewAsType(source, R.ViewIds.commonFunctionsState, "field 'commonFunctionsState'", TextView.class);
    target.commonFunctionsStateArrow = Utils.findRequiredViewAsType(source, R.ViewIds.commonFunctionsStateArrow, "field 'commonFunctionsStateArrow'", ImageView.class);
    target.hasGoldenPeasBadge = Utils.findRequiredViewAsType(source, R.ViewIds.hasGoldenPeasBadge, "field 'hasGoldenPeasBadge'", ImageView.class);
    // One local is reused for each clickable view: look it up, remember it in its field, then
    // attach a listener.
    View view;
    // Fails at bind time if the layout lacks the id; the method name in the message identifies
    // which binding broke.
    view = Utils.findRequiredView(source, R.ViewIds.showCommonFunction, "method 'onClick'");
    showCommonFunctionView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the current one
    // has been handled on the main thread, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every entry calls the same onClick, which tells them apart by the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.offlineLayout, "method 'onClick'");
    offlineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.myCollectLayout, "method 'onClick'");
    myCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.myGoldenPeasLayout, "method 'onClick'");
    myGoldenPeasLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.myPredictionLayout, "method 'onClick'");
    myPredictionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.feedBackLayout, "method 'onClick'");
    feedBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.useHelpLayout, "method 'onClick'");
    useHelpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.contactServiceLayout, "method 'onClick'");
    contactServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.inviteFriendLayout, "method 'onClick'");
    inviteFriendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated call fail with the exception
    // below instead of touching cleared fields.
    CommonFunctionDrawerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's view fields lets those views be collected even if the holder outlives
    // them.
    target.commonFunctions = null;
    target.commonFunctionsState = null;
    target.commonFunctionsStateArrow = null;
    target.hasGoldenPeasBadge = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the holder, so removing them breaks the link from each view back to it.
    showCommonFunctionView.setOnClickListener(null);
    showCommonFunctionView = null;
    offlineLayoutView.setOnClickListener(null);
    offlineLayoutView = null;
    myCollectLayoutView.setOnClickListener(null);
    myCollectLayoutView = null;
    myGoldenPeasLayoutView.setOnClickListener(null);
    myGoldenPeasLayoutView = null;
    myPredictionLayoutView.setOnClickListener(null);
    myPredictionLayoutView = null;
    feedBackLayoutView.setOnClickListener(null);
    feedBackLayoutView = null;
    useHelpLayoutView.setOnClickListener(null);
    useHelpLayoutView = null;
    contactServiceLayoutView.setOnClickListener(null);
    contactServiceLayoutView = null;
    inviteFriendLayoutView.setOnClickListener(null);
    inviteFriendLayoutView = null;
  }
}
