/*
 * Registers itself on the given Lifecycle at construction and exposes one empty hook per lifecycle
 * event for subclasses to override. On destroy it unregisters, so a subclass overriding
 * onActivityDestroy must call super or the observer stays attached. getCurState maps the current
 * lifecycle state to an integer code.
 */
package com.t20000.lvji.adapter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.CallSuper;

/**
 * 描述:用于生命周期回调的简单实现
 */

public class SimpleLifecycleAdapter implements LifecycleObserver {
    private Lifecycle lifecycle;

    public SimpleLifecycleAdapter(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onActivityCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    public void onActivityDestroy() {
        // Detaches so this observer receives no further events after the screen is destroyed.
        lifecycle.removeObserver(this);
    }

    /**
     * 获取当前生命周期状态
     *
     * @return -1表示错误 0表示DESTROYED 1表示INITIALIZED 2表示CREATED 3表示STARTED 4表示RESUMED
     */
    public int getCurState() {
        // Example: a resumed screen returns 4 and a destroyed one returns 0; any state outside the
        // five listed returns -1.
        if (lifecycle == null) return -1;
        Lifecycle.State state = lifecycle.getCurrentState();
        if (Lifecycle.State.CREATED == state) {
            return 2;
        } else if (Lifecycle.State.DESTROYED == state) {
            return 0;
        } else if (Lifecycle.State.INITIALIZED == state) {
            return 1;
        } else if (Lifecycle.State.RESUMED == state) {
            return 4;
        } else if (Lifecycle.State.STARTED == state) {
            return 3;
        } else {
            return -1;
        }
    }
}
