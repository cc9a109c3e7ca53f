/*
 * Event wrapping one TranslationInfo record for subscribers; the record can be replaced through
 * its setter after construction.
 */
package com.t20000.lvji.translate.event;

import com.t20000.lvji.db.TranslationInfo;

public class RefreshListEvent {
    TranslationInfo translationInfo;

    public RefreshListEvent(TranslationInfo translationInfo) {
        this.translationInfo = translationInfo;
    }

    public TranslationInfo getTranslationInfo() {
        return translationInfo;
    }

    public void setTranslationInfo(TranslationInfo translationInfo) {
        this.translationInfo = translationInfo;
    }
}
