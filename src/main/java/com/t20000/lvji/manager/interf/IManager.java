package com.t20000.lvji.manager.interf;

/**
 * @des 通过工厂实现一个业务没有与另一个业务如商品与购物车没有产生依赖,如果互相依赖可以放在一个utils下
 * 每一个业务将通过工厂获取使用业务类
 * 工厂管理者可以方便地管理业务类的生命周期
 * 并且方便地设置监听器与app本身生命周期的监听器
 */

public interface IManager {
}
