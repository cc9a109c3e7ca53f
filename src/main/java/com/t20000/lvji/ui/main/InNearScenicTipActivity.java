/*
 * Overlay telling the user they have entered a named scenic spot, with a choice to open it or to
 * dismiss the overlay. The id and name come from the intent before layout. After layout, the card
 * and the dim backdrop fade and grow in just before the first draw. Enter, close and back each
 * play the shared fade-out first and only then finish; enter also opens the scenic page.
 */
package com.t20000.lvji.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.SystemBarTintManager;
import com.t20000.lvji.util.UIHelper;

public class InNearScenicTipActivity extends BaseActivity {
    @BindView(R.id.dim)
    ImageView dim;

    @BindView(R.id.contentLayout)
    View contentLayout;

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.enter)
    TextView enter;

    private String scenicId;
    private String scenicName;
    /**
     * Set when the fade-out starts and never cleared, so later taps or back presses are ignored.
     */
    private boolean hiding;

    @Override
    public void onLayoutBefore() {
        scenicId = intentStr("scenicId");
        scenicName = intentStr("scenicName");
    }

    /**
     * On Lollipop and later the status bar is made translucent with a fully transparent tint, so
     * the dim layer shows behind it. Older versions keep the default status bar.
     */
    @Override
    protected void onStatusBarSet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window
                    .getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarAlpha(0f);
        }
    }

    /**
     * Overridden with no body, so nothing is done at this step for this screen.
     */
    @Override
    protected void onSetStatusBarBlack() {

    }

    @Override
    public void onLayoutAfter() {
        // The scenic name is wrapped in bold tags and rendered through Html.fromHtml.
        tip.setText(Html.fromHtml("您已进入<b>"+scenicName+"</b>"));

        // Waiting for pre-draw means the layout is measured before the enter animation starts. The
        // listener removes itself so the animation runs only once.
        contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                showAnim();
                return true;
            }
        });
    }

    @OnClick({R.id.enter, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enter :
                // The scenic page opens only after the fade-out completes and this screen has
                // finished.
                hideAnim(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        UIHelper.showScenic(_activity, scenicId);
                    }
                });

                break;
            case R.id.close :
                hideAnim(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        // Zero transition resources suppress the window exit animation, so the
                        // custom fade is the only one seen.
                        overridePendingTransition(0, 0);
                    }
                });

                break;
            default :
                break;
        }
    }

    /**
     * Drives one value from 0 to 1 over 200 ms. The card's alpha follows the value and its scale
     * runs from 0.8 to 1 (v = 0.5 gives 0.9), while the dim layer fades in alongside.
     */
    private void showAnim() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                contentLayout.setAlpha(v);
                float scale = v * 0.2f + 0.8f;
                contentLayout.setScaleX(scale);
                contentLayout.setScaleY(scale);
                dim.setAlpha(v);
            }
        });
        valueAnimator.start();
    }

    /**
     * Mirror of showAnim running from 1 to 0, so scale goes from 1 to 0.8 by 1 - (1 - v) * 0.2.
     * The runnable runs when the animator ends or is cancelled, so the caller's finish still
     * happens if the animation is cut short. A null runnable just plays the fade.
     */
    private void hideAnim(final Runnable runnable) {
        if (hiding) {
            return;
        }
        hiding = true;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                contentLayout.setAlpha(v);
                float scale = 1f - (1f-v)*0.2f;
                contentLayout.setScaleX(scale);
                contentLayout.setScaleY(scale);
                dim.setAlpha(v);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onBackPressed() {
        hideAnim(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_inscenic_tip;
    }
}
