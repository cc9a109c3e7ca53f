/*
 * Interpolator for a decaying shake: the output starts at 1 and oscillates toward 0.
 */
package com.t20000.lvji.anim.interpolator;

import android.view.animation.Interpolator;

public class ShakeInterpolator implements Interpolator {

	private double shake = 5.0;
	private double cycles = 1.0;
	
	public ShakeInterpolator(double shake, double cycles) {
		this.shake = shake;
		this.cycles = cycles;
	}
	
	// f(x) = e^(-k*x) * cos(2 * PI * s * x)
    @Override
    public float getInterpolation(float input) {
        // With shake 5 and cycles 1, input 1 gives e^-5 times cos(10π), about 0.0067.
        return (float)(Math.exp(-shake * input) * Math.cos(2 * Math.PI * shake * input * cycles));
    }
}
