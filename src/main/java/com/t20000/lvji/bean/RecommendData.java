/*
 * Decodes a JSON object whose content array holds GroupScenicRecommend items. Unlike the other
 * response beans here it does not extend Result, so it carries no status or msg.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class RecommendData {

    private ArrayList<GroupScenicRecommend> content;

    public ArrayList<GroupScenicRecommend> getContent() {
        return content;
    }

    public void setContent(ArrayList<GroupScenicRecommend> content) {
        this.content = content;
    }


    public static RecommendData parse(String jsonStr) throws AppException {
        RecommendData data;
        try {
            // A fastjson parse failure is printed and rethrown wrapped by AppException.json.
            data = JSON.parseObject(jsonStr, RecommendData.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return data;
    }

}
