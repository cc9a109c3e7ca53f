package com.t20000.lvji.manager.delegate.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.t20000.lvji.manager.delegate.interf.MyLifecycle;
import com.t20000.lvji.manager.delegate.interf.MyLifecycleListener;

import java.util.ArrayList;

/**
 * Headless fragment that reports its own attach, start, stop, detach and destroy to listeners.
 */
public class BaseLifecycleFragment extends Fragment {
    private final ArrayList<MyLifecycleListener> listeners = new ArrayList<>();

    private final MyLifecycle myLifecycle = new MyLifecycle() {
        @Override
        public void addListener(MyLifecycleListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(MyLifecycleListener listener) {
            listeners.remove(listener);
        }
    };

    public MyLifecycle getMyLifecycle() {
        return myLifecycle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        for (MyLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onAttach();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (MyLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (MyLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onStop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        for (MyLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onDetach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (MyLifecycleListener listener : new ArrayList<>(listeners)) {
            listener.onDestroy();
        }
    }
}
