/*
 * Keeps the signed-in user's session and caches, per scenic spot and per area, whether
 * authorization is needed and whether the user holds it. Actions are then gated on those answers.
 * Session data is written to app properties by saveLoginInfo or saveUserInfo and blanked by
 * clearLoginInfo, while init reloads the cached token, user id and login flag from those
 * properties. checkScenic and checkArea consult two caches in order, first whether the id needs
 * authorization and then whether the user has it. Each fetches whichever answer is missing from
 * the API and re-enters itself until cached answers decide the outcome. The outcome is to run a
 * Callback, send an event that asks the UI for authorization, or prompt a login.
 */
package com.t20000.lvji.util;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.AreaAuthStatus;
import com.t20000.lvji.bean.CheckUserAreaAuth;
import com.t20000.lvji.bean.CheckUserScenicAuth;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicAuthStatus;
import com.t20000.lvji.bean.UserInfo;
import com.t20000.lvji.config.user.ExperienceVipConfig;
import com.t20000.lvji.config.user.UserCountConfig;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.event.AuthedEvent;
import com.t20000.lvji.event.RestoreLastMarkerEvent;
import com.t20000.lvji.event.ToggleScenicAuthEvent;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.dialog.AutoDismissDialog;
import com.t20000.lvji.widget.mapview.bean.Marker;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A single shared instance comes from getInstance and holds all state. Its maps are
 * ConcurrentHashMap, which rejects null keys and null values, so every stored answer is a real
 * Boolean.
 */
public class AuthHelper {

    /**
     * Maps a scenic id to true when the server says the spot needs authorization; an absent key
     * means the question has not been asked yet. No method here clears this map.
     */
    private ConcurrentHashMap<String, Boolean> isScenicNeedAuthMap = new ConcurrentHashMap<>();
    /**
     * Maps a scenic id to whether the current user is authorized for it. init, becomeVip and
     * becomeAuthed clear it so the answer is fetched again.
     */
    private ConcurrentHashMap<String, Boolean> isUserAuthScenicMap = new ConcurrentHashMap<>();

    /**
     * Area counterpart of isScenicNeedAuthMap; it is filled by checkArea and never cleared here.
     */
    private ConcurrentHashMap<String, Boolean> isAreaNeedAuthMap = new ConcurrentHashMap<>();
    /**
     * Area counterpart of isUserAuthScenicMap, cleared at the same points.
     */
    private ConcurrentHashMap<String, Boolean> isUserAuthAreaMap = new ConcurrentHashMap<>();

    /**
     * Set only in init, from whether the stored token is non-empty. Saving or clearing login info
     * does not change it until init runs again.
     */
    private boolean isLogin;
    /**
     * Cached copy of User.token. getToken reloads it only while it is empty, and clearLoginInfo
     * does not reset it.
     */
    private String token;
    /**
     * Cached copy of User.user_id. clearLoginInfo sets it to empty, so the next getUserId reads
     * the property again.
     */
    private String userId;

    /**
     * Set by saveUserInfo and nulled by clearLoginInfo; saveLoginInfo leaves it untouched.
     */
    private UserInfo mUserInfo;

    private AuthHelper() {
    }

    /**
     * Returns the holder's instance. The holder class, and with it the instance, is initialized on
     * the first call, and the JVM does that only once even when first calls are concurrent.
     */
    public static AuthHelper getInstance() {
        return Singleton.instance;
    }

    /**
     * These getters return the live maps, so any write made through them changes what the check
     * methods see.
     */
    public ConcurrentHashMap<String, Boolean> getIsScenicNeedAuthMap() {
        return isScenicNeedAuthMap;
    }

    /**
     * These setters replace the whole map. A network reply that arrives later writes into
     * whichever map the field holds at that moment.
     */
    public void setIsScenicNeedAuthMap(ConcurrentHashMap<String, Boolean> isScenicNeedAuthMap) {
        this.isScenicNeedAuthMap = isScenicNeedAuthMap;
    }

    public ConcurrentHashMap<String, Boolean> getIsUserAuthScenicMap() {
        return isUserAuthScenicMap;
    }

    public void setIsUserAuthScenicMap(ConcurrentHashMap<String, Boolean> isUserAuthScenicMap) {
        this.isUserAuthScenicMap = isUserAuthScenicMap;
    }

    public ConcurrentHashMap<String, Boolean> getIsAreaNeedAuthMap() {
        return isAreaNeedAuthMap;
    }

    public void setIsAreaNeedAuthMap(ConcurrentHashMap<String, Boolean> isAreaNeedAuthMap) {
        this.isAreaNeedAuthMap = isAreaNeedAuthMap;
    }

    public ConcurrentHashMap<String, Boolean> getIsUserAuthAreaMap() {
        return isUserAuthAreaMap;
    }

    public void setIsUserAuthAreaMap(ConcurrentHashMap<String, Boolean> isUserAuthAreaMap) {
        this.isUserAuthAreaMap = isUserAuthAreaMap;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Writes the login response's profile to app properties, its counts to UserCountConfig and its
     * VIP state to VipConfig, and flags the experience-VIP dialog to show. The account identifier
     * is stored as User.phone and the travel number as User.account. It does not touch isLogin or
     * the cached token, so init must run for the new session to count as logged in.
     */
    public void saveLoginInfo(final LoginInfo loginInfo) {
        AppContext.setProperty(new ArrayMap<String, Object>() {
            {
                put("User.user_id", loginInfo.getContent().getId());
                put("User.token", loginInfo.getContent().getToken());
                put("User.phone", loginInfo.getContent().getAccount());//以用户标识作为电话号码
                put("User.account", loginInfo.getContent().getTravelSn());//以旅迹号作为登录账号
                put("User.age", loginInfo.getContent().getAge());
                put("User.sex", loginInfo.getContent().getSex());
                put("User.nickname", loginInfo.getContent().getNickname());
                put("User.picName", loginInfo.getContent().getPicName());
                put("User.picsuffix", loginInfo.getContent().getPicSuffix());
                put("User.cityId", loginInfo.getContent().getCityId());
                put("User.cityName", loginInfo.getContent().getCityName());
                put("User.provinceId", loginInfo.getContent().getProvinceId());
                put("User.provinceName", loginInfo.getContent().getProvinceName());
                put("User.sign", loginInfo.getContent().getSign());
                put("User.complete_status", loginInfo.getContent().getCompleteStatus());
            }
        });
        // Coupon and browse counts are passed as null here, whereas saveUserInfo supplies them.
        UserCountConfig.create().saveCount(loginInfo.getContent().getPredictionCount(),
                loginInfo.getContent().getFriendCount(), loginInfo.getContent().getTravelCount(), loginInfo.getContent().getCollectCount(), null, null);
        // VIP is true only when getIsVip is exactly "1"; any other value, including null, counts
        // as not VIP.
        VipConfig.create().updateVipState("1".equals(loginInfo.getContent().getIsVip()),
                loginInfo.getContent().getVipDays(), loginInfo.getContent().getVipEndDate());
        ExperienceVipConfig.create().setIsShowExperienceVipDialog(true);
    }

    /**
     * Overwrites every User.* key, including the third-party account keys, with an empty string
     * rather than removing it, so a later init finds no token and sets isLogin to false. It also
     * resets counts, VIP state and experience-VIP info.
     */
    public void clearLoginInfo() {
        mUserInfo = null;
        AppContext.setProperty(new ArrayMap<String, Object>() {
            {
                put("User.user_id", "");
                put("User.token", "");
                put("User.phone", "");
                put("User.account", "");
                put("User.age", "");
                put("User.sex", "");
                put("User.nickname", "");
                put("User.picName", "");
                put("User.picsuffix", "");
                put("User.cityId", "");
                put("User.cityName", "");
                put("User.provinceId", "");
                put("User.provinceName", "");
                put("User.sign", "");
                put("User.thirdLoginType", "");
                put("User.wxAccount", "");
                put("User.qqAccount", "");
                put("User.sinaAccount", "");
                put("User.taobaoAccount", "");
            }
        });
        // With the cached id emptied, getUserId rereads User.user_id, which is now empty too.
        userId = "";
        UserCountConfig.create().resetAllCount();
        VipConfig.create().resetVipState();
        ExperienceVipConfig.create().resetExperienceVipInfo();
        // This runs after the reset, so the flag ends up true whatever the reset wrote.
        ExperienceVipConfig.create().setIsShowExperienceVipDialog(true);
    }

    /**
     * Also keeps the UserInfo in memory for getUserInfo. Unlike saveLoginInfo it stores birthday,
     * coupon and browse counts, and it writes neither token nor phone, so the session keys stay as
     * they were.
     */
    public void saveUserInfo(final UserInfo userInfo) {
        mUserInfo = userInfo;
        AppContext.setProperty(new ArrayMap<String, Object>() {
            {
                put("User.user_id", userInfo.getContent().getId());
                put("User.account", userInfo.getContent().getTravelSn());
                put("User.birthday", userInfo.getContent().getBirthday());
                put("User.age", userInfo.getContent().getAge());
                put("User.sex", userInfo.getContent().getSex());
                put("User.nickname", userInfo.getContent().getNickname());
                put("User.picName", userInfo.getContent().getPicName());
                put("User.picsuffix", userInfo.getContent().getPicSuffix());
                put("User.cityId", userInfo.getContent().getCityId());
                put("User.cityName", userInfo.getContent().getCityName());
                put("User.provinceId", userInfo.getContent().getProvinceId());
                put("User.provinceName", userInfo.getContent().getProvinceName());
                put("User.sign", userInfo.getContent().getSign());
            }
        });
        UserCountConfig.create().saveCount(userInfo.getContent().getPredictionCount(),
                userInfo.getContent().getFriendCount(), userInfo.getContent().getTravelCount(),
                userInfo.getContent().getCollectCount(), userInfo.getContent().getCouponCount(), userInfo.getContent().getBrowseCount());
        VipConfig.create().updateVipState("1".equals(userInfo.getContent().getIsVip()),
                userInfo.getContent().getVipDays(), userInfo.getContent().getVipEndDate());
    }

    /**
     * Lazy read: User.token is read, with an empty default, only while the cached token is null or
     * empty. A non-empty cached value is returned without rereading storage.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = AppContext.getProperty("User.token", "");
        }
        return token;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Same lazy read as getToken, for User.user_id. The value is sent as the user parameter of the
     * user-authorization requests.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = AppContext.getProperty("User.user_id", "");
        }
        return userId;
    }

    /**
     * Reads the cache only. An id that was never fetched returns false, the same as one known not
     * to need authorization. A null id throws NullPointerException from ConcurrentHashMap.
     */
    public boolean isScenicNeedAuth(String scenicId) {
        if (isScenicNeedAuthMap.containsKey(scenicId)) {
            return isScenicNeedAuthMap.get(scenicId);
        } else {
            return false;
        }
    }

    /**
     * Reads the cache only. It returns false when logged out or when the id was never fetched, and
     * it logs the answer on every call.
     */
    public boolean isUserAuthScenic(String scenicId) {
        if (isLogin) {
            if (isUserAuthScenicMap.containsKey(scenicId)) {
                boolean isAuth = isUserAuthScenicMap.get(scenicId);
                LogUtil.d("获取授权 isAuth:" + isAuth);
                return isAuth;
            } else {
                LogUtil.d("获取授权 isAuth:" + false);
                return false;
            }
        } else {
            LogUtil.d("获取授权 isAuth:" + false);
            return false;
        }
    }

    /**
     * Area version of isScenicNeedAuth: an unknown id gives false.
     */
    public boolean isAreaNeedAuth(String areaId) {
        if (isAreaNeedAuthMap.containsKey(areaId)) {
            return isAreaNeedAuthMap.get(areaId);
        } else {
            return false;
        }
    }

    /**
     * Area version of isUserAuthScenic without the logging; it gives false when logged out or when
     * the id is unknown.
     */
    public boolean isUserAuthArea(String areaId) {
        if (isLogin) {
            if (isUserAuthAreaMap.containsKey(areaId)) {
                return isUserAuthAreaMap.get(areaId);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Clears the per-user answers and reloads token, login flag and user id from storage. The
     * need-auth maps are kept because they are fetched with only a scenic or area id and no user
     * id.
     */
    public void init() {

        isUserAuthScenicMap.clear();
        isUserAuthAreaMap.clear();

        token = AppContext.getProperty("User.token", "");
        // Login is decided solely by a non-empty stored token; nothing here checks the token with
        // the server.
        isLogin = !TextUtils.isEmpty(token);
        userId = AppContext.getProperty("User.user_id", "");

    }

    //检测登录
    public boolean checkIsLogin(final Activity activity) {
        // When logged out, shows a confirm dialog whose button starts login and returns false at
        // once. The caller must stop here, because login finishes later, outside this call.
        if (!isLogin()) {
            new ConfirmDialog(activity)
                    .render("您需要登录才能进行哦，是否要登录？", "登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppContext.getInstance().handleLogin(activity);
                        }
                    })
                    .show();
            return false;
        } else return true;
    }

    /**
     * Works like checkIsLogin, but the dialog needs no tap: login starts from its onDismiss
     * listener. checkScenic uses this variant and checkArea uses the confirm one.
     */
    public boolean checkAutoLogin(final Activity activity){
        if (!isLogin()) {
            new AutoDismissDialog(activity)
                    .render("您未登录账户，正在为您跳转", new AutoDismissDialog.AutoDismissListener() {
                        @Override
                        public void onDismiss() {
                            AppContext.getInstance().handleLogin(activity);
                        }
                    })
                    .show();
            return false;
        } else return true;
    }

    //检测景区授权
    public boolean checkIsUserAuthScenic(Activity activity, String scenicId) {
        // Reads the cache only. When the user is not authorized it sends ToggleScenicAuthEvent
        // with true and 1, the value the scenic checks use, while the area checks send 2.
        if (!isUserAuthScenic(scenicId)) {
            ToggleScenicAuthEvent.getEvent().send(true, 1);
            return false;
        } else {
            return true;
        }
    }

    //检测全域授权
    public boolean checkIsUserAuthArea(Activity activity, String areaId) {
        // Same as checkIsUserAuthScenic for an area, sending 2.
        if (!isUserAuthArea(areaId)) {
            ToggleScenicAuthEvent.getEvent().send(true, 2);
            return false;
        } else {
            return true;
        }
    }

    //由于景区和全域的检测都是异步网络请求，需要使用回调

    /**
     * 景区检测
     *
     * @param scenicId
     * @param callback
     */
    public void checkScenic(final String scenicId, final Callback callback) {
        // Delegates with neither a noAuthCallback nor a marker.
        checkScenic(scenicId, callback, null);
    }

    /**
     * 景区检测（带无权限的）
     *
     * @param scenicId
     * @param callback
     * @param noAuthCallback
     */
    public void checkScenic(final String scenicId, final Callback callback, final Callback noAuthCallback) {
        // Delegates without a marker.
        checkScenic(scenicId, callback, noAuthCallback, null);
    }

    /**
     * marker检测
     * @param scenicId
     * @param callback
     * @param noAuthCallback
     * @param marker
     */
    public void checkScenic(final String scenicId, final Callback callback, final Callback noAuthCallback, final Marker marker) {
        // The callback must carry an activity reference. If the reference is missing, the activity
        // has been collected or it is finishing, the method returns silently and neither callback
        // runs. A null callback throws NullPointerException here.
        final WeakReference<Activity> activityRef = callback.getActivityRef();
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // Decisions go in order: login, then whether the scenic needs authorization, then
                // whether the user has it. Each unknown answer costs one request, after which the
                // method re-enters and gets one step further. Example: a first call for id s1 with
                // empty caches fetches need-auth, gets "1", caches true and re-enters. It then
                // fetches user-auth, gets "0", caches false and re-enters into the not-authorized
                // branch. A later call for s1 goes straight there with no request.
                if (checkAutoLogin(activity)) {//检测用户是否登录
                    LogUtil.d("用户已登录");
                    // A cached false skips both the user-auth check and its request, so callback
                    // runs even for a user who has no cached answer.
                    if (isScenicNeedAuthMap.containsKey(scenicId)) {
                        LogUtil.d("获取过景区是否需要授权");
                        if (isScenicNeedAuthMap.get(scenicId)) {
                            LogUtil.d("景区需要授权");
                            if (isUserAuthScenicMap.containsKey(scenicId)) {
                                LogUtil.d("获取过用户对景区是否授权");
                                if (isUserAuthScenicMap.get(scenicId)) {
                                    LogUtil.d("用户已经对景区授权，执行下一步");
                                    callback.run();
                                } else {
                                    LogUtil.d("用户未对景区授权，提示用户授权");
                                    final WeakReference<Activity> activityRef1 = callback.getActivityRef();
                                    if (activityRef1 != null) {
                                        Activity activity1 = activityRef1.get();
                                        if (activity1 != null && !activity1.isFinishing()) {
                                            // If a sticky RestoreLastMarkerEvent is pending, it is
                                            // removed and no ToggleScenicAuthEvent is sent this
                                            // time; otherwise the prompt event goes out.
                                            // noAuthCallback runs in both cases.
                                            if (EventBusUtil.getStickyEvent(RestoreLastMarkerEvent.class) != null) {
                                                EventBusUtil.removeStickyEvent(RestoreLastMarkerEvent.class);
                                            } else {
                                                ToggleScenicAuthEvent.getEvent().send(true, 1);
                                            }
                                            if (noAuthCallback != null) {
                                                noAuthCallback.run();
                                            }
                                        }
                                    }
                                }
                            } else {
                                LogUtil.d("未获取过用户对景区是否授权");
                                //联网获取景区授权情况
                                ApiClient.getApi().checkUserAuthScenic(new SimpleApiCallback() {
                                    @Override
                                    public void onApiStart(String message) {
                                        super.onApiStart(message);
                                        LogUtil.d("联网获取用户对景区是否授权");
                                        // showWait is posted to run after 500 ms. Both success and
                                        // error remove it, so a reply within that time cancels it
                                        // before it runs.
                                        AppContext.getInstance().postDelayed(showWait, 500);
                                    }

                                    @Override
                                    public void onApiSuccess(Result result, String message) {
                                        super.onApiSuccess(result, message);
                                        AppContext.getInstance().removeCallback(showWait);
                                        hideWaitDialog(callback);
                                        // A reply that is not OK caches nothing and ends the flow:
                                        // neither callback runs and no toast appears.
                                        if (result.isOK()) {
                                            LogUtil.d("联网获取用户对景区是否授权成功");
                                            CheckUserScenicAuth checkUserScenicAuth = (CheckUserScenicAuth) result;
                                            // Only the string "1" counts as authorized; any other
                                            // value caches false. The re-entry passes the same id,
                                            // callback and noAuthCallback but no marker.
                                            isUserAuthScenicMap.put(scenicId, "1".equals(checkUserScenicAuth.getContent().getIsAuth()));
                                            checkScenic(scenicId, callback, noAuthCallback);
                                        }
                                    }

                                    @Override
                                    protected void onApiError(String message) {
                                        super.onApiError(message);
                                        // On error nothing is cached, so the next call for this id
                                        // sends the request again.
                                        AppContext.showToast(R.string.tip_api_failure_error);
                                        AppContext.getInstance().removeCallback(showWait);
                                        hideWaitDialog(callback);
                                    }
                                }, scenicId, AuthHelper.getInstance().getUserId());
                            }
                        } else {
                            LogUtil.d("景区不需要授权，执行下一步");
                            callback.run();
                        }
                    } else {
                        // Nothing is known about this scenic yet, so the user's own status is not
                        // asked for until need-auth is cached.
                        LogUtil.d("未获取过景区是否需要授权");
                        //联网获取景区授权情况
                        ApiClient.getApi().getScenicAuthStatus(new SimpleApiCallback() {
                            @Override
                            public void onApiStart(String message) {
                                super.onApiStart(message);
                                LogUtil.d("联网获取景区是否需授权");
                                AppContext.getInstance().postDelayed(showWait, 500);
                            }

                            @Override
                            public void onApiSuccess(Result result, String message) {
                                super.onApiSuccess(result, message);
                                AppContext.getInstance().removeCallback(showWait);
                                hideWaitDialog(callback);
                                if (result.isOK()) {
                                    LogUtil.d("联网获取景区是否需授权成功");
                                    ScenicAuthStatus scenicAuthStatus = (ScenicAuthStatus) result;
                                    // The re-entry reaches the user-auth step only when this
                                    // cached value is true.
                                    isScenicNeedAuthMap.put(scenicId, "1".equals(scenicAuthStatus.getContent().getIsAuth()));
                                    checkScenic(scenicId, callback, noAuthCallback);
                                }
                            }

                            @Override
                            protected void onApiError(String message) {
                                super.onApiError(message);
                                AppContext.showToast(R.string.tip_api_failure_error);
                                AppContext.getInstance().removeCallback(showWait);
                                hideWaitDialog(callback);
                            }
                        }, scenicId);
                    }
                } else {
                    LogUtil.d("用户未登录，提示用户登录");
                    // Cancels any pending showWait task and hides the wait dialog before the login
                    // prompt takes over.
                    AppContext.getInstance().removeCallback(showWait);
                    hideWaitDialog(callback);
                    //如果是从用户未登录时点击了未授权marker，重置之前的marker
                    if(marker != null){
                        RestoreLastMarkerEvent.send(marker.scenic.getId(), marker.type);
                    }
                }
            }
        }
    }

    /**
     * 全域检测
     *
     * @param areaId
     * @param callback
     */
    public void checkArea(final String areaId, final Callback callback) {
        checkArea(areaId, callback, null);
    }

    /**
     * Area twin of checkScenic, with the same two caches and the same re-entry after each request.
     * It differs in three ways: login is requested through the confirm dialog, no marker or sticky
     * event is involved, and the prompt event carries 2. Example: if area a1 is cached as needing
     * authorization and the user is cached as authorized, callback runs at once with no request.
     */
    public void checkArea(final String areaId, final Callback callback, final Callback noAuthCallback) {
        final WeakReference<Activity> activityRef = callback.getActivityRef();
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                if (checkIsLogin(activity)) {//检测用户是否登录
                    LogUtil.d("用户已登录");
                    // A cached false here means callback runs without asking about the user.
                    if (isAreaNeedAuthMap.containsKey(areaId)) {
                        LogUtil.d("获取过全域是否需要授权");
                        if (isAreaNeedAuthMap.get(areaId)) {
                            LogUtil.d("全域需要授权");
                            if (isUserAuthAreaMap.containsKey(areaId)) {
                                LogUtil.d("获取过用户对全域是否授权");
                                if (isUserAuthAreaMap.get(areaId)) {
                                    LogUtil.d("用户已经对全域授权，执行下一步");
                                    callback.run();
                                } else {
                                    LogUtil.d("用户未对全域授权，提示用户授权");
                                    final WeakReference<Activity> activityRef1 = callback.getActivityRef();
                                    if (activityRef1 != null) {
                                        Activity activity1 = activityRef1.get();
                                        if (activity1 != null && !activity1.isFinishing()) {
                                            ToggleScenicAuthEvent.getEvent().send(true, 2);
                                            if (noAuthCallback != null) {
                                                noAuthCallback.run();
                                            }
                                        }
                                    }
                                }
                            } else {
                                LogUtil.d("未获取过用户对全域是否授权");
                                //联网获取全域授权情况
                                ApiClient.getApi().checkUserAuthArea(new SimpleApiCallback() {
                                    @Override
                                    public void onApiStart(String message) {
                                        super.onApiStart(message);
                                        LogUtil.d("联网获取用户对全域是否授权");
                                        AppContext.getInstance().postDelayed(showWait, 500);
                                    }

                                    @Override
                                    public void onApiSuccess(Result result, String message) {
                                        super.onApiSuccess(result, message);
                                        AppContext.getInstance().removeCallback(showWait);
                                        hideWaitDialog(callback);
                                        // A reply that is not OK ends the flow silently, as in
                                        // checkScenic.
                                        if (result.isOK()) {
                                            LogUtil.d("联网获取用户对全域是否授权成功");
                                            CheckUserAreaAuth checkUserAreaAuth = (CheckUserAreaAuth) result;
                                            // "1" means authorized; anything else caches false
                                            // before the re-entry.
                                            isUserAuthAreaMap.put(areaId, "1".equals(checkUserAreaAuth.getContent().getIsAuth()));
                                            checkArea(areaId, callback, noAuthCallback);
                                        }
                                    }

                                    @Override
                                    protected void onApiError(String message) {
                                        super.onApiError(message);
                                        AppContext.showToast(R.string.tip_api_failure_error);
                                        AppContext.getInstance().removeCallback(showWait);
                                        hideWaitDialog(callback);
                                    }
                                }, areaId, AuthHelper.getInstance().getUserId());
                            }
                        } else {
                            LogUtil.d("全域不需要授权，执行下一步");
                            callback.run();
                        }
                    } else {
                        LogUtil.d("未获取过全域是否需要授权");
                        //联网获取全域授权情况
                        ApiClient.getApi().getAreaAuthStatus(new SimpleApiCallback() {
                            @Override
                            public void onApiStart(String message) {
                                super.onApiStart(message);
                                LogUtil.d("联网获取全域是否需授权");
                                AppContext.getInstance().postDelayed(showWait, 500);
                            }

                            @Override
                            public void onApiSuccess(Result result, String message) {
                                super.onApiSuccess(result, message);
                                AppContext.getInstance().removeCallback(showWait);
                                hideWaitDialog(callback);
                                if (result.isOK()) {
                                    LogUtil.d("联网获取全域是否需授权成功");
                                    AreaAuthStatus areaAuthStatus = (AreaAuthStatus) result;
                                    // Caches the answer and re-enters, which moves on to the user
                                    // step only when the value is true.
                                    isAreaNeedAuthMap.put(areaId, "1".equals(areaAuthStatus.getContent().getIsAuth()));
                                    checkArea(areaId, callback, noAuthCallback);
                                }
                            }

                            @Override
                            protected void onApiError(String message) {
                                super.onApiError(message);
                                AppContext.showToast(R.string.tip_api_failure_error);
                                AppContext.getInstance().removeCallback(showWait);
                                hideWaitDialog(callback);
                            }
                        }, areaId);
                    }
                } else {
                    LogUtil.d("用户未登录，提示用户登录");
                    // Clears any pending wait task and dialog. Unlike checkScenic, there is no
                    // marker to restore.
                    AppContext.getInstance().removeCallback(showWait);
                    hideWaitDialog(callback);
                }
            }
        }
    }

    /**
     * Fills the scenic caches with no activity checks or prompts, then runs callback once the
     * needed answers are cached. Callback runs whatever the user-auth answer is, and also when the
     * scenic needs no authorization or the user is logged out; the caller reads the result through
     * isUserAuthScenic. The need-auth request is sent before login is checked.
     */
    public void updateScenicAuth(final String scenicId, final Callback callback) {
        LogUtil.d("用户已登录");
        if (isScenicNeedAuthMap.containsKey(scenicId)) {
            LogUtil.d("获取过景区是否需要授权");
            if (isScenicNeedAuthMap.get(scenicId)) {
                // When logged out, no user request is made and callback runs at once.
                if (isLogin) {
                    LogUtil.d("景区需要授权");
                    if (isUserAuthScenicMap.containsKey(scenicId)) {
                        LogUtil.d("获取过用户对景区是否授权");
                        // Only the presence of an entry is checked, not its value, so a cached
                        // false also runs callback.
                        callback.run();//执行下一步
                    } else {
                        LogUtil.d("未获取过用户对景区是否授权");
                        //联网获取景区授权情况
                        ApiClient.getApi().checkUserAuthScenic(new SimpleApiCallback() {
                            @Override
                            public void onApiStart(String message) {
                                super.onApiStart(message);
                                LogUtil.d("联网获取用户对景区是否授权");
                                AppContext.getInstance().postDelayed(showWait, 500);
                            }

                            @Override
                            public void onApiSuccess(Result result, String message) {
                                super.onApiSuccess(result, message);
                                AppContext.getInstance().removeCallback(showWait);
                                // hideWaitDialog reads the callback's activity reference, so a
                                // callback built without one leaves any dialog as it is.
                                hideWaitDialog(callback);
                                if (result.isOK()) {
                                    LogUtil.d("联网获取用户对景区是否授权成功");
                                    CheckUserScenicAuth checkUserScenicAuth = (CheckUserScenicAuth) result;
                                    isUserAuthScenicMap.put(scenicId, "1".equals(checkUserScenicAuth.getContent().getIsAuth()));
                                    // The re-entry now finds the user entry and runs callback.
                                    updateScenicAuth(scenicId, callback);
                                }
                            }

                            @Override
                            protected void onApiError(String message) {
                                super.onApiError(message);
                                AppContext.showToast(R.string.tip_api_failure_error);
                                AppContext.getInstance().removeCallback(showWait);
                                hideWaitDialog(callback);
                            }
                        }, scenicId, AuthHelper.getInstance().getUserId());
                    }
                } else {
                    LogUtil.d("用户未登录");
                    callback.run();//执行下一步
                }
            } else {
                LogUtil.d("景区不需要授权");
                callback.run();//执行下一步
            }
        } else {
            LogUtil.d("未获取过景区是否需要授权");
            //联网获取景区授权情况
            ApiClient.getApi().getScenicAuthStatus(new SimpleApiCallback() {
                @Override
                public void onApiStart(String message) {
                    super.onApiStart(message);
                    LogUtil.d("联网获取景区是否需授权");
                    AppContext.getInstance().postDelayed(showWait, 500);
                }

                @Override
                public void onApiSuccess(Result result, String message) {
                    super.onApiSuccess(result, message);
                    AppContext.getInstance().removeCallback(showWait);
                    hideWaitDialog(callback);
                    // A reply that is not OK stops the flow here without running callback.
                    if (result.isOK()) {
                        LogUtil.d("联网获取景区是否需授权成功");
                        ScenicAuthStatus scenicAuthStatus = (ScenicAuthStatus) result;
                        isScenicNeedAuthMap.put(scenicId, "1".equals(scenicAuthStatus.getContent().getIsAuth()));
                        updateScenicAuth(scenicId, callback);
                    }
                }

                @Override
                protected void onApiError(String message) {
                    super.onApiError(message);
                    AppContext.showToast(R.string.tip_api_failure_error);
                    AppContext.getInstance().removeCallback(showWait);
                    hideWaitDialog(callback);
                }
            }, scenicId);
        }
    }

    /**
     * Clears only the per-user authorization caches, so later checks ask the server again, then
     * records VIP state as active.
     */
    public void becomeVip(String vipDays, String vipEndDate) {
        isUserAuthScenicMap.clear();
        isUserAuthAreaMap.clear();
        VipConfig.create().updateVipState(true, vipDays, vipEndDate);
    }

    /**
     * Clears the per-user caches the same way, then broadcasts AuthedEvent.
     */
    public void becomeAuthed() {
        isUserAuthScenicMap.clear();
        isUserAuthAreaMap.clear();
        AuthedEvent.send();
    }

    /**
     * Posted 500 ms after each request starts and removed when the request ends. It passes itself
     * to showWaitDialog, so the activity it reaches is whatever its own activityRef holds.
     */
    private Callback showWait = new Callback() {
        @Override
        public void run() {
            showWaitDialog(this);
        }
    };

    /**
     * The referenced activity must be a BaseActivity; any other Activity type makes the cast throw
     * ClassCastException. Nothing happens when the reference is missing, cleared or finishing.
     */
    private void showWaitDialog(Callback callback) {
        final WeakReference<Activity> activityRef = callback.getActivityRef();
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                ((BaseActivity) activity).showWaitDialog();
            }
        }
    }

    /**
     * Same guard and cast as showWaitDialog.
     */
    private void hideWaitDialog(Callback callback) {
        final WeakReference<Activity> activityRef = callback.getActivityRef();
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                ((BaseActivity) activity).hideWaitDialog();
            }
        }
    }

    /**
     * Holds the work to run plus an optional weak activity reference. The reference decides where
     * the wait dialog is hidden and, in checkScenic and checkArea, whether anything runs at all.
     * Because it is weak, a pending request does not keep the activity from being
     * garbage-collected.
     */
    public static abstract class Callback implements Runnable {

        /**
         * Null when the no-argument constructor is used. Being protected, it can be set by
         * subclasses.
         */
        protected WeakReference<Activity> activityRef;

        public Callback() {
        }

        public Callback(WeakReference<Activity> activityRef) {
            this.activityRef = activityRef;
        }

        public WeakReference<Activity> getActivityRef() {
            return activityRef;
        }

    }

    /**
     * Holder idiom: the JVM initializes this class, and so the instance, lazily and once, on first
     * access from getInstance.
     */
    private static final class Singleton {
        private static final AuthHelper instance = new AuthHelper();
    }

}
