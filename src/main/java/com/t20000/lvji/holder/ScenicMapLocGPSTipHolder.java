/*
 * Shows a bar at the top of the scenic map with a title and a GPS signal indicator, and hides or
 * shows itself in response to bus events. It subscribes to the event bus, sticky events included,
 * only while its view is attached. On each GPS update it compares the shared static
 * ScenicMapGPSStatusHolder.signalLevel with its own cached level, then redraws the symbol,
 * blinking animation and label for levels 0, 1 and 2. Profile toggles switch the title between the
 * app name and the scenic name from the sticky map config. Sub-list toggles hide the bar while a
 * list is shown.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.ToggleClusterSubScenicListEvent;
import com.t20000.lvji.event.ToggleSubScenicGroupListEvent;
import com.t20000.lvji.event.UpdateScenicMapLocGPSEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapProfileEvent;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

public class ScenicMapLocGPSTipHolder extends BaseHolder {
    @BindView(R.id.scenicName)
    TextView scenicName;
    @BindView(R.id.gpsBadIndicator)
    ImageView gpsBadIndicator;
    @BindView(R.id.gpsSymbol)
    ImageView gpsSymbol;
    @BindView(R.id.gpsTipText)
    TextView gpsTipText;


    //信号级别
    private int signalLevel=Const.Location.LOC_GPS_ACCURACY_UNKNOWN;

    public ScenicMapLocGPSTipHolder(Context context) {
        super(context);
    }

    public ScenicMapLocGPSTipHolder(Context context, ViewGroup root) {
        super(context, root);
    }


    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        // Sticky registration delivers the most recent posted events at once, so the bar reflects
        // state that was posted before it attached.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        // Unregistering on detach stops callbacks from reaching views that are no longer on
        // screen.
        EventBusUtil.unregister(this);
    }


    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {

        // Full width with a fixed height of 44dp, converted to pixels for the screen density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)TDevice.dpToPixel(44));

        //在状态栏下方留出顶部margin
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight= TDevice.getStatusBarHeight();
            params.topMargin=statusBarHeight;
        }


        return params;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_loc_gps_tip;
    }


    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Starts with the app name until a profile toggle supplies the scenic name.
        scenicName.setText(R.string.app_name);
    }


    public void onEventMainThread(UpdateScenicMapLocGPSEvent event){
        //信号级别未变、没有地图配置或在室内时隐藏
        if(signalLevel==ScenicMapGPSStatusHolder.signalLevel||
                ScenicMapConfigEvent.getEvent()==null ||
                ScenicMapConfigEvent.getEvent().isIndoor()){
            getRoot().setVisibility(View.GONE);
            return;
        }

        getRoot().setVisibility(View.VISIBLE);

        // The level is cached before the switch. A level other than 0, 1 or 2 is still cached, and
        // it leaves the bar visible with its previous symbol and text.
        signalLevel=ScenicMapGPSStatusHolder.signalLevel;

        // The cast requires the indicator's drawable to be an AnimationDrawable; any other
        // drawable makes it throw.
        AnimationDrawable badIndicatorAnimation = (AnimationDrawable)gpsBadIndicator.getDrawable();

        switch (signalLevel){
            // Level 0 hides the static symbol and runs the blinking animation. Levels 1 and 2 show
            // a static image and stop the animation: level 1 uses the medium image with the 弱
            // label, and level 2 uses the good image with 强 in a different colour.
            case 0:

                LogUtil.d("闪动信号");
                gpsTipText.setText("弱");
                gpsTipText.setTextColor(Color.parseColor("#C0392B"));
                gpsSymbol.setVisibility(View.INVISIBLE);
                gpsBadIndicator.setVisibility(View.VISIBLE);
                badIndicatorAnimation.start();

                break;
            case 1:{

                LogUtil.d("显示一格信号");
                gpsTipText.setText("弱");
                gpsTipText.setTextColor(Color.parseColor("#C0392B"));
                gpsSymbol.setVisibility(View.VISIBLE);
                gpsBadIndicator.setVisibility(View.GONE);
                gpsSymbol.setImageResource(R.mipmap.bg_scenic_map_gps_status_medium);
                badIndicatorAnimation.stop();
            }

            break;
            case 2:{

                LogUtil.d("显示三格信号");
                gpsTipText.setText("强");
                gpsTipText.setTextColor(Color.parseColor("#601C15"));
                gpsSymbol.setVisibility(View.VISIBLE);
                gpsBadIndicator.setVisibility(View.GONE);
                gpsSymbol.setImageResource(R.mipmap.bg_scenic_map_gps_status_good);
                badIndicatorAnimation.stop();
            }

            break;
        }



    }
    public void onEventMainThread(ToggleScenicMapProfileEvent event){
        // An open profile shows the app name. Closing it shows the scenic name from the sticky
        // config, or falls back to the app name when the config, its detail or its content is
        // missing.
        if(event.isOpen()){
            scenicName.setText(R.string.app_name);
        }else{
            ScenicMapConfigEvent configEvent= EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
            if(configEvent==null || configEvent.getDetail()==null || configEvent.getDetail().getContent()==null){
                scenicName.setText(R.string.app_name);
            }else {
                scenicName.setText(configEvent.getDetail().getContent().getName());
            }
        }
    }
    /**
     * The bar hides while the sub-scenic group list is shown and reappears when the list closes;
     * the cluster list handler below does the same.
     */
    public void onEventMainThread(ToggleSubScenicGroupListEvent event){
        if(event.isShow()){
            getRoot().setVisibility(View.GONE);
        }else{
            getRoot().setVisibility(View.VISIBLE);
        }
    }
    public void onEventMainThread(ToggleClusterSubScenicListEvent event){
        if(event.isShow()){
            getRoot().setVisibility(View.GONE);
        }else{
            getRoot().setVisibility(View.VISIBLE);
        }
    }
}
