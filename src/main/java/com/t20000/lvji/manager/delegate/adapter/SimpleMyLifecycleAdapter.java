/*
 * No-op versions of every lifecycle callback, so a listener such as RouteDelegateFragment's attach
 * waiter overrides only the ones it needs.
 */
package com.t20000.lvji.manager.delegate.adapter;

import com.t20000.lvji.manager.delegate.interf.MyLifecycleListener;

public class SimpleMyLifecycleAdapter implements MyLifecycleListener {
    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
