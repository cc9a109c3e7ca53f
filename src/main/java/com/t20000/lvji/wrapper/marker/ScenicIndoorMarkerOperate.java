/*
 * Handles an indoor spot marker shown from the scenic map. Every config value, including the
 * indoor id, comes from the sticky ScenicMapConfigEvent. showDetail and clickPlay follow the
 * indoor-map variant, with playback gated by AuthHelper.checkScenic. configBaseParams also fills
 * the intro and a list of the indoor spots of the area at getAreaIndex(), sorted nearest first
 * around the marker's own map coordinates. The x and y fields carry that reference point from
 * configBaseParams to the comparator.
 */
package com.t20000.lvji.wrapper.marker;

import android.app.Activity;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.event.MusicEvent;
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

public class ScenicIndoorMarkerOperate extends BaseMarkerOperate {


    public ScenicIndoorMarkerOperate(ScenicInfoDetailDataWrapper dataWrapper) {
        super(dataWrapper);
    }

    @Override
    public void showDetail(final Activity activity) {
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
        // marker.indoorScenic must be non-null here, because only showDetail checks it.
        if (marker.indoorScenic.isVoice()) {
            final ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
            if (configEvent != null) {
                AuthHelper.getInstance().checkScenic(configEvent.getScenicId(), new AuthHelper.Callback(new WeakReference<Activity>(activity)) {
                    @Override
                    public void run() {
                        // For the same track, playing pauses and paused or stopped reloads. A tap
                        // while loading does nothing.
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
                            // Language and style are keyed by the scenic id and the indoor id,
                            // both taken from ScenicMapConfigEvent.
                            String lanId = MusicHelper.getInstance().getIndoorScenicLanId(configEvent.getScenicId(), configEvent.getIndoorId());
                            String styleId = MusicHelper.getInstance().getIndoorScenicStyleId(configEvent.getScenicId(), configEvent.getIndoorId());
                            MusicEvent.sendLoading(marker.indoorScenic, lanId, styleId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Orders spots by squared distance from (x, y). With the marker at (10, 10), a spot at (13,
     * 14) scores 9 + 16 = 25 and one at (11, 10) scores 1, so the latter sorts first.
     */
    private Comparator comparator = new Comparator<IndoorScenic>() {
        @Override
        public int compare(IndoorScenic lhs, IndoorScenic rhs) {

            double lhsx = Math.abs(x - Func.toDouble(lhs.getXaxis()));
            double lhsy = Math.abs(y - Func.toDouble(lhs.getYaxis()));

            double rhsx = Math.abs(x - Func.toDouble(rhs.getXaxis()));
            double rhsy = Math.abs(y - Func.toDouble(rhs.getYaxis()));

            double lhsDistance = getDistance(lhsx, lhsy);
            double rhsDistance = getDistance(rhsx, rhsy);
            // Both squared values are non-negative, so comparing them gives the same order as real
            // distances and no square root is needed.
            return Double.compare(lhsDistance, rhsDistance);
        }
    };

    /**
     * Reference point for the comparator, written by configBaseParams just before each sort.
     */
    private double x;
    private double y;

    /**
     * The parameters are boxed Doubles, so the primitive values from the comparator are autoboxed
     * on the way in and unboxed here.
     */
    private double getDistance(Double x, Double y) {

        // 两点间距离的平方，仅用于排序比较
        return x * x + y * y;
    }

    @Override
    public void configBaseParams() {
        ScenicInfoDetailParamComponent paramComponent = dataWrapper.getConfig().getParamComponent();
        ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        paramComponent.putTitle(configEvent.getDetail().getContent().getName()).
                putScenicName(marker.indoorScenic.getName()).
                putScenicPic(marker.indoorScenic.getPicName()).
                putScenicShareLink(configEvent.getDetail().getContent().getShareLink()).
                putScenicUrl(ApiClient.getUrl(marker.indoorScenic.getUrl())).
                putScenicIntro(marker.indoorScenic.getIntro());

        // getAreaIndex() must be a valid position in the areas list.
        int areaIndex = configEvent.getAreaIndex();
        ArrayList<IndoorScenic> indoorScenics = configEvent.getIndoorDetail().getContent().getAreas().get(areaIndex).getIndoorScenics();

        // x and y must be assigned before the sort, because the comparator reads them on every
        // comparison.
        x = Func.toDouble(marker.indoorScenic.getXaxis());
        y = Func.toDouble(marker.indoorScenic.getYaxis());
        // Collections.sort reorders the returned list in place and is stable, so spots at equal
        // distance keep their prior order. A spot at the marker's own coordinates scores 0 and
        // comes first.
        Collections.sort(indoorScenics,comparator);

        // The sorted list object itself goes to the parameter component.
        paramComponent.putScenicSubScenics(indoorScenics);

    }
}
