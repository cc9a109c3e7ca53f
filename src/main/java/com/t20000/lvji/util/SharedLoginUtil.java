/*
 * Shares a login among installed apps whose package name has the app family prefix and that are
 * signed with the same certificate. getAppList scans those packages, reads each one's app.config
 * preferences, and returns at most one Model per user id. copyUserInfo copies the chosen app's
 * user fields into this app's properties, and clearUserInfo blanks those fields in the other app.
 * Each cross-app access passes the signature check first and then opens the other app's context
 * with createPackageContext.
 */
package com.t20000.lvji.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;

import java.util.ArrayList;
import java.util.List;

public class SharedLoginUtil {

    /**
     * A Parcelable snapshot of another app's login: its PackageInfo plus the phone, token and user
     * id read from that app's preferences, so it can travel in an Intent or Bundle.
     */
    public static class Model implements Parcelable {
        public PackageInfo packageInfo;
        public String phone;
        public String token;
        public String userId;

        public Model() {

        }

        public Model(PackageInfo packageInfo, String phone, String token, String userId) {
            this.packageInfo = packageInfo;
            this.phone = phone;
            this.token = token;
            this.userId = userId;
        }


        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one order
         * without the other would mix up the unparcelled fields.
         */
        protected Model(Parcel in) {
            packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
            phone = in.readString();
            token = in.readString();
            userId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(packageInfo, flags);
            dest.writeString(phone);
            dest.writeString(token);
            dest.writeString(userId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Model> CREATOR = new Creator<Model>() {
            @Override
            public Model createFromParcel(Parcel in) {
                return new Model(in);
            }

            @Override
            public Model[] newArray(int size) {
                return new Model[size];
            }
        };
    }


    /**
     * Returns true only when the platform reports SIGNATURE_MATCH, so a package that is not
     * installed or is signed differently yields false.
     */
    private static boolean isSameSignature(Context context, String packageName) {
        return context.getPackageManager().checkSignatures(context.getPackageName(), packageName)
                == PackageManager.SIGNATURE_MATCH;
    }

    /*登录其他登录了驴迹相关app的账号*/
    public static void copyUserInfo(final Context context, Model model) {
        // model.packageInfo must be set; a Model built with the empty constructor has no package
        // to check.
        if (!isSameSignature(context, model.packageInfo.packageName)) return;
        try {
            final Context friendContext = context.createPackageContext(
                    model.packageInfo.packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
            // Opens the other app's preferences file under the same app.config name that
            // SharedPreferenceUtil uses here, so the keys match on both sides.
            final SharedPreferences sp = friendContext.getSharedPreferences("app.config", Context.MODE_MULTI_PROCESS);
            // loginTime is stamped with the current time rather than copied from the other app;
            // every other field is copied as a string, and any missing key becomes an empty
            // string.
            AppContext.setProperty(new ArrayMap<String, Object>() {
                {
                    put("User.loginTime", System.currentTimeMillis());
                    put("User.user_id", sp.getString("User.user_id", ""));
                    put("User.phone", sp.getString("User.phone", ""));
                    put("User.account", sp.getString("User.account", ""));
                    put("User.token", sp.getString("User.token", ""));
                    put("User.nickname", sp.getString("User.nickname", ""));
                    put("User.sex", sp.getString("User.sex", ""));
                    put("User.age", sp.getString("User.age", ""));
                    put("User.birthday", sp.getString("User.birthday", ""));
                    put("User.picName", sp.getString("User.picName", ""));
                    put("User.picsuffix", sp.getString("User.picsuffix", ""));
                    put("User.complete_status", sp.getString("User.complete_status", ""));
                    put("User.provinceId", sp.getString("User.provinceId", ""));
                    put("User.provinceName", sp.getString("User.provinceName", ""));
                    put("User.cityId", sp.getString("User.cityId", ""));
                    put("User.cityName", sp.getString("User.cityName", ""));
                    put("User.sign", sp.getString("User.sign", ""));
                    put("User.isSetPwd", sp.getString("User.isSetPwd", ""));

                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void clearUserInfo(final Context context, Model model) {
        if (!isSameSignature(context, model.packageInfo.packageName)) return;
        try {
            final Context friendContext = context.createPackageContext(
                    model.packageInfo.packageName,
                    Context.CONTEXT_IGNORE_SECURITY);
            final SharedPreferences sp = friendContext.getSharedPreferences("app.config", Context.MODE_MULTI_PROCESS);

            // All fields are cleared in one editor and written with commit, which writes
            // synchronously, so the other app's file is updated before this method returns;
            // loginTime goes back to 0, the same default that getAppList reads.
            final SharedPreferences.Editor editor = sp.edit();

            editor.putLong("User.loginTime", 0);
            editor.putString("User.user_id", "");
            editor.putString("User.phone", "");
            editor.putString("User.account", "");
            editor.putString("User.token", "");
            editor.putString("User.nickname", "");
            editor.putString("User.sex", "");
            editor.putString("User.age", "");
            editor.putString("User.birthday", "");
            editor.putString("User.picName", "");
            editor.putString("User.picsuffix", "");
            editor.putString("User.complete_status", "");
            editor.putString("User.provinceId", "");
            editor.putString("User.provinceName", "");
            editor.putString("User.cityId", "");
            editor.putString("User.cityName", "");
            editor.putString("User.sign", "");
            editor.putString("User.isSetPwd", "");

            editor.commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the list in the order getInstalledPackages returns packages; a later package with the
     * same user id can replace the model that was kept earlier.
     */
    public static ArrayList<SharedLoginUtil.Model> getAppList(Context context) {
//        获取所有驴迹系列已登录的数据

        ArrayMap<String, Long> loginTimeLogs = new ArrayMap<>();

        ArrayMap<String, Model> userIdMaps = new ArrayMap<>();
        ArrayList<Model> userInfoModels = new ArrayList<>();

        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // Skips every package outside the app family prefix before doing the costlier
            // signature check.
            if (!packageInfo.packageName.startsWith("com.t20000.lvji")) continue;
            if (!isSameSignature(context, packageInfo.packageName)) continue;
            try {
                Context friendContext = context.createPackageContext(
                        packageInfo.packageName,
                        Context.CONTEXT_IGNORE_SECURITY);
                SharedPreferences sp = friendContext.getSharedPreferences("app.config", Context.MODE_MULTI_PROCESS);
                String phone = sp.getString("User.phone", "");
                String token = sp.getString("User.token", "");
                // A package counts as logged in only when both phone and token are non-empty; an
                // empty user id is still accepted as a key.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(phone)) continue;
                String userId = sp.getString("User.user_id", "");
                long loginTime = sp.getLong("User.loginTime", 0L);


                //同时用两个以上登陆信息
                if (loginTimeLogs.containsKey(userId)) {
                    if (loginTime > loginTimeLogs.get(userId)) {
//                    去掉原来的
                        Model oldModel = userIdMaps.get(userId);
                        userInfoModels.remove(oldModel);
                        if (userIdMaps.containsValue(oldModel)) {
                            userIdMaps.remove(oldModel);
                        }
//                    添加新的
                        Model model = new Model(packageInfo, phone, token, userId);
                        userInfoModels.add(model);
                        userIdMaps.put(userId, model);
                    }
                } else {
                    Model model = new Model(packageInfo, phone, token, userId);
                    userInfoModels.add(model);
                    userIdMaps.put(userId, model);
                }

                // The time is recorded for every package with this user id, whether or not its
                // model was kept, so each comparison is made against the package scanned just
                // before it.
                loginTimeLogs.put(userId, loginTime);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The lookup maps are needed only during the scan; the returned list keeps the surviving
        // models in the order they were added.
        userIdMaps.clear();
        loginTimeLogs.clear();
        return userInfoModels;
    }

}
