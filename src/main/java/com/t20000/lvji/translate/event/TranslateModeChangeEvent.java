/*
 * Event wrapping a single int translation mode, read back through getCurrentMode; the setter lets
 * the value be replaced after construction.
 */
package com.t20000.lvji.translate.event;

public class TranslateModeChangeEvent {

    private int currentMode;

    public TranslateModeChangeEvent(int currentMode) {
        this.currentMode = currentMode;
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }
}
