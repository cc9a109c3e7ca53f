/*
 * Shows a full-screen panel listing the scenic offline packs, one map pack and one voice pack,
 * each with a download control. A scenic ApiOfflineEvent fills mapData and voiceData and hides
 * rows whose pack is missing. It also makes this holder the state listener of each pack and starts
 * needed updates on Wi-Fi. Tapping a row's control starts or stops its download, and each pack
 * state change posts the sticky ApiOfflineEvent again and redraws a row through updateProgressBar,
 * which maps each OffLinePack state to a show* method. ToggleScenicMapOfflineEvent opens or closes
 * the panel, and opening it with no packs requests them first, with isManual carrying that request
 * into the next result.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.event.ToggleScenicMapOfflineEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.OfflineHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.LoopImageView;
import com.t20000.lvji.widget.VoiceProgressBar;

/**
 * Implements the pack state listener so that downloads of both packs can redraw their own rows.
 */
public class ScenicMapOfflineHolder extends BaseHolder implements OffLinePack.OnStateChangeListener {

    @BindView(R.id.dim)
    ImageView dim;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.mapLayout)
    LinearLayout mapLayout;
    @BindView(R.id.mapProgressBar)
    VoiceProgressBar mapProgressBar;
    @BindView(R.id.mapSize)
    TextView mapSize;
    @BindView(R.id.mapOfflineLoop)
    LoopImageView mapOfflineLoop;
    @BindView(R.id.mapOfflineStateLayout)
    FrameLayout mapOfflineStateLayout;
    @BindView(R.id.mapOfflineStateTv)
    TextView mapOfflineStateTv;
    @BindView(R.id.voiceLayout)
    LinearLayout voiceLayout;
    @BindView(R.id.voiceProgressBar)
    VoiceProgressBar voiceProgressBar;
    @BindView(R.id.voiceSize)
    TextView voiceSize;
    @BindView(R.id.voiceOfflineLoop)
    LoopImageView voiceOfflineLoop;
    @BindView(R.id.voiceOfflineStateLayout)
    FrameLayout voiceOfflineStateLayout;
    @BindView(R.id.voiceOfflineStateTv)
    TextView voiceOfflineStateTv;

    /**
     * Set from getBase() and getEntire() on each scenic success event. Both stay null until the
     * first success, and show() checks that to decide whether packs must be requested first.
     */
    private OffLinePack mapData;
    private OffLinePack voiceData;
    //是否手动显示过
    private boolean isManual;

    public ScenicMapOfflineHolder(Context context) {
        super(context);
    }

    public ScenicMapOfflineHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // This is a plain registration, not a sticky one, so a result posted before attach is not
        // delivered here.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
    }

    public void onEventMainThread(ApiOfflineEvent event) {
        // Only scenic results are handled. Events of other types are ignored.
        if (event.getType() != ApiOfflineEvent.TYPE_SCENIC) {
            return;
        }
        // Other states leave the current packs and rows as they are.
        if (event.state == ApiOfflineEvent.STATE_SUCCESS) {
            mapData = event.getBase();
            voiceData = event.getEntire();
            // A missing pack hides its row; a later event with the pack present shows it again.
            if (voiceData == null) {
                voiceLayout.setVisibility(View.GONE);
            } else {
                voiceLayout.setVisibility(View.VISIBLE);
                voiceData.setOnStateChangeListener(this);
                voiceSize.setText(voiceData.getSize() + "M");
                // updateProgressBar reads the chosen pack's state, so it is called only after that
                // pack is known to be non-null.
                updateProgressBar(false);
            }
            if (mapData == null) {
                mapLayout.setVisibility(View.GONE);
            } else {
                mapLayout.setVisibility(View.VISIBLE);
                mapData.setOnStateChangeListener(this);
                mapSize.setText(mapData.getSize() + "M");
                updateProgressBar(true);
            }
            // With no packs, the panel stays hidden. If the user opened it by hand, a toast says
            // the pack does not exist.
            if (voiceData == null && mapData == null) {
                getRoot().setVisibility(View.GONE);
                if (isManual) {
                    isManual = false;
                    AppContext.showToast(R.string.tip_offline_pack_not_exist);
                }
            } else if (isManual) {
                isManual = false;
                show();
            }
            // Updates start on their own only when Wi-Fi is on and the internet is reachable, and
            // only for packs flagged as needing an update.
            if (TDevice.isWifiOpen() && TDevice.hasInternet()) {
                if (mapData != null && mapData.isNeedUpdate()) {
                    mapData.startDownload();
                }
                if (voiceData != null && voiceData.isNeedUpdate()) {
                    voiceData.startDownload();
                }
            }
        }
    }

    @OnClick({R.id.dim, R.id.close})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Sends a close toggle with the current type. It comes back through
                // onEventMainThread(ToggleScenicMapOfflineEvent), which runs hide().
                ToggleScenicMapOfflineEvent.getEvent().send(false, ToggleScenicMapOfflineEvent.getEvent().getType());
                break;
            // Binding a listener makes the dimmed backdrop clickable, so it takes taps but does
            // nothing with them.
            case R.id.dim:
                break;
        }
    }

    @OnClick({R.id.mapOfflineStateLayout, R.id.mapOfflineStateTv, R.id.voiceOfflineStateLayout, R.id.voiceOfflineStateTv})
    public void clickProgressBar(View view) {
        // Maps the tapped view to a row. The state layout and the text of the same row both count,
        // and any other id counts as the map row.
        boolean isMap;
        switch (view.getId()) {
            case R.id.mapOfflineStateLayout:
            case R.id.mapOfflineStateTv:
                isMap = true;
                break;
            case R.id.voiceOfflineStateLayout:
            case R.id.voiceOfflineStateTv:
                isMap = false;
                break;
            default:
                isMap = true;
                break;
        }
        OffLinePack data = isMap ? mapData : voiceData;
        // Normal, paused and need-update start a download, and downloading stops it. Downloaded
        // and unzipping do nothing. The row is then redrawn at once rather than waiting for the
        // listener.
        switch (data.getState()) {
            case OffLinePack.STATE_NORMAL:
            case OffLinePack.STATE_PAUSE:
                data.startDownload();
                break;
            case OffLinePack.STATE_DOWNLOADING:
                data.stopDownload();
                break;
            case OffLinePack.STATE_NEED_UPDATE:
                data.startDownload();
                break;
        }
        updateProgressBar(isMap);
    }

    /**
     * Switches the row to match the pack's state. A state not listed leaves the row as it is.
     */
    private void updateProgressBar(boolean isMap) {
        OffLinePack data = isMap ? mapData : voiceData;
        switch (data.getState()) {
            case OffLinePack.STATE_NORMAL:
                showReadyDownload(isMap);
                break;
            case OffLinePack.STATE_DOWNLOADED:
                showDownloaded(isMap);
                break;
            case OffLinePack.STATE_PAUSE:
                showPause(isMap, data.getProgress());
                break;
            case OffLinePack.STATE_DOWNLOADING:
                showProgress(isMap, data.getProgress());
                break;
            case OffLinePack.STATE_UNZIPING:
                showUnZiping(isMap);
                break;
            case OffLinePack.STATE_NEED_UPDATE:
                showNeedUpdate(isMap);
                break;
        }
    }

    private void show() {
        // With no pack loaded, nothing animates; packs are requested and isManual marks this so the
        // result shows the panel, or a toast when it is empty.
        if (voiceData == null && mapData == null) {
            isManual = true;
            OfflineHelper.getInstance().getScenicOfflines(ScenicMapConfigEvent.getEvent().getDetail());
            return;
        }
        // The content is set to 0.8 scale when the animation starts, so it grows to full size
        // while the dim layer fades in.
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                getRoot().setVisibility(View.VISIBLE);
                contentLayout.setScaleX(0.8f);
                contentLayout.setScaleY(0.8f);
            }
        };
        // Both branches fade the dim layer to full opacity over 400 ms with the same listener. The
        // ObjectAnimator branch starts explicitly from 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate()
                    .setDuration(400)
                    .setInterpolator(new ViscousFluidInterpolator())
                    .setListener(listener)
                    .alpha(1f);
        } else {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(dim, View.ALPHA, 0f, 1f)
                    .setDuration(400);
            alpha.setInterpolator(new ViscousFluidInterpolator());
            alpha.addListener(listener);
            alpha.start();
        }
        contentLayout.animate()
                .setDuration(400)
                .setInterpolator(new ViscousFluidInterpolator())
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f);
    }

    /**
     * Fades the dim layer and the content to 0 over 300 ms, and the panel is set to GONE when the
     * dim animation ends. The content scale is not reset here; show() sets it again.
     */
    private void hide() {
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getRoot().setVisibility(View.GONE);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate()
                    .setDuration(300)
                    .setListener(listener)
                    .alpha(0);
        } else {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(dim, View.ALPHA, 1f, 0f)
                    .setDuration(300);
            alpha.addListener(listener);
            alpha.start();
        }
        contentLayout.animate()
                .setDuration(300)
                .alpha(0);
    }

    public void onEventMainThread(ToggleScenicMapOfflineEvent event) {
        if (event.isShow()) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Shows the progress layout with an empty, ready bar and no loop. The text view is hidden only
     * when coming back from a text state, which is the case where the layout was GONE.
     */
    private void showReadyDownload(boolean isMap) {
        if (isMap) {
            if (mapOfflineStateLayout.getVisibility() == View.GONE) {
                mapOfflineStateLayout.setVisibility(View.VISIBLE);
                mapOfflineStateTv.setVisibility(View.GONE);
            }
            mapOfflineLoop.setVisibility(View.GONE);
            mapProgressBar.setState(VoiceProgressBar.STATE_READY);
            mapProgressBar.setProgress(0);
        } else {
            if (voiceOfflineStateLayout.getVisibility() == View.GONE) {
                voiceOfflineStateLayout.setVisibility(View.VISIBLE);
                voiceOfflineStateTv.setVisibility(View.GONE);
            }
            voiceOfflineLoop.setVisibility(View.GONE);
            voiceProgressBar.setState(VoiceProgressBar.STATE_READY);
            voiceProgressBar.setProgress(0);
        }
    }

    /**
     * Swaps the progress layout for an enabled text button. A tap on it reaches clickProgressBar,
     * which starts the download.
     */
    private void showNeedUpdate(boolean isMap) {
        if (isMap) {
            mapOfflineStateLayout.setVisibility(View.GONE);
            mapOfflineStateTv.setVisibility(View.VISIBLE);
            mapOfflineStateTv.setBackgroundColor(Color.parseColor("#FAD250"));
            mapOfflineStateTv.setText("更新");
            mapOfflineStateTv.setEnabled(true);
        } else {
            voiceOfflineStateLayout.setVisibility(View.GONE);
            voiceOfflineStateTv.setVisibility(View.VISIBLE);
            voiceOfflineStateTv.setBackgroundColor(Color.parseColor("#FAD250"));
            voiceOfflineStateTv.setText("更新");
            voiceOfflineStateTv.setEnabled(true);
        }
    }

    /**
     * Treats progress as a fraction of the bar's max: 0.25 with a max of 100 gives 25. While
     * downloading, the bar is set to STATE_PAUSE, and showPause sets STATE_START.
     */
    private void showProgress(boolean isMap, float progress) {
        if (isMap) {
            if (mapOfflineStateLayout.getVisibility() == View.GONE) {
                mapOfflineStateLayout.setVisibility(View.VISIBLE);
                mapOfflineStateTv.setVisibility(View.GONE);
            }
            mapOfflineLoop.setVisibility(View.VISIBLE);
            mapProgressBar.setState(VoiceProgressBar.STATE_PAUSE);
            mapProgressBar.setProgress((int) (mapProgressBar.getMax() * progress));
        } else {
            if (voiceOfflineStateLayout.getVisibility() == View.GONE) {
                voiceOfflineStateLayout.setVisibility(View.VISIBLE);
                voiceOfflineStateTv.setVisibility(View.GONE);
            }
            voiceOfflineLoop.setVisibility(View.VISIBLE);
            voiceProgressBar.setState(VoiceProgressBar.STATE_PAUSE);
            voiceProgressBar.setProgress((int) (voiceProgressBar.getMax() * progress));
        }
    }

    private void showPause(boolean isMap, float progress) {
        if (isMap) {
            if (mapOfflineStateLayout.getVisibility() == View.GONE) {
                mapOfflineStateLayout.setVisibility(View.VISIBLE);
                mapOfflineStateTv.setVisibility(View.GONE);
            }
            mapOfflineLoop.setVisibility(View.VISIBLE);
            mapProgressBar.setState(VoiceProgressBar.STATE_START);
            mapProgressBar.setProgress((int) (mapProgressBar.getMax() * progress));
        } else {
            if (voiceOfflineStateLayout.getVisibility() == View.GONE) {
                voiceOfflineStateLayout.setVisibility(View.VISIBLE);
                voiceOfflineStateTv.setVisibility(View.GONE);
            }
            voiceOfflineLoop.setVisibility(View.VISIBLE);
            voiceProgressBar.setState(VoiceProgressBar.STATE_START);
            voiceProgressBar.setProgress((int) (voiceProgressBar.getMax() * progress));
        }
    }

    /**
     * The text is disabled, so taps on it are not delivered, and clickProgressBar does nothing for
     * a downloaded pack either.
     */
    private void showDownloaded(boolean isMap) {
        if (isMap) {
            mapOfflineStateLayout.setVisibility(View.GONE);
            mapOfflineStateTv.setVisibility(View.VISIBLE);
            mapOfflineStateTv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mapOfflineStateTv.setText("已下载");
            mapOfflineStateTv.setEnabled(false);
        } else {
            voiceOfflineStateLayout.setVisibility(View.GONE);
            voiceOfflineStateTv.setVisibility(View.VISIBLE);
            voiceOfflineStateTv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            voiceOfflineStateTv.setText("已下载");
            voiceOfflineStateTv.setEnabled(false);
        }
    }

    /**
     * Only the bar state changes here. The loop and progress stay as the previous state left them.
     */
    private void showUnZiping(boolean isMap) {
        if (isMap) {
            if (mapOfflineStateLayout.getVisibility() == View.GONE) {
                mapOfflineStateLayout.setVisibility(View.VISIBLE);
                mapOfflineStateTv.setVisibility(View.GONE);
            }
            mapProgressBar.setState(3);
        } else {
            if (voiceOfflineStateLayout.getVisibility() == View.GONE) {
                voiceOfflineStateLayout.setVisibility(View.VISIBLE);
                voiceOfflineStateTv.setVisibility(View.GONE);
            }
            voiceProgressBar.setState(3);
        }
    }

    /**
     * A finished download closes the panel. Posting the sticky ApiOfflineEvent again sends the
     * current result to subscribers, this holder included, so its rows refresh from the same
     * packs.
     */
    @Override
    public void onStateChange(int state, String type) {
        if (state == OffLinePack.STATE_DOWNLOADED) {
            ToggleScenicMapOfflineEvent.getEvent().send(false, ToggleScenicMapOfflineEvent.getEvent().getType());
        }
        ApiOfflineEvent event = EventBusUtil.getStickyEvent(ApiOfflineEvent.class);
        if (event != null) {
            //粘滞出去通知更新
            event.sendSticky();
        }
        // A type of "4" redraws the map row, anything else the voice row.
        updateProgressBar(type.equals("4"));
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_offline;
    }

}
