package com.t20000.lvji.translate.recog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.Map;

// Runs speech recognition on the platform SpeechRecognizer and reports to an IRecogListener.
public class MyRecognizer {
    // The "pid" param picks the language: 1737 English, anything else (15362, 15372) Chinese.
    private static final int PID_ENGLISH = 1737;

    private final Context context;
    private final IRecogListener listener;
    private SpeechRecognizer recognizer;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            listener.onAsrFinishError(SpeechRecognizer.ERROR_CLIENT, 0, "语音识别不可用", "no recognition service",
                    new RecogResult(null, SpeechRecognizer.ERROR_CLIENT));
            return;
        }
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(new Listener());
        }
        Object pid = params.get("pid");
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                pid instanceof Integer && (Integer) pid == PID_ENGLISH ? "en-US" : "zh-CN");
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizer.startListening(intent);
    }

    public void stop() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    public void cancel() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    public void release() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        listener.onAsrExit();
    }

    private static String[] texts(Bundle bundle) {
        ArrayList<String> list = bundle == null ? null : bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return list == null ? new String[0] : list.toArray(new String[0]);
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            listener.onAsrReady();
        }

        @Override
        public void onBeginningOfSpeech() {
            listener.onAsrBegin();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            // The platform reports about -2..10 dB; mapped onto 0..100 percent.
            int percent = Math.max(0, Math.min(100, (int) ((rmsdB + 2) * 100 / 12)));
            listener.onAsrVolume(percent, (int) rmsdB);
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            listener.onAsrAudio(buffer, 0, buffer.length);
        }

        @Override
        public void onEndOfSpeech() {
            listener.onAsrEnd();
        }

        @Override
        public void onError(int error) {
            listener.onAsrFinishError(error, 0, "识别出错", "SpeechRecognizer error " + error, new RecogResult(null, error));
        }

        @Override
        public void onResults(Bundle results) {
            String[] texts = texts(results);
            RecogResult result = new RecogResult(texts, 0);
            listener.onAsrFinalResult(texts, result);
            listener.onAsrFinish(result);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            String[] texts = texts(partialResults);
            listener.onAsrPartialResult(texts, new RecogResult(texts, 0));
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
