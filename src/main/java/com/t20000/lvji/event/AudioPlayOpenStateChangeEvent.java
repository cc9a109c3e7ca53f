/*
 * Shares one instance carrying an open/closed flag; send sets the flag and posts that instance
 * through EventBusUtil.postSticky.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:播放音频界面打开状态改变
 */

public class AudioPlayOpenStateChangeEvent {
    //播放界面打开的状态
    private boolean isOpen;

    private AudioPlayOpenStateChangeEvent(){}

    public static AudioPlayOpenStateChangeEvent getEvent(){
        return Singleton.event;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Updates the shared object rather than building a new one, so any reference a subscriber kept
     * from an earlier send changes too.
     */
    public void send(boolean isOpen){
        AudioPlayOpenStateChangeEvent event = getEvent();
        event.setOpen(isOpen);
        EventBusUtil.postSticky(event);
    }

    private static class Singleton{
        private static AudioPlayOpenStateChangeEvent event = new AudioPlayOpenStateChangeEvent();
    }
}
