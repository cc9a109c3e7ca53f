/*
 * Groups nearby map markers into one drawable badge, or delegates to a single marker when only one
 * is bound. bind copies the markers, averages their view positions through CentroidUtil and stores
 * the result as a source coordinate, builds the label from the first marker's name and totals the
 * place count, measuring both texts. draw converts the stored source point back to view
 * coordinates each frame, so the badge follows panning and zooming, then drawCommon stacks the
 * icon, count, connector line and name box above that point. One static Paint is shared by every
 * instance, so text size and colour are set before each use.
 */
package com.t20000.lvji.widget.mapview.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.content.res.ResourcesCompat;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.event.scenic.ToggleScenicMapViewShowNearServiceEvent;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.mapview.ScenicMapView;
import com.t20000.lvji.widget.mapview.util.CentroidUtil;
import com.t20000.lvji.widget.mapview.util.MarkerIconHelper;

import java.util.ArrayList;

/**
 * 用于显示子景点聚合，同时也用于单个子景点的显示
 */
public class Cluster {

    private static final int MARKER_NAME_COLOR = Color.parseColor("#402406");
    private static final int MARKER_COUNT_COLOR = Color.parseColor("#FF9802");

    private static final int MARKER_NAME_TEXT_SIZE = TDevice.spToPixel(12);
    private static final int MARKER_COUNT_TEXT_SIZE = TDevice.spToPixel(13);
    private static final int MARKER_NAME_TRANSLUCENT_TEXT_SIZE = TDevice.spToPixel(11);
    private static float MARKER_NAME_BG_HEIGHT = TDevice.dpToPixel(18);

    private static final float VERTICAL_LINE_OFFSET_X = TDevice.dpToPixel(1);
    private static final float NAME_LEFT_RIGHT_PADDING = TDevice.dpToPixel(3);

    /**
     * Shared nine-patch and line bitmap, loaded once from the application resources for all
     * clusters.
     */
    private static final NinePatchDrawable markerNameBg = ((NinePatchDrawable) ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), R.drawable.bg_subscenic_marker_name, null));
    private static final Bitmap verticalLineBitmap = BitmapFactory.decodeResource(AppContext.getInstance().getResources(), R.mipmap.ic_subscenic_marker_line);
    private static final Paint paint = new Paint();

    static {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * sPoint is the anchor in source map coordinates and vPoint its current view position; the
     * name and count bounds are filled by bind.
     */
    public PointF sPoint, vPoint;
    public String name;
    public String count;
    public Rect nameBound, nameTranslucentBound, countBound;

    public ArrayList<Marker> markers;
    public Bitmap bitmap;


    /**
     * Scratch rectangle for the name box, created lazily in draw before drawCommon uses it.
     */
    private Rect tempBound;

    private Cluster() {
    }

    /**
     * The only way to build a Cluster; it allocates every rect, point and list that bind and draw
     * fill in place.
     */
    public static Cluster createCluster() {
        Cluster cluster = new Cluster();
        cluster.markers = new ArrayList<>();
        cluster.nameBound = new Rect();
        cluster.nameTranslucentBound = new Rect();
        cluster.countBound = new Rect();
        cluster.vPoint = new PointF();
        cluster.sPoint = new PointF();
        cluster.bitmap = MarkerIconHelper.getInstance().getClusterIcon();
        return cluster;
    }

    public void draw(ScenicMapView scenicMapView, Canvas canvas) {
        ArrayList<Marker> markers = this.markers;
        int count = markers.size();
        if (markers == null || count == 0)
            return;
        // A single marker is drawn as itself, with no cluster badge.
        if (count == 1) {
            Marker marker = markers.get(0);
            marker.draw(scenicMapView, canvas);
            return;
        }

        scenicMapView.sourceToViewCoord(sPoint, vPoint);

        if (tempBound == null) {
            tempBound = new Rect();
        }

        // While the near-service toggle event reports shown, groups of two or more are not drawn
        // at all.
        boolean showNearService = ToggleScenicMapViewShowNearServiceEvent.getEvent().isShow();

        if (!showNearService)
            drawCommon(canvas);
    }

    private void drawCommon(Canvas canvas) {
        //绘制背景
        float left = vPoint.x - bitmap.getWidth() * 0.5f;
        // The icon is centred horizontally on vPoint with its bottom edge on vPoint, and the count
        // is drawn on its vertical middle.
        float top = vPoint.y - bitmap.getHeight();
        canvas.drawBitmap(bitmap, left, top, paint);

        paint.setTextSize(MARKER_COUNT_TEXT_SIZE);
        paint.setColor(MARKER_COUNT_COLOR);
        canvas.drawText(count, vPoint.x, vPoint.y - bitmap.getHeight() * 0.5f, paint);

        //绘制竖线
        canvas.drawBitmap(verticalLineBitmap, vPoint.x - VERTICAL_LINE_OFFSET_X, vPoint.y - bitmap.getHeight() - verticalLineBitmap.getHeight(), paint);

        //绘制区域名称背景
        tempBound.left = (int) (vPoint.x - nameBound.width() / 2f - NAME_LEFT_RIGHT_PADDING);
        tempBound.top = (int) (vPoint.y - bitmap.getHeight() - verticalLineBitmap.getHeight() - MARKER_NAME_BG_HEIGHT);
        tempBound.right = (int) (vPoint.x + nameBound.width() / 2f + NAME_LEFT_RIGHT_PADDING);
        tempBound.bottom = (int) (vPoint.y - bitmap.getHeight() - verticalLineBitmap.getHeight());

        boolean reject = false;
        try {
            reject = canvas.quickReject(tempBound.left, tempBound.top, tempBound.right, tempBound.bottom, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the background is skipped when off-screen; the name text below is still drawn.
        if (!reject) {
            markerNameBg.setBounds(tempBound);
            markerNameBg.draw(canvas);
        }

        //绘制区域名称
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.setColor(MARKER_NAME_COLOR);
        // Text bounds are relative to the baseline, so subtracting their exact centre from the box
        // centre places the text vertically centred in the box.
        canvas.drawText(name, vPoint.x, tempBound.centerY() - nameBound.exactCenterY(), paint);
    }

    public void bind(ScenicMapView scenicMapView, ArrayList<Marker> bindMarkers) {
        markers.clear();
        markers.addAll(bindMarkers);

        // The centroid is computed in view coordinates and then stored in source coordinates,
        // which draw converts back every frame.
        CentroidUtil.centroid(markers, vPoint);
        scenicMapView.viewToSourceCoord(vPoint, sPoint);

        if (markers.size() > 0) {
            Marker marker = bindMarkers.get(0);
            name = marker.name + "...等景点";
            paint.setTextSize(MARKER_NAME_TEXT_SIZE);
            paint.getTextBounds(name, 0, name.length(), nameBound);
            // Width is replaced by the advance width from measureText, so the name box also covers
            // the glyph side bearings.
            nameBound.right = (int) paint.measureText(name, 0, name.length());
            paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
            paint.getTextBounds(name, 0, name.length(), marker.nameTranslucentBound);
            marker.nameTranslucentBound.right = (int) paint.measureText(name, 0, name.length());

            int countInt = 0;
            for (Marker bindMarker : bindMarkers) {
                // A scenic group marker counts all its sub scenics; every other marker counts as
                // one, e.g. two plain markers plus a group of 5 give 7.
                if (bindMarker.type == Marker.TYPE_IS_SCENIC_GROUP && bindMarker.subScenicGroup != null && bindMarker.subScenicGroup.getSubScenics() != null) {
                    countInt += bindMarker.subScenicGroup.getSubScenics().size();
                } else {
                    countInt++;
                }
            }

            count = countInt + "";
            paint.setTextSize(MARKER_COUNT_TEXT_SIZE);
            paint.getTextBounds(count, 0, count.length(), countBound);
            countBound.right = (int) paint.measureText(count, 0, count.length());
        }
    }
}
