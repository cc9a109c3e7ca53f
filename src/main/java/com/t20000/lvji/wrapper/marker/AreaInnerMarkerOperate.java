/*
 * Handles taps on markers inside an area map. The marker holds a scenic, an area marker or an area
 * scenic, and the first non-null of these, checked in that order, decides what each action does.
 * showDetail opens a detail or scenic screen, clickPlay toggles or starts audio after an area
 * access check, and configBaseParams writes the marker's title, name, picture, share link and URL
 * into the param component. Most branches depend on the sticky AreaMapConfigEvent and do nothing
 * when none is posted; opening an area scenic's screen is the only path that works without it.
 */
package com.t20000.lvji.wrapper.marker;

import android.app.Activity;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.component.ScenicInfoDetailParamComponent;
import com.t20000.lvji.wrapper.marker.base.BaseMarkerOperate;
import com.t20000.lvji.wrapper.scenic.ScenicInfoDetailDataWrapper;

import java.lang.ref.WeakReference;

public class AreaInnerMarkerOperate extends BaseMarkerOperate{

    public AreaInnerMarkerOperate(ScenicInfoDetailDataWrapper dataWrapper) {
        super(dataWrapper);
    }

    @Override
    public void showDetail(Activity activity) {
        // Branches are checked in a fixed order, so a marker that has both scenic and areaMarker
        // set is treated as a scenic.
        if (marker.scenic != null) {
            // The share link comes from the sticky event's inner scenic detail, not from the
            // marker, so with no event posted nothing opens.
            AreaMapConfigEvent event = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
            if (event != null) {
                // Passes the scenic's name twice, its thumbnail, the result of ApiClient.getUrl
                // for the marker's url, and the share link.
                UIHelper.showScenicInfoDetail(activity, marker.scenic.getName(),
                        marker.scenic.getPicThumbName(), marker.scenic.getName(),
                        ApiClient.getUrl(marker.scenic.getUrl()),event.getInnerScenicDetail
                                ().getContent().getShareLink());
            }
        } else if(marker.areaMarker != null){
            AreaMapConfigEvent event = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
            if (event != null) {
                // Area markers supply their title and cut picture in place of name and thumbnail,
                // and use the inner area detail's share link.
                UIHelper.showScenicInfoDetail(activity, marker.areaMarker.getTitle(),
                        marker.areaMarker.getPicCutName(), marker.areaMarker.getTitle(),
                        ApiClient.getUrl(marker.areaMarker.getUrl()),event.getInnerAreaDetail
                                ().getContent().getShareLink());
            }
        } else if(marker.areaScenic != null){
            // An area scenic opens its own scenic screen by id and needs no sticky event.
            UIHelper.showScenic(activity,marker.areaScenic.getId());
        }
    }

    @Override
    public void clickPlay(Activity activity) {
        // Playback logic sits inside the callback passed to AuthHelper.checkArea for the event's
        // area id, so nothing plays unless that helper calls run. The callback holds the activity
        // only through a WeakReference.
        if (marker.scenic != null) {
            // A scenic without voice ignores the tap completely.
            if (marker.scenic.isVoice()) {
                // Declared final because the anonymous callback reads its area id.
                final AreaMapConfigEvent mapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                if (mapConfigEvent != null) {
                    AuthHelper.getInstance().checkArea(mapConfigEvent.getAreaId(), new AuthHelper.Callback(new WeakReference<Activity>(activity)) {
                        @Override
                        public void run() {
                            // Toggles when this item is already the current track: playing pauses,
                            // paused resumes through sendLoading, stopped reloads, and loading is
                            // left alone, so a second tap during a load does nothing.
                            if (MusicEvent.isCurrent(marker.scenic
                                    .getPlayId())) {
                                if (MusicEvent.isPlaying()) {
                                    MusicEvent
                                            .sendPause();
                                } else if (MusicEvent
                                        .isPaused()) {
                                    MusicEvent.sendLoading();
                                } else if (!MusicEvent.isLoading()) {
                                    if (MusicEvent
                                            .isStop()) {
                                        MusicEvent.sendLoading();
                                    }
                                }
                            } else {
                                // A different item starts loading with the language id and style
                                // id that MusicHelper holds for this area.
                                String lanId = MusicHelper.getInstance().getAreaLanId(mapConfigEvent.getAreaId());
                                String styleId = MusicHelper.getInstance().getAreaStyleId(mapConfigEvent.getAreaId());
                                MusicEvent.sendLoading(marker.scenic, lanId, styleId);
                            }
                        }
                    });
                }
            }
        }else if(marker.areaMarker!=null){
            // Same pattern as the scenic branch, but for an area marker, and only when it has
            // voice.
            if (marker.areaMarker.isVoice()) {
                final AreaMapConfigEvent mapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                if (mapConfigEvent != null) {
                    AuthHelper.getInstance().checkArea(mapConfigEvent.getAreaId(), new AuthHelper.Callback(new WeakReference<Activity>(activity)) {
                        @Override
                        public void run() {
                            // Same toggle as the scenic branch, keyed on the area marker's play
                            // id.
                            if (MusicEvent.isCurrent(marker.areaMarker
                                    .getPlayId())) {
                                if (MusicEvent.isPlaying()) {
                                    MusicEvent
                                            .sendPause();
                                } else if (MusicEvent
                                        .isPaused()) {
                                    MusicEvent.sendLoading();
                                } else if (!MusicEvent.isLoading()) {
                                    if (MusicEvent
                                            .isStop()) {
                                        MusicEvent.sendLoading();
                                    }
                                }
                            } else {
                                String lanId = MusicHelper.getInstance().getAreaLanId(mapConfigEvent.getAreaId());
                                String styleId = MusicHelper.getInstance().getAreaStyleId(mapConfigEvent.getAreaId());
                                MusicEvent.sendLoading(marker.areaMarker, lanId, styleId);
                            }
                        }
                    });
                }
            }
        }else if(marker.areaScenic!=null){
            // Area scenics follow the same pattern, but this local is not final, because the
            // callback declares its own variable of the same name.
            if (marker.areaScenic.isVoice()) {
                AreaMapConfigEvent mapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                if (mapConfigEvent != null) {
                    AuthHelper.getInstance().checkArea(mapConfigEvent.getAreaId(), new AuthHelper.Callback(new WeakReference<Activity>(activity)) {
                        @Override
                        public void run() {
                            // Same toggle again, keyed on the area scenic's play id.
                            if (MusicEvent.isCurrent(marker.areaScenic.getPlayId())) {
                                if (MusicEvent.isPlaying()) {
                                    MusicEvent.sendPause();
                                } else if (MusicEvent.isPaused()) {
                                    MusicEvent.sendLoading();
                                } else if (!MusicEvent.isLoading()) {
                                    if (MusicEvent.isStop()) {
                                        MusicEvent.sendLoading();
                                    }
                                }
                            } else {
                                // Reads the sticky event again when the callback runs, hiding the
                                // outer local, and skips loading if the event has been removed
                                // since.
                                AreaMapConfigEvent mapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                if (mapConfigEvent != null) {
                                    String lanId = MusicHelper.getInstance().getAreaLanId(mapConfigEvent.getAreaId());
                                    String styleId = MusicHelper.getInstance().getAreaStyleId(mapConfigEvent.getAreaId());
                                    MusicEvent.sendLoading(marker.areaScenic, lanId, styleId);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void configBaseParams() {
        ScenicInfoDetailParamComponent paramComponent = dataWrapper.getConfig().getParamComponent();
        AreaMapConfigEvent mapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if (marker.scenic!=null) {
            if (mapConfigEvent != null) {
                // The title is the area map's name, read through AreaMapConfigEvent.getEvent(),
                // while the share link uses the local sticky event. Each put returns the component
                // so the next put can chain onto it.
                paramComponent.putTitle(AreaMapConfigEvent.getEvent().getAreaMapDetail().getContent().getName())
                        .putScenicName(marker.scenic.getName())
                        .putScenicPic(marker.scenic.getPicThumbName())
                        .putScenicShareLink(mapConfigEvent.getInnerScenicDetail().getContent().getShareLink())
                        .putScenicUrl(ApiClient.getUrl(marker.scenic.getUrl()));
            }
        } else if(marker.areaMarker!=null){
            if (mapConfigEvent != null) {
                // Area markers supply their title and cut picture, and take the share link from
                // the inner area detail.
                paramComponent.putTitle(AreaMapConfigEvent.getEvent().getAreaMapDetail().getContent().getName())
                        .putScenicName(marker.areaMarker.getTitle())
                        .putScenicPic(marker.areaMarker.getPicCutName())
                        .putScenicShareLink(mapConfigEvent.getInnerAreaDetail().getContent().getShareLink())
                        .putScenicUrl(ApiClient.getUrl(marker.areaMarker.getUrl()));
            }
        } else if(marker.areaScenic!=null){
            // This branch checks mapConfigEvent for null; an area scenic carries no URL of its
            // own, so none is put.
            if (mapConfigEvent != null) {
                paramComponent.putTitle(AreaMapConfigEvent.getEvent().getAreaMapDetail().getContent().getName())
                        .putScenicName(marker.areaScenic.getName())
                        .putScenicPic(marker.areaScenic.getPicThumbName())
                        .putScenicShareLink(mapConfigEvent.getInnerAreaDetail().getContent().getShareLink());
            }
        }
    }
}
