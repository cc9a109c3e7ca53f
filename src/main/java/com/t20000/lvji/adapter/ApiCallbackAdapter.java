/*
 * Gives every ApiCallback event an empty default except the two failure paths, which show a toast
 * and then funnel into onApiError, so subclasses override only the callbacks they need.
 */
package com.t20000.lvji.adapter;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.ApiCallback;
import com.t20000.lvji.bean.Result;

/**
 * 描述:实现api请求回调接口
 */

public class ApiCallbackAdapter implements ApiCallback {
    @Override
    public void onApiStart(String tag) {
    }

    @Override
    public void onApiLoading(long total, long current, String tag) {
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
    }

    @Override
    public void onApiFailure(Throwable error, int errorNo, String strMsg, String tag) {
        AppContext.showToast(R.string.tip_api_failure_error);
        error.printStackTrace();
        onApiError(tag);
    }

    @Override
    public void onParseError(String tag) {
        AppContext.showToast(R.string.tip_data_parse_error);
        onApiError(tag);
    }

    /**
     * Shared hook reached after the toast for both request failures and parse errors; it does
     * nothing here.
     */
    protected void onApiError(String tag) {
    }
}
