/*
 * Implements every AMapGestureListener callback as an empty method, so a subclass can override
 * only the gestures it needs and any callback it leaves alone ignores the event.
 */
package com.t20000.lvji.amap;

import com.amap.api.maps.model.AMapGestureListener;

public class AMapGestureAdapter implements AMapGestureListener {
  @Override public void onDoubleTap(float v, float v1) {

  }

  @Override public void onSingleTap(float v, float v1) {

  }

  @Override public void onScroll(float v, float v1) {

  }

  @Override public void onLongPress(float v, float v1) {

  }

  @Override public void onFling(float v, float v1) {

  }

  @Override public void onDown(float v, float v1) {

  }

  @Override public void onUp(float v, float v1) {

  }

  @Override public void onMapStable() {

  }

}
