/*
 * Response bean that carries one string value. parse fills it through fastjson, and a JSON error
 * is rethrown as AppException. setValue returns this, so calls to it can be chained.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class DeByKey extends Result {

    private String value;

    public static DeByKey parse(String json)throws AppException{
        try {
            return JSON.parseObject(json,DeByKey.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }

    }

    public String getValue() {
        return value;
    }

    public DeByKey setValue(String value) {
        this.value = value;
        return this;
    }
}
