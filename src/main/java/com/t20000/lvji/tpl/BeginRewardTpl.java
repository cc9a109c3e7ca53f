/*
 * Renders one list row for a prediction that is waiting for its result: a title split over two
 * lines, the issue number, the join count, a cover picture, and a live hours/minutes/seconds
 * countdown to the reveal time. onLayoutBefore fetches the cache helper. onLayoutAfter registers
 * for events, shows the placeholder and waits for firstTitleText to get a width before it renders.
 * Attaching to the window parses the deadline and starts a one-second Handler loop that redraws
 * the countdown until time runs out, then sends BeginPredictionExpireEvent; detaching unregisters
 * the row and stops the loop. A ShowPredictionContentEvent, sticky or live, swaps the placeholder
 * for the content, and only then do taps open the detail page.
 */
package com.t20000.lvji.tpl;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.CurrentPredictionDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.cache.circle.PredictionListTitleCache;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.BeginPredictionExpireEvent;
import com.t20000.lvji.event.ShowPredictionContentEvent;
import com.t20000.lvji.util.AppCacheUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.PredictionCoverImageView;
import com.t20000.lvji.wrapper.PredictionTitleWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BeginRewardTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.ViewIds.joinCount)
    TextView joinCount;
    @BindView(R.ViewIds.countDownHour)
    TextView countDownHour;
    @BindView(R.ViewIds.countDownMinute)
    TextView countDownMinute;
    @BindView(R.ViewIds.countDownSecond)
    TextView countDownSecond;
    @BindView(R.ViewIds.rewardState)
    LinearLayout rewardState;
    @BindView(R.ViewIds.issueNumber)
    TextView issueNumber;
    @BindView(R.ViewIds.firstTitleText)
    TextView firstTitleText;
    @BindView(R.ViewIds.secondTitleText)
    TextView secondTitleText;
    @BindView(R.ViewIds.placeholder)
    ImageView placeholder;
    @BindView(R.ViewIds.predictionLayout)
    LinearLayout predictionLayout;
    @BindView(R.ViewIds.resultPic)
    PredictionCoverImageView resultPic;

    /**
     * Row data that render casts from the bean; initConfig and onItemClick read it, so render must
     * have run before the view is attached or clicked.
     */
    private CurrentPredictionDetail.WaitReward waitReward;
    /**
     * Reveal deadline in epoch milliseconds, parsed from the countdown string in initConfig.
     */
    private long timestamp;
    /**
     * Handler and runnable are non-null only while a countdown loop is running; detach removes the
     * pending tick and nulls both.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Milliseconds left as of the last renderCountDown call; the tick reads it to decide whether
     * to repost itself or send the expiry event.
     */
    private long remainTime;
    /**
     * Measured pixel width of firstTitleText; it stays 0 until the layout listener sees a positive
     * width, and render skips the title split while it is 0.
     */
    private int firstTitleWidth;
    private AppCacheUtils appCacheUtils;


    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Each attach restarts the countdown from the current clock, so a row that scrolls back
        // into view shows the right remaining time.
        initConfig();
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Fetched before layout because render reads and writes the title split through it.
        appCacheUtils = ac.getManagerFactory().getCacheManager().getAppCacheUtils();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Registers this row so onEventMainThread receives ShowPredictionContentEvent.
        EventBusUtil.register(this);
        // Starts with the placeholder showing and the content hidden until a
        // ShowPredictionContentEvent is seen.
        togglePlaceholder(false);

        //更新标题显示
        firstTitleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstTitleText.getWidth() > 0) {
                    firstTitleWidth = firstTitleText.getWidth();
                    // removeOnGlobalLayoutListener exists only from API 16; older devices have
                    // only the deprecated removeGlobalOnLayoutListener.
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
    protected void onItemClick() {
        if (waitReward == null || TextUtils.isEmpty(waitReward.getId())) return;

        // The placeholder is INVISIBLE only after togglePlaceholder(true), so taps made while the
        // content is still hidden do nothing.
        if (placeholder.getVisibility() == View.INVISIBLE) {
            UIHelper.showPredictionDetail(_activity, waitReward.getId(), ApiClient.getUrl(waitReward.getShare_url()), null);
        }
    }

    /**
     * Parses countDownTime as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, draws the
     * countdown once, and starts the loop only if the deadline is still ahead. An empty string
     * leaves everything untouched; an unparseable one is caught and printed, and no countdown
     * appears.
     */
    private void initConfig() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String countDownTime = waitReward.getCountDownTime();
            if (!TextUtils.isEmpty(countDownTime)) {
                timestamp = sdf.parse(countDownTime).getTime();
                LogUtil.d("即将揭晓--到期日期:::" + countDownTime);
                LogUtil.d("即将揭晓--到期时间毫秒值:::" + timestamp);

                // Draws the digits at once rather than waiting for the first tick, and sets
                // remainTime, which the tick checks.
                renderCountDown();

                if (timestamp - System.currentTimeMillis() > 0) {
                    handler = new Handler();
                    // The tick redraws and reposts itself every 1000 ms while remainTime is
                    // positive. Because remainTime is updated inside renderCountDown, the tick
                    // that sends the expiry event is the one after the draw that first found no
                    // time left.
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (remainTime > 0) {
                                renderCountDown();
                                handler.postDelayed(runnable, 1000);
                            } else {
                                handler.removeCallbacks(runnable);

                                //发送预测列表即将揭晓到期事件
                                BeginPredictionExpireEvent.send();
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

    /**
     * Splits the time left into zero-padded hours, minutes and seconds. For example, 3,723,500 ms
     * gives hour 1, minute (3,723,500 − 3,600,000) / 60,000 = 2 and second (123,500 − 120,000) /
     * 1000 = 3, shown as "01", "02", "03". Hours are not capped, so 30 hours shows "30". At or
     * past the deadline, each field shows an unpadded "0".
     */
    private void renderCountDown() {
        remainTime = timestamp - System.currentTimeMillis();
        if (remainTime > 0) {
            long hour = remainTime / (1000 * 60 * 60);
            long minute = (remainTime - hour * 60 * 60 * 1000) / (1000 * 60);
            long second = (remainTime - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

            if (second / 60 >= 1) {
                second = second % 60;
                minute += second / 60;
            }

            if (minute / 60 >= 1) {
                minute = minute % 60;
                hour += minute / 60;
            }

            String hourStr, minuteStr, secondStr;
            if (hour < 10) {
                hourStr = "0" + hour;
            } else {
                hourStr = String.valueOf(hour);
            }
            if (minute < 10) {
                minuteStr = "0" + minute;
            } else {
                minuteStr = String.valueOf(minute);
            }
            if (second < 10) {
                secondStr = "0" + second;
            } else {
                secondStr = String.valueOf(second);
            }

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
        waitReward = (CurrentPredictionDetail.WaitReward) bean.getObject();

        //获取预测详情的显示状态
        ShowPredictionContentEvent event = EventBusUtil.getStickyEvent(ShowPredictionContentEvent.class);
        if (event != null) {
            togglePlaceholder(true);
        }

        // If no split is cached, convertTextLengthToCount gives a count for the measured width.
        // When that count equals the title length minus one, the whole title goes on the first
        // line. Otherwise the first line gets the characters before count−1 and the second line
        // the rest; a 20-character title with count 12 gives 11 and 9 characters. The split is
        // cached by id for PredictionListTitleCache's save time, so later binds skip the
        // measuring.
        if (firstTitleWidth > 0) {
            String key = PredictionListTitleCache.getKey(waitReward.getId());
            Object cache = appCacheUtils.getSerializable(key);
            if (cache == null) {
                int count = SpanStringUtils.convertTextLengthToCount(firstTitleWidth, waitReward.getTitle(), firstTitleText.getPaint());
                if (count == waitReward.getTitle().length() - 1) {
                    firstTitleText.setText(waitReward.getTitle());
                    secondTitleText.setText("");
                    appCacheUtils.put(key, new PredictionTitleWrapper(waitReward.getTitle(), null), PredictionListTitleCache.getSaveTime());
                } else {
                    String firstText = waitReward.getTitle().substring(0, count - 1);
                    String secondText = waitReward.getTitle().substring(count - 1, waitReward.getTitle().length());

                    appCacheUtils.put(key, new PredictionTitleWrapper(firstText, secondText), PredictionListTitleCache.getSaveTime());
                    firstTitleText.setText(firstText);
                    secondTitleText.setText(secondText);
                }
            } else {
                PredictionTitleWrapper wrapper = (PredictionTitleWrapper) cache;
                firstTitleText.setText(wrapper.getFirstText());
                // Clears the second line when the cached split has none, so a recycled row does
                // not keep another title's text.
                if (!TextUtils.isEmpty(wrapper.getSecondText())) secondTitleText.setText(wrapper.getSecondText());
                else secondTitleText.setText("");
            }
        }

        // concat is called on getIssue and getJoinCount, so both must be non-null.
        issueNumber.setText(waitReward.getIssue().concat("期"));
        joinCount.setText(waitReward.getJoinCount().concat(" 人参与了投注"));

        //问题图片展示
        resultPic.setResult(R.mipmap.ic_prediction_begin_reward_wait_icon);
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(waitReward.getMainPicThumbName()), resultPic);
    }

    /**
     * true shows the content and makes the placeholder INVISIBLE, which keeps its space; false
     * does the reverse. onItemClick tests that INVISIBLE state.
     */
    private void togglePlaceholder(boolean isVisible) {
        if (isVisible) {
            placeholder.setVisibility(View.INVISIBLE);
            predictionLayout.setVisibility(View.VISIBLE);
        } else {
            placeholder.setVisibility(View.VISIBLE);
            predictionLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Main-thread event bus callback; each row registered when the event is posted reveals its
     * content.
     */
    public void onEventMainThread(ShowPredictionContentEvent event) {
        if (event != null) {
            togglePlaceholder(true);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_begin_reward;
    }
}
