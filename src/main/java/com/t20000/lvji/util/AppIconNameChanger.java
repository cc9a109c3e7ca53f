/*
 * Switches which component of a package is enabled, judging by the calls below. setNow enables the
 * active component name and disables each listed name. It then stores the active name in an
 * AppContext property keyed by this class's simple name, so a later call with the same active name
 * returns at once. Builder collects the context, package name, active name and disabled names, and
 * build hands them to the constructor. The package name, active name and name list must be set
 * before setNow, because they go straight into ComponentName and the loop.
 */
package com.t20000.lvji.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;

import java.util.List;

public class AppIconNameChanger {
    List<String> disableNames;
    String activeName;
    private Context context;
    String packageName;

    public AppIconNameChanger(Builder builder) {
        this.disableNames = builder.disableNames;
        this.context = builder.context;
        this.activeName = builder.activeName;
        this.packageName = builder.packageName;
    }


    public void setNow() {
        // The stored name defaults to empty, so on a first run or after a different name was saved
        // the method falls through and applies the switch.
        String tempName = AppContext.getProperty(getClass().getSimpleName() + "ComponentName", "");
        if (!TextUtils.isEmpty(tempName)) {
            if (tempName.equals(activeName)) {
                return;
            }
        }

        PackageManager pkgMgr = context.getPackageManager();
        // Enabling runs first and outside any try, so a failure here throws before anything is
        // disabled or saved.
        pkgMgr.setComponentEnabledSetting(
                new ComponentName(packageName, activeName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        for (int i = 0; i < disableNames.size(); i++) {
            // Each disable is caught on its own, so one failing name is logged and the remaining
            // names are still disabled.
            try {
                pkgMgr.setComponentEnabledSetting(
                        new ComponentName(packageName, disableNames.get(i)),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Saved only after every disable was attempted, even those that failed, so a rerun with
        // the same active name skips them.
        AppContext.setProperty(getClass().getSimpleName() + "ComponentName", activeName);


    }



    public static class Builder {
        List<String> disableNames;
        String activeName;
        private Context context;
        String packageName;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder disableNames(List<String> disableNames) {
            this.disableNames = disableNames;
            return this;
        }

        public Builder activeName(String activeName) {
            this.activeName = activeName;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public AppIconNameChanger build() {
            return new AppIconNameChanger(this);
        }
    }

}
