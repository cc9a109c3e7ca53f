/*
 * Runs the app update flow. startCheckUpdate asks the server for the latest version, keeps it in
 * version and posts CheckUpdateEvent saying whether it is newer. showDownloadTip uses that stored
 * version to offer install of an already downloaded APK or a new download. After the user confirms
 * a download, the instance registers on EventBus and its four onEventMainThread handlers drive a
 * progress notification until the download completes or fails. apkDownloadMap holds downloads
 * started from the dialog, and only events for those names are handled.
 */
package com.t20000.lvji.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.ad.event.ToggleAdEvent;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.LatestVersion;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.CheckUpdateEvent;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.event.DownloadErrorEvent;
import com.t20000.lvji.event.DownloadProcessEvent;
import com.t20000.lvji.event.DownloadStartEvent;
import com.t20000.lvji.widget.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * App 版本更新
 */
public class CheckUpdateUtil {

    /**
     * Created once by the first matching DownloadStartEvent and then reused by the progress
     * handler.
     */
    private NotificationCompat.Builder apkNotifyBuilder;
    /**
     * Maps an APK file name to its target path. Putting an entry both enables the event handlers
     * for that name and blocks a second download offer.
     */
    private ArrayMap<String, String> apkDownloadMap = new ArrayMap<>();
    private NotificationManager mNotifyManager;
    private String fileName;
    /**
     * Set by a successful startCheckUpdate; showDownloadTip reads it directly, so it must run
     * after a check has returned.
     */
    private LatestVersion version;

    private CheckUpdateUtil() {
        // The NotificationManager is taken from the application context once, when the singleton
        // is first built.
        mNotifyManager = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static CheckUpdateUtil getInstance() {
        return CheckUpdateUtil.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final CheckUpdateUtil instance = new CheckUpdateUtil();
    }

    /**
     * 检测更新，从服务端获取数据，根据服务器返回的信息判断是否需要更新
     *
     * @param c 活动页
     */
    public synchronized void startCheckUpdate(final Activity c) {
        // The switch is on the constant 1, so platform is always "1070".
        String platform;
        switch (1) {
            case 1:
                platform = "1070";
                break;
            default:
                platform = null;
                break;
        }
        ApiClient.getApi().getLatestVersion(new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result result, String apiTag) {
                // Only an OK result with a non-null version string is compared; any other response
                // sends no event.
                if (result.isOK()) {
                    version = (LatestVersion) result;
                    if (version != null && version.getContent() != null && version.getContent().getVersion() != null) {
                        // Server "25" against app version code 24: 24 < 25, so the event says an
                        // update exists; with code 25 or more it says none.
                        int versionNumSer = Func.toInt(version.getContent().getVersion());
                        int versionNumApp = TDevice.getVersionCode();

                        //强制更新
                        boolean forceUpdate = "1".equals(version.getContent().getForceStatus());

                        if (versionNumApp < versionNumSer) {
                            CheckUpdateEvent.send(c.getClass().getName(), true, forceUpdate);
                        } else {
                            // No update: the ad load is triggered here. With an update it is
                            // triggered later, when the tip dialog is dismissed.
                            CheckUpdateEvent.send(c.getClass().getName(), false, forceUpdate);
                            ToggleAdEvent.sendLoad();
                        }
                    }
                }
            }
        }, platform, null);
    }

    /**
     * 检测到有新的版本更新时通知用户
     *
     * @param c           context 当前界面
     * @param forceUpdate 强制更新
     */
    public void showDownloadTip(final Activity c, boolean forceUpdate) {
        // Stops a second dialog while one is on screen.
        if (isDialogShow) return;
        fileName = version.getContent().getFileName();
        final String downloadDir = String.valueOf(FileUtils.getDownloadDir(AppContext.getInstance()));
        final String path = downloadDir + "/" + fileName;
        final File updateApk = new File(path);
        // Canonical paths resolve "..": a file name "../x.apk" under "/dl" becomes "/x.apk", fails
        // the check, and no dialog is shown.
        if (!isInsideDir(downloadDir, updateApk)) return;
        // A file already at the path means a previous download finished, so the dialog offers
        // install instead of download.
        if (updateApk.exists()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(c).render("更新安装包已下载，请安装", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Installs through the activity currently on top, which may differ from c.
                    TDevice.installAPK(AppManager.getAppManager().currentActivity(), updateApk);
                }
            }).setSecondMessage(version.getContent().getDetail());
            // Force update: the dialog cannot be cancelled and shows a single button.
            if (forceUpdate) {
                confirmDialog.setCancelable(false);
                confirmDialog.setSingleBtn();
            }
            confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    isDialogShow = true;
                }
            });
            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isDialogShow = false;
                    ToggleAdEvent.sendLoad();
                }
            });
            confirmDialog.show();
        } else {
            // A name already in the map means a download is running, so only a toast is shown.
            if (!apkDownloadMap.containsKey(fileName)) {
                ConfirmDialog confirmDialog = new ConfirmDialog(c).render("有新版本更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The map entry is added before registering, so handlers accept events for
                        // this name, including a sticky one delivered by registerSticky.
                        apkDownloadMap.put(fileName, path);
                        EventBus.getDefault().registerSticky(CheckUpdateUtil.this);
                        AppContext.getInstance().startDownload(fileName, ApiClient.getDownloadUrl(fileName), path);
                        AppContext.showToast(R.string.tip_service_downloading);
                    }
                }).setSecondMessage(version.getContent().getDetail());
                if (forceUpdate) {
                    confirmDialog.setCancelable(false);
                    confirmDialog.setSingleBtn();
                }
                confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        isDialogShow = true;
                    }
                });
                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isDialogShow = false;
                        ToggleAdEvent.sendLoad();
                    }
                });
                confirmDialog.setMessageLeftAlign();
                confirmDialog.show();
            } else {
                AppContext.showToast(R.string.tip_service_downloading);
            }
        }
    }

    /**
     * 下载开始，创建下载进度通知栏
     *
     * @param event 下载开始事件
     */
    public void onEventMainThread(DownloadStartEvent event) {
        // Creates the notification builder only once, with channel id "lvji"; the icon depends on
        // whether the SDK is Lollipop or newer.
        if (apkDownloadMap.containsKey(event.getName()) && apkNotifyBuilder == null) {
            apkNotifyBuilder = new NotificationCompat.Builder(AppContext.getInstance(), "lvji");
            apkNotifyBuilder.setContentTitle(AppContext.getInstance().getString(R.string.app_name)).setContentText("下载中");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                apkNotifyBuilder.setSmallIcon(R.mipmap.ic_statusbar_icon);
            } else {
                apkNotifyBuilder.setSmallIcon(R.mipmap._play);
            }
        }
    }

    /**
     * 下载进度
     *
     * @param event 下载进度事件
     */
    public void onEventMainThread(DownloadProcessEvent event) {
        if (apkDownloadMap.containsKey(event.getName()) && apkNotifyBuilder != null) {
            float percent = event.getPercent();
            // The percent is scaled by 100 and truncated: 0.437 becomes 43 of a maximum of 100.
            apkNotifyBuilder.setProgress(100, (int) (percent * 100), false);
            mNotifyManager.notify(Const.Notification.DOWNLOAD_NOTIFICATION_ID, apkNotifyBuilder.build());
        }
    }

    /**
     * 下载完成
     *
     * @param event 下载完成事件
     */
    public void onEventMainThread(DownloadCompleteEvent event) {
        if (apkDownloadMap.containsKey(event.getName()) && apkNotifyBuilder != null) {
            // Unregisters, clears the notification and map entry, and installs from the event's
            // path only when a version and a current activity exist.
            EventBusUtil.unregister(this);
            mNotifyManager.cancel(Const.Notification.DOWNLOAD_NOTIFICATION_ID);
            apkDownloadMap.remove(fileName);
            if (version != null) {
                AppContext.showToast(R.string.tip_download_success);
                Activity activity = AppManager.getAppManager().currentActivity();
                if (activity != null)
                    TDevice.installAPK(activity, new File(event.getPath()));
            }
        }
    }

    /**
     * 下载失败
     *
     * @param event 下载失败事件
     */
    public void onEventMainThread(DownloadErrorEvent event) {
        // Failure does the same cleanup as completion, without a toast or install.
        if (apkDownloadMap.containsKey(event.getName()) && apkNotifyBuilder != null) {
            EventBusUtil.unregister(this);
            mNotifyManager.cancel(Const.Notification.DOWNLOAD_NOTIFICATION_ID);
            apkDownloadMap.remove(fileName);
        }
    }

    /**
     * Set in each dialog's show listener and cleared in its dismiss listener.
     */
    private boolean isDialogShow;

    private static boolean isInsideDir(String dir, File file) {
        try {
            // Adding the separator stops "/dl2/x.apk" matching base "/dl"; an IOException gives
            // false.
            String base = new File(dir).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
