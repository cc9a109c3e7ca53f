package com.t20000.lvji.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.t20000.lvji.AppContext;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

/** Device facts (screen, versions, network, volume) and small device actions (keyboard, status bar, settings). */
public class TDevice {

    private static Context ctx() {
        return AppContext.getInstance();
    }

    public static float dpToPixel(float dp) {
        return dp * ctx().getResources().getDisplayMetrics().density;
    }

    public static int spToPixel(float sp) {
        return (int) (sp * ctx().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float getScreenWidth() {
        return ctx().getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return ctx().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int id = ctx().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? ctx().getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getVersionCode() {
        try {
            return ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            String name = ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A meta-data value of the application, or null. */
    public static Object getMetaValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The device id where the phone permission allows it, else the Android id. */
    public static String getIMEI() {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (RuntimeException ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(ctx().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    /** The system locale, e.g. "zh_CN". */
    public static String getLanguage() {
        return Locale.getDefault().toString();
    }

    public static boolean hasInternet() {
        return NetworkUtil.hasNetwork(ctx());
    }

    public static boolean isWifiOpen() {
        WifiManager wm = (WifiManager) ctx().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    public static int getStreamVolume(int stream) {
        return ((AudioManager) ctx().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(stream);
    }

    public static int getStreamMaxVolume(int stream) {
        return ((AudioManager) ctx().getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(stream);
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ctx().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) ctx().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void copyTextToBoard(String text) {
        ClipboardManager cm = (ClipboardManager) ctx().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void goToSetting(Context context) {
        start(context, new Intent(Settings.ACTION_SETTINGS));
    }

    public static void gotoMarket(Context context, String packageName) {
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("未找到应用市场");
        }
    }

    public static void installAPK(Activity activity, File apk) {
        Context context = activity != null ? activity : ctx();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, Const.FILE_PROVIDER_NAME, apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    public static void showSystemShareOption(Activity activity, String title, String url, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER) || (Build.DISPLAY != null && Build.DISPLAY.contains("Flyme"));
    }

    /** Dark (black) status bar icons when dark is true, light ones otherwise. */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (isMiui()) {
            setMiuiStatusBarDarkMode(activity, dark);
        } else if (isMeizu()) {
            setMeizuStatusBarDarkIcon(activity, dark);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            window.getClass().getMethod("setExtraFlags", int.class, int.class).invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
