package com.t20000.lvji.anim.interpolator;

import android.view.animation.Interpolator;

/**
 * Mirrors the spring so the wobble comes at the end, with decay and phase slowed by 0.4.
 */
public class SpringReverseInterpolator implements Interpolator {

	private double factor = 0.55;

	public SpringReverseInterpolator() {

	}
	
	public SpringReverseInterpolator(double factor) {
		this.factor = factor;
	}

	// Spring curve evaluated on the reversed input, with the time scaled by 0.4
	@Override
	public float getInterpolation(float input) {
		// Reverses time so the oscillation grows toward the end instead of dying out after the
		// start.
		input = 1-input;
		return (float) (Math
				.pow(2, (-10 * input) * 0.4)
				* Math.sin((input * 0.4 - (factor / 4)) * 2 * Math.PI / factor) + 1);
	}
}
