/*
 * Shows a dialog-like tip that names a scenic spot, with a close button and an enter button that
 * leads into that spot's indoor map. The spot id, indoor id and name come from string extras read
 * before the layout. The card fades and scales in once it is about to draw. Close, enter and back
 * each run the reverse animation first and finish only after it, with no window transition.
 */
package com.t20000.lvji.ui.scenic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;

import java.lang.ref.WeakReference;

public class IndoorInScenicTipActivity extends BaseActivity {

  @BindView(R.id.dim) ImageView dim;

  @BindView(R.id.contentLayout) View contentLayout;

  @BindView(R.id.tip) TextView tip;

  @BindView(R.id.enter) TextView enter;

  private String scenicId;

  private String indoorId;

  private String scenicName;

  @Override public int onLayoutId() {
    return R.layout.activity_indoor_inscenic_tip;
  }

  /**
   * The three extras are read here so that onLayoutAfter can show scenicName and the enter handler
   * can use both ids.
   */
  @Override public void onLayoutBefore() {
    super.onLayoutBefore();
    scenicId = intentStr("scenicId");
    indoorId = intentStr("indoorId");
    scenicName = intentStr("scenicName");
  }

  @Override public void onLayoutAfter() {
    tip.setText(scenicName);

    // Starting the animation from a pre-draw listener means it begins once the layout is measured
    // but before the first frame, so the card never appears at full size first.
    contentLayout.getViewTreeObserver()
        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
          @Override public boolean onPreDraw() {
            // The listener is removed at once, so the show animation runs on the first draw only
            // and not on every redraw.
            contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
            showAnim();
            // Returning true lets this frame draw.
            return true;
          }
        });
  }

  @OnClick({ R.id.close, R.id.enter }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.close:
        hideAnim(new Runnable() {
          @Override public void run() {
            finish();
          }
        });
        break;
      case R.id.enter:
        hideAnim(new Runnable() {
          @Override public void run() {
            // The indoor map is opened from the ScenicMapActivity found through AppManager, not
            // from this activity, which is finishing. That activity is held weakly in the
            // callback, and if it is gone by the time the scenic check calls back, nothing is
            // shown.
            final Activity activity =
                AppManager.getActivity(ScenicMapActivity.class);

            AuthHelper.getInstance()
                .checkScenic(scenicId, new AuthHelper.Callback(new WeakReference<>(activity)) {
                  @Override public void run() {
                    WeakReference<Activity> activityRef = getActivityRef();
                    if (activityRef != null && activityRef.get() != null) {
                      UIHelper.showIndoorMap(activityRef.get(), scenicId, indoorId);
                    }
                  }
                });

            // finish runs right after the check starts, without waiting for its callback.
            finish();
          }
        });
        break;
    }
  }

  private void showAnim() {
    // The value goes from 0 to 1 over 200 ms; alpha follows it and scale goes from 0.8 to 1.0. For
    // example, at 0.5 the card is half opaque at a scale of 0.9.
    ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
    anim.setDuration(200);
    anim.setInterpolator(new AccelerateDecelerateInterpolator());
    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        contentLayout.setAlpha(value);
        contentLayout.setScaleX(0.8f + value * 0.2f);
        contentLayout.setScaleY(0.8f + value * 0.2f);
        dim.setAlpha(value);
      }
    });
    anim.start();
  }

  private void hideAnim(final Runnable runnable) {
    // The mirror of showAnim: the value runs from 1 to 0, so the scale 1 - (1 - value) * 0.2
    // shrinks from 1.0 to 0.8. For example, at 0.25 the scale is 0.85.
    ValueAnimator anim = ValueAnimator.ofFloat(1, 0);
    anim.setDuration(200);
    anim.setInterpolator(new AccelerateDecelerateInterpolator());
    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();

        contentLayout.setAlpha(value);

        contentLayout.setScaleX(1 - (1 - value) * 0.2f);
        contentLayout.setScaleY(1 - (1 - value) * 0.2f);

        dim.setAlpha(value);
      }
    });
    // The runnable is hooked to both the cancel and the end of the animation; with a null runnable
    // the animation just plays.
    anim.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationCancel(Animator animation) {
        if (runnable != null) {
          runnable.run();
        }
      }

      @Override public void onAnimationEnd(Animator animation) {
        if (runnable != null) {
          runnable.run();
        }
      }
    });
    anim.start();
  }

  /**
   * Back goes through the hide animation instead of the default immediate finish.
   */
  @Override public void onBackPressed() {
    hideAnim(new Runnable() {
      @Override public void run() {
        finish();
      }
    });
  }

  @Override public void finish() {
    super.finish();
    // Zero for both animations turns off the window transition, since hideAnim has already
    // animated the exit.
    overridePendingTransition(0,0);
  }
}
