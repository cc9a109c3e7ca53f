package com.t20000.lvji.manager.delegate.frag;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.t20000.lvji.manager.delegate.adapter.SimpleMyLifecycleAdapter;
import com.t20000.lvji.manager.delegate.base.BaseLifecycleFragment;
import com.t20000.lvji.manager.delegate.listener.PermissionCallback;

import java.util.ArrayList;

/**
 * Headless fragment that asks for runtime permissions and reports the answer to the callback.
 */
public class PermissionDelegateFragment extends BaseLifecycleFragment {
    private final SparseArray<PermissionCallback> callbacks = new SparseArray<>();
    private int nextRequestCode = 1;

    public static PermissionDelegateFragment newInstance() {
        return new PermissionDelegateFragment();
    }

    /**
     * Granted at once when nothing is missing; otherwise asks the system, waiting for this
     * fragment to attach first if it is still being added.
     */
    public void requestPermission(FragmentActivity activity, final PermissionCallback callback, final String[] permissions) {
        final ArrayList<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        if (isAdded()) {
            ask(callback, missing);
        } else {
            getMyLifecycle().addListener(new SimpleMyLifecycleAdapter() {
                @Override
                public void onAttach() {
                    getMyLifecycle().removeListener(this);
                    ask(callback, missing);
                }
            });
        }
    }

    private void ask(PermissionCallback callback, ArrayList<String> permissions) {
        // Fragment request codes must fit in 16 bits.
        int requestCode = nextRequestCode++ & 0xffff;
        callbacks.put(requestCode, callback);
        requestPermissions(permissions.toArray(new String[permissions.size()]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        callbacks.remove(requestCode);
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }
}
