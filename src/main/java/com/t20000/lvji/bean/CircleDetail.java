/*
 * Response bean for one circle post: parse has fastjson fill content with a single Circle. A
 * JSONException is printed and rethrown as AppException through AppException.json.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

/**
 * @Description:旅圈朋友圈详情
 *
 */
public class CircleDetail extends Result {

    private Circle content;

    public Circle getContent() {
        return content;
    }

    public void setContent(Circle content) {
        this.content = content;
    }

    public static CircleDetail parse(String json)throws AppException{
        try {
            return JSON.parseObject(json,CircleDetail.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }
}
