// Stand-in for the China Unicom (xiaowo) login SDK: the request manager; the stand-in opens no carrier request,
// so finishing one has nothing to close.
package com.unicom.xiaowo.login.manager;

public class RequestManager {
    private static final RequestManager instance = new RequestManager();

    public static RequestManager getInstance() {
        return instance;
    }

    public void finish() {
    }
}
