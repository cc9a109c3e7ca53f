/*
 * Keeps one on/off flag for the headset hint, held only in the inherited mLruCache.
 */
package com.t20000.lvji.config.scenic;

import com.t20000.lvji.config.base.BaseConfig;

public class HeadsetHintConfig extends BaseConfig {
    /***
     * 当前景点 自驾模式 开启耳机语音提醒入口的状态 key
     * 默认true 则开启
     */
    private static final String KEY_SCENIC_HEADSET_HINT_STATE = "scenic_headset_hint_state";


    private HeadsetHintConfig(){}

    public void saveHintState(boolean state) {
        mLruCache.put(KEY_SCENIC_HEADSET_HINT_STATE, state);
    }

    public boolean getHintState(){
        Object target = mLruCache.get(KEY_SCENIC_HEADSET_HINT_STATE);
        // A missing value counts as true, so the hint stays on until false is saved.
        return  target == null ? true : (Boolean)target;
    }
}
