/*
 * Shows an indoor bar when the device has no network and music is stopped, and hides it otherwise.
 * The holder registers through registerSticky while attached and unregisters on detach. Each
 * NetChangeEvent and MusicEvent re-evaluates visibility from the static music state and the
 * network state. Tapping back finishes the activity, and tapping the bar opens device settings.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.NetChangeEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

public class IndoorNotNetworkBatHolder extends BaseHolder {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    public IndoorNotNetworkBatHolder(Context context, ViewGroup parent) {
        super(context, parent);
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

    @OnClick({R.id.back, R.id.contentLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this._activity.finish();
                break;
            case R.id.contentLayout:
                TDevice.goToSetting(this._activity);
                break;
        }
    }

    public void onEventMainThread(NetChangeEvent event) {
        // The bar is visible only when the event reports no network and MusicEvent's static state
        // says stopped; for example, going offline while audio plays keeps it GONE.
        if (!event.isHasNet() && MusicEvent.isStop()) {
            getRoot().setVisibility(View.VISIBLE);
        } else {
            getRoot().setVisibility(View.GONE);
        }

    }

    public void onEventMainThread(MusicEvent event) {
        // Playing music always hides the bar. When music is stopped, the bar appears only if
        // TDevice finds no connection, and otherwise its visibility is left as it was.
        if (!MusicEvent.isStop()) {
            getRoot().setVisibility(View.GONE);
        } else if (!TDevice.hasInternet()){
            getRoot().setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int onLayoutId() {
        return R.layout.view_indoor_not_network_bar;
    }
}
