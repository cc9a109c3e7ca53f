/*
 * Drives a list header card for the current prediction. load stores the data, fills in answer
 * names, rates, pictures and a two-line title, and starts a once-per-second countdown to the
 * deadline. The countdown restarts on attach and stops on detach, and the event bus registration
 * follows the same window lifecycle. Tapping the card opens the prediction detail. Tapping an
 * answer first fetches the user's golden pea count, then sends a betting-panel event to
 * MainActivity carrying the answer index. init measures the card's natural height, which
 * moveToScreen uses to slide the card in while scrolling the list.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Answer;
import com.t20000.lvji.bean.CurrentPredictionDetail;
import com.t20000.lvji.bean.MyGoldenPeaCount;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.prediction.PredictionConfig;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.BettingSuccessEvent;
import com.t20000.lvji.event.CurrentPredictionExpireEvent;
import com.t20000.lvji.event.ShowPredictionContentEvent;
import com.t20000.lvji.event.ToggleBettingEvent;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.BettingDataWrapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CurrentPredictionHolder extends BaseListViewHeaderHolder {

    @BindView(R.id.topPic)
    ImageView topPic;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bottomPic)
    ImageView bottomPic;
    @BindView(R.id.bottomCover)
    ImageView bottomCover;
    @BindView(R.id.issueNumber)
    TextView issueNumber;
    @BindView(R.id.firstTitleText)
    TextView firstTitleText;
    @BindView(R.id.secondTitleText)
    TextView secondTitleText;
    @BindView(R.id.answerOneName)
    TextView answerOneName;
    @BindView(R.id.answerOneRate)
    TextView answerOneRate;
    @BindView(R.id.answerOneLayout)
    LinearLayout answerOneLayout;
    @BindView(R.id.answerTwoName)
    TextView answerTwoName;
    @BindView(R.id.answerTwoRate)
    TextView answerTwoRate;
    @BindView(R.id.answerTwoLayout)
    LinearLayout answerTwoLayout;
    @BindView(R.id.joinCount)
    TextView joinCount;
    @BindView(R.id.countDownHour)
    TextView countDownHour;
    @BindView(R.id.countDownMinute)
    TextView countDownMinute;
    @BindView(R.id.countDownSecond)
    TextView countDownSecond;


    /**
     * Milliseconds left as of the last renderCountDown call; the ticker reads it to decide whether
     * to re-post or to fire the expiry event.
     */
    private long remainTime;
    /**
     * Deadline as epoch milliseconds, parsed from the countdown time string in initConfig.
     */
    private long timestamp;
    private CurrentPredictionDetail.CurrentPrediction currentPrediction;
    /**
     * Handler and runnable of the running countdown; both are null when no ticker is scheduled.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Natural measured height taken in init; it stays 0 until init runs, and moveToScreen does
     * nothing while it is 0.
     */
    private int originHeight;
    /**
     * True while a golden pea request is in flight, so repeated taps on an answer start no second
     * request.
     */
    private boolean isBetting = false;
    private ListView listView;
    /**
     * Width of the first title line once it has been laid out; while it is 0, render leaves both
     * title views unchanged.
     */
    private int firstTitleWidth;

    public CurrentPredictionHolder(Context context) {
        super(context);
    }

    public CurrentPredictionHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_current_prediction;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registering here and unregistering on detach limits BettingSuccessEvent delivery to
        // while the card is in a window; initConfig then restarts the countdown that detach
        // stopped.
        EventBusUtil.register(this);
        initConfig();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        stopCountDown();
    }

    /**
     * Removes the pending tick and drops both references, so a later call is a no-op until
     * initConfig schedules a new ticker.
     */
    private void stopCountDown() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }


    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Button sizes are set first; the title split waits for a layout pass that gives
        // firstTitleText a real width.
        calculateButtonSize();
        firstTitleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes with width 0 are ignored and the listener stays attached. The
                // first nonzero width is stored, the listener removes itself so this runs once,
                // and render runs again so the title can be split.
                if (firstTitleText.getWidth() > 0) {
                    firstTitleWidth = firstTitleText.getWidth();
                    // removeOnGlobalLayoutListener exists from API 16; older versions need the
                    // earlier-named removal method.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstTitleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        firstTitleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    render();
                }
            }
        });
    }

    private void initConfig() {
        //绑定倒计时
        try {
            // The default date instance is cast to SimpleDateFormat and given an explicit pattern,
            // parsed in the default time zone; a string that does not match throws ParseException,
            // and the ticker setup below is skipped.
            SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateInstance();
            dateFormat.applyPattern("yyyy-MM-dd HH:mm:ss");
            String dateStamp = currentPrediction.getCountDownTime();
            timestamp = dateFormat.parse(dateStamp).getTime();
            LogUtil.d("到期日期:::" + dateStamp);
            LogUtil.d("到期时间毫秒值:::" + timestamp);
            // The digits are painted once right away, before any ticker exists, so they are
            // current even when the deadline has already passed.
            renderCountDown();
            // A ticker left running by an earlier load or attach is cancelled first.
            stopCountDown();
            // The ticker is created only for a future deadline.
            if (timestamp - System.currentTimeMillis() > 0) {
                // The first tick runs as soon as it is posted. Each tick recomputes the remaining
                // time and re-posts itself one second later while time remains.
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // remainTime here is the value from the previous render, so the expiry
                        // event is sent once, on the tick after the digits reach zero, and nothing
                        // is re-posted.
                        if (remainTime > 0) {
                            renderCountDown();
                            handler.postDelayed(runnable, 1000);
                        } else {
                            handler.removeCallbacks(runnable);
                            //倒计时结束，发送赛事到期广播更改赛事状态
                            CurrentPredictionExpireEvent.send();
                        }
                    }
                };
                handler.post(runnable);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void render() {
        // Without data or answers the whole card, including pictures and issue number, is left as
        // it is; the first two answers fill the two buttons.
        if (currentPrediction == null) return;
        if (currentPrediction.getAnswers() == null || currentPrediction.getAnswers().isEmpty())
            return;
        ArrayList<Answer> answers = currentPrediction.getAnswers();
        Answer first = answers.get(0);
        Answer second = answers.get(1);
        if (firstTitleWidth > 0) {
            // The returned count decides the split. When it equals the title length minus one, the
            // whole title goes on the first line. Otherwise the first line takes characters up to
            // index count-2 and the second line gets the rest. Example: a 20-character title with
            // count 12 puts 11 characters on the first line and 9 on the second.
            int length = SpanStringUtils.convertTextLengthToCount(firstTitleWidth, currentPrediction.getTitle(), firstTitleText.getPaint());
            if (length == currentPrediction.getTitle().length() - 1) {
                //不需要换行
                firstTitleText.setText(currentPrediction.getTitle());
                secondTitleText.setText("");
            } else {
                String firstTitle = currentPrediction.getTitle().substring(0, length - 1);
                String secondTitle = currentPrediction.getTitle().substring(length - 1, currentPrediction.getTitle().length());
                firstTitleText.setText(firstTitle);
                secondTitleText.setText(secondTitle);
            }
        }
        issueNumber.setText(currentPrediction.getIssue() + "期");
        // Each name and rate is set only when non-empty, so an empty value keeps the text the view
        // already shows; rates get an "x" suffix.
        if (!TextUtils.isEmpty(first.getName()))
            answerOneName.setText(first.getName());
        if (!TextUtils.isEmpty(first.getRate()))
            answerOneRate.setText(first.getRate() + "x");
        if (!TextUtils.isEmpty(second.getName()))
            answerTwoName.setText(second.getName());
        if (!TextUtils.isEmpty(second.getRate()))
            answerTwoRate.setText(second.getRate() + "x");
        if (!TextUtils.isEmpty(currentPrediction.getJoinCount()))
            joinCount.setText(currentPrediction.getJoinCount() + " 人参与了投注");
        // Both pictures load from file URLs built from their names; the two numeric arguments are
        // 15dp for the top picture and 3dp for the main one, converted to pixels.
        ImageDisplayUtil.displayCornerWithTop(_activity, ApiClient.getFileUrl(currentPrediction.getTopPicName()), topPic, (int) TDevice.dpToPixel(15f), (int) TDevice.dpToPixel(15f));
        ImageDisplayUtil.displayCornerWithBottom(_activity, ApiClient.getFileUrl(currentPrediction.getMainPicName()), bottomPic, (int) TDevice.dpToPixel(3f), (int) TDevice.dpToPixel(3f));
        //设置颜色
        try {
            // The cover's background is tinted with the prediction colour after an alpha byte is
            // inserted: "#FF0000" becomes "#B3FF0000", which parseColor reads as ARGB. A missing
            // colour, a malformed string or a non-gradient background lands in the catch and
            // leaves the previous tint.
            GradientDrawable background = (GradientDrawable) bottomCover.getBackground();
            background.setColor(Color.parseColor(currentPrediction.getColor().replace("#", "#B3")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderCountDown() {
        // The remaining time is split into hours, minutes and seconds, each padded to two digits.
        // Example: 3,725,000 ms gives hour 1, minute 2 and second 5, shown as 01, 02, 05. Hours do
        // not wrap at 24, so 25 hours shows as 25.
        remainTime = timestamp - System.currentTimeMillis();
        if (remainTime > 0) {
            long hour = remainTime / (1000 * 60 * 60);
            long mili = remainTime - hour * 60 * 60 * 1000;
            long minute = mili / (1000 * 60);
            long sec = ((remainTime - hour * 60 * 60 * 1000) - minute * 60 * 1000) / 1000;
            if (sec >= 60) {
                sec = sec % 60;
                minute += sec / 60;
            }
            if (minute >= 60) {
                minute = minute % 60;
                hour += minute / 60;
            }
            String hourTime = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
            String minuteTime = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
            String secondTime = sec < 10 ? "0" + String.valueOf(sec) : String.valueOf(sec);
            //显示时分秒
            countDownHour.setText(hourTime);
            countDownMinute.setText(minuteTime);
            countDownSecond.setText(secondTime);
        } else {
            // At or past the deadline each field shows a single 0 rather than a padded 00.
            countDownHour.setText("0");
            countDownMinute.setText("0");
            countDownSecond.setText("0");
        }
    }

    /**
     * Replaces the shown prediction. initConfig cancels any running ticker and starts one for the
     * new deadline, then render redraws the card; the title is split only once firstTitleWidth is
     * known.
     */
    public void load(CurrentPredictionDetail.CurrentPrediction currentPrediction) {
        this.currentPrediction = currentPrediction;
        initConfig();
        render();
    }

    @OnClick({R.id.rootLayout, R.id.answerOneLayout, R.id.answerTwoLayout})
    public void onClick(final View view) {
        // Tapping the card itself opens the detail page only when the prediction has an id; the
        // share URL is resolved through ApiClient.getUrl.
        if (view.getId() == R.id.rootLayout) {
            //显示预测详情
            if (currentPrediction != null && !TextUtils.isEmpty(currentPrediction.getId()))
                UIHelper.showPredictionDetail(_activity, currentPrediction.getId(), ApiClient.getUrl(currentPrediction.getShare_url()), null);
        } else {
            // Answer taps need a logged-in user, as decided by checkIsLogin for this activity.
            if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                if (currentPrediction == null) return;
                //先获取用户金豆数量
                if (!isBetting) {
                    isBetting = true;
                    ApiClient.getApi().getMyGoldenPeaCount(new ApiCallbackAdapter() {
                        @Override
                        public void onApiStart(String key) {
                            super.onApiStart(key);
                            _activity.showWaitDialog();
                        }

                        @Override
                        public void onApiSuccess(Result result, String key) {
                            super.onApiSuccess(result, key);
                            isBetting = false;
                            _activity.hideWaitDialog();
                            // The panel opens only for an OK result with a non-empty bean count;
                            // an OK result without one just closes the wait dialog.
                            if (result.isOK()) {
                                MyGoldenPeaCount count = (MyGoldenPeaCount) result;
                                if (!TextUtils.isEmpty(count.getContent().getBeanCount())) {
                                    boolean isBeted = false;
                                    // isBeted comes from the prediction's isBet flag, which
                                    // onEventMainThread updates after a successful bet.
                                    if (!TextUtils.isEmpty(currentPrediction.getIsBet()) && PredictionConfig.UserOperation.isBeted(currentPrediction.getIsBet())) {
                                        isBeted = true;
                                    }
                                    //显示金豆投注
                                    BettingDataWrapper.Builder builder = BettingDataWrapper.getBuilder()
                                            .setPredictionId(currentPrediction.getId())
                                            .setAnswers(currentPrediction.getAnswers())
                                            .setBeted(isBeted)
                                            .setMyGoldenPeas(count.getContent().getBeanCount())
                                            .setMaxBeanCount(currentPrediction.getMaxBeanCount())
                                            .setTitle(currentPrediction.getTitle())
                                            .setIssue(currentPrediction.getIssue())
                                            .setCountDownTime(currentPrediction.getCountDownTime());
                                    // Answer indices are 1-based: the first button sends 1 and the
                                    // second sends 2, and the event is addressed to MainActivity
                                    // by class name.
                                    switch (view.getId()) {
                                        case R.id.answerOneLayout:
                                            //显示投注面板
                                            ToggleBettingEvent.getEvent().send(true, builder.setAnswerIndex(1).build(), MainActivity.class.getName());
                                            break;
                                        case R.id.answerTwoLayout:
                                            //显示投注面板
                                            ToggleBettingEvent.getEvent().send(true, builder.setAnswerIndex(2).build(), MainActivity.class.getName());
                                            break;
                                    }
                                }
                            } else {
                                ac.handleErrorCode(_activity, result.status, result.msg);
                            }
                        }

                        @Override
                        protected void onApiError(String key) {
                            super.onApiError(key);
                            isBetting = false;
                            _activity.hideWaitDialog();
                        }
                    }, AuthHelper.getInstance().getUserId());
                }
            }
        }
    }

    private void calculateButtonSize() {
        // The buttons scale with screen width: each is 158/414 of the screen wide and 50/158 of
        // that width high. Example: a 1080-pixel screen gives 412.17 by 130.43, truncated to 412
        // by 130.
        float ratio = 158f / 414f;
        float realWidth = ratio * 1f * TDevice.getScreenWidth();
        float realRatio = 50f / 158f;
        float realHeight = realRatio * 1f * realWidth;
        ViewGroup.LayoutParams params = answerOneLayout.getLayoutParams();
        ViewGroup.LayoutParams params1 = answerTwoLayout.getLayoutParams();
        params.height = (int) realHeight;
        params.width = (int) realWidth;
        params1.height = (int) realHeight;
        params1.width = (int) realWidth;
        // requestLayout makes the changed layout params take effect.
        answerOneLayout.requestLayout();
        answerTwoLayout.requestLayout();
    }

    public void init(ListView listView) {
        // Both specs are UNSPECIFIED, so the card is measured at its natural height with no parent
        // limit; that height is stored for moveToScreen along with the list it will scroll.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        getRoot().measure(widthSpec, heightSpec);
        originHeight = getRoot().getMeasuredHeight();
        this.listView = listView;
    }

    //移动头部到屏幕内
    public void moveToScreen() {
        if (originHeight > 0) {
            // Only the animated fraction is used. scrollX moves from minus the card width to 0
            // over 1000 ms after a 200 ms delay, sliding the content in from the right.
            ValueAnimator animator = ValueAnimator.ofInt(originHeight, 0);
            animator.setDuration(1000).setStartDelay(200);
            animator.setInterpolator(new ViscousFluidInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    getRoot().setScrollX((int) ((-1 + animation.getAnimatedFraction()) * getRoot().getWidth()));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // As the slide starts, the list scrolls toward its top by the card's natural
                    // height over the same 1000 ms, and the prediction content is announced.
                    listView.smoothScrollBy(-originHeight, 1000);
                    ShowPredictionContentEvent.send();
                }
            });
            animator.start();
        }
    }

    public void onEventMainThread(BettingSuccessEvent event) {
        // A successful bet for this prediction's id sets isBet to "1", so the next answer tap
        // builds its wrapper from the updated flag; events with an empty id or another id are
        // ignored.
        if (BeanUtils.isNotEmpty(event.getPredictionId())) {
            if (event.getPredictionId().equals(currentPrediction.getId())) {
                //投注成功更改预测状态
                currentPrediction.setIsBet("1");
            }
        }
    }
}
