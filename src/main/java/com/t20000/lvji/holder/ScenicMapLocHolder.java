/*
 * Draws the user's location marker on the scenic map, made up of an avatar and a compass. show
 * stores a map pixel point, and updateLocation translates the root so its centre sits on that
 * point once the view has been measured. The avatar follows the login state after layout, on focus
 * changes and on login or logout events. Location events rotate the compass by the bearing. Bus
 * events arrive only while the view is attached.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;

/**
 * 场馆地图当前位置
 */
public class ScenicMapLocHolder extends BaseHolder{
    @BindView(R.id.compass)
    ImageView compass;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.markerLayout)
    RelativeLayout markerLayout;

    /**
     * Latest pixel position passed to show. It stays null until then, and while it is null
     * updateLocation does nothing.
     */
    private PointF point;

    /**
     * Last translation applied, used to skip redundant setTranslation calls. Both start at 0,
     * which matches the view's default translation.
     */
    private float lastX;

    private float lastY;


    private boolean hasFocus;

    /**
     * Set after the first location event, so only that first event can hide the compass.
     */
    private boolean hasInitCompass=false;

    //定位有效信号强度
    private float signalMin;
    /**
     * Half the root's width and height, computed on the first measured update and then reused.
     * offsetX is an int, so an odd width is truncated.
     */
    private int offsetX;
    private float offsetY;

    public ScenicMapLocHolder(Context context) {
        super(context);
    }

    public ScenicMapLocHolder(Context context, ViewGroup root) {
        super(context, root);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus=hasFocus;
        // Re-renders on every focus change, so the avatar matches the current login state whenever
        // focus changes.
        render();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_loc;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
    }


    @Override
    public void onLayoutBefore() {
        // Read from app properties with an empty default and parsed by Func.toFloat each time this
        // hook runs.
        signalMin=Func.toFloat(AppContext.getProperty("gps_signal_min",""));
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        render();
    }

    private void render(){
        if(AuthHelper.getInstance().isLogin()){
            displayAvatar();
        }else{
            displayNoAvatar();
        }
    }

    /**
     * 显示
     * @param point    地图像素点坐标
     */
    public void show(PointF point) {
        this.point = point;
        updateLocation();
    }
    /**
     * 更新定位
     */
    public void updateLocation(){
        //没有位置点，或者View尺寸还没有测量完成，就不更新定位mark
        if(point==null || getRoot().getWidth()<=0 || getRoot().getHeight()<=0){
            return;
        }
        // Example: a 40x60 root gives offsets 20 and 30, and a point at (100, 200) translates the
        // root to (80, 170), which puts its centre on the point. The offsets are recomputed only
        // while one of them is zero, so a later size change is not picked up.
        if(offsetX==0 || offsetY==0){
            offsetX=getRoot().getWidth()/2;
            offsetY=getRoot().getHeight()/2;
        }
        float x=this.point.x-offsetX;
        float y=this.point.y-offsetY;

        if(lastX!=x || lastY!=y) {
            getRoot().setTranslationX(x);
            getRoot().setTranslationY(y);
            lastX=x;
            lastY=y;
        }
    }
    /**
     * 显示头像
     */
    private void displayAvatar() {
        String picName=AppContext.getProperty("User.picName","");
        // Builds the picture's file URL from the stored picName and passes it together with the
        // default avatar resource for circular display.
        ImageDisplayUtil.displayCircleWithDefault(_activity, ApiClient.getFileUrl(picName),R.mipmap.ic_scenic_map_loc_default_avatar,avatar);
    }
    /**
     * 显示默认头像
     */
    private void displayNoAvatar() {
        ImageDisplayUtil.displayResource(R.mipmap.ic_scenic_map_loc_default_avatar,avatar);
    }

    /**
     * 登录事件
     * @param event
     */
    public void onEventMainThread(LoginEvent event){
        displayAvatar();
    }

    /**
     * 退出登录事件
     * @param event
     */
    public void onEventMainThread(LogoutEvent event){
        displayNoAvatar();
    }

    /**
     * 普通定位事件
     * @param event
     */
    public void onEventMainThread(LocationInfoEvent event){

        AMapLocation aMapLocation = event.getLocation();

        float accuracy = aMapLocation.getAccuracy();
        float bearing=aMapLocation.getBearing();
        //旋转指南针
        compass.setPivotX(compass.getWidth() * 0.5f);
        compass.setPivotY(compass.getHeight() * 0.5f);
        // Rotates about the compass's centre by the bearing minus 135 degrees. For example, a
        // bearing of 135 gives a rotation of 0, and a bearing of 0 gives -135.
        compass.setRotation(bearing-135);
        // The compass is hidden only by the first event, and only when that event's accuracy is at
        // least signalMin. Later events rotate the compass but never change its visibility.
        if(accuracy>=this.signalMin){
            if(!hasInitCompass){
                compass.setVisibility(View.GONE);
            }
        }
        hasInitCompass=true;
    }
}
