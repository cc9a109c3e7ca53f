package com.t20000.lvji.event;

// Asks the screen named by className to switch its status bar text to black or white.
public class ChangeStatusColorEvent {
    private boolean black;
    private String className;

    public ChangeStatusColorEvent(boolean black, String className) {
        this.black = black;
        this.className = className;
    }

    public boolean isBlack() {
        return black;
    }

    public String getClassName() {
        return className;
    }
}
