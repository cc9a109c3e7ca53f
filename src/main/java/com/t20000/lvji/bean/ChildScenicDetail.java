/*
 * Holds lists of child scenic spots under each parent entry and regroups each list into pages of
 * four. parse fills content from JSON. convertToGroupChildScenic then walks every Content, cuts
 * its childScenics into GroupChildScenic lists of up to four entries and stores them in
 * groupChildScenic. It changes and returns the same object. Each ChildScenic carries voice
 * entries, and isVoice reports whether there are any.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;
import java.util.List;

public class ChildScenicDetail extends Result{
    private ArrayList<Content> content;
    public  static  ChildScenicDetail parse(String json) throws AppException{
        try {
            return JSON.parseObject(json,ChildScenicDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }

    }

    /**
     * Changes its argument in place and returns it; the argument must not be null, because the
     * loop reads getContent first. Example: a Content with 10 child scenics starts a group at j=0,
     * 4 and 8, giving groups of 4, 4 and 2. A Content whose childScenics is null or empty gets an
     * empty group list, and a null Content is skipped.
     */
    public static ChildScenicDetail convertToGroupChildScenic(ChildScenicDetail childScenicDetail){
        ArrayList<GroupChildScenic>groupChildScenicList = null;
        ArrayList<ChildScenic> childScenicList = null;
        ArrayList<ChildScenic> groupScenics = null;
        // The null check sits in the loop condition, so a missing content list means no work is
        // done.
        for (int i = 0; childScenicDetail.getContent()!=null&&i < childScenicDetail.getContent().size(); i++) {
            Content content = childScenicDetail.getContent().get(i);
            if (content!=null){
                // A new outer list for each Content, so groups from one parent never mix with
                // another's.
                groupChildScenicList = new ArrayList<>();
                childScenicList = content.getChildScenics();
                for (int j = 0; childScenicList!=null&&j < childScenicList.size(); j++) {
                    // 4个一组
                    int position = j%4;
                    if (position==0){
                        GroupChildScenic scenic = new GroupChildScenic();
                        // groupScenics carries over between iterations: it is the list inside the
                        // newest group, and it fills until the next multiple of four.
                        groupScenics = new ArrayList<>();
                        scenic.setChildScenics(groupScenics);
                        groupChildScenicList.add(scenic);
                    }
                    // Already set when first reached, because j starts at 0, where a group is
                    // created.
                    if (groupScenics!=null){
                        groupScenics.add(childScenicList.get(j));
                    }
                }
                content.setGroupChildScenic(groupChildScenicList);
            }
        }

        return  childScenicDetail;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }
    public static class Content{
        private String id;
        private String name;
        private ArrayList<ChildScenic> childScenics;
        /**
         * Derived from childScenics by convertToGroupChildScenic.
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

        public ArrayList<ChildScenic> getChildScenics() {
            return childScenics;
        }

        public void setChildScenics(ArrayList<ChildScenic> childScenics) {
            this.childScenics = childScenics;
        }

        public ArrayList<GroupChildScenic> getGroupChildScenic() {
            return groupChildScenic;
        }

        public void setGroupChildScenic(ArrayList<GroupChildScenic> groupChildScenic) {
            this.groupChildScenic = groupChildScenic;
        }
    }

    public static class ChildScenic {
        private String id;
        private String name;
        private String picThumbName;
        private String url;
        /**
         * Null when the response omits it; isVoice treats null and empty the same way.
         */
        private List<Voice> voices;
        private String playId;//播放Id
        private String voiceIntro;//语音简介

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



        public  List<Voice> getVoices() {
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

        public String getVoiceIntro() {
            return voiceIntro;
        }

        public void setVoiceIntro(String voiceIntro) {
            this.voiceIntro = voiceIntro;
        }

        /**
         * True only when at least one voice entry exists.
         */
        public boolean isVoice(){
            if(voices!=null&&voices.size()>0){
                return true;
            }else{
                return false;
            }
        }
    }

    public static class Voice{
        private String voiceName;
        private String styleId;
        private String lanId;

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

    /**
     * One page of at most four child scenics, built by convertToGroupChildScenic.
     */
    public static class GroupChildScenic {
        private  ArrayList<ChildScenic> childScenics;

        public ArrayList<ChildScenic> getChildScenics() {
            return childScenics;
        }

        public void setChildScenics(ArrayList<ChildScenic> childScenics) {
            this.childScenics = childScenics;
        }
    }

}
