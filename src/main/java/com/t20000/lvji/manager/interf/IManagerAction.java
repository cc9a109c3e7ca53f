/*
 * Contract for a feature manager: init binds it to its factory and returns the manager itself,
 * which ManagerFactory then stores.
 */
package com.t20000.lvji.manager.interf;

/**
 * 每个业务类都将继承此类
 */

public interface IManagerAction {
    IManager init(IManagerFactory factory);//初始化业务类的东西

    IManagerFactory getFactory();
}
