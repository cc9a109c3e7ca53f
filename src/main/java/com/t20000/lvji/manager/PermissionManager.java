/*
 * Checks and requests Android runtime permissions for callers that hold an Activity. The isAccept
 * overloads answer at once through ContextCompat and treat every permission as granted below
 * Android M, where permissions are granted at install time. Requests are not handled here. Each
 * request method builds a permission array and hands it, with the callback, to a
 * PermissionDelegateFragment found on the given FragmentActivity, and that fragment delivers the
 * result.
 */
package com.t20000.lvji.manager;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.delegate.PermissionDelegateFinder;
import com.t20000.lvji.manager.delegate.frag.PermissionDelegateFragment;
import com.t20000.lvji.manager.delegate.listener.PermissionCallback;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;

import java.util.List;

/**
 * 权限管理
 *
 */
public class PermissionManager extends BaseManager {

    /**
     * Requested together by requestBase: six storage, location, phone-state and audio permissions,
     * passed as one array to the delegate fragment.
     */
    public final String[] basePerms = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Private, so the holder's instance is the only one.
     */
    private PermissionManager(){}

    public static PermissionManager getInstance(){
        return Singleton.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, and class
     * initialization guards against races between threads.
     */
    private static class Singleton{
        private static final PermissionManager instance = new PermissionManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);

        // Returns the singleton rather than a new object, so every factory init yields the same
        // manager.
        return getInstance();
    }
    @Override
    public ManagerFactory getFactory() {
        // The cast assumes init was given a ManagerFactory; with any other IManagerFactory this
        // throws ClassCastException.
        return (ManagerFactory) super.getFactory();
    }

    public boolean isAccept(Activity activity,List<String> permissions){
        // Same early answer as the single-permission overload, so below M the list is never read.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            return true;
        }

        // Stops at the first denied permission, and an empty list yields true. For example, with
        // ["A", "B"] and A denied, the result is false and B is never checked.
        for(int i=0;i<permissions.size();i++){
            boolean accept = isAccept(activity, permissions.get(i));
            if(!accept){
                return false;
            }
        }
        return true;
    }

    public boolean isAccept(Activity activity,String permission){
        boolean isAccept = true;
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
            return isAccept;
        }else{
            // Any state other than PERMISSION_GRANTED counts as not accepted.
            if(ContextCompat.checkSelfPermission(activity, permission)!= PackageManager.PERMISSION_GRANTED){
                isAccept = false;
            }
            return isAccept;
        }
    }

    public boolean isAcceptReadContact(Activity activity){
        return isAccept(activity,"android.permission.READ_CONTACTS");
    }

    public void request(FragmentActivity activity,PermissionCallback callback,String[] permissions){
        // If no delegate fragment is found, nothing is requested and the callback is never
        // invoked, because this method does not inject one.
        PermissionDelegateFragment dFragment = findDelegate(activity);
        if(dFragment!=null) {
            dFragment.requestPermission(activity, callback, permissions);
        }
    }

    /**
     * 申请基本权限
     * @param activity
     * @param callback
     */
    public void requestBase(FragmentActivity activity, PermissionCallback callback){
        request(activity,callback,basePerms);
    }

    /**
     * 拨打电话权限
     * @param activity
     * @param callback
     */
    public void requestCallPhone(FragmentActivity activity, PermissionCallback callback) {
        request(activity,callback,new String[]{Manifest.permission.CALL_PHONE});
    }

    /**
     * 录音权限
     * @param activity
     * @param callback
     */
    public void requestRecordAudio(FragmentActivity activity, PermissionCallback callback) {
        request(activity,callback,new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * 拍照权限
     * @param activity
     * @param callback
     */
    public void requestCamera(FragmentActivity activity, PermissionCallback callback) {
        request(activity,callback,new String[]{Manifest.permission.CAMERA});
    }

    /**
     * 读取联系人权限
     * @param activity
     * @param callback
     */
    public void requestReadContact(FragmentActivity activity, PermissionCallback callback) {
        request(activity,callback,new String[]{Manifest.permission.READ_CONTACTS});
    }

    private PermissionDelegateFragment findDelegate(FragmentActivity activity) {
        return  PermissionDelegateFinder.getInstance().find(activity);
    }

}
