package com.t20000.lvji.adapter;

import com.t20000.lvji.base.ApiCallback;
import com.t20000.lvji.bean.Result;

/**
 * Quiet ApiCallback: does nothing by default, and failures and parse errors both go to onApiError.
 */
public class SimpleApiCallback implements ApiCallback {
    @Override
    public void onApiStart(String tag) {
    }

    @Override
    public void onApiLoading(long count, long current, String tag) {
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
    }

    @Override
    public void onApiFailure(Throwable t, int errorCode, String msg, String tag) {
        onApiError(tag);
    }

    @Override
    public void onParseError(String tag) {
        onApiError(tag);
    }

    protected void onApiError(String tag) {
    }
}
