/*
 * Decodes a hot-list response from JSON into a Result whose content is a list of GroupHots groups,
 * each a TplBase with a name.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.ArrayList;

public class ScenicHotList extends Result {

    private ArrayList<GroupHots> content;

    public ArrayList<GroupHots> getContent() {
        return content;
    }

    public void setContent(ArrayList<GroupHots> content) {
        this.content = content;
    }


    public static ScenicHotList parse(String jsonStr) throws AppException {
        ScenicHotList data;
        try {
            data = JSON.parseObject(jsonStr, ScenicHotList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
        return data;
    }

    /**
     * Adds just a name string to what TplBase provides; fastjson sets it from the name key.
     */
    public static class GroupHots extends TplBase{


        /**
         * name : 热门城市
         */

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
