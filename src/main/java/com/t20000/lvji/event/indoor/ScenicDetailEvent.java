/*
 * Wraps one ScenicDetail with a public constructor and a setter; unlike most events here, it has
 * no send method of its own.
 */
package com.t20000.lvji.event.indoor;

import com.t20000.lvji.bean.ScenicDetail;

/**
 * 景区详情事件
 */
public class ScenicDetailEvent {

    private ScenicDetail scenicDetail;

    public ScenicDetailEvent(ScenicDetail scenicDetail) {
        this.scenicDetail = scenicDetail;
    }

    public ScenicDetail getScenicDetail() {
        return scenicDetail;
    }

    public void setScenicDetail(ScenicDetail scenicDetail) {
        this.scenicDetail = scenicDetail;
    }
}
