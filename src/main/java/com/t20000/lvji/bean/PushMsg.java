/*
 * Models a push notification payload decoded from JSON, sorts it into a kind by the code in the
 * description's s field, and turns it into a database record. parse hands the raw string to
 * fastjson, which fills the fields through the setters. The is...Msg checks then read
 * description.s to pick the kind. convertToDB copies the fields into a new unread record stamped
 * with the current time. Description and CustomContent are nested objects matching the nested JSON
 * keys.
 */
package com.t20000.lvji.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppException;
import com.t20000.lvji.db.BaiduPushMsg;

public class PushMsg extends Result {

    private String notificationBuilderId;
    private String title;
    private Description description;
    private String openType;
    private String notificationBasicStyle;
    private CustomContent customContent;

    /**
     * Catches any exception from fastjson, not only JSONException. It prints the stack trace and
     * rethrows the exception wrapped by AppException.json, so callers see one checked failure
     * type.
     */
    public static PushMsg parse(String jsonStr) throws AppException {

        PushMsg result = null;

        try {
            result = JSON.parseObject(jsonStr, PushMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw AppException.json(e);
        }

        return result;
    }

    public String getNotificationBuilderId() {
        return notificationBuilderId;
    }

    public void setNotificationBuilderId(String notificationBuilderId) {
        this.notificationBuilderId = notificationBuilderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getNotificationBasicStyle() {
        return notificationBasicStyle;
    }

    public void setNotificationBasicStyle(String notificationBasicStyle) {
        this.notificationBasicStyle = notificationBasicStyle;
    }

    public CustomContent getCustomContent() {
        return customContent;
    }

    public void setCustomContent(CustomContent customContent) {
        this.customContent = customContent;
    }

    /**
     * Short field names are the JSON keys of the push payload.
     */
    public static class Description {
        private String c;
        private String i;
        private String nb;
        /**
         * 1-通知消息；2-随友通知消息；
         */
        private String s;
        private String t;

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getI() {
            return i;
        }

        public void setI(String i) {
            this.i = i;
        }

        public String getNb() {
            return nb;
        }

        public void setNb(String nb) {
            this.nb = nb;
        }
    }

    public static class CustomContent {
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Each kind check first returns false when description or its s is missing or empty, so a
     * message without s matches no kind; this one is true only for an s of exactly "2".
     */
    public boolean isCircleMsg() {
        if (getDescription() == null) return false;
        if (TextUtils.isEmpty(getDescription().getS())) {
            return false;
        }
        return getDescription().getS().equals("2");
    }

    /**
     * Same guards as isCircleMsg; true only when s equals "1".
     */
    public boolean isLvjiMsg() {
        if (getDescription() == null) return false;
        if (TextUtils.isEmpty(getDescription().getS())) {
            return false;
        }
        return getDescription().getS().equals("1");
    }

    /**
     * Same guards; true only when s equals "3".
     */
    public boolean isOrderMsg() {
        if (getDescription() == null) return false;
        if (TextUtils.isEmpty(getDescription().getS())) {
            return false;
        }
        return getDescription().getS().equals("3");//订单信息
    }

    /**
     * 体验贵宾卡过期
     */
    public boolean isExperienceVipInvalid() {
        // Same guards as above; the test below checks the ending of s with endsWith instead of
        // comparing the whole value.
        if (getDescription() == null) return false;
        if (TextUtils.isEmpty(getDescription().getS())) {
            return false;
        }
        return getDescription().getS().endsWith("4");//体验贵宾卡过期
    }

    /**
     * 官方消息
     */
    public boolean isOfficialMsg() {
        // Same guards; true when s ends with "5".
        if (getDescription() == null) return false;
        if (TextUtils.isEmpty(getDescription().getS())) {
            return false;
        }
        return getDescription().getS().endsWith("5");//官方消息
    }

    /**
     * Precondition: info, its description and its customContent must be non-null, because all
     * three are dereferenced without checks. The description's i, t, c and s go to descId,
     * descTitle, descContent and descMsgType respectively.
     */
    public static BaiduPushMsg convertToDB(PushMsg info) {
        BaiduPushMsg data = new BaiduPushMsg();
        // The creation time is the moment of conversion in epoch milliseconds, not a time taken
        // from the payload.
        data.setCreateTime(System.currentTimeMillis());
        data.setNotificationBuilderId(info.getNotificationBuilderId());
        data.setOpenType(info.getOpenType());
        data.setNotificationBasicStyle(info.getNotificationBasicStyle());
        // The key is stored with a "key: " prefix. A key of "abc" becomes "key: abc", and a null
        // key becomes "key: null" through string concatenation.
        data.setCustomContent("key: " + info.getCustomContent().getKey());
        data.setDescId(info.getDescription().getI());
        data.setDescTitle(info.getDescription().getT());
        data.setDescContent(info.getDescription().getC());
        data.setDescMsgType(info.getDescription().getS());
        // Every converted message starts unread.
        data.setIsReaded(false);
        return data;
    }
}
