/*
 * Parses a JSON response of content entries, each holding a list of indoor child scenic spots, and
 * can regroup those spots into blocks of four. After parse, convertToGroupChildScenic walks every
 * Content, fills its groupChildScenic list from indoorChildScenics, and returns the same object it
 * changed. ChildScenic carries display text, coordinates and a list of Voice entries, and isVoice
 * reports whether any voice is present. GroupChildScenic only wraps one block of spots.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;
import java.util.List;

public class IndoorChildScenicDetail extends Result {

    private ArrayList<Content> content;

    /**
     * Changes detail in place and returns it. A null content list leaves it untouched, and null
     * entries are skipped. Example: ten spots give j=0 opening group one (spots 0–3), j=4 opening
     * group two (4–7) and j=8 opening group three (8 and 9), so the sizes are 4, 4 and 2. A
     * Content whose spot list is null or empty still gets an empty group list rather than null.
     */
    public static IndoorChildScenicDetail convertToGroupChildScenic(IndoorChildScenicDetail detail) {
        // Declared outside both loops so the current block survives from one j to the next. j
        // restarts at 0 for each Content, which opens a fresh block, so blocks never mix spots
        // from two entries.
        GroupChildScenic groupChildScenic = null;
        ArrayList<ChildScenic> childScenics = null;
        for (int i = 0; detail.getContent() != null && i < detail.getContent().size(); i++) {
            Content curContent = detail.getContent().get(i);
            if (curContent == null)
                continue;
            ArrayList<GroupChildScenic> groupChildScenics = new ArrayList<>();
            ArrayList<ChildScenic> indoorChildScenics = curContent.getIndoorChildScenics();
            // 四个一组
            for (int j = 0; indoorChildScenics != null && j < indoorChildScenics.size(); j++) {
                if (j % 4 == 0) {
                    groupChildScenic = new GroupChildScenic();
                    childScenics = new ArrayList<>();
                    groupChildScenic.setChildScenics(childScenics);
                    groupChildScenics.add(groupChildScenic);
                }
                // By the time this runs, the j == 0 branch has already set childScenics for the
                // current Content.
                if (childScenics != null)
                    childScenics.add(indoorChildScenics.get(j));
            }
            // Replaces any earlier groups, so a second call rebuilds the groups from
            // indoorChildScenics instead of appending to them.
            curContent.setGroupChildScenic(groupChildScenics);
        }
        return detail;
    }

    /**
     * A JSONException is printed and rethrown as AppException.json. No grouping happens here, so
     * call convertToGroupChildScenic afterwards.
     */
    public static IndoorChildScenicDetail parse(String res) throws AppException {
        try {
            return JSON.parseObject(res, IndoorChildScenicDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    /**
     * One content entry. indoorChildScenics is the flat list from the response, and
     * groupChildScenic is the same spots cut into blocks of four.
     */
    public static class Content {
        private String id;
        private String name;
        private ArrayList<ChildScenic> indoorChildScenics;
        /**
         * Filled by convertToGroupChildScenic and replaced on every call.
         */
        private ArrayList<GroupChildScenic> groupChildScenic;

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

        public ArrayList<ChildScenic> getIndoorChildScenics() {
            return indoorChildScenics;
        }

        public void setIndoorChildScenics(ArrayList<ChildScenic> indoorChildScenics) {
            this.indoorChildScenics = indoorChildScenics;
        }

        public ArrayList<GroupChildScenic> getGroupChildScenic() {
            return groupChildScenic;
        }

        public void setGroupChildScenic(ArrayList<GroupChildScenic> groupChildScenic) {
            this.groupChildScenic = groupChildScenic;
        }
    }

    /**
     * One indoor spot with its name, thumbnail, link, play id, text, position strings and voice
     * list.
     */
    public static class ChildScenic {
        private String id;

        private String name;

        private String picThumbName;

        private String url;

        private List<Voice> voices;

        private String playId;

        private String detail;

        private String intro;

        private String xaxis;

        private String yaxis;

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

        public String getPicThumbName() {
            return picThumbName;
        }

        public void setPicThumbName(String picThumbName) {
            this.picThumbName = picThumbName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<Voice> getVoices() {
            return voices;
        }

        public void setVoices(List<Voice> voices) {
            this.voices = voices;
        }

        public String getPlayId() {
            return playId;
        }

        public void setPlayId(String playId) {
            this.playId = playId;
        }

        public String getDetail() {
            return detail;
        }

        /**
         * The setters for detail, intro, xaxis and yaxis return this so they can be chained. The
         * other setters return nothing.
         */
        public ChildScenic setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public String getIntro() {
            return intro;
        }

        public ChildScenic setIntro(String intro) {
            this.intro = intro;
            return this;
        }

        public String getXaxis() {
            return xaxis;
        }

        public ChildScenic setXaxis(String xaxis) {
            this.xaxis = xaxis;
            return this;
        }

        public String getYaxis() {
            return yaxis;
        }

        public ChildScenic setYaxis(String yaxis) {
            this.yaxis = yaxis;
            return this;
        }

        /**
         * True only when the voice list is non-null and has at least one entry.
         */
        public boolean isVoice() {
            return voices != null && voices.size() > 0;
        }
    }

    /**
     * When built by convertToGroupChildScenic, holds one to four spots in their original order.
     */
    public static class GroupChildScenic {
        private ArrayList<ChildScenic> childScenics;

        public ArrayList<ChildScenic> getChildScenics() {
            return childScenics;
        }

        public void setChildScenics(ArrayList<ChildScenic> childScenics) {
            this.childScenics = childScenics;
        }
    }

    /**
     * Voice entry of a child spot, identified by language id and style id, with a voice file name.
     */
    public static class Voice {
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
}
