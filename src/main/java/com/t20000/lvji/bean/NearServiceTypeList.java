/*
 * Parses a server reply into a list of NearServiceType entries; a JSON error is printed and
 * rethrown through AppException.json.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

import java.util.List;

public class NearServiceTypeList extends Result{
    /**
     * Null if the reply has no content; NearServiceTypeMap.prepare skips such a result.
     */
    private List<NearServiceType> content;
    public static NearServiceTypeList parse(String json) throws AppException {
        try {
            return JSON.parseObject(json, NearServiceTypeList.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }
    }

    public List<NearServiceType> getContent() {
        return content;
    }

    public void setContent(List<NearServiceType> content) {
        this.content = content;
    }
}
