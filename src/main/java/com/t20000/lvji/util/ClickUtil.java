/*
 * Builds reusable View.OnClickListener objects for common buttons: finishing an activity, exiting
 * the process, doing nothing, and opening this app's system settings page. Each call returns a new
 * listener; the singleton holds no state.
 */
package com.t20000.lvji.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.veltelio.Session;

import com.t20000.lvji.AppContext;

public class ClickUtil {
    private ClickUtil() {
    }

    private static class Singleton {
        private static final ClickUtil instance = new ClickUtil();
    }

    public static ClickUtil getInstance() {
        return Singleton.instance;
    }

    public static ClickUtil init() {
        return ClickUtil.getInstance();
    }

    public View.OnClickListener finishClick(final Activity activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null and finishing checks make repeated taps finish the activity once only.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        };
    }

    public View.OnClickListener exitClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the veltelio session record the end of the session before System.exit
                // kills the process without normal lifecycle callbacks.
                Session.onKillProcess();
                System.exit(0);
            }
        };
    }

    public View.OnClickListener nothingClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    public View.OnClickListener gotoAppSetting(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system details page for this app's own package.
                Intent intent = new Intent( "android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", AppContext.getInstance().getPackageName(), null);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(uri);
                AppContext.getInstance().startActivity(intent);
            }
        };
    }
}
