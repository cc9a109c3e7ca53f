/*
 * Builds and draws the point markers of a scenic map view. Each static createMarker overload turns
 * one data bean into a Marker: it picks a type code and icon, measures the label text, and stores
 * the source-image coordinates. Each frame, draw maps those coordinates to view coordinates and
 * dispatches on type to a private routine that paints the icon, a vertical connector line, a
 * nine-patch label background and the label text. All markers share one static Paint, whose text
 * size, color and alpha are set again before each measurement or draw. A global near-service
 * toggle decides whether near-service markers are drawn or the other kinds.
 */
package com.t20000.lvji.widget.mapview.bean;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.scenic.ToggleScenicMapViewShowNearServiceEvent;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.mapview.ScenicMapView;
import com.t20000.lvji.widget.mapview.util.MarkerIconHelper;

import java.io.Serializable;

public class Marker implements Serializable {

    /**
     * Type codes stored in the type field; draw switches on them to choose a drawing routine and
     * to decide visibility under the near-service toggle.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_IS_VOICE = 1;
    public static final int TYPE_IS_INDOOR = 2;
    public static final int TYPE_IS_REGION = 3;
    public static final int TYPE_IS_SCENIC_GROUP = 4;
    public static final int TYPE_IS_PARENT_SCENIC = 5;
    public static final int TYPE_IS_NEAR_SERVICE = 6;//是否为周边服务
    public static final int TYPE_IS_AUDITION = 7;//是否为免费试听帖.

    private static final int MARKER_NAME_COLOR = Color.parseColor("#402406");
    private static final int MARKER_COUNT_COLOR = Color.parseColor("#52BE80");
    private static final int REGION_NAME_COLOR = Color.parseColor("#000000");

    /**
     * Sizes are converted from sp/dp to pixels once, when the class is loaded, so they follow the
     * device density at that moment.
     */
    private static final int MARKER_NAME_TEXT_SIZE = TDevice.spToPixel(12);
    private static final int REGION_NAME_TEXT_SIZE = TDevice.spToPixel(14);
    private static final int MARKER_NAME_TRANSLUCENT_TEXT_SIZE = TDevice.spToPixel(11);
    private static final int MARKER_COUNT_TEXT_SIZE = TDevice.spToPixel(13);
    private static float MARKER_NAME_BG_HEIGHT = TDevice.dpToPixel(18);
    /**
     * Region label box extends this far above the marker point, and the region text baseline is
     * placed relative to the second offset.
     */
    private static final int REGION_NAME_BG_OFFSET_Y = (int) TDevice.dpToPixel(48);
    private static final int REGION_NAME_OFFSET_Y = (int) TDevice.dpToPixel(43);

    /**
     * Shifts the connector line left so that it sits roughly centered on the marker's x
     * coordinate.
     */
    private static final float VERTICAL_LINE_OFFSET_X = TDevice.dpToPixel(1);
    private static final float NAME_LEFT_RIGHT_PADDING = TDevice.dpToPixel(3);

    private static final float NEAR_SERVICE_ICON_HALF_WIDTH = TDevice.dpToPixel(9);

    /**
     * Shared drawables fetched once from the helper singleton at class load, so the helper must be
     * able to supply them before the first Marker is touched.
     */
    private static final NinePatchDrawable markerNameBg = MarkerIconHelper.getInstance().getMarkerNameBg();
    private static final NinePatchDrawable regionNameBg = MarkerIconHelper.getInstance().getRegionNameBg();
    private static final Bitmap verticalLineBitmap = MarkerIconHelper.getInstance().getVerticalLineBitmap();

    /**
     * One Paint for all markers and all factories; every user sets text size, and color where
     * needed, right before measuring or drawing, because the previous caller may have left other
     * values.
     */
    private static final Paint paint = new Paint();

    static {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Center alignment makes drawText treat the given x as the horizontal middle of the text,
        // which is why every label is drawn at vPoint.x.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private boolean needPerformPlay;//是否执行播放操作

    /**
     * Instances come only from the createMarker factories, and each factory fills vPoint, sPoint,
     * nameBound and nameTranslucentBound, which the draw routines rely on.
     */
    private Marker() {
    }

    /**
     * Marker for an outdoor scenic spot at source coordinates (xAxis, yAxis); the spot's name must
     * be non-null because it is measured directly.
     */
    public static Marker createMarker(SubScenic scenic, double xAxis, double yAxis) {
        Marker marker = new Marker();
        // Type precedence is indoor, then parent, then audition, then voice; a spot flagged both
        // indoor and voice becomes TYPE_IS_INDOOR.
        if (scenic.isIndoor()) {
            marker.type = TYPE_IS_INDOOR;
        } else if (scenic.isParentScenic()) {
            marker.type = TYPE_IS_PARENT_SCENIC;
        } else if(scenic.isAudition()) {
            marker.type = TYPE_IS_AUDITION;
        } else if (scenic.isVoice()) {
            marker.type = TYPE_IS_VOICE;
        } else {
            marker.type = TYPE_NORMAL;
        }

        // Icon precedence puts the activity flag first, so an activity spot gets the activity icon
        // while its type still comes from the checks above.
        if (scenic.isActivity()) {
            marker.bitmap = MarkerIconHelper.getInstance().getActivityIcon();
        } else if (scenic.isIndoor()) {
            marker.bitmap = MarkerIconHelper.getInstance().getIndoorIcon();
        } else if (scenic.isParentScenic()) {
            marker.bitmap = MarkerIconHelper.getInstance().getParentScenicIcon();
        } else if(scenic.isAudition()) {
            marker.bitmap = MarkerIconHelper.getInstance().getAuditionIcon();
        } else if (scenic.isVoice()) {
            marker.bitmap = MarkerIconHelper.getInstance().getHasVoiceIcon();
        } else {
            marker.bitmap = MarkerIconHelper.getInstance().getNormalIcon();
        }

        // getTextBounds gives the tight glyph box relative to the baseline (top negative, bottom
        // positive); right is then replaced by the advance width from measureText, so width()
        // equals the advance width minus the glyph left offset.
        marker.nameBound = new Rect();
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.getTextBounds(scenic.getName(), 0, scenic.getName().length(), marker.nameBound);
        marker.nameBound.right = (int) paint.measureText(scenic.getName(), 0, scenic.getName().length());
        // The same name is measured again at the smaller translucent text size; the paint size
        // must be set before each measurement.
        marker.nameTranslucentBound = new Rect();
        paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
        paint.getTextBounds(scenic.getName(), 0, scenic.getName().length(), marker.nameTranslucentBound);
        marker.nameTranslucentBound.right = (int) paint.measureText(scenic.getName(), 0, scenic.getName().length());

        // sPoint holds the fixed source-image position; vPoint is an empty holder that draw
        // refills on every frame.
        marker.sPoint = new PointF((float) xAxis, (float) yAxis);
        marker.vPoint = new PointF();
        marker.name = scenic.getName();
        marker.scenic = scenic;

        return marker;
    }

    /**
     * Group marker: shows the group icon with the member count inside it and the group title as
     * its label.
     */
    public static Marker createMarker(SubScenicGroup subScenicGroup, double xAxis, double yAxis) {
        Marker marker = new Marker();
        marker.type = TYPE_IS_SCENIC_GROUP;
        marker.bitmap = MarkerIconHelper.getInstance().getScenicGroupIcon();

        String name = subScenicGroup.getTitle();
        marker.nameBound = new Rect();
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.getTextBounds(name, 0, name.length(), marker.nameBound);
        marker.nameBound.right = (int) paint.measureText(name, 0, name.length());
        marker.nameTranslucentBound = new Rect();
        paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
        paint.getTextBounds(name, 0, name.length(), marker.nameTranslucentBound);
        marker.nameTranslucentBound.right = (int) paint.measureText(name, 0, name.length());

        marker.countBound = new Rect();
        paint.setTextSize(MARKER_COUNT_TEXT_SIZE);
        // The count label is the decimal size of the member list, for example 12 members give
        // "12", and is measured at the count text size.
        String count = subScenicGroup.getSubScenics().size() + "";
        paint.getTextBounds(count, 0, count.length(), marker.countBound);
        marker.countBound.right = (int) paint.measureText(count, 0, count.length());

        marker.sPoint = new PointF((float) xAxis, (float) yAxis);
        marker.vPoint = new PointF();
        marker.name = name;
        marker.count = count;
        marker.subScenicGroup = subScenicGroup;

        return marker;
    }

    /**
     * Indoor group marker; unlike the other group factory it reads its position from the bean.
     */
    public static Marker createMarker(IndoorScenicGroup indoorScenicGroup) {
        Marker marker = new Marker();
        marker.type = TYPE_IS_SCENIC_GROUP;
        marker.bitmap = MarkerIconHelper.getInstance().getScenicGroupIcon();

        String name = indoorScenicGroup.getName();
        marker.nameBound = new Rect();
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.getTextBounds(name, 0, name.length(), marker.nameBound);
        marker.nameBound.right = (int) paint.measureText(name, 0, name.length());
        marker.nameTranslucentBound = new Rect();
        paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
        paint.getTextBounds(name, 0, name.length(), marker.nameTranslucentBound);
        marker.nameTranslucentBound.right = (int) paint.measureText(name, 0, name.length());

        marker.countBound = new Rect();
        paint.setTextSize(MARKER_COUNT_TEXT_SIZE);
        String count = indoorScenicGroup.getIndoorScenics().size() + "";
        paint.getTextBounds(count, 0, count.length(), marker.countBound);
        marker.countBound.right = (int) paint.measureText(count, 0, count.length());

        double xAxis = Func.toDouble(indoorScenicGroup.getXaxis());
        double yAxis = Func.toDouble(indoorScenicGroup.getYaxis());
        marker.sPoint = new PointF((float) xAxis, (float) yAxis);
        marker.vPoint = new PointF();
        marker.name = name;
        marker.count = count;
        marker.indoorScenicGroup = indoorScenicGroup;

        return marker;
    }

    /**
     * Group marker for an area map's marker group; members are counted through getMakers.
     */
    public static Marker createMarker(AreaMapDetail.MarkersGroup markersGroup, double xAxis, double yAxis) {
        Marker marker = new Marker();
        marker.type = TYPE_IS_SCENIC_GROUP;
        marker.bitmap = MarkerIconHelper.getInstance().getScenicGroupIcon();

        String name = markersGroup.getTitle();
        marker.nameBound = new Rect();
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.getTextBounds(name, 0, name.length(), marker.nameBound);
        marker.nameBound.right = (int) paint.measureText(name, 0, name.length());
        marker.nameTranslucentBound = new Rect();
        paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
        paint.getTextBounds(name, 0, name.length(), marker.nameTranslucentBound);
        marker.nameTranslucentBound.right = (int) paint.measureText(name, 0, name.length());

        marker.countBound = new Rect();
        paint.setTextSize(MARKER_COUNT_TEXT_SIZE);
        String count = markersGroup.getMakers().size() + "";
        paint.getTextBounds(count, 0, count.length(), marker.countBound);
        marker.countBound.right = (int) paint.measureText(count, 0, count.length());

        marker.sPoint = new PointF((float) xAxis, (float) yAxis);
        marker.vPoint = new PointF();
        marker.name = name;
        marker.count = count;
        marker.markersGroup = markersGroup;

        return marker;
    }

    /**
     * Marker for an indoor spot; only the parent and voice flags matter here, parent taking
     * precedence, and the position comes from the bean.
     */
    public static Marker createMarker(IndoorScenic indoorScenic) {
        Marker marker = new Marker();
        if (indoorScenic.isParentScenic()) {
            marker.type = TYPE_IS_PARENT_SCENIC;
        } else if (indoorScenic.isVoice()) {
            marker.type = TYPE_IS_VOICE;
        } else {
            marker.type = TYPE_NORMAL;
        }

        if (indoorScenic.isParentScenic()) {
            marker.bitmap = MarkerIconHelper.getInstance().getParentScenicIcon();
        } else if (indoorScenic.isVoice()) {
            marker.bitmap = MarkerIconHelper.getInstance().getHasVoiceIcon();
        } else {
            marker.bitmap = MarkerIconHelper.getInstance().getNormalIcon();
        }

        marker.nameBound = new Rect();
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.getTextBounds(indoorScenic.getName(), 0, indoorScenic.getName().length(), marker.nameBound);
        marker.nameBound.right = (int) paint.measureText(indoorScenic.getName(), 0, indoorScenic.getName().length());
        marker.nameTranslucentBound = new Rect();
        paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
        paint.getTextBounds(indoorScenic.getName(), 0, indoorScenic.getName().length(), marker.nameTranslucentBound);
        marker.nameTranslucentBound.right = (int) paint.measureText(indoorScenic.getName(), 0, indoorScenic.getName().length());

        double xAxis = Func.toDouble(indoorScenic.getXaxis());
        double yAxis = Func.toDouble(indoorScenic.getYaxis());
        marker.sPoint = new PointF((float) xAxis, (float) yAxis);
        marker.vPoint = new PointF();
        marker.name = indoorScenic.getName();
        marker.indoorScenic = indoorScenic;

        return marker;
    }

    /**
     * Marker for an area map point; the voice flag alone chooses between the voice type and icon
     * and the normal ones.
     */
    public static Marker createMarker(AreaMapDetail.Marker areaMarker, double xAxis, double yAxis) {
        Marker marker = new Marker();
        if (areaMarker.isVoice()) {
            marker.type = TYPE_IS_VOICE;
        } else {
            marker.type = TYPE_NORMAL;
        }

        if (areaMarker.isVoice()) {
            marker.bitmap = MarkerIconHelper.getInstance().getHasVoiceIcon();
        } else {
            marker.bitmap = MarkerIconHelper.getInstance().getNormalIcon();
        }

        marker.nameBound = new Rect();
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.getTextBounds(areaMarker.getTitle(), 0, areaMarker.getTitle().length(), marker.nameBound);
        marker.nameBound.right = (int) paint.measureText(areaMarker.getTitle(), 0, areaMarker.getTitle().length());
        marker.nameTranslucentBound = new Rect();
        paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
        paint.getTextBounds(areaMarker.getTitle(), 0, areaMarker.getTitle().length(), marker.nameTranslucentBound);
        marker.nameTranslucentBound.right = (int) paint.measureText(areaMarker.getTitle(), 0, areaMarker.getTitle().length());

        marker.sPoint = new PointF((float) xAxis, (float) yAxis);
        marker.vPoint = new PointF();
        marker.name = areaMarker.getTitle();
        marker.areaMarker = areaMarker;

        return marker;
    }

    /**
     * Region marker for an area sub-region; no icon is assigned, so bitmap stays null and only the
     * name bounds and position are filled.
     */
    public static Marker createMarker(AreaMapDetail.Sub areaSub, double xAxis, double yAxis) {
        Marker marker = new Marker();
        marker.type = TYPE_IS_REGION;

        marker.nameBound = new Rect();
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.getTextBounds(areaSub.getName(), 0, areaSub.getName().length(), marker.nameBound);
        marker.nameBound.right = (int) paint.measureText(areaSub.getName(), 0, areaSub.getName().length());
        marker.nameTranslucentBound = new Rect();
        paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
        paint.getTextBounds(areaSub.getName(), 0, areaSub.getName().length(), marker.nameTranslucentBound);
        marker.nameTranslucentBound.right = (int) paint.measureText(areaSub.getName(), 0, areaSub.getName().length());

        marker.sPoint = new PointF((float) xAxis, (float) yAxis);
        marker.vPoint = new PointF();
        marker.name = areaSub.getName();
        marker.areaSub = areaSub;

        return marker;
    }

    /**
     * Region marker for an area scenic entry, built the same way as the sub-region marker with no
     * icon.
     */
    public static Marker createMarker(AreaMapDetail.Scenic areaScenic, double xAxis, double yAxis) {
        Marker marker = new Marker();
        marker.type = TYPE_IS_REGION;

        marker.nameBound = new Rect();
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.getTextBounds(areaScenic.getName(), 0, areaScenic.getName().length(), marker.nameBound);
        marker.nameBound.right = (int) paint.measureText(areaScenic.getName(), 0, areaScenic.getName().length());
        marker.nameTranslucentBound = new Rect();
        paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
        paint.getTextBounds(areaScenic.getName(), 0, areaScenic.getName().length(), marker.nameTranslucentBound);
        marker.nameTranslucentBound.right = (int) paint.measureText(areaScenic.getName(), 0, areaScenic.getName().length());

        marker.sPoint = new PointF((float) xAxis, (float) yAxis);
        marker.vPoint = new PointF();
        marker.name = areaScenic.getName();
        marker.areaScenic = areaScenic;

        return marker;
    }

    /**
     * Near-service marker starts without an icon; drawNearServiceMarker loads it by picture name
     * the first time it is drawn.
     */
    public static Marker createMarker(NearService nearService, double xAxis, double yAxis) {
        Marker marker = new Marker();
        marker.type = TYPE_IS_NEAR_SERVICE;
        marker.bitmap = null;

        marker.nameBound = new Rect();
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        String title = nearService.getTitle();
        paint.getTextBounds(title, 0, title.length(), marker.nameBound);
        marker.nameBound.right = (int) paint.measureText(title, 0, title.length());

        marker.nameTranslucentBound = new Rect();
        paint.setTextSize(MARKER_NAME_TRANSLUCENT_TEXT_SIZE);
        paint.getTextBounds(title, 0, title.length(), marker.nameTranslucentBound);
        marker.nameTranslucentBound.right = (int) paint.measureText(title, 0, title.length());

        marker.sPoint = new PointF((float) xAxis, (float) yAxis);
        marker.vPoint = new PointF();
        marker.name = title;
        marker.nearService = nearService;

        return marker;
    }

    /**
     * Public fields are read and written directly by callers; only the bean field that matches the
     * factory used is non-null.
     */
    public int type;
    public Bitmap bitmap;//待显示的图片
    public PointF vPoint;//相对视图坐标
    public PointF sPoint;//相对原图坐标
    private String count;//景点数量
    public Rect nameBound;
    public Rect nameTranslucentBound;
    public Rect countBound;
    public String name;//名称
    public int gridX, gridY;
    public String gridKey;
    public SubScenic scenic;
    public AreaMapDetail.Marker areaMarker;
    public AreaMapDetail.Sub areaSub;
    public AreaMapDetail.Scenic areaScenic;
    public SubScenicGroup subScenicGroup;
    public IndoorScenic indoorScenic;//室内景点
    public IndoorScenicGroup indoorScenicGroup;//室内景点分组
    public AreaMapDetail.MarkersGroup markersGroup;//普通景点分组
    public NearService nearService;//周边服务

    /**
     * Scratch rectangles reused across frames to avoid allocating during draw; tempBound is
     * created in draw before any private routine uses it.
     */
    private RectF tempDstRect;
    private Rect tempSrcRect;
    private Rect tempBound;

    /**
     * Draws this marker on the map canvas; must be called with the view whose coordinate mapping
     * applies to sPoint.
     */
    public void draw(ScenicMapView mapView, Canvas canvas) {
        if (type == TYPE_IS_REGION) {
            //don't draw scenic region
            return;
        }
        // Recomputes the view position every frame so that markers follow panning and zooming.
        mapView.sourceToViewCoord(sPoint, vPoint);
        if (tempBound == null) {
            tempBound = new Rect();
        }
        // When the global near-service toggle is on, only near-service markers are painted; when
        // it is off, every kind except near-service is painted.
        boolean isOpenNearService = ToggleScenicMapViewShowNearServiceEvent.getEvent().isShow();
        // Alpha is reset to fully opaque because the shared paint may carry a different alpha from
        // earlier use.
        paint.setAlpha(255);
        switch (type) {
            case TYPE_NORMAL:
            case TYPE_IS_VOICE:
            case TYPE_IS_INDOOR:
            case TYPE_IS_PARENT_SCENIC:
                if (!isOpenNearService) {
                    drawCommonMarker(mapView, canvas);
                }
                break;
            case TYPE_IS_SCENIC_GROUP:
                if (!isOpenNearService) {
                    drawScenicGroupMarker(canvas);
                }
                break;
            case TYPE_IS_REGION:
                drawRegionTip(canvas);
                break;
            case TYPE_IS_NEAR_SERVICE:
                if (isOpenNearService) {
                    drawNearServiceMarker(canvas);
                }
                break;
            case TYPE_IS_AUDITION:
                if(!isOpenNearService) {
                    drawAuditionMarker(canvas);
                }
            default:
                break;
        }
    }

    /**
     * Icon is anchored with its bottom-center on the marker point; the line sits on top of the
     * icon and the label box on top of the line.
     */
    private void drawCommonMarker(ScenicMapView mapView, Canvas canvas) {
        // For the marker the map view reports as playing, the icon is skipped, but the line and
        // label are still placed as if the icon were there.
        if (this != mapView.getPlayingMarker()) {
            float left = vPoint.x - bitmap.getWidth() * .5f;
            float top = vPoint.y - bitmap.getHeight();
            canvas.drawBitmap(bitmap, left, top, paint);
        }
        // Line's top edge is the icon height plus the line height above the point, so its bottom
        // meets the icon's top edge.
        canvas.drawBitmap(verticalLineBitmap, vPoint.x - VERTICAL_LINE_OFFSET_X,
                vPoint.y - bitmap.getHeight() - verticalLineBitmap.getHeight(), paint);
        // Label box is the name width plus a padding on each side, centered on x. Example: name
        // width 60, padding 3, x 200 gives left 167 and right 233.
        tempBound.left = (int) (vPoint.x - nameBound.width() / 2f - NAME_LEFT_RIGHT_PADDING);
        // Box is MARKER_NAME_BG_HEIGHT tall and its bottom touches the top of the connector line.
        tempBound.top = (int) (vPoint.y - bitmap.getHeight() - verticalLineBitmap.getHeight() - MARKER_NAME_BG_HEIGHT);
        tempBound.right = (int) (vPoint.x + nameBound.width() / 2f + NAME_LEFT_RIGHT_PADDING);
        tempBound.bottom = (int) (vPoint.y - bitmap.getHeight() - verticalLineBitmap.getHeight());
        // Background is skipped when the box lies fully outside the canvas clip; if the check
        // throws, the flag stays false and the background is drawn.
        boolean quickReject = false;
        try {
            quickReject = canvas.quickReject(tempBound.left, tempBound.top, tempBound.right, tempBound.bottom, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!quickReject) {
            markerNameBg.setBounds(tempBound);
            markerNameBg.draw(canvas);
        }
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.setColor(MARKER_NAME_COLOR);
        // Text baseline centers the glyphs in the box: with box centerY 100 and glyph top -12,
        // bottom 3 (exactCenterY -4.5), the baseline lands at 104.5.
        canvas.drawText(name, vPoint.x, tempBound.centerY() - nameBound.exactCenterY(), paint);
    }

    /**
     * Region label: a box rising REGION_NAME_BG_OFFSET_Y above the point, with the name drawn
     * inside it.
     */
    private void drawRegionTip(Canvas canvas) {
        tempBound.left = (int) (vPoint.x - nameBound.width() / 2f - NAME_LEFT_RIGHT_PADDING);
        tempBound.top = (int) (vPoint.y - REGION_NAME_BG_OFFSET_Y);
        tempBound.right = (int) (vPoint.x + nameBound.width() / 2f + NAME_LEFT_RIGHT_PADDING);
        tempBound.bottom = (int) vPoint.y;
        boolean quickReject = false;
        try {
            quickReject = canvas.quickReject(tempBound.left, tempBound.top, tempBound.right, tempBound.bottom, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!quickReject) {
            regionNameBg.setBounds(tempBound);
            regionNameBg.draw(canvas);
        }
        paint.setTextSize(REGION_NAME_TEXT_SIZE);
        paint.setColor(REGION_NAME_COLOR);
        // Baseline is REGION_NAME_OFFSET_Y above the point and then moved down by the measured
        // glyph height.
        canvas.drawText(name, vPoint.x, vPoint.y - REGION_NAME_OFFSET_Y + nameBound.height(), paint);
    }

    /**
     * Group icon is anchored bottom-center on the point like a common marker, with the count drawn
     * over it.
     */
    private void drawScenicGroupMarker(Canvas canvas) {
        float left = vPoint.x - bitmap.getWidth() * .5f;
        float top = vPoint.y - bitmap.getHeight();
        canvas.drawBitmap(bitmap, left, top, paint);

        paint.setTextSize(MARKER_COUNT_TEXT_SIZE);
        paint.setColor(MARKER_COUNT_COLOR);
        // Count baseline sits at the icon's vertical middle; glyphs rise from there, so the digits
        // fill the icon's upper half.
        canvas.drawText(count, vPoint.x, vPoint.y - bitmap.getHeight() * .5f, paint);


        // Connector line and label box are placed exactly as in drawCommonMarker.
        canvas.drawBitmap(verticalLineBitmap, vPoint.x - VERTICAL_LINE_OFFSET_X,
                vPoint.y - bitmap.getHeight() - verticalLineBitmap.getHeight(), paint);
        tempBound.left = (int) (vPoint.x - nameBound.width() / 2f - NAME_LEFT_RIGHT_PADDING);
        tempBound.top = (int) (vPoint.y - bitmap.getHeight() - verticalLineBitmap.getHeight() - MARKER_NAME_BG_HEIGHT);
        tempBound.right = (int) (vPoint.x + nameBound.width() / 2f + NAME_LEFT_RIGHT_PADDING);
        tempBound.bottom = (int) (vPoint.y - bitmap.getHeight() - verticalLineBitmap.getHeight());
        boolean quickReject = false;
        try {
            quickReject = canvas.quickReject(tempBound.left, tempBound.top, tempBound.right, tempBound.bottom, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!quickReject) {
            markerNameBg.setBounds(tempBound);
            markerNameBg.draw(canvas);
        }
        paint.setTextSize(MARKER_NAME_TEXT_SIZE);
        paint.setColor(MARKER_NAME_COLOR);
        canvas.drawText(name, vPoint.x, tempBound.centerY() - nameBound.exactCenterY(), paint);
    }

    /**
     * Near-service icon is centered on the marker point rather than standing above it, and is
     * scaled to a fixed height.
     */
    private void drawNearServiceMarker(Canvas canvas) {
        // Without a picture name there is nothing to look up, so neither icon nor label is drawn.
        if (TextUtils.isEmpty(nearService.getMarkerPicName())) {
            return;
        }
        // The one-argument lookup by picture name is tried only while no icon is held; once one is
        // found it stays in bitmap.
        if (bitmap == null) {
            bitmap = MarkerIconHelper.getInstance().getNearServiceIconBitmap(nearService.getMarkerPicName());
        }
        // If the lookup returned nothing, this marker and the picture name go to the helper's
        // two-argument overload and nothing is drawn this frame; the next draw repeats the lookup
        // while bitmap is still null.
        if (bitmap == null) {
            MarkerIconHelper.getInstance().getNearServiceIconBitmap(this, nearService.getMarkerPicName());
        } else {

            if (tempSrcRect == null) {
                tempSrcRect = new Rect();
            }
            if (tempDstRect == null) {
                tempDstRect = new RectF();
            }

            tempSrcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());

            // Scale makes the drawn height 24dp whatever the bitmap size. Example: a 48x36 px
            // bitmap with 24dp = 72 px gives scale 2, half width 48 and half height 36.
            float scale = (float) TDevice.dpToPixel(24) / bitmap.getHeight();
            float HALF_WIDTH = bitmap.getWidth() * .5f * scale;
            float HALF_HEIGHT = bitmap.getHeight() * .5f * scale;
            // Destination rectangle spans the scaled half sizes on each side of the point, and the
            // whole source bitmap is drawn into it.
            tempDstRect.set(vPoint.x - HALF_WIDTH, vPoint.y - HALF_HEIGHT,
                    vPoint.x + HALF_WIDTH, vPoint.y + HALF_HEIGHT);

            canvas.drawBitmap(bitmap, tempSrcRect, tempDstRect, paint);

            // Line and label stack above the scaled icon's top edge, at vPoint.y minus
            // HALF_HEIGHT, instead of above a bottom-anchored icon.
            canvas.drawBitmap(verticalLineBitmap, vPoint.x - VERTICAL_LINE_OFFSET_X,
                    vPoint.y - HALF_HEIGHT - verticalLineBitmap.getHeight(), paint);
            tempBound.left = (int) (vPoint.x - nameBound.width() / 2f - NAME_LEFT_RIGHT_PADDING);
            tempBound.top = (int) (vPoint.y - HALF_HEIGHT - verticalLineBitmap.getHeight() - MARKER_NAME_BG_HEIGHT);
            tempBound.right = (int) (vPoint.x + nameBound.width() / 2f + NAME_LEFT_RIGHT_PADDING);
            tempBound.bottom = (int) (vPoint.y - HALF_HEIGHT - verticalLineBitmap.getHeight());
            boolean quickReject = false;
            try {
                quickReject = canvas.quickReject(tempBound.left, tempBound.top, tempBound.right, tempBound.bottom, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!quickReject) {
                markerNameBg.setBounds(tempBound);
                markerNameBg.draw(canvas);
            }
            paint.setTextSize(MARKER_NAME_TEXT_SIZE);
            paint.setColor(MARKER_NAME_COLOR);
            canvas.drawText(name, vPoint.x, tempBound.centerY() - nameBound.exactCenterY(), paint);
        }
    }

    /**
     * Draws the audition icon from the helper anchored bottom-center on the point, with no
     * connector line or label.
     */
    private void drawAuditionMarker(Canvas canvas) {
        Bitmap auditionIcon = MarkerIconHelper.getInstance().getAuditionIcon();
        canvas.drawBitmap(auditionIcon, vPoint.x - auditionIcon.getWidth() / 2, vPoint.y - auditionIcon.getHeight(), paint);
    }

    /**
     * Plain accessors for the needPerformPlay flag; nothing in this class reads the flag.
     */
    public boolean isNeedPerformPlay() {
        return needPerformPlay;
    }

    public void setNeedPerformPlay(boolean needPerformPlay) {
        this.needPerformPlay = needPerformPlay;
    }
}
