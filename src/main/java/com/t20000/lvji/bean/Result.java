/*
 * Base response shape for the JSON beans. It holds status and msg, a parse that decodes just those
 * two, and checks on them.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.t20000.lvji.AppException;

public class Result extends Base {

    public Result() {
    }

    public Result(String status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    /**
     * Both fields start as empty strings, so a Result that was never filled is neither OK nor
     * expired.
     */
    public String status = "";
    public String msg = "";

    public static final String SUCCESS = "0";

    public static Result parse(String jsonStr) throws AppException {
        Result data;

        try {
            data = JSON.parseObject(jsonStr, Result.class);
        } catch (JSONException e) {
            e.printStackTrace();
            throw AppException.json(e);
        }

        return data;
    }

    /**
     * Success means a status of exactly "0". A null status from JSON gives false, because equals
     * is called on the constant.
     */
    public boolean isOK(){
        return SUCCESS.equals(status);
    }
    public boolean isNotOK(){
        return !isOK();
    }

    /**
     * Login expiry is signalled by msg being exactly "token_error", whatever the status.
     */
    public boolean isLoginExpire(){
        return "token_error".equals(msg);
    }
}
