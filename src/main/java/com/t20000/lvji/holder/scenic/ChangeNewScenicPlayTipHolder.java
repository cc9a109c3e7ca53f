/*
 * Shows a bottom-aligned tip banner when a ChangeNewScenicPlayEvent arrives in indoor map mode for
 * an indoor scenic different from the last one. It fades out after a five-second countdown, or
 * when either of its two views is clicked. The holder receives events only between window attach
 * and detach, because it registers and unregisters with the event bus there. The countdown timer
 * is built on the first event and restarted on each qualifying event, so the five seconds always
 * run from the latest scenic change. show and hide fade the root's alpha and switch its visibility
 * at the start or end of the animation.
 */
package com.t20000.lvji.holder.scenic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.scenic.ChangeNewScenicPlayEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.MyCountDownTimer;

/**
 * 切换到新的室内景点时出现的提示，5秒后自动隐藏
 */
public class ChangeNewScenicPlayTipHolder extends BaseHolder{

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.changeVoice)
    TextView changeVoice;

    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Built lazily on the first event and then reused; each qualifying scenic change restarts its
     * five-second run.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * The last indoor scenic the tip was shown for, compared with equals so that repeat events for
     * the same scenic are skipped.
     */
    private IndoorScenic currentIndoorScenic;

    public ChangeNewScenicPlayTipHolder(Context context) {
        super(context);
    }

    public ChangeNewScenicPlayTipHolder(Context context, ViewGroup parent) {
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

    /**
     * Pins the tip full width to the parent's bottom edge with a 45 dp bottom margin, which relies
     * on the parent being a RelativeLayout.
     */
    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        p.setMargins(0,0,0, (int) TDevice.dpToPixel(45));
        return p;
    }

    /**
     * Both views only dismiss the tip here.
     */
    @OnClick({R.id.close, R.id.changeVoice})
    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.close){
            hide();
        }else if(id == R.id.changeVoice){
            hide();
        }
    }

    public void onEventMainThread(ChangeNewScenicPlayEvent event){
        //只在室内地图模式下，且室内景点发生变化时显示该提示

        if(myCountDownTimer == null){
            myCountDownTimer = MyCountDownTimer.newInstance();
            myCountDownTimer.setSumTime(5000)
                    .setTimeInterval(1000)
                    .setCountDownListener(new MyCountDownTimer.OnCountDownListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            hide();
                        }
                    });
        }

        // Passes when the scenic map config is indoor or an indoor map config exists, and the
        // scenic differs from the last one. For example, with events for A, A, B: the first shows
        // the tip and starts the timer, the second is ignored, and the third restarts the five
        // seconds.
        if(((ScenicMapConfigEvent.getEvent() != null && ScenicMapConfigEvent.getEvent().isIndoor()) || IndoorMapConfigEvent.getEvent() != null)
            && (currentIndoorScenic == null || !currentIndoorScenic.equals(event.getIndoorScenic()) )){
            // Only fades in from GONE; if the tip is already visible, nothing is re-animated and
            // only the timer restarts.
            if(root.getVisibility() == View.GONE){
                show();
            }
            currentIndoorScenic = event.getIndoorScenic();
            // Cancelling first makes the countdown begin again from 5000 ms instead of continuing.
            if(myCountDownTimer.isRunning()){
                myCountDownTimer.cancel();
                myCountDownTimer.start();
            }else{
                myCountDownTimer.start();
            }
        }
    }

    /**
     * Fades root alpha to 0 over 300 ms, then sets root GONE so that show's visibility check
     * passes next time.
     */
    private void hide(){
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.setVisibility(View.GONE);
            }
        };
        // Both branches animate the same alpha; on KITKAT and later the view's shared animator is
        // used, so this listener replaces any listener set earlier by show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            root.animate()
                    .setDuration(300)
                    .setListener(listener)
                    .alpha(0);
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(root, View.ALPHA, 1, 0)
                    .setDuration(300);
            objectAnimator.addListener(listener);
            objectAnimator.start();
        }

    }

    /**
     * Sets root VISIBLE when the animation starts, then fades alpha to 1 over 400 ms on the
     * viscous-fluid curve.
     */
    private void show(){
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                root.setVisibility(View.VISIBLE);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            root.animate()
                    .setDuration(400)
                    .setInterpolator(new ViscousFluidInterpolator())
                    .setListener(listener)
                    .alpha(1);
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(root, View.ALPHA, 0, 1)
                    .setDuration(400);
            objectAnimator.setInterpolator(new ViscousFluidInterpolator());
            objectAnimator.addListener(listener);
            objectAnimator.start();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_change_new_scenic_play_tip;
    }
}
