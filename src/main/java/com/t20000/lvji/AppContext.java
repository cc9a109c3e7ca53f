package com.t20000.lvji;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.t20000.lvji.base.BaseApplication;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.db.DaoFactory;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.ui.common.MLinksResolveActivity;
import com.t20000.lvji.ui.common.MLinksWeChatRedPackActivity;
import com.t20000.lvji.util.SharedPreferenceUtil;
import com.t20000.lvji.util.TTSComposeHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import cn.veltelio.MLinkAPIFactory;

/**
 * The application: sets up managers, database and event bus at start, keeps the stored settings
 * (SharedPreferences, kept across runs) and shows toasts.
 */
public class AppContext extends BaseApplication {
    private static AppContext instance;
    private static Toast lastToast;
    private static boolean started;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        // Managers, bus and database are process-wide singletons: set up once per process (a test
        // host may create several application objects in one process).
        if (!started) {
            started = true;
            // Managers first: UtilManager sets up the event bus and the utilities the others use.
            ManagerFactory.getInstance().init(this).dispatchInit().onReady();
            DaoFactory.getInstance(this);
            getManagerFactory().getUserInfoManager().configEnv();
            // Incoming links (handed on by the launcher): the MLink router opens the screen registered for the link's key.
            MLinkAPIFactory.createAPI(this).register("resolve", MLinksResolveActivity.class);
            MLinkAPIFactory.createAPI(this).register("weChatRedPack", MLinksWeChatRedPackActivity.class);
        }
        // The stored speech settings, which the TTS settings screen shows before anything is spoken.
        TTSComposeHelper.getInstance().loadConfig();
    }

    public static AppContext getInstance() {
        return instance;
    }

    public ManagerFactory getManagerFactory() {
        return ManagerFactory.getInstance();
    }

    public void post(Runnable r) {
        handler.post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public void removeCallback(Runnable r) {
        handler.removeCallbacks(r);
    }

    // ---- stored settings ----

    public static String getProperty(String key, String defValue) {
        return SharedPreferenceUtil.getProperty(key, defValue);
    }

    public static boolean getProperty(String key, boolean defValue) {
        return SharedPreferenceUtil.getProperty(key, defValue);
    }

    public static int getProperty(String key, int defValue) {
        return SharedPreferenceUtil.getProperty(key, defValue);
    }

    public static long getProperty(String key, long defValue) {
        return SharedPreferenceUtil.getProperty(key, defValue);
    }

    public static float getProperty(String key, float defValue) {
        return SharedPreferenceUtil.getProperty(key, defValue);
    }

    public static void setProperty(String key, String value) {
        SharedPreferenceUtil.setProperty(key, value);
    }

    public static void setProperty(String key, boolean value) {
        SharedPreferenceUtil.setProperty(key, value);
    }

    public static void setProperty(String key, int value) {
        SharedPreferenceUtil.setProperty(key, value);
    }

    public static void setProperty(String key, long value) {
        SharedPreferenceUtil.setProperty(key, value);
    }

    public static void setProperty(String key, float value) {
        SharedPreferenceUtil.setProperty(key, value);
    }

    /**
     * Stores several values in one write.
     */
    public static void setProperty(ArrayMap<String, Object> values) {
        SharedPreferenceUtil.setProperty(values);
    }

    public static void removeProperty(String key) {
        SharedPreferenceUtil.removeProperty(key);
    }

    public static String string(int resId) {
        return instance.getString(resId);
    }

    // ---- toasts (any thread) ----

    public static void showToast(int resId) {
        showToast(string(resId));
    }

    public static void showToast(final String message) {
        showToast(message, 0, false);
    }

    /**
     * A toast with the success icon above the text.
     */
    public static void showToastWithIcon(int resId) {
        showToastWithIcon(string(resId), R.mipmap.ic_c_checkbox_checked);
    }

    public static void showToastWithIcon(int resId, int iconResId) {
        showToastWithIcon(string(resId), iconResId);
    }

    public static void showToastWithIcon(String message) {
        showToastWithIcon(message, R.mipmap.ic_c_checkbox_checked);
    }

    public static void showToastWithIcon(String message, int iconResId) {
        showToast(message, iconResId, true);
    }

    private static void showToast(final String message, final int iconResId, final boolean withIcon) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            instance.post(new Runnable() {
                @Override
                public void run() {
                    showToast(message, iconResId, withIcon);
                }
            });
            return;
        }
        if (lastToast != null) {
            lastToast.cancel();
        }
        Toast toast;
        if (withIcon) {
            toast = new Toast(instance);
            LinearLayout layout = new LinearLayout(instance);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (16 * instance.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundColor(0xCC000000);
            ImageView icon = new ImageView(instance);
            icon.setImageResource(iconResId);
            layout.addView(icon);
            TextView text = new TextView(instance);
            text.setTextColor(0xFFFFFFFF);
            text.setText(message);
            layout.addView(text);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(instance, message, Toast.LENGTH_SHORT);
        }
        lastToast = toast;
        toast.show();
    }

    // ---- user, errors and downloads, handed to the managers ----

    public void handleErrorCode(Context context, String code, String msg) {
        getManagerFactory().getUserInfoManager().handleErrorCode(context, code, msg);
    }

    public String getErrorCodeMsg(Context context, String code, String msg) {
        return getManagerFactory().getUserInfoManager().getErrorCodeMsg(context, code, msg);
    }

    public void handleLogin(Activity activity) {
        getManagerFactory().getUserInfoManager().handleLogin(activity);
    }

    public void afterLogin(LoginInfo info) {
        getManagerFactory().getUserInfoManager().afterLogin(info);
    }

    public void afterLogout() {
        getManagerFactory().getUserInfoManager().afterLogout();
    }

    public void startDownload(String id, String url, String path) {
        getManagerFactory().getDownloadManager().startDownload(id, url, path);
    }

    public void stopDownload(String id) {
        getManagerFactory().getDownloadManager().stopDownload(id);
    }

    public boolean isDownloading(String id) {
        return getManagerFactory().getDownloadManager().isDownloading(id);
    }

    // ---- small object files in the app's private directory ----

    public boolean saveObject(Serializable ser, String file) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), file)));
            out.writeObject(ser);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * The object saved under file, or null if there is none or it cannot be read.
     */
    public Serializable readObject(String file) {
        File f = new File(getFilesDir(), file);
        if (!f.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            return (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
