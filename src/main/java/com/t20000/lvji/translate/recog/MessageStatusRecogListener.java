package com.t20000.lvji.translate.recog;

import android.os.Handler;
import android.os.Message;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;

import com.t20000.lvji.translate.LandscapeHelper;
import com.t20000.lvji.translate.TranslateConfig;
import com.t20000.lvji.translate.TranslateManager;
import com.t20000.lvji.translate.event.RecogResultEvent;
import com.t20000.lvji.translate.event.TongChuanEvent;
import com.t20000.lvji.translate.event.VoiceViewStatusChangeEvent;
import com.t20000.lvji.translate.translate.NewTranslateHelper;
import com.t20000.lvji.translate.utils.ScreenRotateUtil;
import com.t20000.lvji.util.EventBusUtil;

// Turns recognizer callbacks into translation requests and UI events; statuses also go to the handler if one is given.
public class MessageStatusRecogListener implements IRecogListener, IStatus {
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    private void sendStatus(int status, String text) {
        Logger.info("status " + status + (text == null ? "" : " " + text));
        if (handler != null) {
            Message msg = Message.obtain(handler, WHAT_MESSAGE_STATUS, status, 0, text);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onAsrReady() {
        sendStatus(STATUS_READY, null);
        // In landscape, with no speech for a while the screen turns back.
        LandscapeHelper.getInstance().startSpeechDetect();
    }

    @Override
    public void onAsrBegin() {
        sendStatus(STATUS_SPEAKING, null);
        LandscapeHelper.getInstance().stopSpeechDetect();
    }

    @Override
    public void onAsrEnd() {
        sendStatus(STATUS_RECOGNITION, null);
    }

    @Override
    public void onAsrPartialResult(String[] results, RecogResult recogResult) {
        TranslateConfig config = TranslateManager.getInstance().getConfig();
        if (results.length > 0 && config != null && config.isSimInterpretation()
                && ScreenRotateUtil.getInstance().isReallyLandscape()) {
            TongChuanEvent.getEvent().setOriginalText(results[0]).send();
            NewTranslateHelper.getInstance().translateTongChuan(results[0]);
        }
    }

    @Override
    public void onAsrLongFinish() {
        sendStatus(STATUS_FINISHED, null);
    }

    @Override
    public void onAsrFinalResult(String[] results, RecogResult recogResult) {
        String text = results.length > 0 ? results[0] : null;
        sendStatus(STATUS_FINISHED, text);
        if (TextUtils.isEmpty(text)) {
            LandscapeHelper.getInstance().startRecog();
            return;
        }
        RecogResultEvent.getEvent().setOriginalText(text).send();
        NewTranslateHelper.getInstance().translate(text);
    }

    @Override
    public void onAsrFinishError(int errorCode, int subErrorCode, String errorMessage, String descMessage,
                                 RecogResult recogResult) {
        Logger.error(errorMessage + " " + descMessage);
        sendStatus(STATUS_FINISHED, errorMessage);
        EventBusUtil.post(new VoiceViewStatusChangeEvent(0));
        // Silence or nothing understood: listen again; other errors stop the loop.
        if (errorCode == SpeechRecognizer.ERROR_NO_MATCH || errorCode == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            LandscapeHelper.getInstance().startRecog();
        }
    }

    @Override
    public void onAsrExit() {
        sendStatus(STATUS_NONE, null);
    }

    @Override
    public void onOfflineLoaded() {
    }

    @Override
    public void onOfflineUnLoaded() {
    }

    @Override
    public void onAsrOnlineNluResult(String result) {
    }

    @Override
    public void onAsrFinish(RecogResult recogResult) {
    }

    @Override
    public void onAsrVolume(int volumePercent, int volume) {
        EventBusUtil.post(new VoiceViewStatusChangeEvent(volumePercent));
    }

    @Override
    public void onAsrAudio(byte[] data, int offset, int length) {
    }
}
