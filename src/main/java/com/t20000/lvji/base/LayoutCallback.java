package com.t20000.lvji.base;

/**
 * Template for screens and views built from a layout: onLayoutBefore, inflate onLayoutId, bind, onLayoutAfter.
 */
public interface LayoutCallback {
    int onLayoutId();

    void onLayoutBefore();

    void onLayoutAfter();
}
