package com.t20000.lvji.base;

import com.t20000.lvji.bean.Result;

/**
 * Callback for the stages of an api request; tag names the request.
 */
public interface ApiCallback {
    void onApiStart(String tag);

    void onApiLoading(long count, long current, String tag);

    void onApiSuccess(Result res, String tag);

    void onApiFailure(Throwable t, int errorCode, String msg, String tag);

    void onParseError(String tag);
}
