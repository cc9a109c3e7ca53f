/*
 * Connects ScenicMapActivity to its layout. The constructor assigns the required views to the
 * activity's fields and attaches debounced click listeners to eight views. Seven of them call
 * onClick, and backToScenic calls the backToScenic method. The clickable views are also stored
 * here so unbind() can detach their listeners after clearing the activity's fields.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.LayerPicker;
import com.t20000.lvji.widget.mapview.ScenicMapView;

public class ScenicMapActivity_ViewBinding implements Unbinder {
  private ScenicMapActivity target;

  /**
   * These keep the clickable views so unbind can remove their listeners, including the views that
   * have no field in the activity.
   */
  private View viewFeedBack;

  private View viewRequestLoc;

  private View viewBackToScenic;

  private View viewShowTTSComposeSetting;

  private View viewShowDebugGPS;

  private View viewShowBluetoothDebugSetting;

  private View viewPreviousLayer;

  private View viewNextLayer;

  @UiThread
  public ScenicMapActivity_ViewBinding(ScenicMapActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicMapActivity_ViewBinding(final ScenicMapActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout, so a layout change
    // that drops one of these views fails right here.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", ScenicMapView.class);
    // The feedback and location views are kept as fields and also send their clicks to onClick.
    view = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClick'");
    target.feedBack = Utils.castView(view, R.id.feedBack, "field 'feedBack'", LinearLayout.class);
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.requestLoc, "field 'requestLoc' and method 'onClick'");
    target.requestLoc = Utils.castView(view, R.id.requestLoc, "field 'requestLoc'", ImageView.class);
    viewRequestLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layer picker, picker content and compass icon are only assigned to fields and get no
    // click handling.
    target.layerPicker = Utils.findRequiredViewAsType(source, R.id.layerPicker, "field 'layerPicker'", LayerPicker.class);
    target.pickerContent = Utils.findRequiredViewAsType(source, R.id.pickerContent, "field 'pickerContent'", LinearLayout.class);
    target.compassIcon = Utils.findRequiredViewAsType(source, R.id.compassIcon, "field 'compassIcon'", ImageView.class);
    // Unlike the other clickable views, this one calls the activity's backToScenic method instead
    // of onClick.
    view = Utils.findRequiredView(source, R.id.backToScenic, "field 'backToScenic' and method 'backToScenic'");
    target.backToScenic = Utils.castView(view, R.id.backToScenic, "field 'backToScenic'", RelativeLayout.class);
    viewBackToScenic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToScenic();
      }
    });
    // From here on, the TTS, debug GPS, Bluetooth debug and previous and next layer views are not
    // stored in the activity. They only send their clicks to onClick, so that method has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.showTTSComposeSetting, "method 'onClick'");
    viewShowTTSComposeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showDebugGPS, "method 'onClick'");
    viewShowDebugGPS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showBluetoothDebugSetting, "method 'onClick'");
    viewShowBluetoothDebugSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previousLayer, "method 'onClick'");
    viewPreviousLayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextLayer, "method 'onClick'");
    viewNextLayer = view;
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
    ScenicMapActivity target = this.target;
    // A second call throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The eight view fields in the activity are cleared first, and then each stored view loses its
    // listener and is released.
    target.root = null;
    target.mapView = null;
    target.feedBack = null;
    target.requestLoc = null;
    target.layerPicker = null;
    target.pickerContent = null;
    target.compassIcon = null;
    target.backToScenic = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewRequestLoc.setOnClickListener(null);
    viewRequestLoc = null;
    viewBackToScenic.setOnClickListener(null);
    viewBackToScenic = null;
    viewShowTTSComposeSetting.setOnClickListener(null);
    viewShowTTSComposeSetting = null;
    viewShowDebugGPS.setOnClickListener(null);
    viewShowDebugGPS = null;
    viewShowBluetoothDebugSetting.setOnClickListener(null);
    viewShowBluetoothDebugSetting = null;
    viewPreviousLayer.setOnClickListener(null);
    viewPreviousLayer = null;
    viewNextLayer.setOnClickListener(null);
    viewNextLayer = null;

    this.target = null;
  }
}
