/*
 * Holds the translation input type and mode, loading both from AppContext properties on
 * construction and writing each back whenever it is set. The simultaneous interpretation flag
 * lives only in memory, so every new instance starts with it false.
 */
package com.t20000.lvji.translate;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.base.util.LogUtil;

public class TranslateConfig {

    public static final int INPUT_TYPE_KEYBOARD = 0x00;
    public static final int INPUT_TYPE_VOICE = 0x01;

    public static final int MODE_ZH_TO_EN = 0x00;
    public static final int MODE_EN_TO_ZH = 0x01;
    public static final int MODE_AUTO = 0x02;

    //当前的输入方式
    private int currentType = 0;
    //当前的翻译模式
    private int currentMode = 2;
    //同传翻译还是交传翻译
    private boolean simInterpretation;

    public TranslateConfig() {
        init();
    }

    /**
     * Keyboard input and auto mode are passed as the default arguments for the two keys; the field
     * initializers 0 and 2 are overwritten here.
     */
    private void init() {
        currentType = AppContext.getProperty("Translation_type", INPUT_TYPE_KEYBOARD);
        currentMode = AppContext.getProperty("Translation_Mode", MODE_AUTO);
        LogUtil.e("初始化本地---" + currentType + "--" + currentMode);
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
        // The value is stored under the same key init reads, so the next TranslateConfig starts
        // with it.
        AppContext.setProperty("Translation_type", currentType);
    }


    public int getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
        AppContext.setProperty("Translation_Mode", currentMode);
    }

    public boolean isSimInterpretation() {
        return simInterpretation;
    }

    public void setSimInterpretation(boolean simInterpretation) {
        this.simInterpretation = simInterpretation;
    }
}
