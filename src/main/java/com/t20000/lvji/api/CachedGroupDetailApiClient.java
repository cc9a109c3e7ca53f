/*
 * Loads group details by id, checking the memory cache, then the local database, then the server,
 * and writing each fetched copy back to the layers it missed. A single shared instance holds both
 * the memory cache and the list of ids whose lookups are in progress. getCacheGroupDetail only
 * reads memory. getGroupDetail runs asynchronously and hands its result to listeners through an
 * EventBusUtil event rather than returning it. getSyncGroupDetail blocks the caller and retries
 * the server until it gets a usable answer, then returns it and also posts the event.
 */
package com.t20000.lvji.api;

import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicChatGroupDetail;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.base.CacheParamsFactory;
import com.t20000.lvji.cache.params.GroupDetailCacheParams;
import com.t20000.lvji.cache.scenic.ScenicChatGroupDetailCache;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;

import java.util.ArrayList;

/**
 * 获取聊天群信息
 * 先从内存获取
 * 内存没有再从数据库去获取
 * 数据库没有获取到再从网络上请求
 * 请求到后将数据保存到数据库和内存中
 */

public class CachedGroupDetailApiClient {

    /**
     * Ids whose asynchronous lookup is still running, used so that repeated requests for one group
     * start only one lookup. An id is added in getGroupDetail and removed when the lookup ends: on
     * a database hit, on a server reply, or on a server error.
     */
    private ArrayList<String> chatGroupInfoIds = new ArrayList<>();

    /**
     * In-memory store shared by all three lookup methods, keyed by a GroupDetailCacheParams built
     * from the group id.
     */
    private final ScenicChatGroupDetailCache cache = CacheFactory.create(ScenicChatGroupDetailCache.class);
    private CachedGroupDetailApiClient() {

    }

    /**
     * Returns the one instance held by the nested holder class, which Java creates on first use of
     * that class.
     */
    public static CachedGroupDetailApiClient getApi() {
        return Singleton.instance;
    }

    public static class Singleton {
        private static final CachedGroupDetailApiClient instance = new CachedGroupDetailApiClient();
    }

    /**
     * Reads memory only and returns null on a miss. It never falls through to the database or the
     * network, so on null the caller must use getGroupDetail and wait for the posted event.
     */
    public ScenicChatGroupDetail getCacheGroupDetail(String groupId) {
        GroupDetailCacheParams cacheParams = CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId);
        ScenicChatGroupDetail groupDetail = cache.get(cacheParams);
        if (groupDetail != null) {
            LogUtil.d("从内存读取成功 groupId " + groupId);
        }
        return groupDetail;
    }

    /**
     * Synchronized so the check-and-add on chatGroupInfoIds is atomic between threads. The
     * database read also runs under this lock on the calling thread.
     */
    public synchronized void getGroupDetail(final String groupId) {
        // Example: two calls for group "g1" arrive before the first finishes. The second returns
        // here at once and relies on the event that the first lookup posts.
        if (chatGroupInfoIds.contains(groupId)) {
            return;
        }
        chatGroupInfoIds.add(groupId);
        ScenicChatGroupDetail groupDetail = DaoOperate.getInstance().getGroupDetail(groupId);
        if (groupDetail != null) {
            // The id is removed before posting, so a later call can start a fresh lookup.
            chatGroupInfoIds.remove(groupId);
            EventBusUtil.post(groupDetail);
            LogUtil.d("从数据库读取成功 groupId " + groupId);
            GroupDetailCacheParams cacheParams = CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId);
            // Stored in memory so the next getCacheGroupDetail for this id succeeds without
            // touching the database.
            cache.put(cacheParams, groupDetail);
            LogUtil.d("存入内存成功 groupId " + groupId);
        } else{
            ApiClient.getApi().getChatGroupDetail(new SimpleApiCallback() {
                @Override
                public void onApiSuccess(Result result, String tag) {
                    // Removed before the status check, so a non-OK reply still lets a later call
                    // try again.
                    chatGroupInfoIds.remove(groupId);
                    if (result.isOK()) {
                        // The cast assumes the reply object for this request is a
                        // ScenicChatGroupDetail.
                        final ScenicChatGroupDetail groupDetail = (ScenicChatGroupDetail) result;
                        EventBusUtil.post(groupDetail);
                        LogUtil.d("从网络读取成功 groupId " + groupId);
                        // Listeners receive the event first; the database insert and the memory
                        // store then run on a short background task.
                        ThreadManager.getInstance().executeShortTask(new Runnable() {
                            @Override
                            public void run() {
                                DaoOperate.getInstance().addChatGroupInfo(groupDetail);
                                LogUtil.d("存入数据库成功 groupId " + groupId);
                                GroupDetailCacheParams cacheParams = CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId);
                                cache.put(cacheParams, groupDetail);
                                LogUtil.d("存入内存成功 groupId " + groupId);
                            }
                        });
                    } else {
                        // A non-OK reply is only logged and posts no event, so listeners waiting
                        // for this group receive nothing.
                        LogUtil.e("获取景点简要信息失败 " + result.msg);
                    }
                }

                @Override
                protected void onApiError(String msg) {
                    super.onApiError(msg);
                    // An error also clears the in-flight mark, after the base callback has handled
                    // the message.
                    chatGroupInfoIds.remove(groupId);
                }
            }, groupId, AuthHelper.getInstance().getUserId());
        }
    }

    /**
     * Blocks the calling thread. It skips both the in-flight list and the memory read, and always
     * starts from the database.
     */
    public ScenicChatGroupDetail getSyncGroupDetail(final String groupId) {
        ScenicChatGroupDetail groupDetail = DaoOperate.getInstance().getGroupDetail(groupId);
        if (groupDetail != null){
            EventBusUtil.post(groupDetail);
            LogUtil.d("从数据库读取成功 groupId " + groupId);
            GroupDetailCacheParams cacheParams = CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId);
            cache.put(cacheParams, groupDetail);
            LogUtil.d("存入内存成功 groupId " + groupId);
            return groupDetail;
        }else{
            // Repeats until the server returns a non-null result with content and an OK status.
            // Any exception is printed, and the attempt is repeated after the pause.
            while (true) {
                ScenicChatGroupDetail fetchedGroupDetail = null;
                try {
                    fetchedGroupDetail = ApiClient.getApi().getSyncChatGroupDetail(groupId, AuthHelper.getInstance().getUserId());
                    if (fetchedGroupDetail != null && fetchedGroupDetail.getContent() != null && fetchedGroupDetail.isOK()) {
                        final ScenicChatGroupDetail finalGroupDetail = fetchedGroupDetail;
                        EventBusUtil.post(finalGroupDetail);
                        LogUtil.d("从网络读取成功 groupId " + groupId);
                        // The result is returned before this background save finishes, so an
                        // immediate getCacheGroupDetail may still miss.
                        ThreadManager.getInstance().executeShortTask(new Runnable() {
                            @Override
                            public void run() {
                                DaoOperate.getInstance().addChatGroupInfo(finalGroupDetail);
                                LogUtil.d("存入数据库成功 groupId " + groupId);
                                GroupDetailCacheParams cacheParams = CacheParamsFactory.create(GroupDetailCacheParams.class).putGroupId(groupId);
                                cache.put(cacheParams, finalGroupDetail);
                                LogUtil.d("存入内存成功 groupId " + groupId);
                            }
                        });
                        return finalGroupDetail;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A 5000 ms pause between attempts. An interrupt is printed and the loop keeps
                    // going.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
