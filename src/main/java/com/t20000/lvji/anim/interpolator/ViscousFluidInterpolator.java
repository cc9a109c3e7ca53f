package com.t20000.lvji.anim.interpolator;

import android.view.animation.Interpolator;

/**
 * Starts fast and settles slowly, like a fling through a viscous fluid.
 */
public class ViscousFluidInterpolator implements Interpolator {
    private static final float SCALE = 8.0f;
    private static final float NORMALIZE = 1.0f / viscousFluid(1.0f);
    private static final float OFFSET = 1.0f - NORMALIZE * viscousFluid(1.0f);

    private static float viscousFluid(float x) {
        x *= SCALE;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787944117f; // 1/e, the value at x = 1
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }

    @Override
    public float getInterpolation(float input) {
        float interpolated = NORMALIZE * viscousFluid(input);
        return interpolated > 0 ? interpolated + OFFSET : interpolated;
    }
}
