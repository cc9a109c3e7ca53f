/*
 * Fetches the chat group list for one scenic spot and reports the request's progress as
 * ApiScenicChatGroupListEvent posts on the event bus. A single shared instance issues the call
 * only when a user is logged in, and passes the scenic id and the logged-in user id to the API.
 * The anonymous callback turns the API start, result and error into events that carry the scenic
 * id and a status code.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicChatGroupList;
import com.t20000.lvji.event.scenic.ApiScenicChatGroupListEvent;

public class ScenicChatGroupListHelper {

    private ScenicChatGroupListHelper() {

    }

    private static class Singleton {
        private static final ScenicChatGroupListHelper instance = new ScenicChatGroupListHelper();
    }

    public static ScenicChatGroupListHelper getInstance() {
        return Singleton.instance;
    }


    // event status: 0 = start, 1 = success, 2 = fail
    public void getScenicChatGroupList(final String scenicId) {
        // When nobody is logged in, no request is made and no event is posted, so a listener
        // waiting for status 0 receives nothing.
        if (AuthHelper.getInstance().isLogin()) {
            ApiClient.getApi().getScenicChatGroupList(new ApiCallbackAdapter() {

                @Override
                public void onApiStart(String url) {
                    super.onApiStart(url);
                    EventBusUtil.post(new ApiScenicChatGroupListEvent(scenicId, 0));
                }

                @Override
                public void onApiSuccess(Result result, String url) {
                    super.onApiSuccess(result, url);
                    if (result.isOK()) {
                        ScenicChatGroupList target = (ScenicChatGroupList) result;
                        // Success is posted sticky, so a subscriber that registers later still
                        // gets the latest list; the start and fail events are plain posts and are
                        // missed if nobody is listening yet.
                        EventBusUtil.postSticky(new ApiScenicChatGroupListEvent(scenicId, target, 1));
                    } else {
                        EventBusUtil.post(new ApiScenicChatGroupListEvent(scenicId, 2));
                    }
                }

                @Override
                protected void onApiError(String url) {
                    super.onApiError(url);
                    EventBusUtil.post(new ApiScenicChatGroupListEvent(scenicId, 2));
                }

            }, scenicId, AuthHelper.getInstance().getUserId());
        }
    }


}
