/*
 * Inflates a route marker layout once and keeps its label view; update changes the label text, and
 * getMarkerView returns that same view instance every time.
 */
package com.t20000.lvji.amap;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.t20000.lvji.R;

public class RouteMarkerHolder {
    private final View markerView;
    private TextView mark;

    public RouteMarkerHolder(Context context) {
        markerView = View.inflate(context, R.layout.view_amap_scenic_route_marker, null);

        mark = (TextView) markerView.findViewById(R.id.mark);
    }

    public View getMarkerView() {
        return markerView;
    }

    public void update(String text) {
        mark.setText(text);
    }

}
