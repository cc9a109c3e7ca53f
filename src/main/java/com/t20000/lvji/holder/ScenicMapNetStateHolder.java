/*
 * Shows a banner under the title bar that reports network trouble on the scenic map screen, driven
 * by a sticky ScenicMapNetStateEvent. While attached, the banner listens on the event bus, and
 * network changes, music progress and music events all lead to handleNetState. That method reads
 * the sticky music progress, buffering and net-state events and posts a new sticky net-state
 * event. The event comes back through onEventMainThread(ScenicMapNetStateEvent), which sets the
 * text and buttons and slides the banner in or out. The close button either rewrites the sticky
 * state or sets a flag that keeps a dismissed offline banner hidden until music stops.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.MusicBufferingUpdateEvent;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.MusicProgressEvent;
import com.t20000.lvji.event.NetChangeEvent;
import com.t20000.lvji.event.scenic.ScenicMapNetStateEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

/**
 * 景区地图界面顶部的网络状态横幅
 */
public class ScenicMapNetStateHolder extends BaseHolder {

    /**
     * Filled in by the generated binding class. The arrow is shown only in the no-network state,
     * and the close button only in the server-error and offline states.
     */
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.close)
    ImageView close;

    //是否手动关闭了正在使用离线数据的横幅
    private boolean hasHandCloseStateUserOffline;

    public ScenicMapNetStateHolder(Context context) {
        super(context);
    }

    public ScenicMapNetStateHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Sticky registration lets the most recent sticky net-state event reach the handler as
        // soon as the banner is attached, so it comes back in the state last posted.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Once detached, the banner gets no more events, so a banner that is not on screen never
        // starts animations.
        EventBusUtil.unregister(this);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // The banner is a fixed 34dp tall, and onLayoutAfter uses the same 34dp to park it just
        // above its final position.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(34));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // From Lollipop on, the status bar height is added to the title bar height so the banner
        // sits right under the title bar; older releases use the title bar height alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            params.topMargin = _activity.getResources().getDimensionPixelSize(R.dimen.titlbar_height) + TDevice.getStatusBarHeight();
        } else {
            params.topMargin = _activity.getResources().getDimensionPixelSize(R.dimen.titlbar_height);
        }
        return params;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The banner starts hidden: it is shifted up by its own 34dp height and is fully
        // transparent, so the first show() slides it down to translationY 0 while it fades in.
        getRoot().setTranslationY(-TDevice.dpToPixel(34));
        getRoot().setAlpha(0);
    }

    @OnClick({R.id.showSetting, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                ScenicMapNetStateEvent event = EventBusUtil.getStickyEvent(ScenicMapNetStateEvent.class);
                if (event != null) {
                    switch (event.getState()) {
                        // handleNetState posts the sticky server error again whenever music is
                        // stopped and the internet is up. Replacing it with a hidden has-net state
                        // stops the dismissed banner from coming back.
                        case ScenicMapNetStateEvent.STATE_SERVER_ERROR:
                            //关闭系统繁忙的横幅时清空粘性事件
                            EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_HAS_NET, false));
                            break;
                        // The sticky offline state is kept, so handleNetState goes on posting it.
                        // The flag makes onEventMainThread hide that state instead of showing it.
                        case ScenicMapNetStateEvent.STATE_USE_OFFLINE:
                            //标记下用户手动关闭了使用离线数据的横幅，当还为这个状态时隐藏
                            hasHandCloseStateUserOffline = true;
                            //不需要清空粘性事件
                            break;
                    }
                }
                // hide runs on every close click, whatever the sticky state is, including when
                // there is none.
                hide();
                break;
            case R.id.showSetting:
                TDevice.goToSetting(_activity);
                break;
        }
    }

    /**
     * Fades to full opacity and slides to translationY 0 over 200 ms. Visibility is set to VISIBLE
     * when the animation starts, because hide leaves the view GONE.
     */
    private void show() {
        getRoot().animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                    }
                })
                .setInterpolator(new LinearInterpolator())
                .setDuration(200)
                .alpha(1f)
                .translationY(0f);
    }

    /**
     * Fades out and moves up by the view's current height over 200 ms. The view is set to GONE
     * only at the end, so it stays visible while it slides out.
     */
    private void hide() {
        getRoot().animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getRoot().setVisibility(View.GONE);
                    }
                })
                .setInterpolator(new LinearInterpolator())
                .setDuration(200)
                .alpha(0f)
                .translationY(-getRoot().getHeight());
    }

    /**
     * This is the only place that changes what the banner shows. Each state sets the text and
     * chooses between the close and arrow buttons, then isShow picks show or hide. STATE_HAS_NET
     * leaves the text alone, and a state not listed here does nothing.
     */
    public void onEventMainThread(ScenicMapNetStateEvent event) {
        switch (event.getState()) {
            case ScenicMapNetStateEvent.STATE_HAS_NET:
                if (event.isShow()) {
                    show();
                } else {
                    hide();
                }
                break;
            // With close hidden and the arrow shown, this banner can't be closed by hand. It goes
            // away only when a later state hides it.
            case ScenicMapNetStateEvent.STATE_NOT_NET:
                tip.setText("亲，网络不给力呢，检查下网络设置吧");
                close.setVisibility(View.GONE);
                arrow.setVisibility(View.VISIBLE);
                if (event.isShow()) {
                    show();
                } else {
                    hide();
                }
                break;
            case ScenicMapNetStateEvent.STATE_SERVER_ERROR:
                tip.setText("系统繁忙，请稍后再试！");
                close.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
                if (event.isShow()) {
                    show();
                } else {
                    hide();
                }
                break;
            case ScenicMapNetStateEvent.STATE_USE_OFFLINE:
                tip.setText("亲，目前网络不稳定，正在使用离线包数据");
                close.setVisibility(View.VISIBLE);
                arrow.setVisibility(View.GONE);
                // For example, after the user closes the offline banner, the flag is true, so a
                // new STATE_USE_OFFLINE event with isShow true still runs hide().
                if (event.isShow() && !hasHandCloseStateUserOffline) {
                    show();
                } else {
                    hide();
                }
                break;
        }
    }

    public void onEventMainThread(NetChangeEvent event) {
        handleNetState();
    }

    /**
     * Progress events keep arriving during playback, so the banner state is checked again all the
     * time and can catch the moment the buffer runs out.
     */
    public void onEventMainThread(MusicProgressEvent event) {
        handleNetState();
    }

    public void onEventMainThread(MusicEvent event) {
        // When music stops, the hand-close flag is cleared, so the next offline playback can show
        // its banner again.
        if (MusicEvent.isStop()) {
            hasHandCloseStateUserOffline = false;
        }
        handleNetState();
    }

    /**
     * Works out the banner state from three cases: music stopped, an http play URL, or any other
     * play URL. It only posts sticky events, and the display changes when onEventMainThread
     * receives them.
     */
    private void handleNetState() {
        MusicProgressEvent progressEvent = EventBusUtil.getStickyEvent(MusicProgressEvent.class);
        MusicBufferingUpdateEvent bufferingUpdateEvent = EventBusUtil.getStickyEvent(MusicBufferingUpdateEvent.class);
        ScenicMapNetStateEvent netStateEvent = EventBusUtil.getStickyEvent(ScenicMapNetStateEvent.class);
        // Music stopped: with internet, a sticky server error is posted again as visible and any
        // other visible banner is hidden. Without internet, the no-network banner is shown.
        if (MusicEvent.isStop()) {
            if (TDevice.hasInternet()) {
                if (netStateEvent != null && netStateEvent.getState() == ScenicMapNetStateEvent.STATE_SERVER_ERROR) {
                    LogUtil.d("有网络有服务器错误显示");
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_SERVER_ERROR, true));
                } else if (netStateEvent != null && netStateEvent.isShow()) {
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_HAS_NET, false));
                }
            } else {
                LogUtil.d("无网络显示");
                EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_NOT_NET, true));
            }
        } else if (MusicEvent.getInstance().getPlayUrl().startsWith("http")) {
            if (TDevice.hasInternet()) {
                if (netStateEvent != null && netStateEvent.isShow()) {
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_HAS_NET, false));
                }
            } else if (progressEvent != null) {
                boolean playable = progressEvent.getCurrent() >= bufferingUpdateEvent.getCurrent();
                if (playable && MusicEvent.isPlaying() || MusicEvent.isLoading()) {
                    LogUtil.d("播放在线语音缓存已播放完显示");
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_NOT_NET, true));
                    MusicEvent.sendStop();
                } else {
                    LogUtil.d("播放在线语音缓存未播放完显示");
                    if (netStateEvent != null && netStateEvent.isShow()) {
                        EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_HAS_NET, false));
                    }
                }
            } else {
                LogUtil.d("播放在线语音无进度显示");
                //按照缓存未播放完处理
                if (netStateEvent != null && netStateEvent.isShow()) {
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_HAS_NET, false));
                }
            }
        } else {
            if (TDevice.hasInternet()) {
                if (netStateEvent != null && netStateEvent.isShow()) {
                    //网络恢复了隐藏
                    EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_HAS_NET, false));
                }
            } else {
                LogUtil.d("播放离线语音无网络显示在使用离线数据");
                EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_USE_OFFLINE, true));
            }
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_net_state;
    }

}
