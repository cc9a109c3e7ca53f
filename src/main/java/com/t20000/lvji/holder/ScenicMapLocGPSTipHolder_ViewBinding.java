/*
 * Binds the GPS tip holder's four views by id at construction and clears them on unbind; no click
 * handlers are attached. unbind may run once per binding, and a second call throws.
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

public class ScenicMapLocGPSTipHolder_ViewBinding implements Unbinder {
  private ScenicMapLocGPSTipHolder target;

  @UiThread
  public ScenicMapLocGPSTipHolder_ViewBinding(ScenicMapLocGPSTipHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout mismatch fails here.
    target.scenicName = Utils.findRequiredViewAsType(source, R.id.scenicName, "field 'scenicName'", TextView.class);
    target.gpsBadIndicator = Utils.findRequiredViewAsType(source, R.id.gpsBadIndicator, "field 'gpsBadIndicator'", ImageView.class);
    target.gpsSymbol = Utils.findRequiredViewAsType(source, R.id.gpsSymbol, "field 'gpsSymbol'", ImageView.class);
    target.gpsTipText = Utils.findRequiredViewAsType(source, R.id.gpsTipText, "field 'gpsTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapLocGPSTipHolder target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenicName = null;
    target.gpsBadIndicator = null;
    target.gpsSymbol = null;
    target.gpsTipText = null;
  }
}
