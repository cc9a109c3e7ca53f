package com.t20000.lvji.translate.event;

// A translation result.
public class TranslateResultEvent {
    private String originalText;
    private String targetText;

    public TranslateResultEvent(String originalText, String targetText) {
        this.originalText = originalText;
        this.targetText = targetText;
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getTargetText() {
        return targetText;
    }
}
