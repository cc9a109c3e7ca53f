/*
 * Computes the overlap of two Rects from their left/top and width/height, doing the edge sums in
 * long so large coordinates don't overflow before the clamping.
 */
package com.t20000.lvji.amap;

import android.graphics.Rect;

public class AMapViewUtils {
    public static Rect intersection(Rect r1, Rect r2) {
        int left = r1.left;
        int top = r1.top;
        int r2Left = r2.left;
        int r2Top = r2.top;
        long r1Right = (long) left + r1.width();
        long r1Bottom = (long) top + r1.height();
        long r2Right = (long) r2Left + r2.width();
        long r2Bottom = (long) r2Top + r2.height();

        if (left < r2Left) {
            left = r2Left;
        }

        // Example: r1 (0,0,10,10) and r2 (5,5,20,20) give left 5, width 10-5=5, and likewise top
        // 5, height 5, so Rect(5,5,10,10); disjoint rects yield a negative width or height.
        long width = r1Right > r2Right ? r2Right - left : r1Right - left;
        if (top < r2Top) {
            top = r2Top;
        }

        long height = r1Bottom > r2Bottom ? r2Bottom - top : r1Bottom - top;
        if (width < Integer.MIN_VALUE) {
            width = Integer.MIN_VALUE;
        }

        if (height < Integer.MIN_VALUE) {
            height = Integer.MIN_VALUE;
        }

        return new Rect(left, top, (int) (left + width), (int) (top + height));
    }

}
