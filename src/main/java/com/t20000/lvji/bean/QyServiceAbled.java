/*
 * Holds the server's on/off answer for a service, decoded from JSON by parse and read through
 * isAbled.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class QyServiceAbled extends Result {

    /**
     * content : {"abled":"0"}
     */

    private Content content;



    public static QyServiceAbled parse(String json) throws AppException {
        try {
            return JSON.parseObject(json,QyServiceAbled.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }

    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * True only when content exists and its abled string equals "1". A value of "0", a null abled
     * or a missing content all give false; calling equals on the constant avoids a null
     * dereference.
     */
    public boolean isAbled(){
        if(getContent() == null)return false;
        return "1".equals(getContent().getAbled());
    }

    public static class Content {
        /**
         * abled : 0
         */

        private String abled;

        public String getAbled() {
            return abled;
        }

        public void setAbled(String abled) {
            this.abled = abled;
        }
    }
}
