/*
 * Two static helpers: a first-character check for English input and a wired-headset check through
 * AudioManager.
 */
package com.t20000.lvji.translate.utils;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

public class TranslateUtil {

    /**
     * 判断当前文本输入的是否是英文内容.
     */
    public static boolean isEnglishText(String content) {
        // Only the first character is tested, so "Hello 你好" counts as English but "1 apple" does
        // not; null or empty gives false.
        if (TextUtils.isEmpty(content)) return false;

        char first = content.charAt(0);
        return (first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z');
    }

    /**
     * 判断是否插入了有线耳机
     */
    public static boolean isWiredHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }


}
