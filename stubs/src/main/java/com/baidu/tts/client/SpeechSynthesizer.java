// Stand-in for the Baidu TTS SDK: a silent engine. Authorisation needs an app id and key to be set; each
// synthesize (or speak) call is reported on the engine's own thread as the start and finish of one utterance's
// synthesis (and speech), its audio silent 16 kHz mono PCM reported in parts as a streaming engine does, one of 0.1 s
// a character, progress rising to 100 (there are no voice models to load); stop drops the utterances and parts not
// yet reported.
package com.baidu.tts.client;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.auth.AuthInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_VOCODER_OPTIM_LEVEL = "vocoder_optim_level";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    private static final SpeechSynthesizer instance = new SpeechSynthesizer();

    private final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tts-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger generation = new AtomicInteger();
    private int nextUtterance;
    private volatile SpeechSynthesizerListener listener;
    private String appId, apiKey;

    public static SpeechSynthesizer getInstance() {
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(TextUtils.isEmpty(appId) || TextUtils.isEmpty(apiKey) ? new TtsError("app id or api key not set") : null);
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int loadEnglishModel(String textModelPath, String speechModelPath) {
        return 0;
    }

    public int synthesize(String text) {
        return utter(text, false);
    }

    public int speak(String text) {
        return utter(text, true);
    }

    private synchronized int utter(final String text, final boolean speak) {
        final String id = String.valueOf(nextUtterance++);
        final int started = generation.get();
        engine.execute(() -> {
            SpeechSynthesizerListener l = listener;
            if (l != null && generation.get() == started) {
                l.onSynthesizeStart(id);
                for (int i = 1; i <= TextUtils.length(text) && generation.get() == started; i++) {
                    l.onSynthesizeDataArrived(id, new byte[3200], 100 * i / text.length());
                }
                l.onSynthesizeFinish(id);
                if (speak) {
                    l.onSpeechStart(id);
                    l.onSpeechFinish(id);
                }
            }
        });
        return 0;
    }

    public int stop() {
        generation.incrementAndGet();
        return 0;
    }
}
