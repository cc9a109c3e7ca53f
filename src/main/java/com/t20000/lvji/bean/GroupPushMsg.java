package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

// A push that carries its fields at the top level (t title, c text, s kind, i id, nb notify flag).
public class GroupPushMsg extends Result {
    private String t;
    private String c;
    private String s;
    private String i;
    private String nb;

    public static GroupPushMsg parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, GroupPushMsg.class);
        } catch (JSONException e) {
            throw AppException.json(e);
        }
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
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

    public boolean isLvjiMsg() {
        return "1".equals(s);
    }

    public boolean isOfficialMsg() {
        return "5".equals(s);
    }
}
