/*
 * Parses a grouped scenic response and lets each scenic in it react to location fixes. parse fills
 * a Content holding the scenic list plus a picture name and suffix; each GroupScenic carries
 * display fields and lonLats, rectangles given by left-bottom and right-top corners. Once an item
 * is handed to EventBusUtil by register, onEventBackgroundThread takes AMapLocation fixes, turns
 * the rectangles into a Boundary, stores the fix in locPoint and sends an InNearScenicEvent with
 * the item's id and name for each rectangle containing it. unRegister hands the item to
 * EventBusUtil.unregister.
 */
package com.t20000.lvji.bean;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppException;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.event.InNearScenicEvent;
import com.t20000.lvji.graphics.Boundary;
import com.t20000.lvji.graphics.Point;
import com.t20000.lvji.ui.group.GroupScenicListActivity;
import com.t20000.lvji.util.CheckProgressUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;

import java.util.ArrayList;

public class GroupScenicList extends Result {
    private Content content;

    /**
     * A JSONException has its stack trace printed and is rethrown as the AppException from
     * AppException.json; otherwise the fastjson result is returned.
     */
    public static GroupScenicList parse(String result) throws AppException {
        GroupScenicList groupInfo = new GroupScenicList();
        try {
            groupInfo = JSON.parseObject(result, GroupScenicList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return groupInfo;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Corners stay strings until onEventBackgroundThread converts them to doubles, where longitude
     * is used as x and latitude as y.
     */
    public static class LonLat extends Base {
        private String leftBottomLat;
        private String leftBottomLon;
        private String rightTopLat;
        private String rightTopLon;

        public String getLeftBottomLat() {
            return leftBottomLat;
        }

        public void setLeftBottomLat(String leftBottomLat) {
            this.leftBottomLat = leftBottomLat;
        }

        public String getLeftBottomLon() {
            return leftBottomLon;
        }

        public void setLeftBottomLon(String leftBottomLon) {
            this.leftBottomLon = leftBottomLon;
        }

        public String getRightTopLat() {
            return rightTopLat;
        }

        public void setRightTopLat(String rightTopLat) {
            this.rightTopLat = rightTopLat;
        }

        public String getRightTopLon() {
            return rightTopLon;
        }

        public void setRightTopLon(String rightTopLon) {
            this.rightTopLon = rightTopLon;
        }
    }

    public static class Content extends Base {
        private ArrayList<GroupScenic> scenics;
        private String picName;
        private String picSuffix;

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getPicSuffix() {
            return picSuffix;
        }

        public void setPicSuffix(String picSuffix) {
            this.picSuffix = picSuffix;
        }

        public ArrayList<GroupScenic> getScenics() {
            return scenics;
        }

        public void setScenics(ArrayList<GroupScenic> scenics) {
            this.scenics = scenics;
        }
    }

    public static class GroupScenic extends TplBase {
        private String id;
        private String name;
        private String picThumbName;
        private String picThumbSuffix;
        private String intro;
        private String ticketDesc;
        private String grade;
        private String viewCount;
        private String distanceDesc;

        /**
         * Area rectangles from the response. boundary and locPoint are filled lazily from them on
         * location fixes; with several rectangles, boundary holds the one last tested.
         */
        private ArrayList<LonLat> lonLats;
        private Boundary boundary;
        private Point locPoint;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getPicThumbSuffix() {
            return picThumbSuffix;
        }

        public void setPicThumbSuffix(String picThumbSuffix) {
            this.picThumbSuffix = picThumbSuffix;
        }

        public String getTicketDesc() {
            return ticketDesc;
        }

        public void setTicketDesc(String ticketDesc) {
            this.ticketDesc = ticketDesc;
        }

        public String getDistanceDesc() {
            return distanceDesc;
        }

        public void setDistanceDesc(String distanceDesc) {
            this.distanceDesc = distanceDesc;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public ArrayList<LonLat> getLonLats() {
            return lonLats;
        }

        public void setLonLats(ArrayList<LonLat> lonLats) {
            this.lonLats = lonLats;
        }

        public Boundary getBoundary() {
            return boundary;
        }

        /**
         * A boundary set here is kept for a scenic with one rectangle, since the handler rebuilds
         * it only when boundary is null or there are several rectangles.
         */
        public void setBoundary(Boundary boundary) {
            this.boundary = boundary;
        }

        public Point getLocPoint() {
            return locPoint;
        }

        public void setLocPoint(Point locPoint) {
            this.locPoint = locPoint;
        }

        public String getViewCount() {
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        /**
         * Passes this item to EventBusUtil.register; unRegister is its counterpart through
         * EventBusUtil.unregister.
         */
        public void register() {
            EventBusUtil.register(this);
        }

        public void unRegister() {
            EventBusUtil.unregister(this);
        }

        /**
         * Handles one fix: returns early on the screen check, the excluded ids or missing
         * rectangles, and otherwise tests the fix against each rectangle in list order.
         */
        public void onEventBackgroundThread(AMapLocation aMapLocation) {
            Activity currentActivity = AppManager.getAppManager().currentActivity();
            // The check goes ahead only when the app is in the background, no activity is current,
            // or the current one is GroupScenicListActivity; in the foreground on any other screen
            // the fix is ignored.
            if (CheckProgressUtil.isAppForeground(AppContext.getInstance())//是否在app前台
                    && currentActivity != null
                    && currentActivity.getClass() != GroupScenicListActivity.class) {
                return;
            }
            // these scenics are excluded from the in-area check
            if ("1979".equals(getId())) {
                return;
            }
            if ("2001".equals(getId())) {
                return;
            }
            // With no rectangles there is no area to test, and boundary and locPoint are left
            // untouched.
            if (lonLats == null) {
                return;
            }
            LonLat lonLat;
            for (int i = 0; i < lonLats.size(); i++) {
                lonLat = lonLats.get(i);
                // With a single rectangle the boundary is built once and reused on later fixes.
                // With several rectangles it is rebuilt from each rectangle in turn.
                if (boundary == null || lonLats.size() > 1) {
                    // Corners go in the order left-bottom, left-top, right-top, right-bottom, so
                    // lon2 reuses the left longitude and lat4 the bottom latitude. Example:
                    // corners (120.1, 30.2) and (120.3, 30.4) give vertices (120.1, 30.2), (120.1,
                    // 30.4), (120.3, 30.4), (120.3, 30.2).
                    double lon1 = Func.toDouble(lonLat.getLeftBottomLon());
                    double lat1 = Func.toDouble(lonLat.getLeftBottomLat());
                    double lon2 = Func.toDouble(lonLat.getLeftBottomLon());
                    double lat2 = Func.toDouble(lonLat.getRightTopLat());
                    double lon3 = Func.toDouble(lonLat.getRightTopLon());
                    double lat3 = Func.toDouble(lonLat.getRightTopLat());
                    double lon4 = Func.toDouble(lonLat.getRightTopLon());
                    double lat4 = Func.toDouble(lonLat.getLeftBottomLat());

                    boundary = new Boundary.Builder().addVertex(new Point(lon1, lat1))
                            .addVertex(new Point(lon2, lat2))
                            .addVertex(new Point(lon3, lat3))
                            .addVertex(new Point(lon4, lat4)).close().build();
                    // locPoint is created once and then reused; later fixes only overwrite its
                    // coordinates.
                    if (locPoint == null) locPoint = new Point(0, 0);
                }
                // x takes longitude and y latitude, matching how the vertices were built; swapping
                // them would test a different point against the rectangle.
                locPoint.x = aMapLocation.getLongitude();
                locPoint.y = aMapLocation.getLatitude();
                // Each rectangle's boundary is tested, so a fix sends the event once for each
                // rectangle that contains it.
                if (boundary.contains(locPoint)) {
                    InNearScenicEvent.getEvent().send(getId(), getName());
                }
            }
        }
    }
}
