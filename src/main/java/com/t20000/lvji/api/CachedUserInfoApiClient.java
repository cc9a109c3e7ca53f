/*
 * Loads brief user information by user id, checking the memory cache, then the local database,
 * then the server. A single shared instance holds the memory cache and the ids whose asynchronous
 * lookups are running. getCacheSimpleUserInfo reads memory only. getSimpleUserInfo delivers its
 * result as an EventBusUtil event. getSyncSimpleUserInfo blocks, retries the server until it
 * succeeds, and saves the result before returning it.
 */
package com.t20000.lvji.api;

import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.base.CacheParamsFactory;
import com.t20000.lvji.cache.params.UserInfoCacheParams;
import com.t20000.lvji.cache.user.UserInfoCache;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;

import java.util.ArrayList;

/**
 * 获取用户简要信息
 * 先从内存获取
 * 内存没有再从数据库去获取
 * 数据库没有获取到再从网络上请求
 * 请求到后将数据保存到数据库和内存中
 */

public class CachedUserInfoApiClient {

    /**
     * User ids with an asynchronous lookup in progress. An id is added in getSimpleUserInfo and
     * removed on a database hit, a server reply or a server error, so a duplicate call in between
     * is dropped.
     */
    private ArrayList<String> simpleUserInfoIds = new ArrayList<>();

    /**
     * Memory store keyed by a UserInfoCacheParams built from the user id, and shared by the lookup
     * methods.
     */
    private final UserInfoCache cache = CacheFactory.create(UserInfoCache.class);
    private CachedUserInfoApiClient() {

    }
    public static CachedUserInfoApiClient getApi() {
        return Singleton.instance;
    }
    private static class Singleton {
        private static final CachedUserInfoApiClient instance = new CachedUserInfoApiClient();
    }

    /**
     * Returns null on a memory miss without trying the database or the network. The caller then
     * uses getSimpleUserInfo and listens for the event.
     */
    public SimpleUserInfo getCacheSimpleUserInfo(String userId) {
        UserInfoCacheParams cacheParams = CacheParamsFactory.create(UserInfoCacheParams.class).putUserId(userId);
        SimpleUserInfo simpleUserInfo = cache.get(cacheParams);
        if (simpleUserInfo != null) {
            LogUtil.d("从内存读取成功 userId " + userId);
        }
        return simpleUserInfo;
    }

    /**
     * Synchronized so that only one caller can pass the contains/add check for a given id. The
     * database read happens on the calling thread under this lock.
     */
    public synchronized void getSimpleUserInfo(final String userId) {
        if (simpleUserInfoIds.contains(userId)) {
            return;
        }
        simpleUserInfoIds.add(userId);
        SimpleUserInfo simpleUserInfo = DaoOperate.getInstance().getUserInfo(userId);
        if (simpleUserInfo != null) {
            // Cleared before posting, so a later call for the same id is not blocked.
            simpleUserInfoIds.remove(userId);
            EventBusUtil.post(simpleUserInfo);
            LogUtil.d("从数据库读取成功 userId " + userId);
            UserInfoCacheParams cacheParams = CacheParamsFactory.create(UserInfoCacheParams.class).putUserId(userId);
            cache.put(cacheParams, simpleUserInfo);
            LogUtil.d("存入内存成功 userId " + userId);
        } else{
            // The requested user id is passed with the logged-in user's id from AuthHelper.
            ApiClient.getApi().getSimpleUserInfo(new SimpleApiCallback() {
                @Override
                public void onApiSuccess(Result result, String tag) {
                    // Cleared whether or not the reply is OK, so a failed lookup can be retried.
                    simpleUserInfoIds.remove(userId);
                    if (result.isOK()) {
                        final SimpleUserInfo userInfo = (SimpleUserInfo) result;
                        EventBusUtil.post(userInfo);
                        LogUtil.d("从网络读取成功 userId " + userId);
                        // The event goes out first; the database insert and the memory store
                        // follow on a background task.
                        ThreadManager.getInstance().executeShortTask(new Runnable() {
                            @Override
                            public void run() {
                                DaoOperate.getInstance().addUserInfo(userInfo);
                                LogUtil.d("存入数据库成功 userId " + userId);
                                UserInfoCacheParams cacheParams = CacheParamsFactory.create(UserInfoCacheParams.class).putUserId(userId);
                                cache.put(cacheParams, userInfo);
                                LogUtil.d("存入内存成功 userId " + userId);
                            }
                        });
                    } else {
                        // A non-OK reply posts no event, so listeners get nothing for this user.
                        LogUtil.e("获取用户简要信息失败 " + result.msg);
                    }
                }

                @Override
                protected void onApiError(String msg) {
                    super.onApiError(msg);
                    simpleUserInfoIds.remove(userId);
                }
            }, userId, AuthHelper.getInstance().getUserId());
        }
    }

    /**
     * Blocks the caller and ignores both the in-flight list and the memory read. Unlike the group
     * version, the server path saves to the database and memory on this thread before returning,
     * so the cache already holds the entry afterwards.
     */
    public SimpleUserInfo getSyncSimpleUserInfo(String userId) {
        SimpleUserInfo simpleUserInfo = DaoOperate.getInstance().getUserInfo(userId);
        if (simpleUserInfo != null){
            EventBusUtil.post(simpleUserInfo);
            LogUtil.d("从数据库读取成功 userId " + userId);
            UserInfoCacheParams cacheParams = CacheParamsFactory.create(UserInfoCacheParams.class).putUserId(userId);
            cache.put(cacheParams, simpleUserInfo);
            LogUtil.d("存入内存成功 userId " + userId);
            return simpleUserInfo;
        }else{
            // Each pass logs, calls the server, and accepts only a non-null result with content
            // and an OK status. Otherwise it waits 5000 ms and tries again, and an exception is
            // printed without ending the loop.
            while (true) {
                try {
                    LogUtil.d("获取用户信息");
                    SimpleUserInfo fetchedUserInfo = ApiClient.getApi().getSyncSimpleUserInfo(userId, AuthHelper.getInstance().getUserId());
                    if (fetchedUserInfo != null && fetchedUserInfo.getContent() != null && fetchedUserInfo.isOK()) {
                        EventBusUtil.post(fetchedUserInfo);
                        LogUtil.d("从网络读取成功 userId " + userId);
                        DaoOperate.getInstance().addUserInfo(fetchedUserInfo);
                        LogUtil.d("存入数据库成功 userId " + userId);
                        UserInfoCacheParams cacheParams = CacheParamsFactory.create(UserInfoCacheParams.class).putUserId(userId);
                        cache.put(cacheParams, fetchedUserInfo);
                        LogUtil.d("存入内存成功 userId " + userId);
                        return fetchedUserInfo;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // An interrupted sleep is printed and the retry loop continues.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
