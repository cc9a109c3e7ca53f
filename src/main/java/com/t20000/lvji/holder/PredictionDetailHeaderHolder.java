/*
 * Drives the header of the prediction detail list: it shows a deadline countdown, the prediction
 * title split over two lines, a status badge, and two answer buttons styled by status, the user's
 * bet and the final answer, and it turns taps on those buttons into a betting request. Data
 * arrives through load, which stores the detail and id, starts the countdown and renders. render
 * does nothing until the first title view has a measured width, so the layout listener set in
 * onLayoutAfter records that width and renders again. The countdown is a Handler runnable that
 * reschedules itself each second and posts an expiry event once time runs out; it is stopped on
 * detach and restarted on attach. A tap first fetches the user's gold pea count and, on success,
 * posts a ToggleBettingEvent carrying a BettingDataWrapper addressed to the detail activity.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Answer;
import com.t20000.lvji.bean.MyGoldenPeaCount;
import com.t20000.lvji.bean.PredictionDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.cache.circle.PredictionDetailTitleCache;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.PredictionDetailExpireEvent;
import com.t20000.lvji.event.ToggleBettingEvent;
import com.t20000.lvji.ui.prediction.PredictionDetailActivity;
import com.t20000.lvji.util.AppCacheUtils;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.wrapper.BettingDataWrapper;
import com.t20000.lvji.wrapper.PredictionTitleWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 竞猜详情ListView头部使用的holder
 */
public class PredictionDetailHeaderHolder extends BaseListViewHeaderHolder {
    /**
     * Hour, minute and second views filled by renderCountDown with at least two digits each, or a
     * single 0 each once the deadline has passed; countDownDesc holds the label that render picks
     * by status.
     */
    @BindView(R.id.countDownHour)
    TextView countDownHour;
    @BindView(R.id.countDownMinute)
    TextView countDownMinute;
    @BindView(R.id.countDownSecond)
    TextView countDownSecond;
    @BindView(R.id.countDownDesc)
    TextView countDownDesc;
    @BindView(R.id.countDownLayout)
    LinearLayout countDownLayout;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.firstTitleText)
    TextView firstTitleText;
    @BindView(R.id.secondTitleText)
    TextView secondTitleText;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.answerOneLayout)
    LinearLayout answerOneLayout;
    @BindView(R.id.answerOneName)
    TextView answerOneName;
    @BindView(R.id.answerOneRate)
    TextView answerOneRate;
    @BindView(R.id.answerTwoLayout)
    LinearLayout answerTwoLayout;
    @BindView(R.id.answerTwoName)
    TextView answerTwoName;
    @BindView(R.id.answerTwoRate)
    TextView answerTwoRate;
    @BindView(R.id.vsSymbol)
    TextView vsSymbol;
    @BindView(R.id.bettingLayout)
    RelativeLayout bettingLayout;
    /**
     * Markers over the answer the user bet on; render shows at most one, and only for an
     * in-progress prediction with a recorded bet. calculateButtonSize sets their bottom margin.
     */
    @BindView(R.id.bettedOne)
    ImageView bettedOne;
    @BindView(R.id.bettedTwo)
    ImageView bettedTwo;
    /**
     * Crowns over the final answer; render shows at most one, and only for an ended prediction the
     * user bet on whose final answer is the first or second in the list.
     */
    @BindView(R.id.crownOne)
    ImageView crownOne;
    @BindView(R.id.crownTwo)
    ImageView crownTwo;

    //倒计时时间戳
    private long timestamp;
    /**
     * Milliseconds left as of the last renderCountDown call; the runnable reads this value to
     * decide whether to tick again or report expiry, so it lags the clock by up to one tick.
     */
    private long remainTime;
    /**
     * Set together when initConfig schedules a countdown and cleared together by stopCountDown;
     * the runnable checks for null before rescheduling itself.
     */
    private Handler handler;
    private Runnable runnable;

    //详情数据
    private PredictionDetail detail;
    //竞猜ID
    private String predictionId;
    //第一个title宽度
    private int firstTitleWidth;
    //缓存
    private AppCacheUtils appCacheUtils;
    //防止快速点击标记
    private boolean isBetting = false;

    public PredictionDetailHeaderHolder(Context context){
        super(context);
    }

    /**
     * Cancels the pending tick when the header leaves the window, so the runnable stops posting
     * every second for a view that is no longer shown; onViewAttachedToWindow starts it again.
     */
    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        stopCountDown();
    }

    /**
     * Removes the queued tick and drops the handler and runnable; it does nothing when either is
     * already null, so calling it repeatedly is harmless.
     */
    private void stopCountDown() {
        if(handler != null && runnable != null){
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    /**
     * Re-runs initConfig on every attach, recomputing from the stored deadline so the countdown
     * resumes at the right value. initConfig reads detail, so load must have been called before
     * the header is attached.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        initConfig();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_prediction_detail_header;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The cache helper is fetched before the layout is inflated so render can read and store
        // the split title as soon as it runs.
        appCacheUtils = ac.getManagerFactory().getCacheManager().getAppCacheUtils();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Button and marker sizes depend only on the screen width, so they are set once here
        // rather than on every render.
        calculateButtonSize();
        // render returns early while firstTitleWidth is 0, so this listener waits for the first
        // layout pass that gives the title a width, stores it and renders again; without it, a
        // load that ran before layout would never draw.
        firstTitleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(firstTitleText.getWidth() > 0){
                    //计算宽度
                    firstTitleWidth = firstTitleText.getWidth();
                    // The listener removes itself, so the width is captured and render triggered
                    // only once; the removal method was renamed in API 16, hence the version
                    // check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstTitleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        firstTitleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    //绑定数据
                    render();
                }
            }
        });
    }

    /**
     * Parses the deadline as yyyy-MM-dd HH:mm:ss in the default time zone, draws the countdown
     * once, then schedules a per-second tick if the deadline is still ahead. An empty deadline
     * leaves timestamp, digits and any running countdown untouched, and an unparseable one is
     * printed and likewise starts nothing.
     */
    private void initConfig(){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String dateString = detail.getContent().getCountDownTime();
            if(!TextUtils.isEmpty(dateString)){
                timestamp = sdf.parse(dateString).getTime();
                LogUtil.d("到期日期:::"+dateString);
                LogUtil.d("到期时间毫秒值:::"+timestamp);

                //计算时间
                renderCountDown();

                // A countdown left running by an earlier load or attach is cancelled first.
                stopCountDown();
                // A deadline already past schedules no tick, so no expiry event is sent from here;
                // renderCountDown above has already shown zeros.
                if(timestamp - System.currentTimeMillis() > 0){
                    // new Handler() binds to the calling thread's looper, so ticks run on that
                    // thread, and it must be the UI thread for the setText calls to be allowed.
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The test uses remainTime from the previous render, so the tick that
                            // first computes a non-positive value shows zeros and reschedules, and
                            // the following tick, about a second later, sends the expiry event.
                            if (remainTime > 0) {
                                //计算倒计时
                                renderCountDown();

                                if (runnable != null) {
                                    handler.postDelayed(runnable, 1000);
                                }
                            } else {
                                //过期了，停止计时
                                if (runnable != null) {
                                    // This branch does not reschedule, so it is the last tick;
                                    // handler and runnable stay set but nothing further is queued
                                    // until stopCountDown or a new initConfig.
                                    handler.removeCallbacks(runnable);
                                }
                                //发送过期事件以刷新数据
                                PredictionDetailExpireEvent.send();
                            }
                        }
                    };
                    // The first tick runs as soon as the looper reaches it, not after a second, so
                    // it renders again right after the render above.
                    handler.post(runnable);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the whole header from detail, but only when content, a non-empty answer list and a
     * status exist and the title width is known; otherwise it returns without touching any view.
     * It reads answers at indices 0 and 1 unconditionally, so it needs at least two answers.
     * Button styling is chosen first by status, then the title, subtitle, badge and answer labels
     * are filled.
     */
    private void render() {
        if(detail.getContent() != null && detail.getContent().getAnswers() != null &&
                !detail.getContent().getAnswers().isEmpty() &&
                !TextUtils.isEmpty(detail.getContent().getStatus()) && firstTitleWidth > 0) {
            //竞猜状态UI
            if (!TextUtils.isEmpty(detail.getContent().getStatus())) {
                //竞猜状态,1表示进行中，2表示待开奖，3表示已结束
                if ("1".equals(detail.getContent().getStatus())) {
                    //进行中
                    if (AuthHelper.getInstance().isLogin() && detail.getContent().getMyBet() != null &&
                            !TextUtils.isEmpty(detail.getContent().getMyBet().getId()) &&
                            !TextUtils.isEmpty(detail.getContent().getMyBet().getAnswerName())) {
                        //登录用户并且下注过了,显示下注样式
                        countDownLayout.setVisibility(View.VISIBLE);

                        //返回的答案可能不是按照0，1顺序来的，所以这里要判断下
                        if (detail.getContent().getMyBet().getId().equals(detail.getContent().getAnswers().get(0).getId())) {
                            //第一个是下注的
                            answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_betted));
                            answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));

                            answerOneName.setTextColor(Color.parseColor("#FFFFFF"));
                            answerOneRate.setTextColor(Color.parseColor("#FFFFFF"));
                            answerTwoName.setTextColor(Color.parseColor("#202020"));
                            answerTwoRate.setTextColor(Color.parseColor("#202020"));

                            bettedOne.setVisibility(View.VISIBLE);
                            bettedTwo.setVisibility(View.INVISIBLE);

                            crownOne.setVisibility(View.INVISIBLE);
                            crownTwo.setVisibility(View.INVISIBLE);
                        } else {
                            //第二个是下注的
                            answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                            // This branch is taken for any bet id other than the first answer's,
                            // so a bet id matching neither answer still highlights the second
                            // button.
                            answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_betted));

                            answerOneName.setTextColor(Color.parseColor("#202020"));
                            answerOneRate.setTextColor(Color.parseColor("#202020"));
                            answerTwoName.setTextColor(Color.parseColor("#FFFFFF"));
                            answerTwoRate.setTextColor(Color.parseColor("#FFFFFF"));

                            bettedOne.setVisibility(View.INVISIBLE);
                            bettedTwo.setVisibility(View.VISIBLE);

                            crownOne.setVisibility(View.INVISIBLE);
                            crownTwo.setVisibility(View.INVISIBLE);
                        }

                        // Both in-progress branches show the countdown labelled as time left to
                        // bet; status 2 keeps the countdown visible with a waiting label.
                        countDownDesc.setText("距投注结束");
                    } else {
                        //未登录或者没有下注
                        countDownLayout.setVisibility(View.VISIBLE);

                        // Logged out, no bet, or a bet missing its id or answer name all fall here
                        // and draw both buttons in the plain style.
                        answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                        answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));

                        answerOneName.setTextColor(Color.parseColor("#202020"));
                        answerOneRate.setTextColor(Color.parseColor("#202020"));
                        answerTwoName.setTextColor(Color.parseColor("#202020"));
                        answerTwoRate.setTextColor(Color.parseColor("#202020"));

                        bettedOne.setVisibility(View.INVISIBLE);
                        bettedTwo.setVisibility(View.INVISIBLE);

                        crownOne.setVisibility(View.INVISIBLE);
                        crownTwo.setVisibility(View.INVISIBLE);

                        countDownDesc.setText("距投注结束");
                    }
                } else if ("2".equals(detail.getContent().getStatus())) {
                    //待开奖
                    countDownLayout.setVisibility(View.VISIBLE);

                    // Waiting for the draw: both buttons get the wait background with white text
                    // and no markers, whatever the user bet.
                    answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_wait));
                    answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_wait));

                    answerOneName.setTextColor(Color.parseColor("#FFFFFF"));
                    answerOneRate.setTextColor(Color.parseColor("#FFFFFF"));
                    answerTwoName.setTextColor(Color.parseColor("#FFFFFF"));
                    answerTwoRate.setTextColor(Color.parseColor("#FFFFFF"));

                    bettedOne.setVisibility(View.INVISIBLE);
                    bettedTwo.setVisibility(View.INVISIBLE);

                    crownOne.setVisibility(View.INVISIBLE);
                    crownTwo.setVisibility(View.INVISIBLE);

                    countDownDesc.setText("待开奖");
                } else if ("3".equals(detail.getContent().getStatus())) {
                    //已结束
                    //如果该用户下注了,这个myBet便不为空，显示下注的内容，没有下注的情况下，不显示
                    if (detail.getContent().getMyBet() != null) {
                        //下注过的情况下
                        countDownLayout.setVisibility(View.GONE);

                        //获取正确答案ID
                        String finalId = null;
                        // Scans every answer; if several are flagged final, the last one wins,
                        // because later matches overwrite finalId and currentIndex.
                        int currentIndex = -1;
                        for (int i = 0; i < detail.getContent().getAnswers().size(); i++) {
                            Answer itemAnswer = detail.getContent().getAnswers().get(i);
                            if ("1".equals(itemAnswer.getIsFinal())) {
                                //找到正确答案
                                finalId = itemAnswer.getId();
                                currentIndex = i;
                            }
                        }

                        // Example: answers [A, B] with B flagged final give B's id and
                        // currentIndex 1, so the first test fails and the second shows crownTwo; a
                        // final answer at index 2 or beyond falls through to the plain style.
                        if (!TextUtils.isEmpty(finalId) && currentIndex != -1) {
                            //有正确答案
                            if (detail.getContent().getAnswers().get(0).getId().equals(finalId)) {
                                //第一个是正确答案
                                answerOneName.setTextColor(Color.parseColor("#202020"));
                                answerOneRate.setTextColor(Color.parseColor("#202020"));
                                answerTwoName.setTextColor(Color.parseColor("#202020"));
                                answerTwoRate.setTextColor(Color.parseColor("#202020"));

                                bettedOne.setVisibility(View.INVISIBLE);
                                bettedTwo.setVisibility(View.INVISIBLE);

                                crownOne.setVisibility(View.VISIBLE);
                                crownTwo.setVisibility(View.INVISIBLE);

                                // The final answer's button gets the end background and the other
                                // stays plain; the bet markers stay hidden here even for the
                                // user's own answer.
                                answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_end));
                                answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                            } else if (currentIndex == 1 && detail.getContent().getAnswers().get(1).getId().equals(finalId)) {
                                //第二个是正确答案
                                answerOneName.setTextColor(Color.parseColor("#202020"));
                                answerOneRate.setTextColor(Color.parseColor("#202020"));
                                answerTwoName.setTextColor(Color.parseColor("#202020"));
                                answerTwoRate.setTextColor(Color.parseColor("#202020"));

                                bettedOne.setVisibility(View.INVISIBLE);
                                bettedTwo.setVisibility(View.INVISIBLE);

                                crownOne.setVisibility(View.INVISIBLE);
                                crownTwo.setVisibility(View.VISIBLE);

                                answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                                answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_end));
                            } else {
                                //正确答案不在前两个中,都显示普通样式
                                answerOneName.setTextColor(Color.parseColor("#202020"));
                                answerOneRate.setTextColor(Color.parseColor("#202020"));
                                answerTwoName.setTextColor(Color.parseColor("#202020"));
                                answerTwoRate.setTextColor(Color.parseColor("#202020"));

                                bettedOne.setVisibility(View.INVISIBLE);
                                bettedTwo.setVisibility(View.INVISIBLE);

                                crownOne.setVisibility(View.INVISIBLE);
                                crownTwo.setVisibility(View.INVISIBLE);

                                answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                                answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                            }
                        } else {
                            //还没有正确答案,都显示普通样式
                            countDownLayout.setVisibility(View.GONE);

                            answerOneName.setTextColor(Color.parseColor("#202020"));
                            answerOneRate.setTextColor(Color.parseColor("#202020"));
                            answerTwoName.setTextColor(Color.parseColor("#202020"));
                            answerTwoRate.setTextColor(Color.parseColor("#202020"));

                            bettedOne.setVisibility(View.INVISIBLE);
                            bettedTwo.setVisibility(View.INVISIBLE);

                            crownOne.setVisibility(View.INVISIBLE);
                            crownTwo.setVisibility(View.INVISIBLE);

                            answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                            answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                        }
                    } else {
                        //没有下注
                        countDownLayout.setVisibility(View.GONE);

                        answerOneName.setTextColor(Color.parseColor("#202020"));
                        answerOneRate.setTextColor(Color.parseColor("#202020"));
                        answerTwoName.setTextColor(Color.parseColor("#202020"));
                        answerTwoRate.setTextColor(Color.parseColor("#202020"));

                        bettedOne.setVisibility(View.INVISIBLE);
                        bettedTwo.setVisibility(View.INVISIBLE);

                        crownOne.setVisibility(View.INVISIBLE);
                        crownTwo.setVisibility(View.INVISIBLE);

                        answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                        answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                    }
                } else {
                    //状态错误
                    countDownLayout.setVisibility(View.GONE);

                    // An unknown status hides the countdown and resets both buttons; the state
                    // badge below is left as it was, because none of its three cases match.
                    answerOneName.setTextColor(Color.parseColor("#202020"));
                    answerOneRate.setTextColor(Color.parseColor("#202020"));
                    answerTwoName.setTextColor(Color.parseColor("#202020"));
                    answerTwoRate.setTextColor(Color.parseColor("#202020"));

                    bettedOne.setVisibility(View.INVISIBLE);
                    bettedTwo.setVisibility(View.INVISIBLE);

                    crownOne.setVisibility(View.INVISIBLE);
                    crownTwo.setVisibility(View.INVISIBLE);

                    answerOneLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                    answerTwoLayout.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_detail_answer_btn_nomal));
                }
            }

            //加载数据
            ArrayList<Answer> answers = detail.getContent().getAnswers();
            // Buttons map to answers by list position, not by id.
            Answer one = answers.get(0);
            Answer two = answers.get(1);

            //计算第一个TextView标题
            if (firstTitleWidth > 0) {
                //先去获取本地缓存
                String titleCacheKey = PredictionDetailTitleCache.getKey(predictionId);
                // The split title is cached per prediction id, so later renders reuse it instead
                // of measuring again; a cached entry is used even if the current title differs
                // from the one it was made from.
                Object cache = appCacheUtils.getSerializable(titleCacheKey);
                if (cache == null) {
                    // Measures the title with the first view's paint against its stored width; a
                    // result equal to the title length minus one is treated as the whole title
                    // fitting on the first line.
                    int maxCount = SpanStringUtils.convertTextLengthToCount(
                            firstTitleWidth,
                            detail.getContent().getTitle(),
                            firstTitleText.getPaint()
                    );
                    if (maxCount == detail.getContent().getTitle().length() - 1) {
                        // The whole title fits, so the second line is hidden and the cache gets a
                        // null second part, which the cached path below treats as no second line.
                        firstTitleText.setText(detail.getContent().getTitle());
                        secondTitleText.setVisibility(View.GONE);
                        //保存到缓存
                        appCacheUtils.put(
                                titleCacheKey,
                                new PredictionTitleWrapper(detail.getContent().getTitle(), null),
                                PredictionDetailTitleCache.getSaveTime()
                        );
                    } else {
                        // Example: a 20-character title with maxCount 8 puts characters 0 to 6 on
                        // the first line and the remaining 13 on the second; maxCount 19 would
                        // instead pass the fit test above. maxCount must be at least 1 for these
                        // substring bounds to be valid.
                        secondTitleText.setVisibility(View.VISIBLE);

                        //有截取
                        String firstText = detail.getContent().getTitle().substring(0, maxCount - 1);
                        String secondText = detail.getContent().getTitle().substring(maxCount - 1, detail.getContent().getTitle().length());

                        //保存
                        appCacheUtils.put(
                                titleCacheKey,
                                new PredictionTitleWrapper(firstText, secondText),
                                PredictionDetailTitleCache.getSaveTime()
                        );

                        //设置String
                        firstTitleText.setText(firstText);
                        secondTitleText.setText(secondText);
                    }
                } else {
                    //取出缓存的标题
                    PredictionTitleWrapper wrapper = (PredictionTitleWrapper) cache;
                    //设置文字
                    firstTitleText.setText(wrapper.getFirstText());
                    // The second line is made visible first and then hidden again when the cached
                    // second part is empty, so a null or empty second part ends up GONE.
                    secondTitleText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(wrapper.getSecondText())) {
                        //有第二个字符串
                        secondTitleText.setText(wrapper.getSecondText());
                    } else {
                        //没有第二个字符串不显示
                        secondTitleText.setVisibility(View.GONE);
                    }
                }
            }

            //副标题
            if (!TextUtils.isEmpty(detail.getContent().getSubTitle())) {
                // An empty subtitle is hidden so it takes no space.
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(detail.getContent().getSubTitle());
            } else {
                subTitle.setVisibility(View.GONE);
            }

            //竞猜状态
            //竞猜状态,1表示进行中，2表示待开奖，3表示已结束
            if ("1".equals(detail.getContent().getStatus())) {
                // The badge is only set for the three known statuses; any other value leaves
                // whatever the previous render put there.
                state.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_issue_yellow));
                state.setTextColor(Color.parseColor("#202020"));
                state.setText("进行中");
            } else if ("2".equals(detail.getContent().getStatus())) {
                state.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_issue_green));
                state.setTextColor(Color.parseColor("#FFFFFF"));
                state.setText("待开奖");
            } else if ("3".equals(detail.getContent().getStatus())) {
                state.setBackground(ac.getResources().getDrawable(R.drawable.bg_prediction_issue_past));
                state.setTextColor(Color.parseColor("#FFFFFF"));
                state.setText("已结束");
            }

            //第一个答案
            if (!TextUtils.isEmpty(one.getName())) {
                // Names and rates are only written when non-empty, so an empty field keeps the
                // text already in the view. Rates get an x suffix, e.g. 1.8 becomes 1.8x.
                answerOneName.setText(one.getName());
            }
            if (!TextUtils.isEmpty(one.getRate())) {
                answerOneRate.setText(one.getRate() + "x");
            }

            //第二个答案
            if (!TextUtils.isEmpty(two.getName())) {
                answerTwoName.setText(two.getName());
            }
            if (!TextUtils.isEmpty(two.getRate())) {
                answerTwoRate.setText(two.getRate() + "x");
            }
        }
    }

    /**
     * Recomputes remainTime from the wall clock and splits it by integer division. Example:
     * 3,725,500 ms gives 1 hour, leaving 125,500 ms for 2 minutes, leaving 5,500 ms for 5 seconds,
     * shown as 01, 02 and 05. Hours do not wrap at 24, so 30 hours left shows 30, and 100 or more
     * shows three digits.
     */
    private void renderCountDown() {
        remainTime = timestamp - System.currentTimeMillis();
        if (remainTime > 0) {
            long hour = remainTime / (1000 * 60 * 60);
            long minute = (remainTime - hour * 60 * 60 * 1000) / (1000 * 60);
            long second = (remainTime - hour * 60 * 60 * 1000 - minute * 60 * 1000L) / 1000;
            if (second >= 60) {
                second = second % 60;
                minute += second / 60;
            }
            if (minute >= 60) {
                minute = minute % 60;
                hour += minute / 60;
            }
            //位数显示
            String realHourString;
            // Values below 10 get a leading zero so each field shows at least two digits.
            if (hour < 10) {
                realHourString = "0" + String.valueOf(hour);
            } else {
                realHourString = String.valueOf(hour);
            }
            String realMinuteString;
            if (minute < 10) {
                realMinuteString = "0" + String.valueOf(minute);
            } else {
                realMinuteString = String.valueOf(minute);
            }
            String realSecondString;
            if (second < 10) {
                realSecondString = "0" + String.valueOf(second);
            } else {
                realSecondString = String.valueOf(second);
            }
            //设置显示
            countDownHour.setText(realHourString);
            countDownMinute.setText(realMinuteString);
            countDownSecond.setText(realSecondString);
        } else {
            /**过期了，显示0。**/
            countDownHour.setText("0");
            countDownMinute.setText("0");
            countDownSecond.setText("0");
        }
    }

    /**
     * 加载
     *
     * @param detail 数据体
     */
    public void load(PredictionDetail detail, String predictionId) {
        // Calling load again with new data restarts the countdown, since initConfig stops the old
        // one first. If the title has not been measured yet, render does nothing here and the
        // layout listener renders later.
        this.detail = detail;
        this.predictionId = predictionId;
        //计算
        initConfig();
        //绑定
        render();
    }

    /**
     * Bound to both answer buttons. A tap does nothing unless detail is set, no request is in
     * flight, the status is 1, the user passes the login check, and there is no complete bet,
     * meaning bet count, id, answer name and bet time are not all present.
     */
    @OnClick({R.id.answerOneLayout, R.id.answerTwoLayout})
    public void onClick(final View view) {
        if(detail != null){
            if(isBetting){
                return;
            }
            //竞猜状态,1表示进行中，2表示待开奖，3表示已结束
            if ("1".equals(detail.getContent().getStatus())) {
                //进行中
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    //已下注过则不再下注
                    if(detail.getContent().getMyBet() != null && !TextUtils.isEmpty(detail.getContent().getMyBet().getBetCount()) &&
                            !TextUtils.isEmpty(detail.getContent().getMyBet().getId()) && !TextUtils.isEmpty(detail.getContent().getMyBet().getAnswerName()) &&
                            !TextUtils.isEmpty(detail.getContent().getMyBet().getBetTime())){
                        return;
                    }
                    // Set before the request and cleared in both the success and error callbacks,
                    // so repeated taps while the gold pea count request is in flight are dropped.
                    isBetting = true;
                    //请求持有数据
                    ApiClient.getApi().getMyGoldenPeaCount(new ApiCallbackAdapter(){
                        @Override
                        public void onApiStart(String tag) {
                            super.onApiStart(tag);
                            _activity.showWaitDialog();
                        }

                        @Override
                        public void onApiSuccess(Result result, String tag) {
                            super.onApiSuccess(result, tag);
                            isBetting = false;
                            _activity.hideWaitDialog();
                            // Only an OK result with a non-empty bean count posts the betting
                            // event; a non-OK result goes to the app-wide error handler, and an OK
                            // result with an empty count only closes the dialog.
                            if(result.isOK()){
                                MyGoldenPeaCount data = (MyGoldenPeaCount)result;
                                if(!TextUtils.isEmpty(data.getContent().getBeanCount())){
                                    //弹窗
                                    PredictionDetail.MyBet myBet = detail.getContent().getMyBet();
                                    boolean isBeted;
                                    // Re-derives whether a complete bet exists from the same four
                                    // fields checked before the request, reading detail as it is
                                    // when the response arrives.
                                    if(myBet == null || TextUtils.isEmpty(myBet.getId()) || TextUtils.isEmpty(myBet.getAnswerName()) ||
                                            TextUtils.isEmpty(myBet.getBetTime()) || TextUtils.isEmpty(myBet.getBetCount())){
                                        isBeted = false;
                                    }else{
                                        isBeted = true;
                                    }
                                    BettingDataWrapper.Builder builder = BettingDataWrapper.getBuilder()
                                            .setPredictionId(predictionId)
                                            .setAnswers(detail.getContent().getAnswers())
                                            .setBeted(isBeted)
                                            .setMyGoldenPeas(data.getContent().getBeanCount())
                                            .setMaxBeanCount(detail.getContent().getMaxBeanCount())
                                            .setTitle(detail.getContent().getTitle())
                                            .setIssue(detail.getContent().getIssue())
                                            .setCountDownTime(detail.getContent().getCountDownTime());
                                    // The answer index is 1-based: the first button sends 1 and
                                    // the second sends 2, matching answers by list position; the
                                    // event is addressed to the detail activity by its class name.
                                    switch (view.getId()){
                                        case R.id.answerOneLayout:
                                            //选择第一个
                                            ToggleBettingEvent.getEvent().send(true, builder.setAnswerIndex(1).build(), PredictionDetailActivity.class.getName());
                                            break;
                                        case R.id.answerTwoLayout:
                                            //选择第二个
                                            ToggleBettingEvent.getEvent().send(true, builder.setAnswerIndex(2).build(), PredictionDetailActivity.class.getName());
                                            break;
                                    }
                                }
                            }else{
                                ac.handleErrorCode(_activity, result.status, result.msg);
                            }
                        }

                        @Override
                        protected void onApiError(String tag) {
                            super.onApiError(tag);
                            isBetting = false;
                            _activity.hideWaitDialog();
                        }
                    }, AuthHelper.getInstance().getUserId());
                    return;
                }
            }
        }
    }

    //动态设置按钮大小
    private void calculateButtonSize(){
        // Scales the design sizes, drawn for a 414-wide screen, to the real screen width while
        // keeping the button's 146:50 aspect ratio. Example: if TDevice reports 1080, width is
        // 146/414×1080 ≈ 380.9, height is 50/146×380.9 ≈ 130.4, and the marker bottom margin is
        // 25/50×130.4 ≈ 65.2, truncated by the int casts to 380, 130 and 65.
        float designWidth = 414;
        float designButtonWidth = 146;
        float designButtonHeight = 50;

        float buttonWidth = designButtonWidth * 1.0f / designWidth * 1.0f * TDevice.getScreenWidth();
        float buttonHeight = designButtonHeight * 1.0f / designButtonWidth * 1.0f * buttonWidth;

        ViewGroup.LayoutParams oneParams = answerOneLayout.getLayoutParams();
        ViewGroup.LayoutParams twoParams = answerTwoLayout.getLayoutParams();

        // Both buttons share one size, so their existing layout params are changed in place and a
        // relayout is requested.
        oneParams.width = twoParams.width = (int)buttonWidth;
        oneParams.height = twoParams.height = (int)buttonHeight;

        answerOneLayout.requestLayout();
        answerTwoLayout.requestLayout();

        // The casts require the markers to sit in a RelativeLayout. The bottom margin is half the
        // button height, so the markers keep the same relative position on any screen; the left,
        // top and right margins are reset to 0.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) bettedOne.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)bettedTwo.getLayoutParams();

        float designBottomSpace = 25;
        float bottomSpace = designBottomSpace * 1.0f / designButtonHeight * 1.0f * buttonHeight;
        params1.setMargins(0, 0, 0, (int)bottomSpace);
        params2.setMargins(0, 0, 0, (int)bottomSpace);

        bettedOne.requestLayout();
        bettedTwo.requestLayout();
    }
}
