package com.t20000.lvji.widget.subsamplingscaleimage.listener;

// Told how a scale / centre animation of a SubsamplingScaleImageView ended.
public interface OnAnimationEventListener {
    void onComplete();

    void onInterruptedByUser();

    void onInterruptedByNewAnim();
}
