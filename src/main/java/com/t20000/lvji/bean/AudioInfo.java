package com.t20000.lvji.bean;

// One chunk of synthesised audio, or a start/end marker, passed between the TTS queues.
public class AudioInfo {
    private static final int DATA = 0, START = 1, END = 2;
    private final int kind;
    private byte[] bytes;

    public AudioInfo(byte[] bytes) {
        this(DATA, bytes);
    }

    private AudioInfo(int kind, byte[] bytes) {
        this.kind = kind;
        this.bytes = bytes;
    }

    public static AudioInfo create(byte[] bytes) {
        return new AudioInfo(bytes);
    }

    public static AudioInfo createStart() {
        return new AudioInfo(START, null);
    }

    public static AudioInfo createEnd() {
        return new AudioInfo(END, null);
    }

    public boolean isStart() {
        return kind == START;
    }

    public boolean isEnd() {
        return kind == END;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
