package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

// Bar under the scenic map's title showing the voice guide being played; tap pauses or resumes, close stops.
public class ScenicMapVoiceControlBarHolder extends BaseHolder implements View.OnClickListener {
    private ImageView loading;
    private ImageView pause;
    private ImageView indicator;
    private TextView hint;

    public ScenicMapVoiceControlBarHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_voice_control_bar;
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = _activity.getResources().getDimensionPixelSize(R.dimen.titlbar_height)
                + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? TDevice.getStatusBarHeight() : 0);
        return params;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        loading = (ImageView) getRoot().findViewById(R.id.voiceControlBarLoading);
        pause = (ImageView) getRoot().findViewById(R.id.voiceControlBarPause);
        indicator = (ImageView) getRoot().findViewById(R.id.voiceControlBarIndicator);
        hint = (TextView) getRoot().findViewById(R.id.voiceControlBarHint);
        getRoot().findViewById(R.id.voiceControlBar).setOnClickListener(this);
        getRoot().findViewById(R.id.voiceControlBarClose).setOnClickListener(this);
        getRoot().setVisibility(View.GONE);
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.voiceControlBarClose) {
            MusicEvent.sendStop();
        } else if (MusicEvent.isLoading() || MusicEvent.isPlaying()) {
            MusicEvent.sendPause();
        } else if (MusicEvent.isPaused()) {
            MusicEvent.sendLoading();
        }
    }

    private void animate(boolean run) {
        Drawable d = indicator.getDrawable();
        if (d instanceof AnimationDrawable) {
            if (run) {
                ((AnimationDrawable) d).start();
            } else {
                ((AnimationDrawable) d).stop();
            }
        }
    }

    public void onEventMainThread(MusicEvent event) {
        boolean playing = MusicEvent.isPlaying();
        if (!playing && !MusicEvent.isPaused() && !MusicEvent.isLoading()) {
            animate(false);
            getRoot().setVisibility(View.GONE);
            return;
        }
        getRoot().setVisibility(View.VISIBLE);
        hint.setText(playing ? "正在为您播放“" + event.getPlayName() + "”语音导游" : "“" + event.getPlayName() + "”语音导游");
        loading.setVisibility(MusicEvent.isLoading() ? View.VISIBLE : View.INVISIBLE);
        pause.setVisibility(MusicEvent.isPaused() ? View.VISIBLE : View.INVISIBLE);
        indicator.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
        animate(playing);
    }
}
