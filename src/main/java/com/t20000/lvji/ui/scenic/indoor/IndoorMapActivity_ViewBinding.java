/*
 * Binds IndoorMapActivity's annotated view fields and click handler to views found in a layout,
 * and undoes that binding. The constructor looks up each required view, failing if it is missing
 * or of the wrong type, and stores it in the activity's fields. It also gives the two layer arrows
 * and the three list buttons a debouncing listener that forwards to the activity's onClick. unbind
 * clears the fields and listeners and works only once.
 */
package com.t20000.lvji.ui.scenic.indoor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.LayerPicker;
import com.t20000.lvji.widget.mapview.ScenicMapView;

public class IndoorMapActivity_ViewBinding implements Unbinder {
  private IndoorMapActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. The three list buttons
   * have no field in the activity, so these are the only references to them.
   */
  private View previousLayerView;

  private View nextLayerView;

  private View showRouteListView;

  private View showSubScenicListView;

  private View showVoiceTypeListView;

  @UiThread
  public IndoorMapActivity_ViewBinding(IndoorMapActivity target) {
    // The window's decor view is the default source, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndoorMapActivity_ViewBinding(final IndoorMapActivity target, View source) {
    this.target = target;

    View view;
    target.indoorVoiceBarLayout = Utils.findRequiredViewAsType(source, R.id.indoorVoiceBarLayout, "field 'indoorVoiceBarLayout'", FrameLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", ScenicMapView.class);
    target.layerPicker = Utils.findRequiredViewAsType(source, R.id.layerPicker, "field 'layerPicker'", LayerPicker.class);
    target.indoorListLayout = Utils.findRequiredViewAsType(source, R.id.indoorListLayout, "field 'indoorListLayout'", FrameLayout.class);
    target.indoorMarkerLayout = Utils.findRequiredViewAsType(source, R.id.IndoorMarkerLayout, "field 'indoorMarkerLayout'", FrameLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.previousLayer, "field 'previousLayer' and method 'onClick'");
    target.previousLayer = Utils.castView(view, R.id.previousLayer, "field 'previousLayer'", ImageView.class);
    previousLayerView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextLayer, "field 'nextLayer' and method 'onClick'");
    target.nextLayer = Utils.castView(view, R.id.nextLayer, "field 'nextLayer'", ImageView.class);
    nextLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pickerContent = Utils.findRequiredViewAsType(source, R.id.pickerContent, "field 'pickerContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.showRouteList, "method 'onClick'");
    showRouteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showSubScenicList, "method 'onClick'");
    showSubScenicListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showVoiceTypeList, "method 'onClick'");
    showVoiceTypeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorMapActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call is detected even if a later step
    // fails.
    this.target = null;

    target.indoorVoiceBarLayout = null;
    target.mapView = null;
    target.layerPicker = null;
    target.indoorListLayout = null;
    target.indoorMarkerLayout = null;
    target.root = null;
    target.previousLayer = null;
    target.nextLayer = null;
    target.pickerContent = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // target.
    previousLayerView.setOnClickListener(null);
    previousLayerView = null;
    nextLayerView.setOnClickListener(null);
    nextLayerView = null;
    showRouteListView.setOnClickListener(null);
    showRouteListView = null;
    showSubScenicListView.setOnClickListener(null);
    showSubScenicListView = null;
    showVoiceTypeListView.setOnClickListener(null);
    showVoiceTypeListView = null;
  }
}
