package com.t20000.lvji.amap;

import android.content.Context;
import android.view.View;

import com.t20000.lvji.R;

/**
 * Inflates the audition marker layout once per holder and hands out that same view on every call.
 */
public class AuditionMarkerHolder {
  private final View markerView;

  public AuditionMarkerHolder(Context context) {
    markerView = View.inflate(context, R.layout.view_amap_scenic_marker_audition, null);
  }

  public View getMarkerView() {
    return markerView;
  }
}
