package com.t20000.lvji.ad.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.t20000.lvji.R;
import com.t20000.lvji.ad.event.ToggleAdEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;

// Start-up ad layer of the main screen. No ad source exists in this build, so a load request ends
// the ad phase at once and the screens waiting for it (banner, near-scenic tip) go on.
public class AdLoaderHolder extends BaseHolder {

    public AdLoaderHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_hidden_holder;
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

    public boolean isShow() {
        return getRoot().getVisibility() == View.VISIBLE;
    }

    public void onEventMainThread(ToggleAdEvent event) {
        if (event.isShow()) {
            ToggleAdEvent.sendDone();
        } else {
            getRoot().setVisibility(View.GONE);
        }
    }
}
