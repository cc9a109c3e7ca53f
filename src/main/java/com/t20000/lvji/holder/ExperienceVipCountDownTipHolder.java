/*
 * Shows a 32 dp strip that counts down to the end of an experience VIP period stored in
 * ExperienceVipConfig. On attach, the holder registers for events and initConfig starts a Handler
 * loop that re-renders the text once a second. On detach, it unregisters and stops the loop.
 * render decides visibility from the config's experience flag, its end time and a show flag that
 * the close button clears. Refresh and login events rerun both steps; logout hides the strip and
 * stops the loop.
 */
package com.t20000.lvji.holder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.config.user.ExperienceVipConfig;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.RefreshExperienceVipStateEvent;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ExperienceVipCountDownTipHolder extends BaseHolder {

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.close)
    TextView close;

    /**
     * Milliseconds left until the end time, recomputed by renderCountDown. The runnable reads it
     * to decide whether to tick again.
     */
    private long remainTime;

    /**
     * End time in epoch milliseconds, parsed from the config's experience time string.
     */
    private long timestamp;

    private Handler handler;

    private Runnable runnable;

    private SimpleDateFormat sdf;

    /**
     * Set through the constructor or setter and only returned by the getter here.
     */
    private String className;

    /**
     * Set once the collapse starts, so repeated close clicks return early. Nothing here resets it.
     */
    private boolean isHideing = false;
    /**
     * Full strip height in pixels, set by render and used as the start value of the collapse
     * animation.
     */
    private int height;

    public ExperienceVipCountDownTipHolder(Context context, ViewGroup viewGroup, String className) {
        super(context, viewGroup);
        this.className = className;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
        initConfig();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        removeCountDown();
    }


    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // render reads and writes the root's layout params, so it runs from the post-layout hook.
        render();
    }

    private void render() {
        // The strip stays GONE unless an experience VIP is active and an end time is stored.
        if (!ExperienceVipConfig.create().isExperience() ||
                !BeanUtils.isNotEmpty(ExperienceVipConfig.create().getExperienceTime())) {
            getRoot().setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = getRoot().getLayoutParams();
        // Restoring the full height and alpha undoes any earlier collapse by hide() before the
        // strip is shown again.
        height = (int) TDevice.dpToPixel(32);
        layoutParams.height = height;
        getRoot().setLayoutParams(layoutParams);
        getRoot().setAlpha(1);
        close.setText(Html.fromHtml("<u>关闭提示</u>"));

        // Once the user has dismissed the tip, this flag keeps the strip hidden on every later
        // render.
        if (ExperienceVipConfig.create().isShowExperienceVipCountDownTip()) {
            getRoot().setVisibility(View.VISIBLE);
        } else {
            getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // The initial params use the same 32 dp height that render restores.
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(32));
    }

    @OnClick(R.id.close)
    public void onClick(View view) {
        // The dismissal is saved before animating, so later renders from events keep the strip
        // hidden.
        ExperienceVipConfig.create().setIsShowExperienceVipCountDownTip(false);
        hide();
    }

    private void removeCountDown() {
        // Clearing both references lets initConfig build a fresh handler and runnable next time.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    private void hide() {
        if (isHideing)
            return;
        // The height animates from the full value to 0 over 400 ms, and alpha follows the
        // interpolated fraction. For example, with height 64 px at fraction 0.5, the strip is 32
        // px tall at alpha 0.5. The root is left at zero height rather than set GONE.
        ValueAnimator animator = ValueAnimator.ofFloat(height, 0);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float fl = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = getRoot().getLayoutParams();
                params.height = fl.intValue();
                getRoot().setLayoutParams(params);
                getRoot().setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.start();
        isHideing = !isHideing;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    private void initConfig() {
        try {
            String et = ExperienceVipConfig.create().getExperienceTime();
            // With no stored end time, no countdown starts and the tip text is left unchanged.
            if (TextUtils.isEmpty(et)) {
                return;
            }
            if (sdf == null) {
                // The formatter is created once, with the default locale, and reused on each
                // refresh.
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            }
            // A string that fails to parse jumps to the catch block, leaving timestamp and any
            // running loop as they were.
            timestamp = sdf.parse(et).getTime();
            // Rendering once immediately puts correct text on screen before the first tick.
            renderCountDown();
            if (timestamp - System.currentTimeMillis() > 0) {
                if (handler == null) {
                    handler = new Handler();
                } else {
                    // Reusing the handler drops any pending tick from the previous runnable, so a
                    // repeated initConfig does not run two loops.
                    handler.removeCallbacksAndMessages(null);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Each tick re-renders and reposts itself after 1000 ms while time
                        // remains. Once renderCountDown leaves remainTime at 0 or below, the next
                        // tick takes the ending branch.
                        if (remainTime > 0) {
                            renderCountDown();
                            // removeCountDown nulls the runnable, which stops the loop at its next
                            // check.
                            if (runnable != null) {
                                handler.postDelayed(runnable, 1000);
                            }
                        } else {
                            if (runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            // When the countdown runs out, the ending is recorded in the config
                            // with the same stored time, the ended text is shown, and the handler
                            // and runnable are dropped.
                            ExperienceVipConfig.create().updateExperienceVip("1", ExperienceVipConfig.create().getExperienceTime(), "2");
                            tip.setText("您的体验VIP已结束");
                            removeCountDown();
                        }
                    }
                };
                handler.post(runnable);
            } else {
                // If the end time had already passed at setup, only the ended text is shown; the
                // config is not updated.
                tip.setText("您的体验VIP已结束");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void renderCountDown() {
        // For example, 3,725,000 ms left gives hour 1, minute 2 and second 5. The displayed text
        // carries only the minute and second, as "02" and "05".
        remainTime = timestamp - System.currentTimeMillis();
        if (remainTime > 0) {
            long hour = remainTime / 1000 / 60 / 60;
            long minute = (remainTime - hour * 60 * 60 * 1000) / 1000 / 60;
            long second = (remainTime - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
            StringBuilder builder = new StringBuilder();
            if (second >= 60) {
                long remain = second % 60;
                long tempMinute = second / 60;
                second = remain;
                minute = minute + tempMinute;
            }
            if (minute >= 60) {
                long remain = minute % 60;
                long tempHour = minute / 60;
                minute = remain;
                hour = hour + tempHour;
            }
            if (hour < 10) {
                builder.append("0").append(hour);
            } else {
                builder.append(hour);
            }
            builder.setLength(0);
            // Values below 10 are padded with a leading zero, so each field shows two digits.
            if (minute < 10) {
                builder.append("0").append(minute);
            } else {
                builder.append(minute);
            }
            String minuteStr = builder.toString();
            builder.setLength(0);
            if (second < 10) {
                builder.append("0").append(second);
            } else {
                builder.append(second);
            }
            String secondStr = builder.toString();
            builder.setLength(0);
            tip.setText(builder.append("距离体验VIP结束还有").append(minuteStr).append("分").append(secondStr).append("秒").toString());
        } else {
            tip.setText("距离体验VIP结束还有00分00秒");
        }
    }

    /**
     * A refresh re-parses the end time and restarts the loop before recomputing visibility.
     */
    public void onEventMainThread(RefreshExperienceVipStateEvent event) {
        initConfig();
        render();
    }

    public void onEventMainThread(LoginEvent event) {
        initConfig();
        render();
    }

    public void onEventMainThread(LogoutEvent event) {
        // Logout hides the strip and stops the ticks but leaves the stored config untouched.
        getRoot().setVisibility(View.GONE);
        removeCountDown();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_experience_vip_count_down_tip;
    }
}
