package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// Account bindings of the logged-in user (travel number, phone, third-party accounts).
public class AccountInfo extends Result {
    private Content content;

    public static AccountInfo parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, AccountInfo.class);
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
        private String travelSn;
        private String wxAccount;
        private String qqAccount;
        private String sinaAccount;
        private String taobaoAccount;
        private String isSetPwd;
        private String phone;

        public String getTravelSn() {
            return travelSn;
        }

        public void setTravelSn(String travelSn) {
            this.travelSn = travelSn;
        }

        public String getWxAccount() {
            return wxAccount;
        }

        public void setWxAccount(String wxAccount) {
            this.wxAccount = wxAccount;
        }

        public String getQqAccount() {
            return qqAccount;
        }

        public void setQqAccount(String qqAccount) {
            this.qqAccount = qqAccount;
        }

        public String getSinaAccount() {
            return sinaAccount;
        }

        public void setSinaAccount(String sinaAccount) {
            this.sinaAccount = sinaAccount;
        }

        public String getTaobaoAccount() {
            return taobaoAccount;
        }

        public void setTaobaoAccount(String taobaoAccount) {
            this.taobaoAccount = taobaoAccount;
        }

        public String getIsSetPwd() {
            return isSetPwd;
        }

        public void setIsSetPwd(String isSetPwd) {
            this.isSetPwd = isSetPwd;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
