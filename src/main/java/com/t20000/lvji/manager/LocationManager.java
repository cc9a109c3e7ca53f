/*
 * Keeps the app's latest filtered location and GPS accuracy status, fed by an AMap location client
 * for which this manager is the listener. handleRequestLoc creates the client on first use and
 * starts continuous updates. Each successful fix must pass a LocationFilter before it is stored,
 * uploaded for logged-in users at most once every 20 minutes, and broadcast as a
 * LocationInfoEvent. configEnv starts location through UIHelper and fetches GPS signal thresholds
 * from the API, saving them as app properties.
 */
package com.t20000.lvji.manager;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.ApiCallback;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.GpsSignal;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.DebugGPSUtil;
import com.t20000.lvji.util.LocationFilter;
import com.t20000.lvji.util.UIHelper;

public class LocationManager extends BaseManager implements AMapLocationListener {
    /**
     * Overwritten from every callback that leaves a stored location, including the fallback path
     * for failed fixes.
     */
    private int gpsAccuracyStatus;
    /**
     * Time in milliseconds of the last upload attempt. It starts at 0, so the first fix from a
     * logged-in user is uploaded.
     */
    private long lastUpdateLocTime;
    private AMapLocation location;
    /**
     * Saves the two thresholds only when the response is OK, content is present and both strings
     * are non-empty. Otherwise the stored properties stay as they were.
     */
    private final ApiCallback gpsSignalCallback = new SimpleApiCallback() {
        @Override
        public void onApiSuccess(Result res, String rawData) {
            if (res.isOK()){
                GpsSignal gpsSignal = (GpsSignal) res;
                if (gpsSignal.getContent()!=null){
                    final String signalMax = gpsSignal.getContent().getSignalMax();
                    final String signalMin = gpsSignal.getContent().getSignalMin();
                    if (!TextUtils.isEmpty(signalMax)&&!TextUtils.isEmpty(signalMin)){
                        // The double-brace initializer builds a one-off ArrayMap subclass so that
                        // both keys are set in one setProperty call.
                        AppContext.setProperty(new ArrayMap<String, Object>() {
                            {
                                this.put("gps_signal_max", signalMax);
                                this.put("gps_signal_min", signalMin);
                            }
                        });
                    }
                }
            }
        }
    };

    private static class Singleton{
        private static final LocationManager instance = new LocationManager();
    }

    private LocationManager() {
    }

    public static LocationManager getInstance(){return Singleton.instance;}

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        LocationManager locationManager = getInstance();

        return locationManager;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public void configEnv() {
        UIHelper.startLoc(getContext());
        loadGPSSignal();
    }

    private void loadGPSSignal() {
        ApiClient.getApi().getGpsSignal(gpsSignalCallback);
    }


    /**
     * Created once on first request and reused afterwards, so restarts do not register another
     * listener.
     */
    private AMapLocationClient locClient = null;
    private AMapLocationClientOption locOptions = null;
    /**
     * Decides per fix whether it is accepted. Rejected fixes never reach the stored location.
     */
    private LocationFilter mLocationFilter = new LocationFilter(false);
    public void handleRequestLoc() {
        if (locOptions == null) {
            // 初始化定位参数
            locOptions = new AMapLocationClientOption();
            locOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locOptions.setNeedAddress(true);
            // Keeps delivering fixes until stopLoc, instead of stopping after a single fix.
            locOptions.setOnceLocation(false);
            locOptions.setGpsFirst(false);
            locOptions.setSensorEnable(true);
            locOptions.setMockEnable(true);
        }

        if (locClient == null) {
            locClient = new AMapLocationClient(getContext());
            locClient.setLocationListener(this);
        }
        // Runs on every call, so a client stopped by stopLoc is restarted here.
        locClient.startLocation();


    }

    /**
     * Stops updates but keeps the client, so a later handleRequestLoc resumes with the same
     * listener.
     */
    public void stopLoc(){
        if(locClient!=null)
            locClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LocationManager locationManager = AppContext.getInstance().getManagerFactory().getLocationManager();
        // An error code of 0 is AMap's success case. Any other code takes the fallback branch.
        if (location.getErrorCode()==0){
            LocationFilter.Location clientLoc = new LocationFilter.Location(location.getLatitude(), location.getLongitude(), location.getTime());
            boolean valid = mLocationFilter.valid(clientLoc);

            // A fix the filter rejects returns early, with no stored location change, no upload
            // and no event.
            if(!valid) return;
            LogUtil.d("定位点："+valid+" "+location.getLatitude()+" "+location.getLongitude());
            locationManager.setLocation(location);
            if (AuthHelper.getInstance().isLogin())
                updateMyLoc(location.getLatitude(), location.getLongitude());
        }else {
            // Falls back to the client's last known location, which can be null. Then the block
            // below is skipped and no event is sent.
            locationManager.setLocation(locClient.getLastKnownLocation());
        }
        if (locationManager.getLocation() != null) {
            // The status comes from the callback's own location, even when the stored one is the
            // last-known fallback.
            locationManager.setGpsIntensity(location.getGpsAccuracyStatus());
            if (DebugGPSUtil.getInstance().isEnable()){
                // The debug accuracy is written onto the stored location object before it is
                // broadcast.
                locationManager.getLocation().setAccuracy(DebugGPSUtil.getInstance().getAccuracy());
            }
            LocationInfoEvent.send(locationManager.getLocation());
        }
    }

    private void updateMyLoc(final double latitude, final double longitude) {
        // 每20分钟最多上报一次位置
        if (System.currentTimeMillis()-lastUpdateLocTime>10*60*2000){
            lastUpdateLocTime = System.currentTimeMillis();
            // Both callbacks ignore the outcome, so upload results have no effect on the stored
            // location.
            ApiClient.getApi().uploadLonLat(new SimpleApiCallback() {
                @Override
                public void onApiSuccess(Result res, String rawData) {
                    if (res.isOK()){
                    }
                }

                @Override
                protected void onApiError(String message) {
                }
            },latitude+"",longitude+"", AuthHelper.getInstance().getUserId());
        }
    }

    public void setGpsIntensity(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }
    public int getGpsAccuracyStatus(){
        return gpsAccuracyStatus;
    }
}
