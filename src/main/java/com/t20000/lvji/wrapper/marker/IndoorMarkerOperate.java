/*
 * Handles detail and play clicks for an indoor scenic spot marker, reading marker.indoorScenic.
 * The detail page and the parameter component take their title and share link from the sticky
 * ScenicMapConfigEvent. Playback instead reads the sticky IndoorMapConfigEvent for the scenic and
 * indoor ids, and starts only after AuthHelper.checkScenic passes.
 */
package com.t20000.lvji.wrapper.marker;

import android.app.Activity;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.component.ScenicInfoDetailParamComponent;
import com.t20000.lvji.wrapper.marker.base.BaseMarkerOperate;
import com.t20000.lvji.wrapper.scenic.ScenicInfoDetailDataWrapper;

import java.lang.ref.WeakReference;

public class IndoorMarkerOperate extends BaseMarkerOperate {

    public IndoorMarkerOperate(ScenicInfoDetailDataWrapper dataWrapper) {
        super(dataWrapper);
    }

    @Override
    public void showDetail(final Activity activity) {
        // Nothing opens when either the indoor spot or the scenic config event is missing.
        if (marker.indoorScenic != null) {
            final ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
            if (configEvent != null) {
                UIHelper.showScenicInfoDetail(activity, marker.indoorScenic.getName(),
                        marker.indoorScenic.getPicName(), marker.indoorScenic.getName(),
                        ApiClient.getUrl(marker.indoorScenic.getUrl()), configEvent.
                                getDetail().getContent().getShareLink());
            }
        }
    }

    @Override
    public void clickPlay(final Activity activity) {
        // marker.indoorScenic is dereferenced without a null check, so clickPlay must only be
        // called for a marker that has one.
        if (marker.indoorScenic.isVoice()) {
            // Playback reads IndoorMapConfigEvent, while showDetail and configBaseParams read
            // ScenicMapConfigEvent. Both must be posted for the whole flow to work.
            final IndoorMapConfigEvent configEvent = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
            if (configEvent != null) {
                AuthHelper.getInstance().checkScenic(configEvent.getScenicId(), new AuthHelper.Callback(new WeakReference<Activity>(activity)) {
                    @Override
                    public void run() {
                        // For the same track, playing pauses and paused or stopped reloads. A tap
                        // while loading is ignored.
                        if (MusicEvent.isCurrent(marker.indoorScenic.getPlayId())) {
                            if (MusicEvent.isPlaying()) {
                                MusicEvent.sendPause();
                            } else if (MusicEvent.isPaused()) {
                                MusicEvent.sendLoading();
                            } else if (MusicEvent.isLoading()) {

                            } else if (MusicEvent.isStop()) {
                                MusicEvent.sendLoading();
                            }
                        } else {
                            // Language and style are keyed by both the scenic id and the indoor
                            // id.
                            String lanId = MusicHelper.getInstance().getIndoorScenicLanId(configEvent.getScenicId(), configEvent.getIndoorId());
                            String styleId = MusicHelper.getInstance().getIndoorScenicStyleId(configEvent.getScenicId(), configEvent.getIndoorId());
                            MusicEvent.sendLoading(marker.indoorScenic, lanId, styleId);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void configBaseParams() {
        ScenicInfoDetailParamComponent paramComponent = dataWrapper.getConfig().getParamComponent();
        ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        // Requires the sticky ScenicMapConfigEvent and marker.indoorScenic, since both are
        // dereferenced directly.
        paramComponent.putTitle(configEvent.getDetail().getContent().getName()).
                putScenicName(marker.indoorScenic.getName()).
                putScenicPic(marker.indoorScenic.getPicName()).
                putScenicShareLink(configEvent.getDetail().getContent().getShareLink()).
                putScenicUrl(ApiClient.getUrl(marker.indoorScenic.getUrl()));
    }
}
