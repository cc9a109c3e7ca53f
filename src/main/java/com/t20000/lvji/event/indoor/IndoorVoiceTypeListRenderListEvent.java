package com.t20000.lvji.event.indoor;

/**
 * 室内语音类型列表加载完成后渲染列表事件
 */
public class IndoorVoiceTypeListRenderListEvent {
}
