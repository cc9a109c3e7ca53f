/*
 * Shows and hides a betting-success popup: a dimmed backdrop plus a content panel with the golden
 * peas count and a description of when the issue is drawn. While its root is attached it listens
 * on the event bus for ToggleBettingSuccessEvent, and it acts only on events whose class name
 * equals the one it was given. A show event carrying a wrapper and a positive peas count stores
 * both, renders the text and fades the overlay in. A failed check, or a hide event, leads to a
 * fade out.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.ToggleBettingSuccessEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.wrapper.BettingDataWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 预言家 -- 投注成功
 */

public class BettingSuccessHolder extends BaseHolder {
    @BindView(R.id.dim)
    View dim;
    @BindView(R.id.goldenPeasCount)
    TextView goldenPeasCount;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    /**
     * Betting data from the last accepted show event; render reads its draw time and issue from
     * it.
     */
    private BettingDataWrapper wrapper;
    /**
     * Matched against each event's class name so this holder reacts only to events addressed to
     * the same name; setClassName can change it later.
     */
    private String className;
    /**
     * Peas count text from the last accepted show event; only a non-empty value replaces what is
     * displayed.
     */
    private String peasCount;

    public BettingSuccessHolder(Context context, ViewGroup container, String className) {
        super(context, container);
        this.className = className;
    }

    /**
     * Subscription follows window attachment, so events sent while the root is detached are not
     * received.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_prediction_betting_success;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Sizes the close button only after inflation, because it needs the bound view's layout
        // params.
        calculateButtonSize();
    }

    /**
     * Only close acts here; it sends a hide event rather than calling hide directly.
     */
    @OnClick({R.id.dim, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                ToggleBettingSuccessEvent.getEvent().send(false);
                break;
        }
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * The draw time is parsed with the default locale as year-month-day hour:minute:second. The
     * same formatter is then re-patterned to a Chinese year/month/day hour:minute form, so only
     * the text layout changes, not the instant. A null or malformed string throws, and the catch
     * sends a hide event and leaves the old description.
     */
    private void render() {
        if (wrapper!=null){
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
                long time = sdf.parse(wrapper.getCountDownTime()).getTime();  //毫秒
                sdf.applyPattern("yyyy年MM月dd日 HH:mm");
                String date = sdf.format(new Date(time));
                desc.setText("恭喜您已投注成功，预言帝"+wrapper.getIssue()+"期将于"+date+"开奖，敬请关注！");
            } catch (Exception e) {
                ToggleBettingSuccessEvent.getEvent().send(false);
                LogUtil.d("BettingSuccess -- 解析开奖日期出错，隐藏弹框...");
                e.printStackTrace();
            }

        }
        // Runs even when date parsing failed, so the count can still update while a hide is being
        // requested.
        if (!TextUtils.isEmpty(peasCount))
            goldenPeasCount.setText(peasCount);
    }

    /**
     * Treats the background as 290/414 of the screen width and keeps a 40:290 height ratio. For a
     * 1080 px screen, bgW is about 756.5, giving a width of 756 and a height of 104.
     */
    private void calculateButtonSize() {
        float bgW = 290 * 1.0f / 414 * 1.0f * TDevice.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = close.getLayoutParams();
        layoutParams.height = (int) (40 * 1.0f / 290 * 1.0f * bgW);
        layoutParams.width = (int) (bgW);
        close.requestLayout();
    }

    /**
     * Alphas reset to 0 and the root becomes visible only in onAnimationStart, so the overlay is
     * not drawn at full opacity before fading. KITKAT and later use ViewPropertyAnimator for 200
     * ms; older versions run a 300 ms ObjectAnimator on dim. The content fade starts separately
     * and runs alongside.
     */
    private void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().alpha(1f);
            dim.animate()
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dim.setAlpha(0f);
                    contentLayout.setAlpha(0f);
                    getRoot().setVisibility(View.VISIBLE);
                }
            }).alpha(1);
        } else {
            ObjectAnimator rootAnimator = ObjectAnimator.ofFloat(dim, View.ALPHA, 0f, 1f).setDuration(300);
            rootAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dim.setAlpha(0f);
                    contentLayout.setAlpha(0f);
                    getRoot().setVisibility(View.VISIBLE);
                }
            });
            rootAnimator.start();
        }
        contentLayout.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1);


    }

    /**
     * setListener here replaces the start listener left by show, so that alpha reset does not fire
     * while hiding. The root stays visible until the dim fade ends and only then becomes GONE.
     */
    private void hide() {
        TDevice.hideSoftKeyboard(getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().alpha(0f);
            dim.animate()
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getRoot().setVisibility(View.GONE);
                }
            }).alpha(0f);
        } else {
            ObjectAnimator rootAnimator = ObjectAnimator.ofFloat(dim, View.ALPHA, 1f, 0f).setDuration(300);
            rootAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getRoot().setVisibility(View.GONE);
                }
            });
            rootAnimator.start();
        }
        contentLayout.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0);
    }

    /**
     * Ignores null events, events without a class name and events for other names. A show event
     * with no wrapper, an empty count, or a count whose Func.toInt value is 0 or less becomes a
     * hide event; stored state is then left unchanged.
     */
    public void onEventMainThread(ToggleBettingSuccessEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getClassName()) && event.getClassName().equals(className)) {
            if (!event.isShow()) {
                hide();
            } else {
                if (event.getWrapper() == null || TextUtils.isEmpty(event.getGoldenPeasCount())
                        || Func.toInt(event.getGoldenPeasCount()) <= 0) {
                    ToggleBettingSuccessEvent.getEvent().send(false);
                    return;
                }
                wrapper = event.getWrapper();
                peasCount = event.getGoldenPeasCount();
                render();
                if (event.isShow()) {
                    show();
                } else {
                    hide();
                }
            }
        }
    }
}
