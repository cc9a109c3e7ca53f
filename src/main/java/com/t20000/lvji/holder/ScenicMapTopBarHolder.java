package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.event.scenic.ChangeScenicMapProgressBarConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapProfileEvent;
import com.t20000.lvji.share.utils.ShareManager;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.widget.TopBarView;

// Title bar of the scenic map: back, scenic name, share, and the switch that opens or closes the profile.
public class ScenicMapTopBarHolder extends BaseHolder {
    private TopBarView topBar;
    private ImageView triangle;
    private String scenicId;

    public ScenicMapTopBarHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void setScenicId(String scenicId) {
        this.scenicId = scenicId;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_topbar;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    /**
     * The config only counts when it belongs to this screen's scenic and carries content.
     */
    private ScenicDetail.Content content() {
        ScenicMapConfigEvent e = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        if (e == null || e.getDetail() == null || (scenicId != null && !scenicId.equals(e.getScenicId()))) {
            return null;
        }
        return e.getDetail().getContent();
    }

    private void showTitle(boolean profileOpen) {
        ScenicDetail.Content content = content();
        if (profileOpen || content == null) {
            topBar.setTitle(R.string.app_name);
        } else {
            topBar.setTitle(content.getName());
        }
        // 0 degrees: profile closed; -180: open.
        triangle.animate().setInterpolator(new SpringInterpolator(0.65)).setDuration(600).rotation(profileOpen ? -180 : 0);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar = (TopBarView) getRoot().findViewById(R.id.topBar);
        triangle = (ImageView) getRoot().findViewById(R.id.triangle);
        topBar.setTitle(_activity.getString(R.string.app_name), true)
                .setRightImageButton(R.mipmap.ic_titlebar_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share();
                    }
                });
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleScenicMapProfileEvent e = ToggleScenicMapProfileEvent.getEvent();
                boolean open = e == null || e.isOpen();
                ToggleScenicMapProfileEvent.send(!open, !open);
            }
        };
        topBar.getTitle_tv().setOnClickListener(toggle);
        getRoot().findViewById(R.id.toggleProfile).setOnClickListener(toggle);
    }

    private void share() {
        final ScenicDetail.Content content = content();
        if (content == null) {
            return;
        }
        StatServiceUtil.onEvent(_activity, StatServiceUtil.ScenicMap_Share);
        topBar.showProgressBar();
        ImageDisplayUtil.loadImage(_activity, ApiClient.getFileUrl(content.getPicName()), 200, 200,
                new ImageDisplayUtil.LoadCallback() {
                    @Override
                    public void onLoad(Bitmap bmp) {
                        topBar.hideProgressBar();
                        if (_activity == null || _activity.isFinishing()) {
                            return;
                        }
                        ShareManager.getInstance().share(_activity, null, bmp,
                                _activity.getString(R.string.str_common_share_title) + content.getName() + "，你也来体验一下吧!",
                                "景区自动语音导游，各种路线推荐，御姐、萝莉声不同语音任你选，来场不一样的出游吧！",
                                content.getShareLink());
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        topBar.hideProgressBar();
                    }
                });
    }

    public void onEventMainThread(ToggleScenicMapProfileEvent event) {
        showTitle(event.isOpen());
    }

    public void onEventMainThread(ScenicMapConfigEvent event) {
        ToggleScenicMapProfileEvent e = ToggleScenicMapProfileEvent.getEvent();
        showTitle(e == null || e.isOpen());
    }

    public void onEventMainThread(ChangeScenicMapProgressBarConfigEvent event) {
        if (event.isShowProgressBar()) {
            topBar.showProgressBar();
        } else {
            topBar.hideProgressBar();
        }
    }
}
