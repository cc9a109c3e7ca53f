/*
 * Models a server reply listing nearby scenic spots and checks the user's location against each
 * spot's boxes. parse() turns JSON text into a NearScenicList whose content holds NearScenic
 * entries, each with descriptive strings and a list of LonLat boxes. A registered NearScenic
 * receives LocationInfoEvent, builds a rectangle from each box and, when the location lies inside
 * one, sends InNearScenicEvent with its id and name. register() has to be called before any events
 * reach an entry, and unRegister() stops them.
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
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.graphics.Boundary;
import com.t20000.lvji.graphics.Point;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.CheckProgressUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;

import java.util.ArrayList;
import java.util.List;

public class NearScenicList extends Result {

    /**
     * 类型 框类型 0：景点边界点类，1：景区边界框，2：电子围栏类
     */
    public static final String TYPE_SCENIC = "0";
    /**
     * Compared by literal value in onEventBackgroundThread, which skips entries of this type and
     * of TYPE_ELECTRONIC.
     */
    public static final String TYPE_AREA = "1";
    public static final String TYPE_ELECTRONIC = "2";
    /**
     * Null when the reply has no content field, because fastjson leaves missing fields at their
     * default.
     */
    private ArrayList<NearScenic> content;

    /**
     * Parses with fastjson; a JSONException is printed and rethrown wrapped by AppException.json,
     * so a malformed reply reaches callers as AppException.
     */
    public static NearScenicList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, NearScenicList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public ArrayList<NearScenic> getContent() {
        return this.content;
    }

    public void setContent(ArrayList<NearScenic> content) {
        this.content = content;
    }

    /**
     * One nearby spot; type holds one of the TYPE_* codes as a string, and lonLats, boundary and
     * locPoint are used only by the location check in onEventBackgroundThread.
     */
    public static class NearScenic extends TplBase{
        private String distanceDesc;
        private String grade;
        private String id;
        private String intro;
        private String name;
        private String picThumbName;
        private String picThumbSuffix;
        private String viewCount;
        private String subScenicCount;
        //地址
        private String address;
        //范围类型
        private String type;
        //框列表
        private ArrayList<LonLat> lonLats;
        //景点围栏
        private Boundary boundary;
        //用户当前位置坐标点
        private Point locPoint;
        //标签
        private List<String> labels;
        //最近景点
        private NearScenicInfo nearScenicInfo;

        public NearScenicInfo getNearScenicInfo() {
            return nearScenicInfo;
        }

        public void setNearScenicInfo(NearScenicInfo nearScenicInfo) {
            this.nearScenicInfo = nearScenicInfo;
        }

        public ArrayList<LonLat> getLonLats() {
            return lonLats;
        }

        public void setLonLats(ArrayList<LonLat> lonLats) {
            this.lonLats = lonLats;
        }

        public String getDistanceDesc() {
            return this.distanceDesc;
        }

        public void setDistanceDesc(String distanceDesc) {
            this.distanceDesc = distanceDesc;
        }

        public String getGrade() {
            return this.grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntro() {
            return this.intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicThumbName() {
            return this.picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getPicThumbSuffix() {
            return this.picThumbSuffix;
        }

        public void setPicThumbSuffix(String picThumbSuffix) {
            this.picThumbSuffix = picThumbSuffix;
        }

        public String getViewCount() {
            return this.viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public String getSubScenicCount() {
            return subScenicCount;
        }

        public void setSubScenicCount(String subScenicCount) {
            this.subScenicCount = subScenicCount;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        /**
         * 注册到EventBus
         */
        public void register() {
            // Location events reach this entry only after this call; pair it with unRegister() so
            // the entry stops receiving them.
            EventBusUtil.register(this);
        }

        public void unRegister() {
            EventBusUtil.unregister(this);
        }

        /**
         * Runs for each LocationInfoEvent delivered while registered. The check goes on only when
         * the app is not in the foreground, no activity is current, or the current activity is
         * MainActivity; otherwise the event is ignored.
         */
        public void onEventBackgroundThread(LocationInfoEvent event) {
            AMapLocation location = event.getLocation();
            Activity activity = AppManager.getAppManager().currentActivity();
            if ((!CheckProgressUtil.isAppForeground(AppContext.getInstance()) || activity == null || activity.getClass() == MainActivity.class)) {
                //这两个景点不做围栏检测
                if ("1979".equals(getId())) {
                    return;
                }
                if ("2001".equals(getId())) {
                    return;
                }
                //景区边界框和电子围栏类型不在此处理
                if ("1".equals(getType()) || "2".equals(getType())) {
                    return;
                }
                //景点的所有边界框不为null
                if (lonLats != null) {
                    // A boundary is built from each box in lonLats in turn and tested against the
                    // user's location.
                    for (int i = 0; i < lonLats.size(); i++) {
                        NearScenicList.LonLat lonLat = lonLats.get(i);
                        // Vertices run left-bottom, left-top, right-top, right-bottom with x as
                        // longitude and y as latitude; for left-bottom (113.0, 23.0) and right-top
                        // (113.1, 23.1) they are (113.0, 23.0), (113.0, 23.1), (113.1, 23.1),
                        // (113.1, 23.0). The field is overwritten on each pass, so afterwards it
                        // holds the matching box or the last one built.
                        boundary = new Boundary.Builder()
                                    .addVertex(new Point(Func.toDouble(lonLat.getLeftBottomLon()), Func.toDouble(lonLat.getLeftBottomLat())))
                                    .addVertex(new Point(Func.toDouble(lonLat.getLeftBottomLon()), Func.toDouble(lonLat.getRightTopLat())))
                                    .addVertex(new Point(Func.toDouble(lonLat.getRightTopLon()), Func.toDouble(lonLat.getRightTopLat())))
                                    .addVertex(new Point(Func.toDouble(lonLat.getRightTopLon()), Func.toDouble(lonLat.getLeftBottomLat())))
                                    .close()
                                    .build();
                        if (locPoint == null) {
                            // locPoint is created once and reused on every update to avoid a new
                            // allocation.
                            locPoint = new Point(0d, 0d);
                        }
                        // Longitude goes into x and latitude into y to match the vertex axes
                        // above; as a field, the point keeps the last location between events.
                        locPoint.x = location.getLongitude();
                        locPoint.y = location.getLatitude();
                        //用户当前位置在景点边界框内
                        if (boundary.contains(locPoint)) {
                            // Sent at most once per location update.
                            InNearScenicEvent.getEvent().send(getId(),getName());
                            break;
                        }
                    }
                }
            }
        }
    }

    //边界框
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
}
