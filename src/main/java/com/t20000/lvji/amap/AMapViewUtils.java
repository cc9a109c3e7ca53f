package com.t20000.lvji.amap;

import android.graphics.Rect;

public class AMapViewUtils {
    /**
     * Returns the overlap of r1 and r2; if they do not overlap, right or bottom ends up before
     * left or top, giving an empty rect with negative width or height.
     */
    public static Rect intersection(Rect r1, Rect r2) {
        int left = r1.left;
        int top = r1.top;
        int right = r2.left;
        int bottom = r2.top;
        // Edges are computed as long so left plus width cannot overflow int.
        long _right = (long) left + (long) r1.width();
        long _bottom = (long) top + (long) r1.height();
        long _r2right = (long) right + (long) r2.width();
        long _r2bottom = (long) bottom + (long) r2.height();

        if (left < right) {
            left = right;
        }

        // Example: r1 (0,0,10,10), r2 (5,5,20,20) gives left 5, width min(10,20)-5 = 5, so the
        // result is (5,5,10,10).
        long width = _right > _r2right ? _r2right - (long) left : _right - (long) left;
        if (top < bottom) {
            top = bottom;
        }

        long height = _bottom > _r2bottom ? _r2bottom - (long) top : _bottom - (long) top;
        // Clamps to Integer.MIN_VALUE before the final int casts.
        if (width < -2147483648L) {
            width = -2147483648L;
        }

        if (height < -2147483648L) {
            height = -2147483648L;
        }

        return new Rect(left, top, (int) ((long) left + width), (int) ((long) top + height));
    }

}
