/*
 * Header for a prediction detail list, made of a cover image in a container whose resting height
 * is the screen width times proportionality, plus a win or lose symbol. Callers stretch the header
 * with zoom as the user pulls, return it to resting height with the 200 ms animation in
 * resetHeaderContainer, and stop that animation with cancelResetHeaderContainer. getHeight reports
 * the current layout height for that logic. load sets the image and decides whether the result
 * symbol shows.
 */
package com.t20000.lvji.holder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.PredictionDetail;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;

public class PredictionDetailCoverHeaderHolder extends BaseListViewHeaderHolder {
    @BindView(R.id.symbolBg)
    ImageView symbolBg;
    @BindView(R.id.headerContainer)
    FrameLayout headerContainer;
    @BindView(R.id.resultSymbol)
    ImageView resultSymbol;

    /**
     * With a screen width of 1080 pixels, the resting height is (int)(1080 * 0.59903383) = 646.
     */
    public static final float proportionality = 0.59903383f;

    public PredictionDetailCoverHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public void onLayoutAfter() {
        headerContainer.getLayoutParams().height = (int)(TDevice.getScreenWidth() * proportionality);
        headerContainer.requestLayout();
    }

    private ValueAnimator animator;

    public void resetHeaderContainer(){
        // Animates from whatever height zoom left behind back to the resting height. Each call
        // replaces the stored animator, so cancelResetHeaderContainer can reach only the latest
        // one.
        animator = ValueAnimator.ofInt(headerContainer.getLayoutParams().height, (int)(TDevice.getScreenWidth() * proportionality));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                headerContainer.getLayoutParams().height = value;
                headerContainer.requestLayout();
            }
        });
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public void cancelResetHeaderContainer(){
        if (animator != null && animator.isRunning()){
            animator.cancel();
        }
    }

    /**
     * Position of the root view relative to its parent.
     */
    public int getTop(){
        return root.getTop();
    }

    public void zoom(float deltaY){
        // Adds half of the pull distance and caps the result at the screen width. At a width of
        // 1080, deltaY 200 gives (int)(646.96 + 100) = 746, while deltaY 1000 would give 1146 and
        // is capped at 1080.
        headerContainer.getLayoutParams().height = Math.min((int)(TDevice.getScreenWidth() * proportionality + deltaY * 0.5f), (int)TDevice.getScreenWidth());
        headerContainer.requestLayout();
    }

    public int getHeight(){
        // Returns the requested layout height, which zoom and the animator update before layout
        // runs.
        return headerContainer.getLayoutParams().height;
    }

    public void load(PredictionDetail detail, String correctAnswer){
        if (detail != null) {
            ImageDisplayUtil.displayCenterCrop(_activity,
                                               ApiClient.getFileUrl(detail.getContent().getMainPicName()),
                                               symbolBg);
            // The symbol shows only when the status is 3, answers exist, the user placed a bet
            // with a non-empty id and bet count, and correctAnswer is non-empty. correctAnswer 1
            // shows win, and any other value shows lose.
            if ("3".equals(detail.getContent().getStatus()) &&
                    detail.getContent().getAnswers() != null &&
                    detail.getContent().getMyBet() != null &&
                    !TextUtils.isEmpty(detail.getContent().getMyBet().getId()) &&
                    !TextUtils.isEmpty(detail.getContent().getMyBet().getBetCount()) &&
                    !TextUtils.isEmpty(correctAnswer)) {
                if ("1".equals(correctAnswer)) {
                    resultSymbol.setImageResource(R.mipmap.ic_prediction_detail_result_win);
                    resultSymbol.setVisibility(View.VISIBLE);
                } else {
                    resultSymbol.setImageResource(R.mipmap.ic_prediction_detail_result_lose);
                    resultSymbol.setVisibility(View.VISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the symbol's space in the layout.
                resultSymbol.setVisibility(View.INVISIBLE);
            }
        }else{
            resultSymbol.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_prediction_cover_detail_header;
    }
}
