/*
 * Signals that the scenic map view has finished loading and carries the index of the current map
 * layer; it has a public constructor and no send method.
 */
package com.t20000.lvji.event.scenic;

/**
 * 景点地图控件已加载完成
 */
public class ScenicMapViewReadyEvent {

    // 当前地图层索引
    private int curLayerIndex;

    public ScenicMapViewReadyEvent(int curLayerIndex) {
        this.curLayerIndex = curLayerIndex;
    }

    public int getCurLayerIndex() {
        return curLayerIndex;
    }

    public void setCurLayerIndex(int curLayerIndex) {
        this.curLayerIndex = curLayerIndex;
    }
}
