/*
 * Carries a single flag saying whether the scenic map loading progress bar should show; it has a
 * public constructor and no send method.
 */
package com.t20000.lvji.event.scenic;

/**
 * 改变地图加载进度条配置
 */
public class ChangeScenicMapProgressBarConfigEvent {

    // 是否要展示地图加载进度条
    private boolean isShowProgressBar;

    public ChangeScenicMapProgressBarConfigEvent(boolean isShowProgressBar) {
        this.isShowProgressBar = isShowProgressBar;
    }

    public boolean isShowProgressBar() {
        return isShowProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        isShowProgressBar = showProgressBar;
    }
}
