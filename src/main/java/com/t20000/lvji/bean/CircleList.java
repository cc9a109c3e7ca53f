/*
 * Response bean for a list of circle posts: parse maps the JSON body with fastjson so that content
 * holds the Circle entries. Malformed JSON comes out as an AppException.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class CircleList extends Result{
    private ArrayList<Circle> content;

    public ArrayList<Circle> getContent() {
        return content;
    }

    public void setContent(ArrayList<Circle> content) {
        this.content = content;
    }

    public static CircleList parse(String json)throws AppException{
        try {
            return JSON.parseObject(json,CircleList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }
}
