/*
 * Reacts to speech-synthesis callbacks so that the end of a translation's playback hands control
 * back to listening. Only finish and error do anything: each posts SpeechFinishEvent and restarts
 * recognition. The start, data and progress callbacks are no-ops.
 */
package com.t20000.lvji.translate.tts;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.translate.TranslateManager;
import com.t20000.lvji.translate.event.SpeechFinishEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ToastUtil;

public class MySpeechListener implements SpeechSynthesizerListener {

    @Override
    public void onSynthesizeStart(String s) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {

    }

    @Override
    public void onSpeechStart(String utteranceId) {

    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int i) {

    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        LogUtil.e("onSpeechFinish() called with: utteranceId = [" + utteranceId + "]");
        EventBusUtil.post(new SpeechFinishEvent());
        TranslateManager.getInstance().startRecog();
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        LogUtil.e("onError() called with: utteranceId = [" + utteranceId + "], speechError = [" + speechError + "]");
        // An error also shows a toast but otherwise ends like a normal finish, so the listen loop
        // does not stall on a failed playback.
        ToastUtil.showToast("播放出错");
        EventBusUtil.post(new SpeechFinishEvent());
        TranslateManager.getInstance().startRecog();
    }
}
