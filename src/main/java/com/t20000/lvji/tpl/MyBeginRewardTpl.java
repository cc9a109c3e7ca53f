/*
 * List row for a prediction the user has bet on, while it is underway or waiting for a result.
 * render fills the issue number, cover picture, bet amount and status icon. It splits the title
 * over two text lines once the first line's width is known, and caches the split per user and
 * item. While the row is attached, a Handler ticks once a second to show the hours, minutes and
 * seconds left until the countdown time, and sends MyBeginPredictionExpireEvent when time runs
 * out. render must run before the row is attached, because attaching reads content.
 */
package com.t20000.lvji.tpl;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.MyPredictionList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.cache.circle.MyPredictionListTitleCache;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.MyBeginPredictionExpireEvent;
import com.t20000.lvji.util.AppCacheUtils;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.PredictionCoverImageView;
import com.t20000.lvji.wrapper.PredictionTitleWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyBeginRewardTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.issueNumber)
    TextView issueNumber;
    @BindView(R.id.firstTitleText)
    TextView firstTitleText;
    @BindView(R.id.secondTitleText)
    TextView secondTitleText;
    @BindView(R.id.myBettingCount)
    TextView myBettingCount;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.countDownHour)
    TextView countDownHour;
    @BindView(R.id.countDownMinute)
    TextView countDownMinute;
    @BindView(R.id.countDownSecond)
    TextView countDownSecond;
    @BindView(R.id.rewardState)
    LinearLayout rewardState;
    @BindView(R.id.resultPic)
    PredictionCoverImageView resultPic;

    private MyPredictionList.Content content;
    /**
     * Measured width of the first title line in pixels; it stays 0 until the layout listener
     * records it, and while it is 0 render skips the title split and the issue color.
     */
    private int firstTitleWidth;
    /**
     * Fetched in onLayoutBefore, before render can run; holds the cached title splits.
     */
    private AppCacheUtils appCacheUtils;

    /**
     * Handler and runnable exist only while a countdown is ticking; detach clears both.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * timestamp is the countdown end in epoch milliseconds; remainTime is the milliseconds left at
     * the last renderCountDown call, which the runnable reads.
     */
    private long timestamp;
    private long remainTime;

    @Override
    public int onLayoutId() {
        return R.layout.item_my_begin_reward;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        appCacheUtils = AppContext.getInstance().getManagerFactory().getCacheManager().getAppCacheUtils();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // 测得标题宽度后重新渲染
        firstTitleText.getViewTreeObserver().addOnGlobalLayoutListener(

                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Global layout fires repeatedly; the listener waits for a positive width,
                        // then removes itself so render reruns only once with the width known.
                        if (firstTitleText.getWidth() > 0) {
                            firstTitleWidth = firstTitleText.getWidth();

                            // removeOnGlobalLayoutListener exists only from API 16; older versions
                            // use the deprecated name.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                firstTitleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                //noinspection deprecation
                                firstTitleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            render();
                        }
                    }
                });
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);

        // Restarts the countdown on every attach, since detach stops it.
        initConfig();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);

        // Removing pending callbacks stops the tick loop when the row leaves the window, so a
        // detached row neither keeps updating nor sends the expire event.
        if (handler != null
                && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    private void initConfig() {
        try {
            // The countdown time is parsed as local time in yyyy-MM-dd HH:mm:ss; a parse failure
            // only prints the stack trace, and no countdown runs.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            String countDownTime = content.getCountDownTime();
            if (!TextUtils.isEmpty(countDownTime)) {
                timestamp = sdf.parse(countDownTime).getTime();
                LogUtil.d("即将揭晓--到期日期:::" + countDownTime);
                LogUtil.d("即将揭晓--到期时间毫秒值:::" + timestamp);
                // Drawn once right away so the digits are filled before the first tick; this also
                // sets remainTime, which the runnable reads on its first run.
                renderCountDown();
                // No tick loop starts when the end time has already passed; the digits then show
                // 0.
                if (timestamp - System.currentTimeMillis() > 0) {

                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Once remainTime reaches 0, the next tick stops posting and sends the
                            // expire event instead.
                            if (remainTime > 0) {
                                renderCountDown();
                                handler.postDelayed(runnable, 1000);
                            } else {
                                handler.removeCallbacks(runnable);
                                // 唤醒我的竞猜列表
                                MyBeginPredictionExpireEvent.send();
                            }
                        }
                    };
                    handler.post(runnable);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void renderCountDown() {
        remainTime = (timestamp - System.currentTimeMillis());
        if (remainTime > 0) {
            // Example: remainTime 3,725,000 ms gives hour 1, minute (3,725,000 - 3,600,000) /
            // 60,000 = 2 and second (125,000 - 120,000) / 1000 = 5, shown as 01:02:05; hours above
            // 99 show in full.
            long hour = (remainTime / (1000 * 60 * 60));
            long minute = ((remainTime - hour * 60 * 60 * 1000) / (1000 * 60));
            long second = ((remainTime - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000);
            if (second >= 60) {
                minute += second / 60;
                second = second % 60;
            }
            if (minute >= 60) {
                hour += minute / 60;
                minute = minute % 60;
            }
            // Values under 10 get a leading zero.
            String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
            String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
            String secondStr = second < 10 ? "0" + second : String.valueOf(second);
            countDownHour.setText(hourStr);
            countDownMinute.setText(minuteStr);
            countDownSecond.setText(secondStr);
        } else {
            countDownHour.setText("0");
            countDownMinute.setText("0");
            countDownSecond.setText("0");
        }
    }

    @Override
    public void render() {
        content = (MyPredictionList.Content) bean.getObject();
        if (firstTitleWidth > 0) {
            final String cacheKey = MyPredictionListTitleCache.getKey(AuthHelper.getInstance().getUserId(), content.getId());
            // The cached PredictionTitleWrapper, keyed by user id and content id, holds the split,
            // so the measuring runs once per user and item.
            final Object cache = appCacheUtils.getSerializable(cacheKey);
            if (cache == null) {
                // The count derived from the measured width, the title and the first line's paint
                // decides where the title is split.
                int textAvailableLength = SpanStringUtils.convertTextLengthToCount(firstTitleWidth, content.getTitle(), firstTitleText.getPaint());
                // When the count equals the title length minus one, the whole title stays on the
                // first line and the second line is cleared. Otherwise the title is cut at count -
                // 1: a count of 8 on a 20-character title puts characters 0-6 first and 7-19
                // second.
                if (textAvailableLength == content.getTitle().length() - 1) {
                    firstTitleText.setText(content.getTitle());
                    secondTitleText.setText("");
                    appCacheUtils.put(cacheKey, new PredictionTitleWrapper(content.getTitle(), null));
                } else {
                    // Cuts at textAvailableLength - 1; a count of 0 would make this index -1 and
                    // throw.
                    final String firstText = content.getTitle().substring(0, textAvailableLength - 1);
                    final String secondText = content.getTitle().substring(textAvailableLength - 1, content.getTitle().length());
                    appCacheUtils.put(cacheKey, new PredictionTitleWrapper(firstText, secondText));
                    firstTitleText.setText(firstText);
                    secondTitleText.setText(secondText);
                }
            } else {
                final PredictionTitleWrapper wrapper = (PredictionTitleWrapper) cache;
                firstTitleText.setText(wrapper.getFirstText());
                // A cached split with an empty or null second part clears the second line, which a
                // recycled row may still show.
                if (!TextUtils.isEmpty(wrapper.getSecondText())) {
                    secondTitleText.setText(wrapper.getSecondText());
                } else {
                    secondTitleText.setText("");
                }
            }
            // Statuses 1 and 2 get a dark issue number and any other status a white one; this
            // color is only set once the width is known.
            if ("1".equals(content.getStatus()) || "2".equals(content.getStatus())) {
                // 黑色
                issueNumber.setTextColor(Color.parseColor("#202020"));
            } else {
                // 白色
                issueNumber.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        issueNumber.setText(content.getIssue().concat("期"));
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(content.getMainPicThumbName()),
                resultPic);

        // An empty bean count clears the text, so a recycled row shows no old amount.
        if (TextUtils.isEmpty(content.getBeanCount()))
            myBettingCount.setText("");
        else
            myBettingCount.setText("我投注了".concat(content.getBeanCount()).concat("金豆"));

        // Statuses 1 and 2 pick the underway and waiting icons; any other status leaves the
        // cover's result as it was.
        if ("1".equals(content.getStatus())) {
            // 即将揭晓icon
            resultPic.setResult(R.mipmap.ic_prediction_begin_reward_underway_icon);
        } else if ("2".equals(content.getStatus())) {
            // 等待官方icon
            resultPic.setResult(R.mipmap.ic_prediction_begin_reward_wait_icon);
        }
    }

    @Override
    protected void onItemClick() {
        // Opens the detail only when render has set content and it has an id, passing the full
        // share URL built by ApiClient.
        if (content != null) {
            if (!TextUtils.isEmpty(content.getId()))
                UIHelper.showPredictionDetail(_activity, content.getId(), ApiClient.getUrl(content.getShare_url()), null);
        }
    }
}
