package com.t20000.lvji.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that leave the app: dialling and the browser.
 */
public class IntentUtil {
    private IntentUtil() {
    }

    /**
     * Calls the number at once; the caller has the CALL_PHONE permission.
     */
    public static void callPhoneNumber(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static void openBrowserForUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
