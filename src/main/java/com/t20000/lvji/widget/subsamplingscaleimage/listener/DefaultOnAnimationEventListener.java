package com.t20000.lvji.widget.subsamplingscaleimage.listener;

// An OnAnimationEventListener that does nothing; override what you need.
public class DefaultOnAnimationEventListener implements OnAnimationEventListener {
    @Override
    public void onComplete() {
    }

    @Override
    public void onInterruptedByUser() {
    }

    @Override
    public void onInterruptedByNewAnim() {
    }
}
