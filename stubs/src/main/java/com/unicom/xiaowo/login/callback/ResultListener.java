// Stand-in for the China Unicom (xiaowo) login SDK: login result (1 with a token, 2 when there is none).
package com.unicom.xiaowo.login.callback;

public interface ResultListener {
    void onResult(int code, String result);
}
