/*
 * Shows a note page that springs open over a fading dim backdrop and fades away before the
 * activity closes. After layout, a one-shot pre-draw listener starts showAnim, which scales the
 * pager up from zero while fading the dim view in. The cancel button runs hideAnim, whose single
 * fade drives both the dim and pager alpha and then calls finish. Because finish turns off the
 * window transition, these animations are the only visible enter and exit effects.
 */
package com.t20000.lvji.ui.pay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.TDevice;

public class BuyNoteActivity extends BaseActivity{
	@BindView(R.id.dim) ImageView dim;
	@BindView(R.id.cancel) ImageView cancel;
	@BindView(R.id.buyNotePager) FrameLayout buyNotePager;
	@BindView(R.id.titleText) TextView titleText;
	@BindView(R.id.scrollView) ScrollView scrollView;

	@Override
	public int onLayoutId() {
		return R.layout.activity_buy_note;
	}

	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		TDevice.setStatusBarMode(_activity, false);
		titleText.getPaint().setFakeBoldText(true);
		buyNotePager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener removes itself first, so the animation starts once, on the first
				// frame after the pager is measured, rather than on every redraw.
				buyNotePager.getViewTreeObserver().removeOnPreDrawListener(this);

				showAnim(buyNotePager);
				// Returning true lets this frame draw, with the show animation already started.
				return true;
			}
		});
		// The scrollbar stays hidden until the user first drags the content.
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// A drag makes the scrollbar visible; any other action, such as lifting the
				// finger, turns fading on so the bar fades out again.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					scrollView.setVerticalScrollBarEnabled(true);
				} else {
					scrollView.setScrollbarFadingEnabled(true);
				}
				// Returning false leaves the event unconsumed, so the ScrollView still performs
				// the scroll itself.
				return false;
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// Zero for both animations turns off the window transition, leaving hideAnim as the only
		// exit effect.
		overridePendingTransition(0, 0);
	}

	@OnClick(R.id.cancel)
	public void onClick() {
		// Finish runs only from the fade's callback, so the page is not cut off mid-animation.
		hideAnim(buyNotePager,new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	private void showAnim(final View view){
		// Both scales run from 0 to 1 about the view's default pivot, its centre, so the pager
		// grows outward from the middle with spring easing.
		final ObjectAnimator ofScaleX = ObjectAnimator.ofFloat(view,View.SCALE_X,0,1);
		ofScaleX.setInterpolator(new SpringInterpolator(0.65));
		ofScaleX.setDuration(800);

		final ObjectAnimator ofScaleY = ObjectAnimator.ofFloat(view,View.SCALE_Y,0,1);
		ofScaleY.setInterpolator(new SpringInterpolator(0.65));
		ofScaleY.setDuration(800);

		// The dim fade lasts 300 ms, so the backdrop is fully opaque while the 800 ms spring is
		// still settling.
		ObjectAnimator ofAlpha = ObjectAnimator.ofFloat(dim, View.ALPHA, 0, 1);
		ofAlpha.setDuration(300);
		ofAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
			}
		});

		AnimatorSet set = new AnimatorSet();
		set.playTogether(ofScaleX,ofScaleY,ofAlpha);
		set.start();
	}

	private void hideAnim(final View view, final Runnable runnable){
		// No duration is set, so the animator's default applies. Each update copies the dim alpha
		// onto the pager, so both fade from 1 to 0 together.
		ObjectAnimator ofAlpha = ObjectAnimator.ofFloat(dim, View.ALPHA, 1, 0);
		ofAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float alpha = (float)animation.getAnimatedValue();
				view.setAlpha(alpha);
			}
		});
		ofAlpha.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setLayerType(View.LAYER_TYPE_NONE,null);
				// The runnable is optional; a null one just skips the callback after the layer
				// cleanup.
				if(runnable != null){
					runnable.run();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				// Cancelling does the same cleanup and still runs the callback, so the close is
				// not lost when the fade is interrupted.
				view.setLayerType(View.LAYER_TYPE_NONE,null);
				if(runnable != null){
					runnable.run();
				}
			}
		});
		ofAlpha.start();
	}
}
