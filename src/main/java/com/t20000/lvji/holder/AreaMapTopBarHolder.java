/*
 * Runs the map's top bar: a share button, plus a tappable title and triangle indicator that open
 * or close the area profile. A toggle reads the sticky ToggleAreaMapProfileEvent to learn the
 * current state, updates the title and triangle, and posts the opposite state. The event handler
 * applies the same title and triangle changes to a state posted by any sender, so the bar follows
 * the profile. Sharing loads the area picture, then passes it with a title, text and link to
 * ShareManager. Bus events arrive only between attach and detach.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.event.area.ToggleAreaMapProfileEvent;
import com.t20000.lvji.event.area.ToggleAreaMapTopBarProgressEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.share.utils.ShareManager;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.widget.TopBarView;

/**
 * 景区地图顶栏，含分享与简介切换
 */
public class AreaMapTopBarHolder extends BaseHolder {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.triangle)
    ImageView triangle;

    /**
     * Shared by the title text and the toggleProfile view, so both toggle the same way.
     */
    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No sticky state yet counts as open, so the first tap closes the profile.
            ToggleAreaMapProfileEvent stickyEvent = EventBusUtil.getStickyEvent(ToggleAreaMapProfileEvent.class);
            //简介未收起，收起简介并显示地图
            if (stickyEvent == null || stickyEvent.isOpen()) {
                AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                // Without loaded area content the title falls back to the app name; otherwise it
                // shows the area name.
                if (configEvent == null || configEvent.getAreaMapDetail() == null || configEvent.getAreaMapDetail().getContent() == null) {
                    topBar.setTitle(R.string.app_name);
                } else {
                    topBar.setTitle(configEvent.getAreaMapDetail().getContent().getName());
                }
                // Closing turns the triangle back to 0° with a 600 ms spring; opening turns it to
                // -180°.
                triangle.animate().setInterpolator(new SpringInterpolator(0.65)).setDuration(600).rotation(0);
                // The bus event is what closes the profile; this holder receives it as well and
                // repeats the same title and rotation.
                ToggleAreaMapProfileEvent.send(false, false);
            }
            //简介已收起，展开简介
            else {
                topBar.setTitle(R.string.app_name);
                triangle.animate().setInterpolator(new SpringInterpolator(0.65)).setDuration(600).rotation(-180);
                ToggleAreaMapProfileEvent.send(true, true);
            }
        }
    };

    public AreaMapTopBarHolder(Context context) {
        super(context);
    }

    public AreaMapTopBarHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registration spans attach to detach, so profile and progress events reach the bar only
        // while it is in a window.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_topbar;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Title starts as the app name until a toggle or profile event sets the area name.
        topBar.setTitle(_activity.getString(R.string.app_name), true)
                .setRightImageButton(R.mipmap.ic_titlebar_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                        // Does nothing until area content has loaded.
                        if (configEvent == null || configEvent.getAreaMapDetail() == null || configEvent.getAreaMapDetail().getContent() == null)
                            return;
                        // The progress bar shows and the right button is disabled until the
                        // picture load reports back, which blocks repeated share taps meanwhile.
                        topBar.showProgressBar();
                        topBar.disableRightText();
                        // Fetches the area picture at 200 × 200 from its file URL; the bitmap
                        // becomes the share image.
                        ImageDisplayUtil.loadImage(_activity,
                                ApiClient.getFileUrl(configEvent.getAreaMapDetail().getContent().getPicName()),
                                200, 200, new ImageDisplayUtil.LoadCallback() {
                                    @Override
                                    public void onLoad(Bitmap bmp) {
                                        // Skips sharing when the activity is gone or finishing by
                                        // the time the image arrives.
                                        if (_activity==null||_activity.isFinishing())
                                            return;
                                        ShareManager.getInstance().share(
                                                _activity,
                                                null,
                                                bmp,
                                                _activity.getString(R.string.str_common_share_title) + configEvent.getAreaMapDetail().getContent().getName() + "，你也来体验一下吧!",
                                                "景区自动语音导游，各种路线推荐，御姐、萝莉声不同语音任你选，来场不一样的出游吧！",
                                                configEvent.getAreaMapDetail().getContent().getShareLink()
                                        );
                                        topBar.enableRightText();
                                        topBar.hideProgressBar();
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e) {
                                        // On failure nothing is shared; only the button and
                                        // progress bar are restored.
                                        topBar.enableRightText();
                                        topBar.hideProgressBar();
                                    }
                                });
                    }
                });
        // Tapping the title toggles the profile the same way as the toggleProfile view.
        topBar.getTitle_tv().setOnClickListener(toggleClickListener);
    }

    @OnClick({R.id.toggleProfile})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.toggleProfile:
                toggleClickListener.onClick(v);
                break;
        }
    }

    /**
     * Mirrors the toggle listener's title and triangle changes for a state posted by any sender,
     * keeping the bar in step with the profile.
     */
    public void onEventMainThread(ToggleAreaMapProfileEvent event) {
        if (event.isOpen()) {
            topBar.setTitle(R.string.app_name);
            triangle.animate().setInterpolator(new SpringInterpolator(0.65)).setDuration(600).rotation(-180);
        } else {
            AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
            if (configEvent == null || configEvent.getAreaMapDetail() == null || configEvent.getAreaMapDetail().getContent() == null) {
                topBar.setTitle(R.string.app_name);
            } else {
                topBar.setTitle(configEvent.getAreaMapDetail().getContent().getName());
            }
            triangle.animate().setInterpolator(new SpringInterpolator(0.65)).setDuration(600).rotation(0);
        }
    }

    /**
     * Lets other components show or hide the bar's progress indicator over the bus.
     */
    public void onEventMainThread(ToggleAreaMapTopBarProgressEvent event) {
        if (event.isShow())
            topBar.showProgressBar();
        else
            topBar.hideProgressBar();
    }
}
