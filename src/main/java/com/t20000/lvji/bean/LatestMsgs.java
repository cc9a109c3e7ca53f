package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Latest Lvji message and official notice for the conversation list.
public class LatestMsgs extends Result {
    private Content content;

    public static LatestMsgs parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, LatestMsgs.class);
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

    public static class Content extends Base {
        private Msg lvjiMsg;
        private Msg officialNotice;

        public Msg getLvjiMsg() {
            return lvjiMsg;
        }

        public void setLvjiMsg(Msg lvjiMsg) {
            this.lvjiMsg = lvjiMsg;
        }

        public Msg getOfficialNotice() {
            return officialNotice;
        }

        public void setOfficialNotice(Msg officialNotice) {
            this.officialNotice = officialNotice;
        }
    }

    public static class Msg extends Base {
        private String title;
        private String formatCreateDate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFormatCreateDate() {
            return formatCreateDate;
        }

        public void setFormatCreateDate(String formatCreateDate) {
            this.formatCreateDate = formatCreateDate;
        }
    }
}
