/*
 * Interpolator with a spring overshoot that rises from 0 and settles near 1.
 */
package com.t20000.lvji.anim.interpolator;

import android.view.animation.Interpolator;

public class SpringInterpolator implements Interpolator {

	private double factor = 0.55;

	public SpringInterpolator() {

	}
	
	public SpringInterpolator(double factor) {
		this.factor = factor;
	}

	// f(x) = 2^(-10x) * sin((x-(factor/4))*2PI/factor) + 1
	@Override
	public float getInterpolation(float input) {
		// Input 0 gives 1 times sin(-π/2) plus 1, which is 0 for any nonzero factor; input 1
		// leaves only a 2^-10-scaled ripple around 1.
		return (float) (Math
				.pow(2, (-10 * input))
				* Math.sin((input - (factor / 4)) * 2 * Math.PI / factor) + 1);
	}
}
