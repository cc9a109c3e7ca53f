/*
 * Callbacks an observer gets for attach, detach, start, stop and destroy events.
 */
package com.t20000.lvji.manager.delegate.interf;

public interface MyLifecycleListener {
    void onAttach();

    void onDetach();

    void onStart();

    void onStop();

    void onDestroy();
}
