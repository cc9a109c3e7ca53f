/*
 * Finds or creates one headless permission fragment per FragmentManager, through a holder-class
 * singleton. Because commitAllowingStateLoss adds the fragment asynchronously, a tag lookup can
 * miss a fragment that was just committed. The new fragment is therefore also kept in
 * pendingFragments, and a message queued on the main looper right after the commit drops that
 * entry when the queue reaches it. Calls in between find the pending entry instead of adding a
 * second fragment.
 */
package com.t20000.lvji.manager.delegate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;

import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.manager.delegate.frag.PermissionDelegateFragment;

public class PermissionDelegateFinder implements Handler.Callback {
    private static final String DELEGATE_FRAGMENT_TAG = "delegateFragmentTag";

    private static final int ID_REMOVE_FRAGMENT_MANAGER = 1;
    /**
     * Keyed by FragmentManager, so repeated finds before the commit runs return the same instance;
     * handleMessage touches it on the main thread.
     */
    private final ArrayMap<FragmentManager, PermissionDelegateFragment> pendingFragments = new ArrayMap<>();
    private final Handler handler;

    private static class Singleton {
        private static final PermissionDelegateFinder instance = new PermissionDelegateFinder();
    }

    public static PermissionDelegateFinder getInstance() {
        return PermissionDelegateFinder.Singleton.instance;
    }

    private PermissionDelegateFinder() {
        // Bound to the main looper, so removals run on the thread that processes fragment
        // transactions.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    public PermissionDelegateFragment find(final FragmentActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            return findFragment(fm);
        } else {
            return null;
        }
    }

    private PermissionDelegateFragment findFragment(FragmentManager fm) {
        // The tag lookup is tried first; the pending map covers only the window before the added
        // fragment becomes findable.
        PermissionDelegateFragment current = (PermissionDelegateFragment) fm.findFragmentByTag(DELEGATE_FRAGMENT_TAG);
        if (current == null) {
            current = pendingFragments.get(fm);
            if (current == null) {
                current = PermissionDelegateFragment.newInstance();
                pendingFragments.put(fm, current);
                fm.beginTransaction().add(current, DELEGATE_FRAGMENT_TAG).commitAllowingStateLoss();
                // Queued after the commit on the same looper, so the entry is removed only after
                // the transaction has had its turn to run.
                handler.obtainMessage(ID_REMOVE_FRAGMENT_MANAGER, fm).sendToTarget();
            }
        }

        return current;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handle = true;
        FragmentManager key = null;
        Object removed = null;
        switch (message.what) {
            case ID_REMOVE_FRAGMENT_MANAGER:
                key = (FragmentManager) message.obj;
                removed = this.pendingFragments.remove(key);
                break;
            default:
                handle = false;
        }

        // A null removal means no pending entry existed for that manager; the code only logs it.
        if (handle && removed == null) {
            LogUtil.d("移除permission delegate fragment 失败 ::: " + key);
        }

        return false;
    }
}
