// Stand-in for the China Unicom (xiaowo) login SDK: receives the login token ("" when not signed in).
package com.unicom.xiaowo.login.callback;

public interface TokenCallback {
    void onToken(String token);
}
