/*
 * Builds the popup view for a sub-scenic spot marker and refreshes it for each spot. The
 * constructor inflates the layout once at a fixed size and looks up its child views. update stores
 * the marker and spot, then sets the title, a tag icon, the intro text and the play row. It then
 * hands the thumbnail name and the scenic directories to displayImage. displayImage loads the
 * thumbnail asynchronously, and its callback redraws the marker icon from the whole view. update
 * must run before any load callback fires, since the callback reads the stored spot and marker.
 */
package com.t20000.lvji.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.DrawableTextView;

import java.io.File;
import java.lang.ref.WeakReference;

public class SubScenicInfoWindowHolder {

    private final View infoWindow;
    private TextView title;
    private ImageView symbol;
    private ImageView close;
    private ImageView image;
    private TextView content;
    private LinearLayout play;
    private ImageView earphone;
    private ImageView pause;
    private ImageView indicator;
    private ImageView loading;
    private TextView playText;
    private DrawableTextView showDetail;
    /**
     * Held weakly so a pending image load does not keep a removed marker alive; a collected marker
     * makes the callback return early.
     */
    private WeakReference<Marker> markerRef;
    /**
     * Last spot passed to update; the image callback compares against this field to detect stale
     * loads.
     */
    private SubScenic subScenic;

    public SubScenicInfoWindowHolder(Context context) {
        infoWindow = View.inflate(context, R.layout.view_scenic_amap_info_window, null);
        // Inflating with a null parent leaves the root without layout params, so a fixed 257 by
        // 153 dp size is set here.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) TDevice.dpToPixel(257f), (int) TDevice.dpToPixel(153f));
        infoWindow.setLayoutParams(layoutParams);

        title = (TextView) infoWindow.findViewById(R.id.title);
        symbol = (ImageView) infoWindow.findViewById(R.id.symbol);
        close = (ImageView) infoWindow.findViewById(R.id.close);
        image = (ImageView) infoWindow.findViewById(R.id.image);
        content = (TextView) infoWindow.findViewById(R.id.content);
        play = (LinearLayout) infoWindow.findViewById(R.id.play);
        earphone = (ImageView) infoWindow.findViewById(R.id.earphone);
        pause = (ImageView) infoWindow.findViewById(R.id.pause);
        indicator = (ImageView) infoWindow.findViewById(R.id.indicator);
        loading = (ImageView) infoWindow.findViewById(R.id.loading);
        playText = (TextView) infoWindow.findViewById(R.id.playText);
        showDetail = (DrawableTextView) infoWindow.findViewById(R.id.showDetail);


    }

    public View getInfoWindow() {
        return infoWindow;
    }

    public void update(Marker marker, final SubScenic subScenic) {
        markerRef = new WeakReference<>(marker);
        this.subScenic = subScenic;

        title.setText(subScenic.getName());
        // Default icon. The indoor branch below replaces it, so an indoor spot shows the indoor
        // tag even when it is also auditioned.
        symbol.setImageResource(R.mipmap.ic_auditioned);
        symbol.setVisibility(subScenic.isAudition() || subScenic.isIndoor() ? View.VISIBLE : View.GONE);

        //介绍
        content.setText(subScenic.getIntro());

        // Indoor takes precedence over voice: an indoor spot always shows the play row with the
        // indoor label, whatever isVoice returns.
        if(subScenic.isIndoor()) {
            symbol.setImageResource(R.mipmap.ic_tag_is_indoor);
            play.setVisibility(View.VISIBLE);
            playText.setText("室内");

        }  else {
            if(subScenic.isVoice()) {
                play.setVisibility(View.VISIBLE);
                playText.setText("解说");
            } else {
                // Spots that are neither indoor nor voiced get no play row.
                play.setVisibility(View.GONE);
            }
        }

        final String picThumbName = subScenic.getPicThumbName();

        String baseDirPath = null;
        String entireDirPath = null;

        // Without scenic detail, both paths stay null and displayImage goes straight to the remote
        // url.
        ScenicDetail scenicDetail = subScenic.getScenicDetail();
        if (scenicDetail != null) {
            baseDirPath = subScenic.getScenicDetail().getBaseDirPath();
            entireDirPath = subScenic.getScenicDetail().getEntireDirPath();
        }

        displayImage(picThumbName, baseDirPath, entireDirPath);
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

        // Resets to a placeholder so the previous spot's picture is not shown during the load; a
        // failed load leaves this placeholder, as onLoadFailed is empty.
        image.setImageResource(R.drawable.empty);
        ImageDisplayUtil.loadImage(infoWindow.getContext(), imageUrl, (int) TDevice.dpToPixel(86f), (int) TDevice.dpToPixel(86f), new ImageDisplayUtil.LoadCallback() {
            @Override
            public void onLoad(Bitmap bitmap) {
                Marker marker = markerRef.get();
                if (marker == null) return;

                // Ignores a result meant for an earlier spot when update has since stored one with
                // a different thumbnail name.
                if (!picThumbName.equals(subScenic.getPicThumbName())) return;

                image.setImageBitmap(bitmap);
                // The marker shows a bitmap snapshot of the view, so it is rebuilt after the
                // thumbnail is set.
                marker.setIcon(BitmapDescriptorFactory.fromView(getInfoWindow()));

                ViewParent parent = getInfoWindow().getParent();
                // Android allows a view only one parent, so it is removed from any parent to stay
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
