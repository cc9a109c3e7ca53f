package com.t20000.lvji.event.indoor;

/**
 * 室内路径列表加载完成后渲染列表事件
 */
public class IndoorRouteListRenderListEvent {
}
