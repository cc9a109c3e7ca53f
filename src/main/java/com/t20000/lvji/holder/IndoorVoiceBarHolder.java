/*
 * Shows a bar in the indoor map with the current audio guide's name and play state, plus back and
 * close controls. Registered for events while attached, onEventMainThread maps the MusicEvent play
 * state to the caption text and to which of the loading, pause and animated indicator icons shows.
 * Any other state hides the content area. Taps on the content area pause or resume according to
 * the static MusicEvent state, close stops playback, and back finishes the activity.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.util.EventBusUtil;

public class IndoorVoiceBarHolder extends BaseHolder {

    @BindView(R.id.loading)
    ImageView loading;
    @BindView(R.id.pause)
    ImageView pause;
    @BindView(R.id.voiceIndicator)
    ImageView voiceIndicator;
    @BindView(R.id.barLayout)
    RelativeLayout barLayout;

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.closeVoice)
    ImageView closeVoice;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    public IndoorVoiceBarHolder(Context context, ViewGroup view) {
        super(context, view);
    }

    public IndoorVoiceBarHolder(Context context) {
        super(context);
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Sticky registration means the bar picks up a sticky event already posted as soon as it
        // is attached; unregistering on detach stops updates once it leaves the window.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Replaces the root's params with wrap_content in both directions, which assumes the root
        // is placed in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getRoot().setLayoutParams(layoutParams);
    }



    @OnClick({R.id.back, R.id.closeVoice, R.id.contentLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                _activity.finish();
                break;
            case R.id.closeVoice: //关闭语音播放
                MusicEvent.sendStop();
                break;
            case R.id.contentLayout:
                // Loading counts as active, so a tap during buffering pauses; a tap while stopped
                // matches neither branch and does nothing.
                if (MusicEvent.isLoading() || MusicEvent.isPlaying()) {
                    //暂停
                    MusicEvent.sendPause();
                } else if(MusicEvent.isPaused()){
                    //继续播放
                    MusicEvent.sendLoading();
                }
                break;
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_indoor_voice_bar;
    }

    // 播放状态：2 播放中，3 暂停，1 加载中
    public void onEventMainThread(MusicEvent event) {
        // Codes follow the comment above: 2 shows the playing caption and starts the indicator
        // animation, 3 shows the pause icon, 1 shows the loading icon.
        if (event.getPlayState() == 2) {
            contentLayout.setVisibility(View.VISIBLE);
            content.setText("正在为您播放“" + event.getPlayName() + "”语音导游");
            loading.setVisibility(View.INVISIBLE);
            pause.setVisibility(View.INVISIBLE);
            voiceIndicator.setVisibility(View.VISIBLE);
            ((AnimationDrawable) voiceIndicator.getDrawable()).start();
        } else if (event.getPlayState() == 3) {
            content.setText("“" + event.getPlayName() + "”语音导游");
            contentLayout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
            // While paused only the pause icon shows; the indicator animation is stopped before
            // hiding it.
            pause.setVisibility(View.VISIBLE);
            ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
            voiceIndicator.setVisibility(View.INVISIBLE);
        } else if (event.getPlayState() == 1) {
            contentLayout.setVisibility(View.VISIBLE);
            content.setText("“" + event.getPlayName() + "”语音导游");
            pause.setVisibility(View.INVISIBLE);
            ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
            voiceIndicator.setVisibility(View.INVISIBLE);
            // Loading shows only the spinner; the caption has the same form as when paused.
            loading.setVisibility(View.VISIBLE);
        } else {
            // Any other code only hides contentLayout, leaving the icons inside it as the last
            // state set them.
            contentLayout.setVisibility(View.GONE);
        }
    }
}
