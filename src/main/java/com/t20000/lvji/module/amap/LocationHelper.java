/*
 * Singleton that wraps one lazily created AMap location client and handles the runtime permissions
 * that location use needs. For permissions, checkPermissions asks for those not yet granted and
 * isNeedRequestPermissions reports whether any remain; this work happens only on API 23 and up.
 * verifyPermissions reads the grant results the activity gets back, and
 * showMissingPermissionDialog offers the app settings screen or finishes the activity. For
 * location, startOnceLoc and startIntervalLoc create the client on first use, set the once-only
 * flag on the shared option, attach the listener and start. stopLoc and removeListener undo this.
 * The client and option are shared by all callers, so the most recent start call decides the
 * once-only mode.
 */
package com.t20000.lvji.module.amap;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过单例模式实现一个定位客户端的帮助类
 */

public class LocationHelper {

    // 要校验的权限(android api 23才有动态权限,所以以下老版本中，是不需要动态权限的)
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Private, so getInstance() is the only way to obtain the helper.
     */
    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final LocationHelper INSTANCE = new LocationHelper();
    }

    /**
     * The client is built only on the first call and bound to the application context, so it holds
     * no activity; any later context argument is ignored. All options are fixed here except the
     * once-only flag, which the start methods set.
     */
    private void init(Context context) {
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置是否需要返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(true);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否开启缓存
            mLocationOption.setLocationCacheEnable(false);
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so nothing is requested. Otherwise the
     * answer arrives in the activity's onRequestPermissionsResult with this requestCode.
     */
    public void checkPermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            checkPermissions(activity, requestCode, needPermissions);
        }
    }

    public boolean isNeedRequestPermissions(Activity activity) {
        // Any Throwable is swallowed and the method reports false, meaning no request is needed.
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                List<String> deniedPermissionList = findDeniedPermissions(activity, needPermissions);
                if (null != deniedPermissionList && deniedPermissionList.size() > 0) {
                    return true;
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    private void checkPermissions(Activity activity, int requestCode, String... needPermissions) {
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Only the permissions still outstanding are requested; if none are, no system
                // dialog appears.
                List<String> needRequestPermissionList = findDeniedPermissions(activity, needPermissions);
                if (null != needRequestPermissionList
                        && needRequestPermissionList.size() > 0) {
                    ActivityCompat.requestPermissions(activity,
                            needRequestPermissionList.toArray(
                                    new String[needRequestPermissionList.size()]), requestCode);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Always returns a list, empty below API 23. A permission is included when it is not granted
     * or when the system says a rationale should be shown. For example, ACCESS_FINE_LOCATION
     * denied once earlier is included. If an exception stops the loop, the permissions gathered so
     * far are returned.
     */
    private List<String> findDeniedPermissions(Activity activity, String[] needPermissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                for (String perm : needPermissions) {
                    if (ActivityCompat.checkSelfPermission(activity,
                            perm) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, perm)) {
                        needRequestPermissionList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    public boolean verifyPermissions(int[] grantResults) {
        // 验证权限
        for (int result : grantResults) {
            // One non-granted entry makes the whole result false; an empty array never enters the
            // loop and yields true.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示信息
     *
     * @param context
     */
    public void showMissingPermissionDialog(final Context context) {
        // Title and text are fixed strings; the dialog needs a context that can show windows, such
        // as an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
        // 拒绝, 退出应用
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing happens only when the context is an Activity; otherwise "取消"
                        // just closes the dialog.
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            activity.finish();
                        }
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings(context);
                    }
                });
        // Back and outside taps cannot dismiss it, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI with this app's package name opens this app's own details page, where
        // permissions can be changed.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }


    /**
     * 开始定位一次更新后结束定位
     */
    public void startOnceLoc(Context context, AMapLocationListener listener) {
        init(context);
        // The option object is shared, so the flag is set again on every start and re-applied
        // through setLocationOption before starting.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }

    /**
     * 开始间隔更新定位
     */
    public void startIntervalLoc(Context context, AMapLocationListener listener) {
        init(context);
        // With the once-only flag off, the client keeps reporting to the listener until stopLoc is
        // called.
        mLocationOption.setOnceLocation(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }


    /**
     * 停止定位
     */
    public void stopLoc() {
        // Safe to call before any start: with no client, or a client not running, nothing happens.
        if (null != mLocationClient) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
        }
    }

    /**
     * 移除定位监听器,定位完之后一定要移除(可以使用在ondestory中;
     */
    public void removeListener(AMapLocationListener listener) {
        // Does nothing if neither start method has ever run, since the client is created only
        // there.
        if (null != mLocationClient) {
            mLocationClient.unRegisterLocationListener(listener);
        }
    }

}
