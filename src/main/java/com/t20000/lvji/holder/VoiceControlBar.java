/*
 * Shows a thin bar for the current voice-guide playback and lets the user open the playing item or
 * stop it. While the holder is attached to a window, it receives MusicEvent from the event bus and
 * sets the bar from the global MusicEvent state on each event. The bar is expanded with a playing
 * animation, a pause icon or a loading icon, or collapsed and transparent when none of these
 * apply. Tapping the bar opens a page chosen from the play id, and tapping close sends a stop.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class VoiceControlBar extends BaseHolder {
    @BindView(R.id.voiceControlBarLoading)
    ImageView voiceControlBarLoading;

    @BindView(R.id.voiceControlBarPause)
    ImageView voiceControlBarPause;

    @BindView(R.id.voiceControlBarIndicator)
    ImageView voiceControlBarIndicator;

    @BindView(R.id.voiceControlBarHint)
    TextView voiceControlBarHint;

    @BindView(R.id.voiceControlBarClose)
    ImageView voiceControlBarClose;

    @BindView(R.id.voiceControlBar)
    LinearLayout voiceControlBar;

    public VoiceControlBar(Context context) {
        super(context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_voice_control_bar;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // The bar starts collapsed and reappears only once an event reports a playing, paused or
        // loading state.
        voiceControlBar.getLayoutParams().height = 0;
        voiceControlBar.requestLayout();
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBusUtil.unregister(this);
    }

    /**
     * This is the expanded bar height in pixels, 34 dp converted in onLayoutAfter. It stays 0
     * until that runs.
     */
    private int height;

    @Override
    public void onLayoutAfter() {
        height = (int) TDevice.dpToPixel(34);
    }

    @OnClick({R.id.voiceControlBarClose, R.id.voiceControlBar})
    public void click(View v) {
        // A hidden bar has alpha 0, so taps on it while it is collapsed or fully faded do nothing.
        if (voiceControlBar.getAlpha() <= 0)
            return;
        int id = v.getId();
        if (id == R.id.voiceControlBar) {
            String value = MusicEvent.getInstance().getPlayId();
            // A play id is read as a prefix plus an id before the first '&'. "Scenic42&x" becomes
            // "42" and opens the scenic page, and "Area7&y" opens the area map for "7". Any other
            // id does nothing.
            if (value.startsWith("Scenic")) {
                value = value.split("&")[0].replace("Scenic", "");
                UIHelper.showScenic(_activity, value);
            } else if (value.startsWith("Area")) {
                value = value.split("&")[0].replace("Area", "");
                UIHelper.showAreaMap(_activity, value);
            }

        } else if (id == R.id.voiceControlBarClose) {
            MusicEvent.sendStop();
        }
    }

    /**
     * The event bus calls this on the main thread. The event only supplies the display name, while
     * the state comes from static MusicEvent checks, tested in the order playing, paused, loading.
     */
    public void onEventMainThread(MusicEvent event) {
        if (MusicEvent.isPlaying()) {
            voiceControlBar.getLayoutParams().height = height;
            voiceControlBar.requestLayout();
            // This uses the remembered alpha rather than 1, so a bar faded through setAlpha stays
            // faded when it reappears.
            voiceControlBar.setAlpha(alpha);
            voiceControlBarHint.setText("正在为您播放“" + event.getPlayName() + "”语音导游");
            voiceControlBarLoading.setVisibility(View.INVISIBLE);
            voiceControlBarPause.setVisibility(View.INVISIBLE);
            voiceControlBarIndicator.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) voiceControlBarIndicator.getDrawable();
            drawable.start();

        } else if (MusicEvent.isPaused()) {
            voiceControlBar.getLayoutParams().height = height;
            voiceControlBar.requestLayout();
            voiceControlBar.setAlpha(alpha);
            voiceControlBarHint.setText("“" + event.getPlayName() + "”语音导游");
            voiceControlBarLoading.setVisibility(View.INVISIBLE);
            voiceControlBarPause.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) voiceControlBarIndicator.getDrawable();
            drawable.stop();
            voiceControlBarIndicator.setVisibility(View.INVISIBLE);

        } else if (MusicEvent.isLoading()) {
            voiceControlBar.getLayoutParams().height = height;
            voiceControlBar.requestLayout();
            voiceControlBar.setAlpha(alpha);
            voiceControlBarHint.setText("“" + event.getPlayName() + "”语音导游");
            voiceControlBarPause.setVisibility(View.INVISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) voiceControlBarIndicator.getDrawable();
            drawable.stop();
            voiceControlBarIndicator.setVisibility(View.INVISIBLE);
            voiceControlBarLoading.setVisibility(View.VISIBLE);

        } else {
            // Hiding sets only the view's alpha to 0. The stored alpha field is kept for the next
            // time the bar is shown.
            voiceControlBar.setAlpha(0f);
            voiceControlBar.getLayoutParams().height = 0;
            voiceControlBar.requestLayout();
        }
    }

    private float alpha = 1.0f;

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        voiceControlBar.setAlpha(alpha);
    }
}
