/*
 * One shared event instance carries the latest recognized source text; callers set it through the
 * chained setter and call send, which posts only non-empty text.
 */
package com.t20000.lvji.translate.event;

import android.text.TextUtils;

import com.t20000.lvji.util.EventBusUtil;

public class RecogResultEvent {
    private String originalText;
    public static class Singleton {
        private static final RecogResultEvent event = new RecogResultEvent();
    }

    public static RecogResultEvent getEvent() {
        return RecogResultEvent.Singleton.event;
    }

    public String getOriginalText() {
        return originalText;
    }

    public RecogResultEvent setOriginalText(String originalText) {
        this.originalText = originalText;
        return this;
    }

    public void send() {
        // Null or empty text is dropped silently; a later set overwrites what earlier subscribers
        // received.
        if (TextUtils.isEmpty(originalText)) return;
        EventBusUtil.post(this);
    }
}
