/*
 * Shows the area map's top bar: a back control, an area title set from AreaMapConfigEvent, and a
 * voice strip whose width animates open or shut as playback changes. The bar does not register on
 * attach. Instead, two global-layout listeners set up in onGetLayoutParams wait until the back
 * control and the strip stop growing, and registerEventBus subscribes for sticky events only once
 * both have settled. After that, MusicEvent sets the strip's look. AreaMapInnerOpenStateEvent can
 * force the strip shut, and it is remembered so that later show requests stay suppressed while it
 * reports isShow.
 */
package com.t20000.lvji.holder.area;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.AreaMapInnerOpenStateEvent;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class AreaMapVoiceBarHolder extends BaseHolder {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.backArrow)
    ImageView backArrow;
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
    @BindView(R.id.back)
    LinearLayout back;

    /**
     * Hold the largest widths the layout listeners have seen; together with the two ready flags
     * they delay registration until the measurements stop growing.
     */
    private int voiceLayoutWidth;
    private int backWidth;
    private boolean voiceLayoutIsReady;
    private boolean backIsReady=false;
    /**
     * The last open-state event received, or null if none has arrived; showVoiceLayout checks it
     * before expanding.
     */
    private AreaMapInnerOpenStateEvent innerOpenStateEvent;

    public AreaMapVoiceBarHolder(Context context) {
        super(context);
    }

    public AreaMapVoiceBarHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Only unregisters here; subscribing is left to registerEventBus once layout has settled.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    /**
     * Runs on every activity resume, so the avatar is hidden and the back arrow shown each time
     * the activity returns.
     */
    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        avatar.setVisibility(View.GONE);
        backArrow.setVisibility(View.VISIBLE);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin=(int)TDevice.dpToPixel(36);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            params.topMargin = (int) TDevice.dpToPixel(10) + TDevice.getStatusBarHeight();
        }else {
            params.topMargin = (int) TDevice.dpToPixel(10);
        }

        //等待布局完成再计算宽度
        back.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int newBackWidth=back.getWidth();
                if (newBackWidth>backWidth){
                    backWidth =newBackWidth;
                    LogUtil.d("back 更新宽度:::"+ backWidth);
                }else {
                    backIsReady=true;
                    registerEventBus();
                    LogUtil.d("back 最终宽度:::"+ backWidth);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        back.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        back.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
        //等待布局完成再计算宽度
        voiceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int newVoiceLayoutWidth = voiceLayout.getWidth();
                if (newVoiceLayoutWidth > voiceLayoutWidth) {
                    voiceLayoutWidth=newVoiceLayoutWidth;
                } else {
                    voiceLayoutIsReady=true;
                    registerEventBus();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        voiceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        voiceLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
        return params;
    }

    /**
     * Both layout listeners call this; only the call made after both flags are set subscribes.
     * Sticky events are therefore handled only once back has the width that showVoiceLayout
     * subtracts.
     */
    public void registerEventBus(){
        if (voiceLayoutIsReady && backIsReady){
            EventBusUtil.registerSticky(this);
        }
    }

    /**
     * Avatar calls UIHelper.showAreaMe with the activity, and back finishes the activity. Close
     * and strip taps follow the stop, pause and resume-by-loading rules of the indoor bar.
     */
    @OnClick({R.id.avatar, R.id.back, R.id.closeVoice, R.id.voiceLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                UIHelper.showAreaMe(_activity);
                break;
            case R.id.back:
                _activity.finish();
                break;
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
     *
     * @param musicEvent
     */
    public void onEventMainThread(MusicEvent musicEvent) {
        String playId = musicEvent.getPlayId();
        if (TextUtils.isEmpty(playId) || playId.startsWith("Area")) {
            //激活播放语音条且正在播放
            if (MusicEvent.isPlaying()) {
                showVoiceLayout();
                playName.setText("正在为您播放“" + musicEvent.getPlayName() + "”语音导游");
                loading.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.INVISIBLE);
                voiceIndicator.setVisibility(View.VISIBLE);
                ((AnimationDrawable) voiceIndicator.getDrawable()).start();
            } else if (MusicEvent.isPaused()) {
                //激活播放语音条且暂停播放
                showVoiceLayout();
                playName.setText("“" + musicEvent.getPlayName() + "”语音导游");
                loading.setVisibility(View.INVISIBLE);
                pause.setVisibility(View.VISIBLE);
                ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
                voiceIndicator.setVisibility(View.INVISIBLE);
            } else if (MusicEvent.isLoading()) {
                //激活播放语音条且正在加载
                showVoiceLayout();
                playName.setText("“" + musicEvent.getPlayName() + "”语音导游");
                pause.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
                voiceIndicator.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.VISIBLE);
            } else {
                //没有激活播放语音条
                hideVoiceLayout();
            }
        }
    }

    /**
     * Updates the title only when both the area detail and its content are present; otherwise the
     * previous title stays.
     */
    public void onEventMainThread(AreaMapConfigEvent areaMapConfigEvent) {
        if (areaMapConfigEvent.getAreaMapDetail()!=null&&areaMapConfigEvent.getAreaMapDetail().getContent()!=null){
            String areaName = areaMapConfigEvent.getAreaMapDetail().getContent().getName();
            title.setText(areaName);
        }
    }

    /**
     * The event is stored before any check, so later MusicEvents still honour it even when nothing
     * animates now. The strip changes only if audio is not stopped and the current play id starts
     * with "Area": isShow collapses it, otherwise it reopens.
     */
    public void onEventMainThread(AreaMapInnerOpenStateEvent innerOpenStateEvent) {
        this.innerOpenStateEvent=innerOpenStateEvent;
        if (!MusicEvent.isStop() && MusicEvent.getInstance().getPlayId().startsWith("Area")) {
            if (innerOpenStateEvent.isShow()){
                hideVoiceLayout();
            }else {
                showVoiceLayout();
            }
        }
    }

    /**
     * Returns without animating while the stored open-state event reports isShow, keeping the
     * strip shut even when MusicEvent asks to show it.
     */
    private void showVoiceLayout() {
        if (innerOpenStateEvent!=null && innerOpenStateEvent.isShow()){
            return;
        }
        LogUtil.d("展开宽度："+(int)(TDevice.getScreenWidth() - TDevice.dpToPixel(36) -back.getWidth()));
        LogUtil.d("展开back宽度："+ back.getWidth());
        LogUtil.d("展开-----------------------");
        // The target width is the screen width minus 36dp and back's current width. With a 1080px
        // screen, 3px per dp and back at 200px, the target is 1080 - 108 - 200 = 772px, reached
        // from the current width over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(voiceLayout.getWidth(), (int)(TDevice.getScreenWidth() - TDevice.dpToPixel(36) -back.getWidth())).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LogUtil.d("语音播放 改变 voiceLayout width:::" + voiceLayout.getWidth());
                voiceLayout.getLayoutParams().width = value;
                voiceLayout.requestLayout();
            }
        });
        animator.start();
    }

    private void hideVoiceLayout() {
        // Hiding has no open-state check: it always shrinks the strip from its current width to 0
        // over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(voiceLayout.getWidth(), 0).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                LogUtil.d("语音停止 改变 voiceLayout width:::" + voiceLayout.getWidth());
                voiceLayout.getLayoutParams().width = value;
                voiceLayout.requestLayout();
            }
        });
        animator.start();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_voice_bar;
    }
}
