/*
 * Decodes the user's push notification settings. parse hands the JSON to fastjson, which fills the
 * Result fields and a Content with four switches: new chat message notices, travel notices,
 * official notices, and whether chat message details are shown. Each switch is kept as the string
 * received, so callers compare text rather than test a boolean.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class UserPushStatus extends Result {

    /**
     * The field is public and also has accessors, so it can be read or replaced either way.
     */
    public Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {

        private String isReceiveNewChatMsgNotice;

        private String isReceiveTravelNotice;

        private String isShowChatMsgDetail;

        private String isReceiveOfficialNotice;

        public String getIsReceiveNewChatMsgNotice() {
            return isReceiveNewChatMsgNotice;
        }

        public void setIsReceiveNewChatMsgNotice(String isReceiveNewChatMsgNotice) {
            this.isReceiveNewChatMsgNotice = isReceiveNewChatMsgNotice;
        }

        public String getIsReceiveTravelNotice() {
            return isReceiveTravelNotice;
        }

        public void setIsReceiveTravelNotice(String isReceiveTravelNotice) {
            this.isReceiveTravelNotice = isReceiveTravelNotice;
        }

        public String getIsShowChatMsgDetail() {
            return isShowChatMsgDetail;
        }

        public void setIsShowChatMsgDetail(String isShowChatMsgDetail) {
            this.isShowChatMsgDetail = isShowChatMsgDetail;
        }

        public String getIsReceiveOfficialNotice() {
            return isReceiveOfficialNotice;
        }

        public void setIsReceiveOfficialNotice(String isReceiveOfficialNotice) {
            this.isReceiveOfficialNotice = isReceiveOfficialNotice;
        }
    }


    /**
     * A JSONException is printed and rethrown wrapped by AppException.json, so callers handle only
     * AppException.
     */
    public static UserPushStatus parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, UserPushStatus.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }
}
