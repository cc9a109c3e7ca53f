/*
 * One shared event instance carries a source text, its translation, a counter and a first-post
 * flag. Callers chain the setters and call send; reset clears all four so the next post counts as
 * the first.
 */
package com.t20000.lvji.translate.event;

import android.text.TextUtils;

import com.t20000.lvji.util.EventBusUtil;

public class TongChuanEvent {

    private String originalText;
    private String targetText;
    private int num = 0;
    private boolean notFirstLoad;

    public static class Singleton {
        private static final TongChuanEvent event = new TongChuanEvent();
    }

    public static TongChuanEvent getEvent() {
        return TongChuanEvent.Singleton.event;
    }

    public String getOriginalText() {
        return originalText;
    }

    public TongChuanEvent setOriginalText(String originalText) {
        this.originalText = originalText;
        return this;
    }

    public String getTargetText() {
        return targetText;
    }

    public TongChuanEvent setTargetText(String targetText) {
        this.targetText = targetText;
        return this;
    }

    public void send() {
        // An empty original text skips the post and leaves notFirstLoad unchanged; the flag turns
        // true only after the post call returns.
        if (TextUtils.isEmpty(originalText)) return;
        EventBusUtil.post(this);
        notFirstLoad = true;
    }

    public boolean isNotFirstLoad() {
        return notFirstLoad;
    }

    public void setNotFirstLoad(boolean notFirstLoad) {
        this.notFirstLoad = notFirstLoad;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void reset() {
        // Texts become empty strings rather than null, so send skips posting until a non-empty
        // original text is set again.
        this.originalText = "";
        this.targetText = "";
        this.notFirstLoad = false;
        this.num = 0;
    }
}
