/*
 * Handles clicks on a scenic spot marker on the scenic map, using the sticky ScenicMapConfigEvent
 * for the scenic id, title and share link. A play click on an indoor spot opens its indoor map
 * once AuthHelper.checkScenic passes. On a voice spot, the same check guards toggling or starting
 * narration. configBaseParams fills the detail parameters and sorts the scenic's sub-spots by
 * ground distance from the marker's latitude and longitude. The latLng field carries that point to
 * the comparator and must be set before sorting.
 */
package com.t20000.lvji.wrapper.marker;

import android.app.Activity;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.component.ScenicInfoDetailParamComponent;
import com.t20000.lvji.wrapper.marker.base.BaseMarkerOperate;
import com.t20000.lvji.wrapper.scenic.ScenicInfoDetailDataWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScenicMarkerOperate extends BaseMarkerOperate {

    public ScenicMarkerOperate(ScenicInfoDetailDataWrapper dataWrapper) {
        super(dataWrapper);
    }

    @Override
    public void showDetail(Activity activity) {
        // The whole dataWrapper is handed on. The config event is only checked for presence here.
        if (marker.scenic != null) {
            ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
            if (configEvent != null) {
                UIHelper.showScenicMapInfoDetail(activity, dataWrapper);
            }
        }
    }

    /**
     * Language and style of the last newly started track, written only inside the play callback.
     */
    private String lanId;
    private String styleId;

    @Override
    public void clickPlay(final Activity activity) {
        if (marker.scenic != null) {
            // An indoor spot never plays audio from here. The click opens the indoor map instead,
            // even when isVoice would also be true.
            if (marker.scenic.isIndoor()) {
                final ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                if (configEvent != null) {
                    AuthHelper.getInstance().checkScenic(configEvent.getScenicId(), new AuthHelper.Callback(new WeakReference<Activity>(activity)) {
                        @Override
                        public void run() {
                            // activityRef is the weak reference given to the callback. The map
                            // opens only if the activity still exists and is not finishing.
                            Activity activity = activityRef.get();
                            if (activity != null && !activity.isFinishing()) {
                                UIHelper.showIndoorMap(activity, configEvent.getScenicId(), marker.scenic.getId());
                            }
                        }
                    });
                }
            } else {
                if (marker.scenic.isVoice()) {
                    final ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                    if (configEvent != null) {
                        AuthHelper.getInstance().checkScenic(configEvent.getScenicId(), new AuthHelper.Callback(new WeakReference<Activity>(activity)) {
                            @Override
                            public void run() {
                                // For the same track, playing pauses and paused or stopped
                                // reloads. A tap while loading does nothing.
                                if (MusicEvent.isCurrent(marker.scenic.getPlayId())) {
                                    if (MusicEvent.isPlaying()) {
                                        MusicEvent.sendPause();
                                    } else if (MusicEvent.isPaused()) {
                                        MusicEvent.sendLoading();
                                    } else if (MusicEvent.isLoading()) {

                                    } else if (MusicEvent.isStop()) {
                                        MusicEvent.sendLoading();
                                    }
                                } else {
                                    // Language and style are looked up by scenic id alone.
                                    lanId = MusicHelper.getInstance().getScenicLanId(configEvent.getScenicId());
                                    styleId = MusicHelper.getInstance().getScenicStyleId(configEvent.getScenicId());
                                    ApiOfflineEvent apiEvent = EventBusUtil.getStickyEvent(ApiOfflineEvent.class);
                                    MusicEvent.sendLoading(marker.scenic, lanId, styleId);
                                }
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Orders sub-spots by straight-line distance in meters from latLng, as computed by
     * AMapUtils.calculateLineDistance. Nearer spots come first.
     */
    private Comparator comparator = new Comparator<SubScenic>() {
        @Override
        public int compare(SubScenic lhs, SubScenic rhs) {

            String lhsLat = lhs.getLat();
            String lhsLon = lhs.getLon();
            String rhsLat = rhs.getLat();
            String rhsLon = rhs.getLon();

            double lhsDistance = getDistance(lhsLat, lhsLon);
            double rhsDistance = getDistance(rhsLat, rhsLon);
            return Double.compare(lhsDistance, rhsDistance);
        }
    };


    /**
     * Reference point for the comparator, built in configBaseParams from the marker's latitude and
     * longitude before sorting.
     */
    private LatLng latLng;

    private double getDistance(String lat, String lon) {
        // LatLng takes latitude first, so the arguments here keep lat before lon.
        LatLng p2 = new LatLng(Func.toDouble(lat), Func.toDouble(lon));
        return AMapUtils.calculateLineDistance(latLng, p2);
    }

    @Override
    public void configBaseParams() {
        ScenicInfoDetailParamComponent paramComponent = dataWrapper.getConfig().getParamComponent();
        ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        // Requires marker.scenic and the sticky ScenicMapConfigEvent, because both are
        // dereferenced without checks.
        paramComponent.putTitle(configEvent.getDetail().getContent().getName()).
                putScenicName(marker.scenic.getName()).
                putScenicPic(marker.scenic.getPicThumbName()).
                putScenicShareLink(configEvent.getDetail().getContent().getShareLink()).
                putScenicUrl(ApiClient.getUrl(marker.scenic.getUrl())).
                putScenicLat(marker.scenic.getLat()).
                putScenicLon(marker.scenic.getLon()).
                putScenicIntro(marker.scenic.getIntro());
        ArrayList<SubScenic> subScenics = configEvent.getDetail().getContent().getSubScenics();

        // Must run before the sort, since getDistance reads latLng for every comparison.
        latLng = new LatLng(Func.toDouble(marker.scenic.getLat()), Func.toDouble(marker.scenic.getLon()));

        // Sorts the list returned by getSubScenics in place. Collections.sort is stable, so equal
        // distances keep their prior order.
        Collections.sort(subScenics,comparator);
        paramComponent.putScenicSubScenics(subScenics);
    }
}
