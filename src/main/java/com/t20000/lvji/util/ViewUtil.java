/*
 * Static helpers that show or hide any number of views at once and set a TextView's text with a
 * fallback.
 */
package com.t20000.lvji.util;

import android.view.View;
import android.widget.TextView;

/**
 * 页面设置
 */

public class ViewUtil {

    /**
     * 设置view可见
     */
    public static void setViewVisible(View... views) {
        // Every view passed must be non-null, since each one is dereferenced.
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置view不可见，整个布局也会消失
     */
    public static void setViewGone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }


    public static void setText(String str, TextView textView) {
        setTextWithDefault(str, "", textView);
    }

    /**
     * A null TextView is skipped and null text shows defaultStr; setText passes an empty default.
     */
    public static void setTextWithDefault(String str, String defaultStr, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setText(str == null ? defaultStr : str);
    }

}
