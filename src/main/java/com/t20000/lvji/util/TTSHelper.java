package com.t20000.lvji.util;

import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.t20000.lvji.AppContext;

/**
 * Speech output: the guide's free-flow narration (TTSComposeHelper) and the translator's
 * spoken results, which borrow the shared synthesizer while the translator is open.
 */
public class TTSHelper {
    private SpeechSynthesizer translator;
    private SpeechSynthesizerListener translationListener;

    private TTSHelper() {
    }

    private static class Singleton {
        private static final TTSHelper instance = new TTSHelper();
    }

    public static TTSHelper getInstance() {
        return Singleton.instance;
    }

    public void startPlayer() {
        TTSComposeHelper.getInstance().startPlayer();
    }

    public void pausePlayer() {
        TTSComposeHelper.getInstance().pausePlayer();
    }

    public void resumePlayer() {
        TTSComposeHelper.getInstance().resumePlayer();
    }

    public void stopPlayer() {
        TTSComposeHelper.getInstance().stopPlayer();
        if (translator != null) {
            translator.stop();
        }
    }

    public void initTranslationPlay(SpeechSynthesizerListener listener) {
        translationListener = listener;
        translator = SpeechSynthesizer.getInstance();
        translator.setContext(AppContext.getInstance());
        translator.setSpeechSynthesizerListener(listener);
        translator.initTts(TtsMode.MIX);
    }

    /** Speaks the text, cutting off any translation still being spoken. */
    public void playTranslation(String text) {
        if (translator == null || TextUtils.isEmpty(text)) {
            return;
        }
        translator.stop();
        translator.setSpeechSynthesizerListener(translationListener);
        translator.speak(text);
    }

    /** Stops speaking and hands the synthesizer back to the guide narration. */
    public void removeTranslationPlay() {
        if (translator != null) {
            translator.stop();
            translator.setSpeechSynthesizerListener(TTSComposeHelper.getInstance());
            translator = null;
            translationListener = null;
        }
    }
}
