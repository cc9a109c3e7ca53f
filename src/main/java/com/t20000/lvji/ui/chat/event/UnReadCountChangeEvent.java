package com.t20000.lvji.ui.chat.event;

// Total of unread chat messages.
public class UnReadCountChangeEvent {
    private int count;

    public UnReadCountChangeEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
