/*
 * Draws a guide route on the scenic map as a red polyline with numbered circle markers. sPoints
 * holds the route in source coordinates and vPoints holds reusable points that draw overwrites
 * with view coordinates each frame before stroking consecutive segments. Indices listed in
 * needMarkIndexList get a point icon and a sequence number.
 */
package com.t20000.lvji.widget.mapview.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ScenicRoute;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.mapview.ScenicMapView;

import java.util.ArrayList;

public class Route {
    private static final Paint pathPaint = new Paint();
    private static final Paint markPaint;
    private static final Bitmap pointBitmap;

    static {
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);//用于设置路径结合处的样式
        pathPaint.setStrokeCap(Paint.Cap.ROUND);//设置线帽样式，适合于ROUND和SQUARE
        pathPaint.setStrokeWidth(TDevice.dpToPixel(3.8f));
        pathPaint.setColor(Color.parseColor("#EC5548"));

        markPaint = new Paint();
        markPaint.setAntiAlias(true);
        markPaint.setDither(true);
        markPaint.setColor(Color.WHITE);
        markPaint.setTextSize(TDevice.spToPixel(8));

        pointBitmap = BitmapFactory.decodeResource(AppContext.getInstance().getResources(), R.mipmap.ic_route_point);
    }

    //各线段起始点array数组index映射到各个线段路径点PointF数组array的index映射
    public ArrayList<Integer> needMarkIndexList;
    //坐标
    public ArrayList<PointF> sPoints, vPoints;
    //路线
    public ScenicRoute scenicRoute;
    public AreaMapDetail.AreaRoute areaRoute;
    public IndoorDetail.IndoorScenicRoute indoorScenicRoute;

    /**
     * Lazily created scratch rect for measuring mark numbers.
     */
    private Rect textBounds;

    public void draw(ScenicMapView scenicMapView, Canvas canvas) {
        ArrayList<PointF> sPoints = this.sPoints;
        ArrayList<PointF> vPoints = this.vPoints;

        // Both lists are read by index, so vPoints must be at least as long as sPoints.
        if (sPoints == null || vPoints == null)
            return;

        //sPoints =======>>>>>>> vPoints
        for (int index = 0; index < sPoints.size(); index++) {
            PointF sPoint = sPoints.get(index);
            PointF vPoint = vPoints.get(index);
            scenicMapView.sourceToViewCoord(sPoint, vPoint);
        }

        PointF last = null;
        for (int i = 0; i < vPoints.size(); i++) {
            PointF vPoint = vPoints.get(i);
            // Each point after the first is joined to its predecessor; a route with one point
            // draws no line.
            if (i > 0 && last != null) {
                canvas.drawLine(last.x, last.y, vPoint.x, vPoint.y, pathPaint);
            }
            last = vPoint;
        }

        int index = 0;
        for (int i = 0; i < vPoints.size(); i++) {
            PointF point = vPoints.get(i);
            // Marks are numbered by their order along vPoints, not by their position in
            // needMarkIndexList: if the list holds 0, 5 and 9, they show 1, 2 and 3. The list must
            // be non-null whenever vPoints has points.
            if (needMarkIndexList.contains(i)) {
                index++;
                canvas.drawBitmap(pointBitmap, point.x - pointBitmap.getWidth() / 2f, point.y - pointBitmap.getHeight() / 2f, markPaint);
                String text = index + "";

                if (textBounds == null) {
                    textBounds = new Rect();
                }
                markPaint.getTextBounds(text, 0, text.length(), textBounds);
                int textWidth = (textBounds.right - textBounds.left);
                int textHeight = (textBounds.bottom - textBounds.top);
                // The number is centred on the point using its measured bounds, with integer
                // halves; the icon above is centred the same way.
                canvas.drawText(text, point.x - textWidth / 2, point.y + textHeight / 2, markPaint);
            }
        }
    }
}
