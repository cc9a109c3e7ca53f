// Stand-in for the AMap 3D map SDK: makes marker icons from resources, bitmaps or rendered views.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

public final class BitmapDescriptorFactory {
    // Set by the map view, as the SDK keeps the context of its map.
    public static Context context;

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    // Like the SDK, the view is put into a holder layout to be measured and drawn, and stays there.
    public static BitmapDescriptor fromView(View view) {
        FrameLayout holder = new FrameLayout(view.getContext());
        holder.addView(view);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        holder.measure(spec, spec);
        int w = Math.max(1, holder.getMeasuredWidth()), h = Math.max(1, holder.getMeasuredHeight());
        holder.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        holder.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
