/*
 * Holds a brief user record (id, nickname, head thumbnail name and suffix, isBlack, travellerSn)
 * parsed from JSON, and converts it to and from the UserInfo database entity. parse fills it from
 * a response, convertToDB produces a row stamped with the current time, and mapping rebuilds an
 * object from a stored row. A JSONException is printed and rethrown as an AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;
import com.t20000.lvji.db.UserInfo;

public class SimpleUserInfo extends Result{
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }


    /**
     * Needs info.getContent() to be non-null. It copies headPicThumbName to head, id to userId and
     * nickname to nick, and stamps createTime with the current time. headPicThumbSuffix, isBlack
     * and travellerSn are not written to the row.
     */
    public static UserInfo convertToDB(SimpleUserInfo info){
        UserInfo userInfo = new UserInfo();
        userInfo.setCreateTime(System.currentTimeMillis());
        userInfo.setHead(info.getContent().getHeadPicThumbName());
        userInfo.setUserId(info.getContent().getId());
        userInfo.setNick(info.getContent().getNickname());
        return userInfo;
    }

    /**
     * Reverse of convertToDB. It fills the nickname, head thumbnail name and id, and it also sets
     * headPicThumbSuffix from info.getHeadSuffix(), which convertToDB never sets. isBlack and
     * travellerSn stay null because nothing is copied into them.
     */
    public static SimpleUserInfo mapping(UserInfo info){
        SimpleUserInfo userInfo = new SimpleUserInfo();
        Content content = new Content();
        userInfo.setContent(content);
        content.setNickname(info.getNick());
        content.setHeadPicThumbName(info.getHead());
        content.setId(info.getUserId());
        content.setHeadPicThumbSuffix(info.getHeadSuffix());
        return userInfo;
    }

    public static SimpleUserInfo parse(String rsp) throws AppException{
        try {
            return JSON.parseObject(rsp, SimpleUserInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public static class Content{
        private String headPicThumbName;
        private String headPicThumbSuffix;
        private String id;
        private String isBlack;
        private String nickname;
        private String travellerSn;

        public String getHeadPicThumbName() {
            return headPicThumbName;
        }

        public void setHeadPicThumbName(String headPicThumbName) {
            this.headPicThumbName = headPicThumbName;
        }

        public String getHeadPicThumbSuffix() {
            return headPicThumbSuffix;
        }

        public void setHeadPicThumbSuffix(String headPicThumbSuffix) {
            this.headPicThumbSuffix = headPicThumbSuffix;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsBlack() {
            return isBlack;
        }

        public void setIsBlack(String isBlack) {
            this.isBlack = isBlack;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTravellerSn() {
            return travellerSn;
        }

        public void setTravellerSn(String travellerSn) {
            this.travellerSn = travellerSn;
        }
    }
}
