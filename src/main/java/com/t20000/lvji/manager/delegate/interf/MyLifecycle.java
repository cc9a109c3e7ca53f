/*
 * Contract for an object that keeps MyLifecycleListener observers, registered and unregistered by
 * these two calls.
 */
package com.t20000.lvji.manager.delegate.interf;

public interface MyLifecycle {
    void addListener(MyLifecycleListener listener);

    void removeListener(MyLifecycleListener listener);
}
