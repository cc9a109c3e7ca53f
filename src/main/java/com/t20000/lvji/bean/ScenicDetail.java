package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;

import java.util.ArrayList;
import java.util.HashMap;

// Scenic map response; its Content registers the voiced sub-scenics for location-driven auto play.
public class ScenicDetail extends Result {
    private Content content;
    private String baseDirPath;
    private String entireDirPath;
    private String playId;

    public static ScenicDetail parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, ScenicDetail.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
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

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /** The Content whose sub-scenics are registered, by scenic id; guarded by the ScenicDetail class lock. */
    private static HashMap<String, Content> autoPlayContents = new HashMap<>();

    public static void registerAll() {
        for (ScenicDetail detail : current()) detail.getContent().register();
    }

    public static void unRegisterAll() {
        for (ScenicDetail detail : current()) detail.getContent().unRegister();
    }

    /** The details held by the scenic-map and area-map config events, those with content. */
    private static ArrayList<ScenicDetail> current() {
        ArrayList<ScenicDetail> list = new ArrayList<>();
        ScenicMapConfigEvent scenicEvent = ScenicMapConfigEvent.getEvent();
        if (scenicEvent != null && scenicEvent.getDetail() != null && scenicEvent.getDetail().getContent() != null)
            list.add(scenicEvent.getDetail());
        AreaMapConfigEvent areaEvent = AreaMapConfigEvent.getEvent();
        if (areaEvent != null && areaEvent.getInnerScenicDetail() != null && areaEvent.getInnerScenicDetail().getContent() != null)
            list.add(areaEvent.getInnerScenicDetail());
        return list;
    }

    /** True when the scenic is a single indoor sub-scenic, whose indoor map is shown directly. */
    public boolean isIndoorOnlyOneSubScenic() {
        ArrayList<SubScenic> subScenics = content == null ? null : content.getSubScenics();
        return subScenics != null && subScenics.size() == 1 && subScenics.get(0) != null && subScenics.get(0).isIndoor();
    }

    public static class Content extends Base {
        private String id;
        private String name;
        private String picName;
        private String voiceIntro;
        private String shareLink;
        private String ridingAdviceUrl;
        private String grade;
        private String intro;
        private String openTimeDesc;
        private String address;
        private ArrayList<ScenicMap> scenicMaps;
        private ArrayList<SubScenic> subScenics;
        private ArrayList<SubScenicGroup> subScenicGroups;
        private ArrayList<NearService> nearServices;
        private ArrayList<NearService> aliNearServices;
        private ArrayList<ScenicRoute> scenicRoutes;
        private ArrayList<Voice> voices;
        private ArrayList<Lang> lans;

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

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getVoiceIntro() {
            return voiceIntro;
        }

        public void setVoiceIntro(String voiceIntro) {
            this.voiceIntro = voiceIntro;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public String getRidingAdviceUrl() {
            return ridingAdviceUrl;
        }

        public void setRidingAdviceUrl(String ridingAdviceUrl) {
            this.ridingAdviceUrl = ridingAdviceUrl;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getOpenTimeDesc() {
            return openTimeDesc;
        }

        public void setOpenTimeDesc(String openTimeDesc) {
            this.openTimeDesc = openTimeDesc;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public ArrayList<ScenicMap> getScenicMaps() {
            return scenicMaps;
        }

        public void setScenicMaps(ArrayList<ScenicMap> scenicMaps) {
            this.scenicMaps = scenicMaps;
        }

        public ArrayList<SubScenic> getSubScenics() {
            return subScenics;
        }

        public void setSubScenics(ArrayList<SubScenic> subScenics) {
            this.subScenics = subScenics;
        }

        public ArrayList<SubScenicGroup> getSubScenicGroups() {
            return subScenicGroups;
        }

        public void setSubScenicGroups(ArrayList<SubScenicGroup> subScenicGroups) {
            this.subScenicGroups = subScenicGroups;
        }

        public ArrayList<NearService> getNearServices() {
            return nearServices;
        }

        public void setNearServices(ArrayList<NearService> nearServices) {
            this.nearServices = nearServices;
        }

        public ArrayList<NearService> getAliNearServices() {
            return aliNearServices;
        }

        public void setAliNearServices(ArrayList<NearService> aliNearServices) {
            this.aliNearServices = aliNearServices;
        }

        public ArrayList<ScenicRoute> getScenicRoutes() {
            return scenicRoutes;
        }

        public void setScenicRoutes(ArrayList<ScenicRoute> scenicRoutes) {
            this.scenicRoutes = scenicRoutes;
        }

        public ArrayList<Voice> getVoices() {
            return voices;
        }

        public void setVoices(ArrayList<Voice> voices) {
            this.voices = voices;
        }

        public ArrayList<Lang> getLans() {
            return lans;
        }

        public void setLans(ArrayList<Lang> lans) {
            this.lans = lans;
        }

        /**
         * Registers each voiced or indoor sub-scenic (also inside groups) for location events, one Content per scenic
         * id: a later detail of the scenic (a reload, a sign-in) takes the place of the one registered before, so the
         * sub-scenics that hear the fixes carry the flags the map last set.
         */
        public void register() {
            synchronized (ScenicDetail.class) {
                Content registered = autoPlayContents.put(id, this);
                if (registered == this) return;
                if (registered != null) registered.unRegister();   // the id stays with this one
                for (SubScenic subScenic : allSubScenics()) subScenic.register();
            }
        }

        public void unRegister() {
            synchronized (ScenicDetail.class) {
                if (autoPlayContents.get(id) == this) autoPlayContents.remove(id);
                for (SubScenic subScenic : allSubScenics()) subScenic.unRegister();
            }
        }

        private ArrayList<SubScenic> allSubScenics() {
            ArrayList<SubScenic> all = new ArrayList<>();
            if (subScenics != null) all.addAll(subScenics);
            if (subScenicGroups != null) {
                for (SubScenicGroup group : subScenicGroups) {
                    if (group != null && group.getSubScenics() != null) all.addAll(group.getSubScenics());
                }
            }
            ArrayList<SubScenic> result = new ArrayList<>();
            for (SubScenic subScenic : all) {
                if (subScenic != null && (subScenic.isVoice() || subScenic.isIndoor())) result.add(subScenic);
            }
            return result;
        }
    }

    public static class ScenicMap extends Base {
        private String leftBottomLat;
        private String leftBottomLon;
        private String rightTopLat;
        private String rightTopLon;
        private String h5PicName;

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

        public String getH5PicName() {
            return h5PicName;
        }

        public void setH5PicName(String h5PicName) {
            this.h5PicName = h5PicName;
        }
    }

    public static class Voice extends Base {
        private String lanId;
        private String styleId;
        private String voiceName;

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
    }

    public static class Lang extends Base {
        private String lanId;
        private String iconName;
        private String iconSuffix;
        private ArrayList<LangStyle> styles;

        public String getLanId() {
            return lanId;
        }

        public void setLanId(String lanId) {
            this.lanId = lanId;
        }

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

        public ArrayList<LangStyle> getStyles() {
            return styles;
        }

        public void setStyles(ArrayList<LangStyle> styles) {
            this.styles = styles;
        }
    }

    public static class LangStyle extends Base {
        private String id;
        private String lanId;
        private String name;
        private String iconName;
        private String iconSuffix;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLanId() {
            return lanId;
        }

        public void setLanId(String lanId) {
            this.lanId = lanId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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
    }

    public static class LangStyleFroUI extends TplBase {
        private String name;
        private String iconName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }
    }
}
