/*
 * Binds a GroupScenicHeaderHolder to its layout. The constructor fills nine view fields from
 * source and sends clicks on input, toilet, wifi, weather and hotTravelNote to the holder's
 * onClick. unbind is allowed once; it clears those fields and removes the five listeners.
 */
package com.t20000.lvji.holder.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupScenicHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind detects it and throws.
   */
  private GroupScenicHeaderHolder target;

  /**
   * Kept only so unbind can remove the click listener from each view.
   */
  private View inputView;
  private View toiletView;
  private View wifiView;
  private View weatherView;
  private View hotTravelNoteView;

  @UiThread
  public GroupScenicHeaderHolder_ViewBinding(GroupScenicHeaderHolder target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once as plain Views. castView then
    // checks the TextView type and throws IllegalStateException with the field name if it does not
    // match.
    view = Utils.findRequiredView(source, R.ViewIds.input, "field 'input' and method 'onClick'");
    target.input = Utils.castView(view, R.ViewIds.input, "field 'input'", TextView.class);

    inputView = view;
    // The debouncing listener ignores a second click on any debounced view until the first has
    // been dispatched, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every shortcut ends in the same onClick, which switches on the clicked view's id.
        target.onClick(clicked);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and type-checks in one
    // call and fails if the id is missing.
    target.image = Utils.findRequiredViewAsType(source, R.ViewIds.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.ViewIds.toilet, "field 'toilet' and method 'onClick'");
    target.toilet = Utils.castView(view, R.ViewIds.toilet, "field 'toilet'", TextView.class);

    toiletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.wifi, "field 'wifi' and method 'onClick'");
    target.wifi = Utils.castView(view, R.ViewIds.wifi, "field 'wifi'", TextView.class);

    wifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.weather, "field 'weather' and method 'onClick'");
    target.weather = Utils.castView(view, R.ViewIds.weather, "field 'weather'", TextView.class);

    weatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.hotTravelNote, "field 'hotTravelNote' and method 'onClick'");
    target.hotTravelNote = Utils.castView(view, R.ViewIds.hotTravelNote, "field 'hotTravelNote'", TextView.class);

    hotTravelNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.ViewIds.recommendTitle, "field 'recommendTitle'", TextView.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.ViewIds.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupScenicHeaderHolder target = this.target;
    // Because this.target is nulled before anything is cleared, any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the holder's view fields lets the layout be collected even while the holder is
    // still referenced.
    target.input = null;
    target.image = null;
    target.toilet = null;
    target.wifi = null;
    target.weather = null;
    target.hotTravelNote = null;
    target.recommendTitle = null;
    target.horizontalScrollView = null;
    target.content = null;

    // The listeners capture the holder, so removing them breaks the link from each view back to
    // it.
    inputView.setOnClickListener(null);
    inputView = null;
    toiletView.setOnClickListener(null);
    toiletView = null;
    wifiView.setOnClickListener(null);
    wifiView = null;
    weatherView.setOnClickListener(null);
    weatherView = null;
    hotTravelNoteView.setOnClickListener(null);
    hotTravelNoteView = null;
  }
}
