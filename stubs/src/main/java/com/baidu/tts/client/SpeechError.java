// Stand-in for the Baidu TTS SDK: an engine error passed to the listener.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
