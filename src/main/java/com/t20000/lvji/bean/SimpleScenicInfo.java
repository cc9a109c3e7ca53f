/*
 * Holds a brief scenic record (name, scenic id, thumbnail name and suffix) parsed from JSON, and
 * converts it to and from the ScenicInfo database entity. parse fills it from a response text,
 * convertToDB turns a parsed object into a row stamped with the current time, and mapping rebuilds
 * an object from a stored row. A JSONException during parse is printed and rethrown as an
 * AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;
import com.t20000.lvji.db.ScenicInfo;

public class SimpleScenicInfo extends Result{
    public Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Requires info and its content to be non-null. It copies the thumbnail name, the scenic id
     * and the name (stored as scenicName) and sets createTime to System.currentTimeMillis().
     * picThumbSuffix is not copied, so the row lacks it.
     */
    public static ScenicInfo convertToDB(SimpleScenicInfo info){
        ScenicInfo scenicInfo = new ScenicInfo();
        scenicInfo.setCreateTime(System.currentTimeMillis());
        scenicInfo.setPicThumbName(info.getContent().getPicThumbName());
        scenicInfo.setScenicId(info.getContent().getScenicId());
        scenicInfo.setScenicName(info.getContent().getName());
        return scenicInfo;
    }

    /**
     * Builds a fresh object with a new Content attached and copies the three stored fields back.
     * picThumbSuffix stays null, so a round trip through convertToDB and mapping keeps only the
     * name, the scenic id and the thumbnail name.
     */
    public static SimpleScenicInfo mapping(ScenicInfo info){
        SimpleScenicInfo scenicInfo = new SimpleScenicInfo();
        SimpleScenicInfo.Content content = new SimpleScenicInfo.Content();
        scenicInfo.setContent(content);

        content.setPicThumbName(info.getPicThumbName());
        content.setScenicId(info.getScenicId());
        content.setName(info.getScenicName());
        return scenicInfo;
    }

    public static SimpleScenicInfo parse(String rsp) throws AppException{
        try {
            return JSON.parseObject(rsp, SimpleScenicInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public static class Content{
        private String name;
        private String picThumbName;
        private String picThumbSuffix;
        private String scenicId;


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

        public String getScenicId() {
            return scenicId;
        }

        public void setScenicId(String scenicId) {
            this.scenicId = scenicId;
        }
    }
}
