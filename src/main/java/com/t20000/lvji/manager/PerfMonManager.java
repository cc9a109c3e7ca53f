/*
 * Watches heap use and asks CacheUtil to trim its caches. This happens on a repeating timer, from
 * the system trim and low-memory callbacks passed in through the static methods, and when an
 * activity is reported killed over the event bus. init registers the singleton so that event
 * handler runs.
 */
package com.t20000.lvji.manager;

import com.t20000.lvji.event.common.AppActivityBeKilledEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.CacheUtil;
import com.t20000.lvji.util.EventBusUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 程序性能监控管理器
 */

public class PerfMonManager extends BaseManager {
    public static PerfMonManager getInstance() {
        return Singleton.instance;
    }

    private PerfMonManager() {
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        PerfMonManager instance = getInstance();
        EventBusUtil.register(instance);
        return instance;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }


    //--------------------------------------------------------------process--------------------------------------------------------------//

    /**
     * 开启内存定时器任务
     */
    public void startMemoryTimeTask() {
        // Each call creates a new Timer with its own thread that is not kept, so the task runs for
        // the life of the process; it first fires after 1000 ms, then every 5000 ms.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() { // 每隔五秒检查一次是否需要清理
                // 计算当前已用内存的百分比
                float memoryProportion = (Runtime.getRuntime().totalMemory() -
                        Runtime.getRuntime().freeMemory()) * 1f
                        / (Runtime.getRuntime().maxMemory() * 1f);

                // 如果已用内存超过了最大内存的60%,则清理内存
                if (memoryProportion > 0.6) {
                    // used = total - free, divided by the heap maximum: total 100 MB, free 20 MB
                    // and max 128 MB give 80/128 ≈ 0.63, which is above 0.6, so caches are
                    // trimmed.
                    CacheUtil.trimMemory();
                }
            }
        }, 1000, 5000);
    }

    /**
     * 按级别回收内存
     *
     * @param level Application.onTrimMemory(int level)
     */
    public static void trimMemory(int level) {
        // The level from Application.onTrimMemory is passed to CacheUtil unchanged.
        CacheUtil.trimMemory(level);
    }

    /**
     * 回收内存
     */
    public static void trimMemory() {
        CacheUtil.trimMemory();
    }

    /**
     * 低内存的时候回收内存
     */
    public static void lowMemory() {
        CacheUtil.lowMemory();
    }

    //--------------------------------------------------------------event--------------------------------------------------------------//

    /**
     * Activity被杀事件
     */
    public void onEventMainThread(AppActivityBeKilledEvent event) {
        // An activity kill triggers a full trim, the same as the timer does above the threshold.
        trimMemory();
    }

    /**
     * 单例
     */
    private static class Singleton {
        private static final PerfMonManager instance = new PerfMonManager();
    }
}
