/*
 * Fetches scenic, indoor and area map details from the API, passes each successful response
 * through DetailGenerator and publishes it as a config event for the map screens. Each method
 * starts one asynchronous request and does all its work in the callback, so results arrive only as
 * events, never as return values. checkScenicMapDetail may chain a second indoor request and send
 * only after it. The scenic and indoor checks report failures as sticky ScenicMapNetStateEvent
 * posts, while the inner area and inner scenic checks only extend an AreaMapConfigEvent that
 * already exists.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.BottomNavigatorList;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapNetStateEvent;

import java.util.ArrayList;

public class DetailHelper {
    /**
     * 检查景区地图详情
     */
    public static void checkScenicMapDetail(final String scenicId) {
        ApiClient.getApi().getScenicDetail(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String TAG) {
                super.onApiSuccess(result, TAG);
                if (result.isOK()) {
                    final ScenicDetail mScenicDetail = (ScenicDetail) result;
                    // An OK response with null content ends here with no event at all, neither a
                    // config event nor a net-state event.
                    if (mScenicDetail.getContent() != null) {
                        // Generation runs before the builder takes the object, so subscribers
                        // receive the detail after this step.
                        DetailGenerator.generateScenicDetail(mScenicDetail);
                        ScenicMapConfigEvent.Builder builder = ScenicMapConfigEvent.newBuilder();
                        builder.withScenicId(scenicId);  // 景区id
                        builder.withDetail(mScenicDetail);  // 景区详情
                        // When the only sub-scenic is indoor, sending moves into the nested indoor
                        // callback, so the event carries scenic and indoor data together and is
                        // sent only if that second request succeeds.
                        if (mScenicDetail.isIndoorOnlyOneSubScenic()) {
                            /**
                             * 如果是 只有一个室内SubScenic，则应跳过分区详情，直接获取 indoor 详情
                             */
                            final SubScenic mSubScenic = mScenicDetail.getContent().getSubScenics().get(0);
                            // The indoor request uses the id of the sub-scenic at index 0, and the
                            // builder from the outer callback is filled in further inside this
                            // one.
                            ApiClient.getApi().getIndoorDetail(new SimpleApiCallback() {
                                @Override
                                public void onApiSuccess(Result indoorDetailResult, String indoorDetailTag) {
                                    super.onApiSuccess(indoorDetailResult, indoorDetailTag);
                                    if (indoorDetailResult.isOK()) {
                                        IndoorDetail mIndoorDetail = (IndoorDetail) indoorDetailResult;
                                        // 非常重要! 补充主Indoor所欠缺的 ScenicId 和 Id
                                        mIndoorDetail.getContent().setScenicId(scenicId);
                                        mIndoorDetail.getContent().setIndoorId(mSubScenic.getId());

                                        // Called after both ids are set, so the generator and the
                                        // event see content that already carries scenicId and
                                        // indoorId.
                                        DetailGenerator.generateIndoorDetail(mIndoorDetail);

                                        builder.withIndoorId(mSubScenic.getId());  // indoorId
                                        builder.withIndoorDetail(mIndoorDetail);  // indoor详情

                                        // indoor 底部诱导列表
                                        ArrayList<BottomNavigatorList> bottomList = BottomNavigatorFactory.create(mIndoorDetail);
                                        // The factory may return null; the event is then sent
                                        // without a bottom list, here and in the multi-area branch
                                        // below.
                                        if (bottomList != null) {
                                            builder.withIndoorBottomNavigatorList(bottomList);
                                        }
                                        builder.build().send();
                                    } else {
                                        // A non-OK indoor response is reported like a failed
                                        // scenic response, so subscribers cannot tell which of the
                                        // two requests failed.
                                        AppContext.getInstance().handleErrorCode(AppContext.getInstance(), indoorDetailResult.msg, indoorDetailResult.msg);
                                        EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_SERVER_ERROR, true));
                                    }
                                }
                            }, mSubScenic.getId());
                        } else {
                            // 底部列表
                            BottomNavigatorList bottomList = BottomNavigatorFactory.create(mScenicDetail);
                            if (bottomList != null) {
                                builder.withBottomNavigatorList(bottomList);
                            }
                            builder.build().send();
                        }
                    }
                } else {
                    AppContext.getInstance().handleErrorCode(AppContext.getInstance(), result.msg, result.msg);
                    // The sticky post keeps the error state for a screen that registers after the
                    // failure.
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_SERVER_ERROR, true));
                }
            }

            @Override
            protected void onApiError(String errorMessage) {
                super.onApiError(errorMessage);
                // onApiError covers requests with no usable response; hasInternet decides whether
                // that shows as a server error or as no network.
                if (TDevice.hasInternet()) {
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_SERVER_ERROR, true));
                } else {
                    // 设置无网络
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_NOT_NET, true));
                }
            }
        }, scenicId);
    }

    /**
     * Loads one indoor detail by indoorId and sends it as an IndoorMapConfigEvent, with the same
     * id filling and error reporting as the indoor step of checkScenicMapDetail.
     */
    public static void checkIndoorDetail(final String scenicId, final String indoorId) {
        ApiClient.getApi().getIndoorDetail(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String TAG) {
                super.onApiSuccess(result, TAG);
                if (result.isOK()) {
                    IndoorDetail mIndoorDetail = (IndoorDetail) result;
                    // 非常重要! 补充主Indoor所欠缺的 ScenicId 和 Id
                    mIndoorDetail.getContent().setScenicId(scenicId);
                    mIndoorDetail.getContent().setIndoorId(indoorId);
                    DetailGenerator.generateIndoorDetail(mIndoorDetail);

                    IndoorMapConfigEvent.Builder builder = IndoorMapConfigEvent.newBuilder();
                    builder.withScenicId(scenicId);
                    builder.withIndoorId(indoorId);
                    // The area index is always -1 from here, and both ids come from the caller
                    // rather than from the response.
                    builder.withAreaIndex(-1);
                    builder.withDetail(mIndoorDetail);

                    builder.build().send();
                } else {
                    AppContext.getInstance().handleErrorCode(AppContext.getInstance(), result.msg, result.msg);
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_SERVER_ERROR, true));
                }
            }

            @Override
            protected void onApiError(String errorMessage) {
                super.onApiError(errorMessage);
                if (TDevice.hasInternet()) {
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_SERVER_ERROR, true));
                } else {
                    // 设置无网络
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_NOT_NET, true));
                }
            }
        }, indoorId);
    }

    /***
     * 检查区域地图详情
     */
    public static void checkAreaMapDetail(final String areaId) {
        // Builds a new AreaMapConfigEvent for areaId. No onApiError is overridden and no net-state
        // event is posted, so only a non-OK response reaches handleErrorCode here.
        ApiClient.getApi().getAreaMapDetail(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String TAG) {
                super.onApiSuccess(result, TAG);
                if (result.isOK()) {
                    AreaMapDetail mAreaMapDetail = (AreaMapDetail) result;
                    if (mAreaMapDetail.getContent() != null) {
                        DetailGenerator.generateAreaDetail(mAreaMapDetail);

                        AreaMapConfigEvent.Builder configEvent = AreaMapConfigEvent.newBuilder();
                        configEvent.withAreaId(areaId);
                        configEvent.withAreaMapDetail(mAreaMapDetail);
                        configEvent.build().send();
                    }
                } else {
                    AppContext.getInstance().handleErrorCode(AppContext.getInstance(), result.msg, result.msg);
                }
            }
        }, areaId);
    }

    /**
     * Fetches an inner area by innerId and adds it to the current area event instead of building a
     * new one.
     */
    public static void checkInnerAreaDetail(final String areaId, final String innerId) {
        ApiClient.getApi().getAreaMapDetail(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String TAG) {
                super.onApiSuccess(result, TAG);
                if (result.isOK()) {
                    AreaMapDetail mAreaMapDetail = (AreaMapDetail) result;
                    if (mAreaMapDetail.getContent() != null) {
                        // The parent areaId goes to the generator, while the request itself was
                        // made with innerId.
                        DetailGenerator.generateAreaDetail(areaId, mAreaMapDetail);

                        AreaMapConfigEvent configEvent = AreaMapConfigEvent.getEvent();
                        // getEvent() may return null, and the fetched detail is then dropped
                        // silently, so this only has an effect once an AreaMapConfigEvent is
                        // available.
                        if (configEvent != null){
                            configEvent.setInnerId(innerId);
                            configEvent.setInnerAreaDetail(mAreaMapDetail);
                            // The same event object is sent again with the inner id and detail
                            // added; its outer area fields are not touched here.
                            configEvent.send();
                        }
                    }
                } else {
                    AppContext.getInstance().handleErrorCode(AppContext.getInstance(), result.msg, result.msg);
                }
            }
        }, innerId);
    }

    /**
     * Same flow as checkInnerAreaDetail, but the inner item is a scenic, so a ScenicDetail is
     * fetched and stored as the inner scenic detail.
     */
    public static void checkInnerScenicDetail(final String areaId, final String innerId) {
        ApiClient.getApi().getScenicDetail(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String TAG) {
                super.onApiSuccess(result, TAG);
                if (result.isOK()) {
                    ScenicDetail mScenicDetail = (ScenicDetail) result;
                    if (mScenicDetail.getContent() != null) {

                        DetailGenerator.generateScenicDetail(areaId, mScenicDetail);

                        AreaMapConfigEvent configEvent = AreaMapConfigEvent.getEvent();
                        if (configEvent != null){
                            configEvent.setInnerId(innerId);
                            configEvent.setInnerScenicDetail(mScenicDetail);
                            configEvent.send();
                        }
                    }
                } else {
                    // A non-OK response leaves the area event unchanged.
                    AppContext.getInstance().handleErrorCode(AppContext.getInstance(), result.msg, result.msg);
                }
            }
        }, innerId);
    }
}
