/*
 * Locates the headless route fragment in an activity by tag, and inject adds a new one when none
 * is found. Both find and inject return null for a null or finishing activity. The fragment is
 * added without a view and with state loss allowed.
 */
package com.t20000.lvji.manager.delegate;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.t20000.lvji.manager.delegate.frag.RouteDelegateFragment;

public class RouteDelegateFinder {
    private static final String TAG = "RouteDelegateFragment";

    private static class Singleton {
        private static final RouteDelegateFinder instance = new RouteDelegateFinder();
    }

    /**
     * Same as getInstance; returns the single holder-created instance.
     */
    public static RouteDelegateFinder init() {
        return getInstance();
    }

    public static RouteDelegateFinder getInstance() {
        return RouteDelegateFinder.Singleton.instance;
    }

    private RouteDelegateFinder() {
    }

    public RouteDelegateFragment find(final FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            return findFragment(fm);
        } else {
            return null;
        }
    }

    /**
     * 1. 注入fragment
     * return 1. fragment 如果已注入，直接返回
     * 2. 如果未注入，立即注入，并将这个fragment返回
     */
    public RouteDelegateFragment inject(final FragmentActivity activity) {
        // Example: a live activity with no tagged fragment gets a new RouteDelegateFragment added
        // under the tag, and that instance is returned at once.
        if (activity != null && !activity.isFinishing()) {
            RouteDelegateFinder finder = RouteDelegateFinder.getInstance();
            RouteDelegateFragment fragment = finder.find(activity);
            if (fragment == null) {
                fragment = RouteDelegateFragment.newInstance();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The commit is asynchronous, so the returned fragment may not be attached yet;
                // RouteDelegateFragment defers each jump until it is attached.
                fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
            return fragment;
        } else {
            return null;
        }
    }

    private RouteDelegateFragment findFragment(FragmentManager fm) {
        return (RouteDelegateFragment) fm.findFragmentByTag(TAG);
    }
}
