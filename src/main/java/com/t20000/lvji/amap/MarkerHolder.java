/*
 * Inflates one scenic marker layout and keeps its name, icon and count views so callers can refill
 * the same view for each marker.
 */
package com.t20000.lvji.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.t20000.lvji.R;

public class MarkerHolder {

  private final View markerView;
  private TextView nameTv;
  private View nameLayout;
  private ImageView iconIv;
  private View iconLayout;
  private TextView countTv;

  public MarkerHolder(Context context) {
    markerView = View.inflate(context, R.layout.view_amap_scenic_marker, null);
    nameLayout = markerView.findViewById(R.id.nameLayout);
    iconLayout = markerView.findViewById(R.id.iconLayout);
    nameTv = (TextView) markerView.findViewById(R.id.name);
    iconIv = (ImageView) markerView.findViewById(R.id.icon);
    countTv = (TextView) markerView.findViewById(R.id.count);
  }

  public View getMarkerView() {
    return markerView;
  }

  /**
   * Exposes the containers so callers can adjust them directly.
   */
  public View getNameLayout() {
    return nameLayout;
  }

  public View getIconLayout() {
    return iconLayout;
  }

  public TextView getCountTv() {
    return countTv;
  }

  public void update(String nameStr, int iconRes, String countStr) {
    nameTv.setText(nameStr);
    iconIv.setImageResource(iconRes);
    countTv.setText(countStr);
  }

  /**
   * Two-argument overloads blank the count by passing an empty string, so a reused view drops any
   * previous count.
   */
  public void update(String nameStr, int iconRes) {
    update(nameStr, iconRes, "");
  }

  public void update(String nameStr, Bitmap iconBitmap, String countStr) {
    nameTv.setText(nameStr);
    iconIv.setImageBitmap(iconBitmap);
    countTv.setText(countStr);
  }

  public void update(String nameStr, Bitmap iconBitmap) {
    update(nameStr, iconBitmap, "");
  }

  /**
   * Changes only the icon; name and count keep whatever the last update set.
   */
  public void update(Bitmap iconBitmap) {
    iconIv.setImageBitmap(iconBitmap);
  }
}
