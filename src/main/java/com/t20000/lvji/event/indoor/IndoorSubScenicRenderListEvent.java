package com.t20000.lvji.event.indoor;

/**
 * 室内子景点列表加载完成后渲染列表事件
 */
public class IndoorSubScenicRenderListEvent {
}
