/*
 * Shared entry point for speech recognition: initRecognizer creates the MyRecognizer and a
 * TranslateConfig together, the start methods pick a recognition pid from orientation, input type
 * and mode, and release tears both down. Because config and myRecognizer are created and cleared
 * as a pair, a null config after release makes startRecog return without starting. initRecognizer
 * or reset must run before any start call.
 */
package com.t20000.lvji.translate;

import android.content.res.Configuration;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.translate.recog.MessageStatusRecogListener;
import com.t20000.lvji.translate.recog.MyRecognizer;
import com.t20000.lvji.translate.utils.ScreenRotateUtil;
import com.t20000.lvji.util.NetworkUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class TranslateManager {

    private MyRecognizer myRecognizer;
    private TranslateConfig config;

    private TranslateManager() {
    }

    public static TranslateManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final TranslateManager instance = new TranslateManager();
    }

    public void initRecognizer() {
        // Calling this again while a recognizer exists does nothing, so the existing config and
        // its in-memory interpretation flag are kept.
        if (myRecognizer == null) {
            MessageStatusRecogListener listener = new MessageStatusRecogListener(null);
            myRecognizer = new MyRecognizer(AppContext.getInstance(), listener);
            config = new TranslateConfig();
        }
    }

    /**
     * 开始语音识别
     */
    public void startRecog() {
        //无网络
        if (!NetworkUtil.hasNetwork(AppContext.getInstance())) {
            // Without a network the current session is still cancelled, so no earlier recognition
            // keeps running.
            cancel();
            return;
        }
        // Any running session is cancelled before a new one starts, so this manager drives at most
        // one at a time.
        cancel();
        if (config == null) return;
        int type = config.getCurrentType();
        int mode = config.getCurrentMode();
        LogUtil.e("type---" + type + "---mode---" + mode);
        // Landscape overrides the saved settings and always uses auto recognition. In portrait
        // only voice input starts anything; keyboard input returns with nothing started.
        // MODE_ZH_TO_EN and any unknown mode fall to Chinese recognition, so type 1 with mode 0
        // goes to startZHRecog.
        if (ScreenRotateUtil.getInstance().isReallyLandscape()) {
            startAutoRecog();
        } else {
            if (type == TranslateConfig.INPUT_TYPE_VOICE) {
                if (mode == TranslateConfig.MODE_EN_TO_ZH) {
                    startENRecog();
                } else if (mode == TranslateConfig.MODE_AUTO) {
                    startAutoRecog();
                } else {
                    startZHRecog();
                }
            }
        }
    }

    private void startZHRecog() {
        LogUtil.e("---开始中文识别---");
        final Map<String, Object> params = new LinkedHashMap<String, Object>();
        int pid = 15362;
        params.put("pid", pid);
        myRecognizer.start(params);
    }

    private void startENRecog() {
        LogUtil.e("---开始英文识别---");
        //语音识别PID 1737英文 15362中文
        final Map<String, Object> params = new LinkedHashMap<String, Object>();
        int pid = 1737;
        params.put("pid", pid);
        myRecognizer.start(params);
    }


    private void startAutoRecog() {
        LogUtil.e("---开始自动识别---");
        //语音识别PID 1737英文 15362中文
        final Map<String, Object> params = new LinkedHashMap<String, Object>();
        // Auto mode sends the same pid as the Chinese start, so the two differ only in their log
        // line.
        int pid = 15362;
        params.put("pid", pid);
        myRecognizer.start(params);
    }

    private void startLongZHRecog() {
        LogUtil.e("---开始长句识别---");
        final Map<String, Object> params = new LinkedHashMap<String, Object>();
        int pid = 15372;
        params.put("pid", pid);
        myRecognizer.start(params);
    }

    public void startRecogT() {
        // Starts only in simultaneous mode; otherwise the call does nothing.
        boolean simInterpretation = getConfig().isSimInterpretation();
        if (simInterpretation) {
            LogUtil.e("---同传模式开始识别---");
            startRecog();
        }
    }

    public void startRecogJ() {
        // Landscape starts only when simultaneous mode is off, portrait starts unconditionally,
        // and any other orientation value starts nothing.
        int orientation = AppContext.getInstance().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            boolean simInterpretation = getConfig().isSimInterpretation();
            if (!simInterpretation) {
                LogUtil.e("---交传模式开始识别---");
                startRecog();
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT){
            startRecog();
        }
    }

    public void reset() {
        // Releasing first makes initRecognizer build a fresh recognizer and re-read config from
        // storage, which puts the simultaneous flag back to false.
        release();
        initRecognizer();
    }

    public void release() {
        if (myRecognizer != null) {
            LogUtil.e("---释放语音资源---");
            // The active session is cancelled before the recognizer is released; clearing both
            // fields lets initRecognizer create them again.
            cancel();
            myRecognizer.release();
            myRecognizer = null;
            config = null;
        }
    }

    public void stop() {
        if (myRecognizer != null) {
            myRecognizer.stop();
        }
    }

    public void cancel() {
        LogUtil.e("---取消语音识别---");
        if (myRecognizer != null) {
            myRecognizer.cancel();
        }
    }

    public TranslateConfig getConfig() {
        return config;
    }

    public void setConfig(TranslateConfig config) {
        this.config = config;
    }
}
