/*
 * Builds the popup view for a nearby-service marker on the map and refreshes it for each marker it
 * is shown on. The constructor inflates the layout once and sets a click that opens the service's
 * page in an in-app browser. update stores the marker and service, fills in the title and an
 * optional distance, and then calls displayImage. displayImage picks a local or remote thumbnail
 * and loads it asynchronously; its callback renders the whole view into the marker's icon. update
 * must run before any click or image callback, since both read the stored service and marker.
 */
package com.t20000.lvji.amap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.manager.LocationManager;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class NearServiceInfoWindowHolder {

    private final View infoWindow;
    private ImageView image;
    private TextView title;
    private TextView distance;
    /**
     * Held weakly so a pending image load does not keep a removed marker alive; the load callback
     * does nothing once the marker has been collected.
     */
    private WeakReference<Marker> markerRef;
    /**
     * Last service passed to update. The click handler and the image callback both read this
     * field, so they see the most recent service, not the one that was current when a load began.
     */
    private NearService nearService;

    public NearServiceInfoWindowHolder(final Context context) {
        infoWindow = View.inflate(context, R.layout.view_scenic_amap_near_service_info_window, null);
        infoWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nearService here is the field, so a click opens whatever service update last
                // stored, with its relative url appended to a fixed base.
                UIHelper.showBrowser(((Activity)context), "服务详情", "https://app.example"+nearService.getUrl(), null, true, false);
            }
        });

        image = (ImageView) infoWindow.findViewById(R.id.image);
        title = (TextView) infoWindow.findViewById(R.id.title);
        distance = (TextView) infoWindow.findViewById(R.id.distance);


    }


    public View getInfoWindow() {
        return infoWindow;
    }

    public void update(Marker marker, final NearService nearService, boolean showDistance) {
        markerRef = new WeakReference<>(marker);
        this.nearService = nearService;

        final String picThumbName = nearService.getInfoPicName();

        String baseDirPath = null;
        String entireDirPath = null;

        ScenicDetail scenicDetail = nearService.getScenicDetail();
        if (scenicDetail != null) {
            baseDirPath = nearService.getScenicDetail().getBaseDirPath();
            entireDirPath = nearService.getScenicDetail().getEntireDirPath();
        }

        // When a service has both details, these indoor paths replace the scenic ones because they
        // are assigned later.
        if (nearService.getIndoorDetail() != null) {
            baseDirPath = nearService.getIndoorDetail().getBaseDirPath();
            entireDirPath = nearService.getIndoorDetail().getEntireDirPath();
        }

        displayImage(picThumbName, baseDirPath, entireDirPath);
        title.setText(nearService.getTitle());

        if (!showDistance) {
            distance.setVisibility(View.GONE);
        } else {
            AMapLocation location = LocationManager.getInstance().getLocation();
            // Distance is hidden when there is no location fix or when either coordinate is not
            // positive, which also covers an unset 0,0 position.
            if (location == null || !(location.getLatitude() > 0) || !(location.getLongitude() > 0)) {
                distance.setVisibility(View.GONE);
            } else {
                LatLng latLng1 = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng latLng2 = new LatLng(Func.toDouble(nearService.getLat()), Func.toDouble(nearService.getLon()));

                // Straight-line distance in metres, truncated by the cast; for example, 123.9
                // becomes 123.
                int lineDistance = (int) AMapUtils.calculateLineDistance(latLng1, latLng2);

                distance.setText(new StringBuilder().append("距离:").append(lineDistance).append("m").toString());
                distance.setVisibility(View.VISIBLE);
            }
        }
    }

    private void displayImage(final String picThumbName, String baseDirPath, String entireDirPath) {
        String imageUrl;
        if (!TextUtils.isEmpty(baseDirPath) && new File(baseDirPath + File.separator + picThumbName).exists()) {
            imageUrl = "file://" + baseDirPath + File.separator + picThumbName;
        } else if (!TextUtils.isEmpty(entireDirPath) && new File(entireDirPath + File.separator + picThumbName).exists()) {
            imageUrl = "file://" + entireDirPath + File.separator + picThumbName;
        } else {
            imageUrl = ApiClient.getFileUrl(picThumbName);
        }

        // Clears the previous service's thumbnail so it does not show while the new one loads; if
        // loading fails, this placeholder stays, since onLoadFailed does nothing.
        image.setImageResource(R.drawable.empty);
        ImageDisplayUtil.loadImage(infoWindow.getContext(), imageUrl, (int) TDevice.dpToPixel(54f), (int) TDevice.dpToPixel(54f), new ImageDisplayUtil.LoadCallback() {
            @Override
            public void onLoad(Bitmap bitmap) {
                Marker marker = markerRef.get();
                if (marker == null) return;

                // Drops a stale result when update has since switched to a service with a
                // different picture name.
                if (!picThumbName.equals(nearService.getInfoPicName())) return;

                image.setImageBitmap(bitmap);
                // The marker shows a bitmap snapshot of the whole view, so it is re-rendered after
                // the thumbnail changes.
                marker.setIcon(BitmapDescriptorFactory.fromView(getInfoWindow()));

                ViewParent parent = getInfoWindow().getParent();
                // An Android view can have only one parent, so it is detached here to stay
                // reusable for the next render.
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(getInfoWindow());
                }
            }

            @Override
            public void onLoadFailed(Exception e) {

            }
        });
    }
}
