/*
 * Ends the current request, then reports the login token to a ResultListener.
 */
package com.unicom.xiaowo.login.callback;

import android.text.TextUtils;

import com.unicom.xiaowo.login.manager.RequestManager;

final class TokenHandler implements TokenCallback {
    private ResultListener resultListener;

    TokenHandler(ResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public final void onToken(String token) {
        // The request is finished before the listener runs, whether or not a token came back.
        RequestManager.getInstance().finish();
        // An empty token is reported with code 2, a valid one with code 1
        if (TextUtils.isEmpty(token)) {
            this.resultListener.onResult(2, "");
        } else {
            this.resultListener.onResult(1, token);
        }

    }
}
