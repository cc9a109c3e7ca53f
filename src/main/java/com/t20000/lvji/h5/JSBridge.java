package com.t20000.lvji.h5;

import android.webkit.WebView;

import com.t20000.lvji.ui.common.BrowserActivity;

/**
 * Object the browser screen exposes to its pages as "android"; unRegister() lets go of the screen.
 */
public class JSBridge {
    private BrowserActivity activity;
    private WebView webView;

    public JSBridge(BrowserActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void unRegister() {
        activity = null;
        webView = null;
    }
}
