/*
 * Parsed indoor-map detail: a Content with floors (Area), languages, scenicId and indoorId, plus a
 * static registry that lets at most one Content per scenic and indoor pair subscribe to events.
 * registerAll and unRegisterAll take the current IndoorDetail from both ScenicMapConfigEvent and
 * IndoorMapConfigEvent and register or unregister its Content. A registered Content receives
 * IBeaconUpdateEvent through onEventBackgroundThread. If LastIndoorIdEvent names another map, it
 * unsubscribes itself. Otherwise, for each floor it picks the voiced spot whose matched beacon has
 * the lowest distance-to-radius ratio and passes it to PlayHelper.checkPlay, skipping spots whose
 * play id is already cached.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.brtbeacon.sdk.BRTBeacon;
import com.brtbeacon.sdk.Utils;
import com.t20000.lvji.AppException;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.IBeaconUpdateEvent;
import com.t20000.lvji.event.LastIndoorIdEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.IndoorAutoPlayCacheIdManager;
import com.t20000.lvji.util.PlayHelper;

import java.util.ArrayList;
import java.util.List;

public class IndoorDetail extends Result {

    /**
     * Keys of the form scenicId + "&" + indoorId, shared by all Content instances and only touched
     * under the IndoorDetail.class lock. A key is present while a Content with that pair is
     * subscribed, so a second Content with the same ids is turned away by register.
     */
    private static ArrayList<String> autoPlayScenicIdIndoorIds = new ArrayList<>();
    private Content content;
    private String entireDirPath;
    private String baseDirPath;

    /**
     * A JSONException is printed and rethrown as AppException.json, and nothing is registered
     * here.
     */
    public static IndoorDetail parse(String res) throws AppException {
        try {
            return JSON.parseObject(res, IndoorDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    /**
     * Checks the scenic-map event and the indoor-map event separately, skipping any null event,
     * detail or content. If both hold a detail for the same scenic and indoor pair, the registry
     * lets only the first one subscribe.
     */
    public static void registerAll() {
        {
            ScenicMapConfigEvent event = ScenicMapConfigEvent.getEvent();
            if (event != null) {
                IndoorDetail indoorDetail = event.getIndoorDetail();
                if (indoorDetail != null &&
                        indoorDetail.getContent() != null)
                    indoorDetail.getContent().register();
            }
        }
        {
            IndoorMapConfigEvent event = IndoorMapConfigEvent.getEvent();
            if (event != null) {
                IndoorDetail indoorDetail = event.getDetail();
                if (indoorDetail != null &&
                        indoorDetail.getContent() != null)
                    indoorDetail.getContent().register();
            }
        }
    }

    /**
     * Mirrors registerAll over the same two events, removing the key and unsubscribing each
     * non-null Content found.
     */
    public static void unRegisterAll() {
        {
            ScenicMapConfigEvent event = ScenicMapConfigEvent.getEvent();
            if (event != null) {
                IndoorDetail indoorDetail = event.getIndoorDetail();
                if (indoorDetail != null &&
                        indoorDetail.getContent() != null)
                    indoorDetail.getContent().unRegister();
            }
        }
        {
            IndoorMapConfigEvent event = IndoorMapConfigEvent.getEvent();
            if (event != null) {
                IndoorDetail indoorDetail = event.getDetail();
                if (indoorDetail != null &&
                        indoorDetail.getContent() != null)
                    indoorDetail.getContent().unRegister();
            }
        }
    }

    public String getBaseDirPath() {
        return baseDirPath;
    }

    public void setBaseDirPath(String baseDirPath) {
        this.baseDirPath = baseDirPath;
    }

    public String getEntireDirPath() {
        return entireDirPath;
    }

    public void setEntireDirPath(String entireDirPath) {
        this.entireDirPath = entireDirPath;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Indoor map content, and also the event subscriber that auto-plays spots from beacon updates
     * once register has been called.
     */
    public static class Content extends Base {
        private ArrayList<Area> areas;

        private ArrayList<Lang> lans;

        private String scenicId;
        private String indoorId;

        public String getScenicId() {
            return scenicId;
        }

        public void setScenicId(String scenicId) {
            this.scenicId = scenicId;
        }

        public String getIndoorId() {
            return indoorId;
        }

        public void setIndoorId(String indoorId) {
            this.indoorId = indoorId;
        }

        public ArrayList<Area> getAreas() {
            return areas;
        }

        public void setAreas(ArrayList<Area> areas) {
            this.areas = areas;
        }

        public ArrayList<Lang> getLans() {
            return lans;
        }

        public void setLans(ArrayList<Lang> lans) {
            this.lans = lans;
        }

        /**
         * Checks the key and adds it inside one synchronized block, so two threads cannot both
         * pass the check and subscribe the same pair twice. A null id becomes the text "null" in
         * the key through string concatenation.
         */
        public void register() {
            synchronized (IndoorDetail.class) {
                if (autoPlayScenicIdIndoorIds.contains(getScenicId() + "&" + getIndoorId())) return;
                autoPlayScenicIdIndoorIds.add(getScenicId() + "&" + getIndoorId());
                EventBusUtil.register(this);
            }
        }

        /**
         * register never adds a key twice, so remove(Object) clears the only copy of it. This runs
         * both from unRegisterAll and from the event handler itself.
         */
        public void unRegister() {
            synchronized (IndoorDetail.class) {
                autoPlayScenicIdIndoorIds.remove(getScenicId() + "&" + getIndoorId());
                EventBusUtil.unregister(this);
            }
        }

        /**
         * Runs for every beacon update while this Content is subscribed, reading the current
         * scenic and indoor ids from LastIndoorIdEvent each time.
         */
        public void onEventBackgroundThread(IBeaconUpdateEvent event) {
            String currentScenicId = LastIndoorIdEvent.getEvent().getScenicId();
            String currentIndoorId = LastIndoorIdEvent.getEvent().getIndoorId();
            // If either id differs, the user is on another map. This Content drops its own
            // subscription and registry key, so a later register for the same pair succeeds again.
            if (!indoorId.equals(currentIndoorId) || !scenicId.equals(currentScenicId)) {
                unRegister();
                return;
            }
            // Each floor is scored on its own, so one update can call checkPlay once for every
            // floor that has a matching spot.
            if (areas != null && areas.size() > 0) {
                for (Area area : areas) {
                    if (area == null)
                        continue;
                    LogUtil.d("正在使用IBeacon检测室内地图：" + area.getName() + " ");
                    ArrayList<IndoorScenic> indoorScenics = area.getIndoorScenics();
                    // minRate 0 means nothing chosen yet; a real rate is always above 0 because
                    // radius must be positive.
                    double minRate = 0;
                    IndoorScenic mostEnableIndoorScenic = null;
                    if (indoorScenics != null && indoorScenics.size() > 0) {
                        for (int i = 0; i < indoorScenics.size(); i++) {
                            IndoorScenic indoorScenic = indoorScenics.get(i);
                            // Only spots that have voice and are flagged as having beacons can be
                            // chosen.
                            if (indoorScenic == null || !indoorScenic.isVoice() || !indoorScenic.isHasBeacon())
                                continue;
                            ArrayList<ScenicBeaconInfo> ibeacons = indoorScenic.getIbeacons();
                            List<BRTBeacon> beaconArray = event.getBeacons();
                            // A spot whose play id is already in the auto-play cache is skipped
                            // before any distance check, so it is not offered again.
                            if (IndoorAutoPlayCacheIdManager.getInstance().isCached(indoorScenic.getPlayId())) {
                                LogUtil.d(indoorScenic.getName() + "已经播放过 跳过距离比较");
                                continue;
                            }
                            // Compares every detected beacon with every beacon configured for the
                            // spot, matching on major and minor. The beacon's numbers are turned
                            // into strings with + "" because the configured values are strings.
                            for (int j = 0; j < beaconArray.size(); j++) {
                                BRTBeacon beacon = beaconArray.get(j);
                                double accuracy = Utils.computeAccuracy(beacon);
                                for (int k = 0; k < ibeacons.size(); k++) {
                                    ScenicBeaconInfo iBeaconInfo = ibeacons.get(k);
                                    if (iBeaconInfo.getMajor().equals(beacon.getMajor() + "") && iBeaconInfo.getMinor().equals(beacon.getMinor() + "")) {
                                        // A match counts only when the configured radius is
                                        // positive and the SDK's accuracy value for the beacon is
                                        // within it. The positive check also keeps the division
                                        // below from using zero.
                                        float radius = Func.toFloat(iBeaconInfo.getRadius());
                                        if (radius > 0 && radius >= accuracy) {
                                            // Example: accuracy 1.5 with radius 3 gives 0.5, and
                                            // accuracy 2 with radius 8 gives 0.25, so the second
                                            // spot wins even though it is farther away. The strict
                                            // < keeps the earlier spot on a tie.
                                            float rate = (float) (accuracy / radius);// 选择比率最小的进行播放
                                            if (minRate <= 0 || rate < minRate) {
                                                minRate = rate;
                                                mostEnableIndoorScenic = indoorScenic;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // At most one spot per floor is passed on for each update.
                        if (mostEnableIndoorScenic != null) {
                            LogUtil.d("IBeacon检测到在室内小景点：" + area.getName() + " " + mostEnableIndoorScenic.getName());
                            PlayHelper.checkPlay(mostEnableIndoorScenic);
                        }
                    }
                }
            }
        }
    }

    /**
     * One floor of the indoor map, with its picture, spots, spot groups, routes and nearby
     * services.
     */
    public static class Area extends Base {

        /// 是默认楼层
        public static final String IS_DEFAULT_FLOOR = "1";

        /// 不是默认楼层
        public static final String IS_NOT_DEFAULT_FLOOR = "2";

        private String id;

        private ArrayList<IndoorScenicGroup> indoorScenicGroup;

        private ArrayList<IndoorScenic> indoorScenics;

        /**
         * Raw flag string, compared against IS_DEFAULT_FLOOR by isDefaultFloor().
         */
        private String isDefaultFloor;

        private String name;

        private Pic pic;

        private String picSuffix;

        private ArrayList<IndoorScenicRoute> scenicRoutes;

        private ArrayList<NearService> nearServices;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ArrayList<IndoorScenicGroup> getIndoorScenicGroup() {
            return indoorScenicGroup;
        }

        /**
         * Returns this so it can be chained. setIsDefaultFloor does the same, but the other
         * setters here return nothing.
         */
        public Area setIndoorScenicGroup(ArrayList<IndoorScenicGroup> indoorScenicGroup) {
            this.indoorScenicGroup = indoorScenicGroup;
            return this;
        }

        public ArrayList<IndoorScenic> getIndoorScenics() {
            return indoorScenics;
        }

        public void setIndoorScenics(ArrayList<IndoorScenic> indoorScenics) {
            this.indoorScenics = indoorScenics;
        }

        public String getIsDefaultFloor() {
            return isDefaultFloor;
        }

        public Area setIsDefaultFloor(String isDefaultFloor) {
            this.isDefaultFloor = isDefaultFloor;
            return this;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Pic getPic() {
            return pic;
        }

        public void setPic(Pic pic) {
            this.pic = pic;
        }

        public String getPicSuffix() {
            return picSuffix;
        }

        public void setPicSuffix(String picSuffix) {
            this.picSuffix = picSuffix;
        }

        public ArrayList<IndoorScenicRoute> getScenicRoutes() {
            return scenicRoutes;
        }

        public void setScenicRoutes(ArrayList<IndoorScenicRoute> scenicRoutes) {
            this.scenicRoutes = scenicRoutes;
        }

        public ArrayList<NearService> getNearServices() {
            return nearServices;
        }

        public void setNearServices(ArrayList<NearService> nearServices) {
            this.nearServices = nearServices;
        }

        /**
         * Only IS_DEFAULT_FLOOR counts. IS_NOT_DEFAULT_FLOOR, null or any other value gives false.
         */
        public boolean isDefaultFloor() {
            return IS_DEFAULT_FLOOR.equals(isDefaultFloor);
        }
    }

    /**
     * Named route on a floor, made of an ordered list of ScenicRoutePoint entries.
     */
    public static class IndoorScenicRoute extends Base {
        private String id;

        private String name;

        private ArrayList<ScenicRoutePoint> points;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<ScenicRoutePoint> getPoints() {
            return points;
        }

        public void setPoints(ArrayList<ScenicRoutePoint> points) {
            this.points = points;
        }
    }

    /**
     * Floor picture described by file name, suffix, and width and height kept as strings.
     */
    public static class Pic extends Base {

        private String height;

        private String picName;

        private String picSuffix;

        private String width;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getPicSuffix() {
            return picSuffix;
        }

        public void setPicSuffix(String picSuffix) {
            this.picSuffix = picSuffix;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

    }

    /**
     * One style within a language, with its own id, the owning lanId, a name and an icon.
     */
    public static class LangStyle extends Base {

        private String iconName;

        private String id;

        private String lanId;

        private String name;

        private String iconSuffix;

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getIconSuffix() {
            return iconSuffix;
        }

        public void setIconSuffix(String iconSuffix) {
            this.iconSuffix = iconSuffix;
        }

        public String getLanId() {
            return lanId;
        }

        public void setLanId(String lanId) {
            this.lanId = lanId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Language choice with an icon and the list of styles available for it.
     */
    public static class Lang extends Base {

        private String iconName;

        private String iconSuffix;

        private ArrayList<LangStyle> styles;

        private String lanId;

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getIconSuffix() {
            return iconSuffix;
        }

        public void setIconSuffix(String iconSuffix) {
            this.iconSuffix = iconSuffix;
        }

        public String getLanId() {
            return lanId;
        }

        public void setLanId(String lanId) {
            this.lanId = lanId;
        }

        public ArrayList<LangStyle> getStyles() {
            return styles;
        }

        public void setStyles(ArrayList<LangStyle> styles) {
            this.styles = styles;
        }

    }

    /**
     * Voice file for one language and style combination, given as a name plus suffix.
     */
    public static class Voice extends Base {

        private String lanId;

        private String styleId;

        private String voiceName;

        private String voiceSuffix;

        public String getLanId() {
            return lanId;
        }

        public void setLanId(String lanId) {
            this.lanId = lanId;
        }

        public String getStyleId() {
            return styleId;
        }

        public void setStyleId(String styleId) {
            this.styleId = styleId;
        }

        public String getVoiceName() {
            return voiceName;
        }

        public void setVoiceName(String voiceName) {
            this.voiceName = voiceName;
        }

        public String getVoiceSuffix() {
            return voiceSuffix;
        }

        public void setVoiceSuffix(String voiceSuffix) {
            this.voiceSuffix = voiceSuffix;
        }

    }
}
