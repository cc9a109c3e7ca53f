/*
 * No-op AMap.CancelableCallback; subclasses override just onFinish or onCancel.
 */
package com.t20000.lvji.amap;

import com.amap.api.maps.AMap;

public class AMapCancelableCallbackAdapter implements AMap.CancelableCallback {
  @Override public void onFinish() {

  }

  @Override public void onCancel() {

  }
}
