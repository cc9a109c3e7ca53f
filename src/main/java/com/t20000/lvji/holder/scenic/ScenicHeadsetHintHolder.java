/*
 * Shows a tip bubble when music is loading or playing with no headset plugged in, as long as a
 * saved hint flag stays on. Tapping the bubble hides it and turns that flag off. The holder
 * listens for MusicEvent only while attached. isShow becomes true when the show fade starts and
 * false when the hide fade starts, so music events that arrive while the bubble is shown do
 * nothing. Root visibility follows the animations: VISIBLE at the start of show, GONE at the end
 * of hide.
 */
package com.t20000.lvji.holder.scenic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.scenic.HeadsetHintConfig;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;

public class ScenicHeadsetHintHolder extends BaseHolder implements View.OnClickListener{
    @BindView(R.id.tipBubble)
    TextView tipBubble;

    /**
     * Set from animation-start callbacks, so it changes as soon as a fade begins rather than when
     * it ends.
     */
    private boolean isShow = false;

    public ScenicHeadsetHintHolder(Context context) {
        super(context);
    }

    public ScenicHeadsetHintHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    public boolean isShow() {
        return isShow;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_headset_hint_holder;
    }

    private HeadsetHintConfig config;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        config = ConfigFactory.create(HeadsetHintConfig.class);
        hide();
        getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Saving false turns off later hints, since onEventMainThread returns early while
        // getHintState is false.
        config.saveHintState(false);
        hide();
    }


    /**
     * Each call replaces the bubble animator's listener, so only the callbacks of the latest show
     * or hide fire.
     */
    private void show(){
        tipBubble.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isShow = true;
                        getRoot().setVisibility(View.VISIBLE);
                    }
                })
                .setDuration(120)
                .setInterpolator(new LinearInterpolator())
                .alpha(1)
                .translationY(0);
    }

    /**
     * Fades the bubble to alpha 0 over 120 ms and sets the root GONE once the fade ends.
     */
    public void hide(){
        tipBubble.animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        isShow = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        getRoot().setVisibility(View.GONE);
                    }
                })
                .setDuration(120)
                .setInterpolator(new LinearInterpolator())
                .alpha(0);
    }

    public void onEventMainThread(MusicEvent event){
        if(isShow){
            return;
        }
        // Loads the config lazily in case an event arrives while config is still unset.
        if(config == null){
            config = ConfigFactory.create(HeadsetHintConfig.class);
        }
        if(!config.getHintState()){
            return;
        }
        // The loading and playing flags are read from MusicEvent's static state, not from the
        // event object; ac comes from BaseHolder.
        if(MusicEvent.isLoading() || MusicEvent.isPlaying()){
            if(!ac.getManagerFactory().getMediaManager().isPlugHeadset()){
                show();
            }
        }
    }
}
