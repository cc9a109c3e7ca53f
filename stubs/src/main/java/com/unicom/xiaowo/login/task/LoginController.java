// Stand-in for the China Unicom (xiaowo) login SDK: the login task; no carrier signs anyone in here, so a run hands
// its callback an empty token, which TokenHandler reports as "not signed in".
package com.unicom.xiaowo.login.task;

import com.unicom.xiaowo.login.callback.TokenCallback;

public final class LoginController {
    private final TokenCallback callback;

    public LoginController(TokenCallback callback) {
        this.callback = callback;
    }

    // The login that the given LoginRunnable runs.
    static void login(LoginController controller) {
        controller.callback.onToken("");
    }
}
