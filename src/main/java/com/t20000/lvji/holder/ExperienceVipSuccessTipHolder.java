/*
 * Shows a dimmed dialog confirming an experience VIP, with its expiry time, when a
 * ToggleExperienceVipSuccessTipEvent carrying this holder's className arrives. A show event fills
 * the date text from the event's result and fades the dialog in. A hide event, the close button or
 * the back-to-VIP-center button fades it out. The back button also sends a main-tab change and
 * reopens the main screen with its task cleared. Listening is tied to the view being attached, and
 * the fades match those of the expire tip.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.event.ChangeMainTabEvent;
import com.t20000.lvji.event.ToggleExperienceVipSuccessTipEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class ExperienceVipSuccessTipHolder extends BaseHolder {

    @BindView(R.id.dim)
    ImageView dim;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.topBg)
    ImageView topBg;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.backToVipCenter)
    TextView backToVipCenter;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    /**
     * Must equal an event's className for that event to be handled; a null or empty value ignores
     * all events.
     */
    private String className;

    /**
     * Starts false and stops show or hide from running again while the dialog is already in that
     * state.
     */
    private boolean isShow;

    public ExperienceVipSuccessTipHolder(Context context, ViewGroup parentView, String className) {
        super(context, parentView);
        this.className = className;

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registered only while attached; the detach callback unregisters.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_experience_vip_success_tip;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ImageDisplayUtil.displayCornerResourceWithTop(_activity, R.mipmap.bg_experience_vip_tip_top, topBg, (int)TDevice.dpToPixel(4), (int)TDevice.dpToPixel(4));
    }

    /**
     * Close and back call hide directly rather than sending a toggle event. dim matches no case,
     * so tapping the backdrop does nothing.
     */
    @OnClick({R.id.dim, R.id.close, R.id.contentLayout, R.id.backToVipCenter})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.close:
                hide();
                break;
            case R.id.contentLayout:
                break;
            case R.id.backToVipCenter:
                hide();
                // The tab change is sent with the value 3 after the hide starts and before the
                // main screen is relaunched with its task cleared.
                ChangeMainTabEvent.send(3);
                UIHelper.showMainWithClearTask(_activity);
                break;
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The root turns VISIBLE in the dim animator's start callback, after both views' alpha is
     * reset to 0. The card fades over 200 ms; the dim view fades over 200 ms on KITKAT and above,
     * or 300 ms below.
     */
    private void show(){
        if(isShow){
            return;
        }
        isShow = true;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                dim.setAlpha(0);
                contentLayout.setAlpha(0f);
                getRoot().setVisibility(View.VISIBLE);
            }
        };
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate()
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(listener)
                    .alpha(1.0f);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 0, 1.0f);
            animator.setDuration(300);
            animator.addListener(listener);
            animator.start();
        }

        contentLayout.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(1.0f);
    }

    /**
     * The root stays visible until the dim fade ends, then becomes GONE. setListener on the dim's
     * animator replaces the start listener left by show.
     */
    private void hide(){
        if(!isShow){
            return;
        }
        isShow = false;

        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getRoot().setVisibility(View.GONE);
            }
        };
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().alpha(0.0f);
            dim.animate()
                    .setDuration(200)
                    .setListener(listener)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .alpha(0.0f);
        } else {
            ValueAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 1.0f, 0.0f);
            animator.setDuration(300);
            animator.addListener(listener);
            animator.start();
        }

        contentLayout.animate().setDuration(200)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(0.0f);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void onEventMainThread(ToggleExperienceVipSuccessTipEvent event){
        if(event == null || TextUtils.isEmpty(className) || TextUtils.isEmpty(event.getClassName()) || !className.equals(event.getClassName())){
            return;
        }
        if(event.isShow()){
            // The dialog appears only when the result, its content and a non-empty effTime are all
            // present. Otherwise a show event does nothing and the date text keeps its previous
            // value.
            if(event.getResult() != null && event.getResult().getContent() != null 
                    && !TextUtils.isEmpty(event.getResult().getContent().getEffTime())){
                // Wraps only the expiry value in a font tag, so Html.fromHtml colours the value
                // after the plain label in #F09141.
                Spanned sp = Html.fromHtml("到期时间：<font color='#F09141'>" + event.getResult().getContent().getEffTime() + "</font>");
                date.setText(sp);
                show();
            }
        }else {
            hide();
        }
    }

   
}
