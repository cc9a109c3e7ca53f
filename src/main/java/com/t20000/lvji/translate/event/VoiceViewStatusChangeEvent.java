package com.t20000.lvji.translate.event;

// Current voice volume level for the voice animation.
public class VoiceViewStatusChangeEvent {
    private int volume;

    public VoiceViewStatusChangeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
