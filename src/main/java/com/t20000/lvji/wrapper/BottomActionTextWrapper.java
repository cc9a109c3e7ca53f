package com.t20000.lvji.wrapper;

// Text style of one action in a BottomActionDialog: colour string, size in sp, clickable.
public class BottomActionTextWrapper {
    private String textColor;
    private int textSize;
    private boolean clickable;

    public BottomActionTextWrapper(String textColor, int textSize, boolean clickable) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.clickable = clickable;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isClickable() {
        return clickable;
    }
}
