/*
 * Inflates the nearby-service marker layout, whose only variable part is the name label; update()
 * rewrites that label on the same view each time.
 */
package com.t20000.lvji.amap;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.t20000.lvji.R;

public class NearServiceHolder {

  private final View markerView;
  private TextView nameTv;

  public NearServiceHolder(Context context) {
    markerView = View.inflate(context, R.layout.view_amap_scenic_near_service, null);
    nameTv = (TextView) markerView.findViewById(R.id.name);
  }

  public View getMarkerView() {
    return markerView;
  }

  public void update(String nameStr){
    nameTv.setText(nameStr);
  }
}
