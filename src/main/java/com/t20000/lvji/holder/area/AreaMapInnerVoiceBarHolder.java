/*
 * Shows the indoor map's voice-guide bar: a title taken from the launching intent and a strip that
 * expands or collapses and switches between playing, paused and loading looks. Attaching registers
 * the holder for sticky events and detaching unregisters it. While it is attached, each MusicEvent
 * delivered on the main thread drives the strip through showVoiceLayout or hideVoiceLayout. Taps
 * on the strip or the close button post requests through MusicEvent's static senders, and the
 * events that follow update the display.
 */
package com.t20000.lvji.holder.area;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

/************************
 * 功    能　室内地图语音条
 ***********************/
public class AreaMapInnerVoiceBarHolder extends BaseHolder{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.voiceIndicator)
    ImageView voiceIndicator;
    @BindView(R.id.pause)
    ImageView pause;
    @BindView(R.id.loading)
    ImageView loading;
    @BindView(R.id.playName)
    TextView playName;
    @BindView(R.id.voiceLayout)
    LinearLayout voiceLayout;

    boolean flag = true;

    public AreaMapInnerVoiceBarHolder(Context context) {
        super(context);
    }

    public AreaMapInnerVoiceBarHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Sticky registration delivers any sticky MusicEvent already posted as soon as the holder
     * registers. A bar attached mid-playback can therefore show the current state without waiting
     * for the next change.
     */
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
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            params.topMargin=(int)TDevice.dpToPixel(26);
        }else {
            params.topMargin=(int)TDevice.dpToPixel(10);
        }
        return params;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Reads the "innerName" extra of the hosting activity's intent; if the extra is absent,
        // the title is set from null.
        String innerName = _activity.getIntent().getStringExtra("innerName");
        title.setText(innerName);
    }

    /**
     * Close always requests a stop. A tap on the strip pauses while loading or playing, and
     * resumes from paused by requesting the loading state; in any other state the tap does
     * nothing.
     */
    @OnClick({R.id.voiceLayout,R.id.closeVoice})
    public void onClick(View v){
        switch (v.getId()){
            //停止
            case R.id.closeVoice:
                MusicEvent.sendStop();
                break;
            case R.id.voiceLayout:
                if (MusicEvent.isLoading() || MusicEvent.isPlaying()) {
                    MusicEvent.sendPause();
                } else if (MusicEvent.isPaused()) {
                    MusicEvent.sendLoading();
                }
                break;
        }
    }

    /**
     * 推事件
     * @param musicEvent
     */
    public void onEventMainThread(MusicEvent musicEvent) {
        String playId = musicEvent.getPlayId();
        if (TextUtils.isEmpty(playId) || playId.startsWith("Area")) {
            //激活播放语音条且正在播放
            if (MusicEvent.isPlaying()){
                showVoiceLayout();
                playName.setText("正在为您播放“"+musicEvent.getPlayName()+"”语音导游");
                loading.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.INVISIBLE);
                // The indicator's drawable is cast to AnimationDrawable; it is started only in the
                // playing branch and stopped in the paused and loading branches.
                voiceIndicator.setVisibility(View.VISIBLE);
                ((AnimationDrawable) voiceIndicator.getDrawable()).start();
            }else  if (MusicEvent.isPaused()){
                //激活播放语音条且暂停播放
                showVoiceLayout();
                playName.setText("“"+musicEvent.getPlayName()+"”语音导游");
                loading.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.VISIBLE);
                ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
                voiceIndicator.setVisibility(View.INVISIBLE);
            }else if (MusicEvent.isLoading()){
                //激活播放语音条且正在加载
                showVoiceLayout();
                playName.setText("“"+musicEvent.getPlayName()+"”语音导游");
                pause.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
                voiceIndicator.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.VISIBLE);
            }else {
                //没有激活播放语音条
                hideVoiceLayout();
            }
        }
    }

    /**
     * Slides the title left and the strip right while widening the strip, all over 200 ms. For a
     * 1080px screen at 3px per dp: title x = (-1080 + 372) / 2 + 48 = -306px, strip x = 372 / 2 -
     * 30 = 156px, strip width = 1080 - 372 + 30 - 96 = 642px.
     */
    private void showVoiceLayout(){
        title.animate().setDuration(200).translationX((-TDevice.getScreenWidth() + TDevice.dpToPixel(124)) / 2+ TDevice.dpToPixel(16)).start();
        voiceLayout.animate().setDuration(200).translationX(TDevice.dpToPixel(124) / 2 - TDevice.dpToPixel(10)).start();
        ValueAnimator animator = ValueAnimator.ofFloat(voiceLayout.getWidth(), TDevice.getScreenWidth() - TDevice.dpToPixel(124) + TDevice.dpToPixel(10)-TDevice.dpToPixel(32)).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The width is written into the existing layout params each frame, and
                // requestLayout is what makes the new width take effect on the next layout pass.
                voiceLayout.getLayoutParams().width = (int) value;
                voiceLayout.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Reverses showVoiceLayout. Both translations return to 0 and the strip shrinks from its
     * current width to 0, all in 200 ms.
     */
    private void hideVoiceLayout(){
        title.animate().setDuration(200).translationX(0).start();
        voiceLayout.animate().setDuration(200).translationX(0).start();
        ValueAnimator animator = ValueAnimator.ofFloat(voiceLayout.getWidth(), 0).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                voiceLayout.getLayoutParams().width = (int) value;
                voiceLayout.requestLayout();
            }
        });
        animator.start();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_inner_voice_bar;
    }
}
