/*
 * Opens details and toggles narration for a marker on an area map; the marker holds either an
 * areaMarker or an areaScenic, and the areaMarker branch is tried first. showDetail and clickPlay
 * read the sticky AreaMapConfigEvent for the area id and share link, and do nothing when that
 * event has not been posted. Playback runs only inside the AuthHelper callback after checkArea for
 * that area id. The callback either toggles the current track or starts a new one with the area's
 * language and style ids. configBaseParams copies the marker's fields into the detail page's
 * parameter component.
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

public class AreaMarkerOperate extends BaseMarkerOperate {

    public AreaMarkerOperate(ScenicInfoDetailDataWrapper dataWrapper) {
        super(dataWrapper);
    }

    @Override
    public void showDetail(final Activity activity) {
        // An areaMarker opens the generic info detail page. Only when it is null does the code
        // fall back to areaScenic, which opens the scenic page by id.
        if (marker.areaMarker != null) {
            final AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
            if (configEvent != null) {
                // The title is passed twice, as page title and as scenic name. The url is resolved
                // through ApiClient.getUrl, and the share link comes from the area config event.
                UIHelper.showScenicInfoDetail(activity, marker.areaMarker.getTitle(),
                        marker.areaMarker.getPicCutName(), marker.areaMarker.getTitle(),
                        ApiClient.getUrl(marker.areaMarker.getUrl()), configEvent.
                                getAreaMapDetail().getContent().getShareLink());
            }
        } else {
            if (marker.areaScenic != null) {
                UIHelper.showScenic(activity, marker.areaScenic.getId());
            }
        }
    }

    @Override
    public void clickPlay(final Activity activity) {
        if (marker.areaMarker != null) {
            // A click on a non-voice marker is ignored without any auth check.
            if (marker.areaMarker.isVoice()) {
                final AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                if (configEvent != null) {
                    // The callback holds the activity only through a WeakReference, so the pending
                    // auth step does not keep the activity reachable.
                    AuthHelper.getInstance().checkArea(configEvent.getAreaId(), new AuthHelper.Callback(new WeakReference<Activity>(activity)) {
                        @Override
                        public void run() {
                            // For the same track, playing pauses, and paused or stopped reloads
                            // through sendLoading with no arguments. A tap while loading has no
                            // effect.
                            if (MusicEvent.isCurrent(marker.areaMarker.getPlayId())) {
                                if (MusicEvent.isPlaying()) {
                                    MusicEvent.sendPause();
                                } else if (MusicEvent.isPaused()) {
                                    MusicEvent.sendLoading();
                                } else if (MusicEvent.isLoading()) {

                                } else if (MusicEvent.isStop()) {
                                    MusicEvent.sendLoading();
                                }
                            } else {
                                // A different track loads with the language and style stored for
                                // this area, looked up by the config event's area id.
                                String lanId = MusicHelper.getInstance().getAreaLanId(configEvent.getAreaId());
                                String styleId = MusicHelper.getInstance().getAreaStyleId(configEvent.getAreaId());
                                MusicEvent.sendLoading(marker.areaMarker, lanId, styleId);
                            }
                        }
                    });
                }
            }
        } else {
            // Applies the same toggle logic as the areaMarker branch, keyed by the areaScenic play
            // id.
            if (marker.areaScenic != null) {
                if (marker.areaScenic.isVoice()) {
                    final AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                    if (configEvent != null) {
                        AuthHelper.getInstance().checkArea(configEvent.getAreaId(), new AuthHelper.Callback(new WeakReference<Activity>(activity)) {
                            @Override
                            public void run() {

                                if (MusicEvent.isCurrent(marker.areaScenic.getPlayId())) {
                                    if (MusicEvent.isPlaying()) {
                                        MusicEvent.sendPause();
                                    } else if (MusicEvent.isPaused()) {
                                        MusicEvent.sendLoading();
                                    } else if (MusicEvent.isLoading()) {

                                    } else if (MusicEvent.isStop()) {
                                        MusicEvent.sendLoading();
                                    }
                                } else {
                                    String lanId = MusicHelper.getInstance().getAreaLanId(configEvent.getAreaId());
                                    String styleId = MusicHelper.getInstance().getAreaStyleId(configEvent.getAreaId());
                                    MusicEvent.sendLoading(marker.areaScenic, lanId, styleId);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void configBaseParams() {
        // Unlike the other two methods, this one dereferences marker.areaMarker and the sticky
        // event without checks, so both must be set before it runs.
        ScenicInfoDetailParamComponent paramComponent = dataWrapper.getConfig().getParamComponent();
        AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        // The title is read through the static AreaMapConfigEvent.getEvent(), while the share link
        // comes from the sticky lookup above.
        paramComponent.putTitle(AreaMapConfigEvent.getEvent().
                getAreaMapDetail().getContent().getName()).
                putScenicName(marker.areaMarker.getTitle()).
                putScenicPic(marker.areaMarker.getPicCutName()).
                putScenicShareLink(configEvent.getAreaMapDetail().getContent().getShareLink()).
                putScenicUrl(ApiClient.getUrl(marker.areaMarker.getUrl()));
    }
}
