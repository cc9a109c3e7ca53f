/*
 * Shows and drives a modal betting dialog for a two-answer prediction, where the user picks an
 * answer, chooses a bean stake with a seek bar, sees the expected payout, and submits. The dialog
 * is opened and closed by ToggleBettingEvent. Events are handled only while the view is attached
 * and only when their class name matches this holder's. A show event copies the prediction data
 * into fields, animates the dialog in and renders it. Seek bar moves and answer taps update the
 * stake, the selected answer and the payout text. The betting button sends the bet through
 * ApiClient with this holder as the callback, and a successful reply posts events that close the
 * dialog and report the bet.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleSeekBarChangeAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Answer;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.BettingSuccessEvent;
import com.t20000.lvji.event.ToggleBettingEvent;
import com.t20000.lvji.event.ToggleBettingSuccessEvent;
import com.t20000.lvji.event.user.UpdateMyPredictionCountEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.wrapper.BettingDataWrapper;

import java.math.BigDecimal;

/**
 * Answer choices are handled in two forms: answerIndex is 1 or 2, matching the on-screen ticks,
 * and position is 0 or 1, indexing the wrapper's answer list. configAnswerPosition converts from
 * the first form to the second.
 */
public class BettingHolder extends BaseHolder {

    /**
     * Full-screen mask behind the dialog. It has a click listener only so that taps on it are
     * consumed and do nothing.
     */
    @BindView(R.id.dim)  View dim;
    @BindView(R.id.title)               TextView title;
    @BindView(R.id.content)             TextView content;
    @BindView(R.id.answerOne)           LinearLayout answerOne;
    @BindView(R.id.answerSymbolOne)     ImageView answerSymbolOne;
    @BindView(R.id.answerOneLayout)     RelativeLayout answerOneLayout;
    @BindView(R.id.answerTwo)           LinearLayout answerTwo;
    @BindView(R.id.answerSymbolTwo)     ImageView answerSymbolTwo;
    @BindView(R.id.answerTwoLayout)     RelativeLayout answerTwoLayout;
    @BindView(R.id.goldenPeasCount)     TextView goldenPeasCount;
    @BindView(R.id.bettingSeekBar)      SeekBar bettingSeekBar;
    @BindView(R.id.myGoldenPeas)        TextView myGoldenPeas;
    @BindView(R.id.answerGoldenPeas)    TextView answerGoldenPeas;
    @BindView(R.id.cancel)              TextView cancel;
    @BindView(R.id.betting)             TextView betting;
    @BindView(R.id.answerOneText)       TextView answerOneText;
    @BindView(R.id.answerOneRate)       TextView answerOneRate;
    @BindView(R.id.answerTwoText)       TextView answerTwoText;
    @BindView(R.id.answerTwoRate)       TextView answerTwoRate;
    @BindView(R.id.contentLayout)       LinearLayout contentLayout;

    //投注的答案，默认第一个
    private int position;

    /**
     * Payout multipliers parsed from the rate strings of answers 0 and 1 when a show event
     * arrives. They are used only by convertRateToCount.
     */
    private double rateOne;
    private double rateTwo;

    //我的金豆数量
    private int myGoldenPeasCount;

    //押注最大金豆数
    private int maxCount = 0;

    //押注的金豆数量
    private int count;

    //预期可获得的金豆数
    private String gainCount;

    /**
     * Copied from the wrapper on each show event. A blank value makes betting() return without
     * sending anything.
     */
    private String predictionId;

    //预言对象
    private BettingDataWrapper wrapper;

    //选中的答案（1 或 2）
    private int answerIndex;

    //是否已经押注过
    private boolean isBeted = false;

    /**
     * Must equal the class name carried by a ToggleBettingEvent for this holder to react. That
     * lets several screens each host their own dialog.
     */
    private String className;


    public BettingHolder(Context _activity, ViewGroup viewGroup, String className) {
        super(_activity, viewGroup);
        this.className = className;
    }

    /**
     * Event bus registration follows attachment, so show and hide events reach this holder only
     * while its view is in a window.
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

    /**
     * Runs after layout is bound. It sizes the buttons, wires the seek bar, then resets the stake
     * to 0 with the button disabled.
     */
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        calculateButtonSize();

        // Every progress change sets the stake and the label, recomputes the expected gain, and
        // restyles the button. Enabling requires a nonzero stake, a nonzero bean balance and no
        // earlier bet.
        bettingSeekBar.setOnSeekBarChangeListener(new SimpleSeekBarChangeAdapter(){
            @Override
            public void onProgressChanged(SeekBar bar, int number, boolean fromUser) {
                goldenPeasCount.setText(String.valueOf(number));
                count = number;

                convertRateToCount();
                if (count != 0 && myGoldenPeasCount != 0 && !isBeted){
                    toggleBettingEnable(true);
                }else {
                    toggleBettingEnable(false);
                }
            }
        });
        // If progress is already 0 the listener may not fire, so the button is disabled explicitly
        // on the next line.
        bettingSeekBar.setProgress(0);
        toggleBettingEnable(false);


    }

    /**
     * 启用/禁用投注按钮
     * @param enable true/false
     */
    private void toggleBettingEnable(boolean enable){
        // Changes only the text colour and background, not clickability. A tap on a "disabled"
        // button still reaches betting(), which repeats its own checks.
        if (enable){
            betting.setTextColor(Color.parseColor("#202020"));
            betting.setBackground(AppContext.getInstance().getResources().getDrawable(R.drawable.bg_prediction_betting_yellow_btn_nomal));
        }else {
            betting.setTextColor(Color.parseColor("#909090"));
            betting.setBackground(AppContext.getInstance().getResources().getDrawable(R.drawable.bg_prediction_betting_yellow_btn_disable));
        }
    }


    /**
     * 获取当前holder所在的class，用于过滤投注事件
     * @return className
     */
    public String getClassName() {
        return className;
    }

    /**
     * 承载holder的class名字
     * @param className className
     */
    public void setClassName(String className) {
        this.className = className;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_prediction_betting;
    }

    /**
     * Computes stake times the selected answer's rate and rounds half-up to a whole number. The
     * product goes through Double.toString so that BigDecimal rounds the decimal text. For
     * example, a stake of 3 at rate 1.5 gives 4.5, which becomes "5". The result is stored in
     * gainCount, which betting() requires and the success event reports.
     */
    private void convertRateToCount(){
        if (position == 0){
            //猜中可得的金豆计算
            String result = Double.toString(count * rateOne);
            BigDecimal b = new BigDecimal(result);
            gainCount = b.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
            answerGoldenPeas.setText("猜中可得：" + gainCount);
        }else {
            String result = Double.toString(count * rateTwo);
            BigDecimal b = new BigDecimal(result);
            gainCount = b.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
            answerGoldenPeas.setText("猜中可得：" + gainCount);
        }
    }

    /**
     * Answer taps convert the 1/2 choice to a list position, move the tick and refresh the payout.
     * Cancel posts a ToggleBettingEvent with false.
     */
    @OnClick({R.id.cancel, R.id.answerOneLayout, R.id.answerTwoLayout, R.id.dim, R.id.betting}) public void onClick(View view){
        switch (view.getId()){
            case R.id.dim:
                //点击遮罩不做处理
                break;
            case R.id.cancel:
                ToggleBettingEvent.getEvent().send(false);
                break;
            case R.id.answerOneLayout:
                configAnswerPosition(1);
                ToggleAnswer(1);
                convertRateToCount();
                break;
            case R.id.answerTwoLayout:
                configAnswerPosition(2);
                ToggleAnswer(2);
                convertRateToCount();
                break;
            case R.id.betting:
                betting();
                break;
        }
    }

    /**
     * Checks run in order: already bet, stake or balance zero, no prediction id, no wrapper or
     * answers, null answer, no computed gain. Any failure returns silently with no message.
     */
    private void betting(){

        if (isBeted) return;

        if (count <= 0 || myGoldenPeasCount <= 0){
            //投注的金豆数量为0 或者 金豆数量为0默认不执行任何动作
            return;
        }

        if (TextUtils.isEmpty(predictionId)){
            //预言编号为空
            return;
        }

        if (wrapper == null){
            //预言数据为空
            return;
        }

        if (wrapper.getAnswers() == null){
            //答案列表为空
            return;
        }

        // position selects the answer: 0 unless the user or the event chose answer 2.
        Answer answer = wrapper.getAnswers().get(position);

        LogUtil.d("投注的金豆数:::" + count);

        if (answer == null){
            //投注答案为空
            return;
        }

        if (count <= 0){
            //投注数量为0
            return;
        }

        if (TextUtils.isEmpty(gainCount))
            //未计算出可得
            return;

        // The reply arrives in onApiStart, onApiSuccess and onApiFailure because this holder is
        // passed as the callback.
        ApiClient.getApi().joinPrediction(this, answer.getId(), answer.getName(), count + "", predictionId, answer.getRate(), AuthHelper.getInstance().getUserId());
    }

    /**
     * 根据屏幕宽度调整按钮大小
     */
    private void calculateButtonSize(){

        float screenSize = TDevice.getScreenWidth();

        float answerGoldenHeight = 50 * 1.0f;
        float answerGoldenWidth = 126 * 1.0f;
        float currentAnswerGoldenWidth = (answerGoldenWidth / 414 * 1.0f) * screenSize;

        //按原始宽高比计算高度
        float currentAnswerGoldenHeight = answerGoldenHeight / answerGoldenWidth * 1.0f * currentAnswerGoldenWidth;

        ViewGroup.LayoutParams layoutOne = answerOne.getLayoutParams();
        ViewGroup.LayoutParams layoutTwo = answerTwo.getLayoutParams();
        layoutOne.height = (int)currentAnswerGoldenHeight;
        layoutOne.width = (int)currentAnswerGoldenWidth;
        layoutTwo.height = (int)currentAnswerGoldenHeight;
        layoutTwo.width = (int)currentAnswerGoldenWidth;
        answerOne.requestLayout();
        answerTwo.requestLayout();



        float cancelHeight = 40 * 1.0f;
        float cancelWidth = 80 * 1.0f;
        float currentCancelWidth = (cancelWidth / 414 * 1.0f) * screenSize;
        //按原始宽高比计算高度
        float currentCancelHeight = cancelHeight / cancelWidth * 1.0f * currentCancelWidth;

        float bettingHeight = 40 * 1.0f;
        float bettingWidth = 180 * 1.0f;
        float currentBettingWidth = (bettingWidth / 414) * 1.0f * screenSize;
        //按原始宽高比计算高度
        float currentBettingHeight = bettingHeight / bettingWidth * 1.0f * currentBettingWidth;

        ViewGroup.LayoutParams cancelLayout = cancel.getLayoutParams();
        ViewGroup.LayoutParams bettingLayout = betting.getLayoutParams();
        cancelLayout.height = (int) currentCancelHeight;
        cancelLayout.width = (int) currentCancelWidth;
        bettingLayout.height = (int) currentBettingHeight;
        bettingLayout.width = (int) currentBettingWidth;
        cancel.requestLayout();
        betting.requestLayout();

    }

    /**
     * 显示押注窗口
     */
    private void show(){

        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter(){
            @Override
            public void onAnimationStart(Animator animation) {
                dim.setAlpha(0);
                contentLayout.setAlpha(0);
                getRoot().setVisibility(View.VISIBLE);
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().alpha(1);
            dim.animate()
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(listenerAdapter)
                    .alpha(1);
        } else {
            // Below KITKAT the dim fades with an ObjectAnimator over 300 ms instead of 200 ms.
            ObjectAnimator dimAnimator = ObjectAnimator.ofFloat(dim, View.ALPHA, 0, 1).setDuration(300);
            dimAnimator.addListener(listenerAdapter);
            dimAnimator.start();
        }

        contentLayout.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(1);
    }

    /**
     * 隐藏押注窗口
     */
    private void hide(){
        TDevice.hideSoftKeyboard(getRoot());

        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                getRoot().setVisibility(View.GONE);
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().alpha(0);
            dim.animate()
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(listenerAdapter)
                    .alpha(0);
        } else {
            ObjectAnimator dimAnimator = ObjectAnimator.ofFloat(dim, View.ALPHA, 1, 0).setDuration(300);
            dimAnimator.addListener(listenerAdapter);
            dimAnimator.start();
        }

        contentLayout.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(0);
    }

    /**
     * 1 ticks the first answer and 2 the second. Any other value clears both ticks.
     */
    private void ToggleAnswer(int answer){
        if (1 == answer) {
            answerSymbolOne.setVisibility(View.VISIBLE);
            answerSymbolTwo.setVisibility(View.INVISIBLE);
        } else if (2 == answer) {
            answerSymbolOne.setVisibility(View.INVISIBLE);
            answerSymbolTwo.setVisibility(View.VISIBLE);
        } else {
            answerSymbolOne.setVisibility(View.INVISIBLE);
            answerSymbolTwo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps 1 to 0 and 2 to 1. Any other value falls back to 0, so an out-of-range answerIndex
     * shows no tick but still bets on the first answer.
     */
    private void configAnswerPosition(int answer){
        if (1 == answer){
            position = 0;
        }else if (2 == answer){
            position = 1;
        }else {
            position = 0;
        }
    }

    @Override
    public void onApiStart(String params) {
        super.onApiStart(params);
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String params) {
        super.onApiSuccess(result, params);
        _activity.hideWaitDialog();
        if (result.isOK()){
            //隐藏押注窗口
            ToggleBettingEvent.getEvent().send(false);
            UpdateMyPredictionCountEvent.send(1);
            BettingSuccessEvent.send(wrapper.getPredictionId());
            ToggleBettingSuccessEvent.getEvent().send(true, this.wrapper, gainCount, className);
            return;
        }
        String msg = ac.getErrorCodeMsg(_activity, result.status, result.msg);
        if(!TextUtils.isEmpty(msg)){
            AppContext.showToast(msg);
            return;
        }
        ac.handleErrorCode(_activity,result.status, result.msg);
        AppContext.showToast(R.string.tip_betting_failure);
    }

    @Override
    public void onApiFailure(Throwable error, int errorNo, String strMsg, String params) {
        super.onApiFailure(error, errorNo, strMsg, params);
        _activity.hideWaitDialog();
    }

    /**
     * Events with no class name or a different class name are ignored. A hide request, a missing
     * wrapper or a blank prediction id hides the dialog.
     */
    public void onEventMainThread(ToggleBettingEvent event){
        if (event == null) return;
        if (TextUtils.isEmpty(event.getClassName())) return;
        if (!event.getClassName().equals(className)) return;

        if (!event.isShow()){
            hide();
            return;
        }

        if (event.getWrapper() == null) {
            hide();
            return;
        }

        if (BeanUtils.isNotEmpty(event.getWrapper().getPredictionId())){
            wrapper = event.getWrapper();
            predictionId = wrapper.getPredictionId();
            answerIndex = wrapper.getAnswerIndex();
            myGoldenPeasCount = Func.toInt(wrapper.getMyGoldenPeas());
            // maxCount is overwritten only when the wrapper supplies a value. A blank value keeps
            // the previous limit, or 0, which render() turns into 200.
            if (BeanUtils.isNotEmpty(wrapper.getMaxBeanCount())){
                maxCount = Func.toInt(wrapper.getMaxBeanCount());
            }
            configAnswerPosition(answerIndex);

            //计算赔率
            if (wrapper.getAnswers() != null){
                // Reads answers 0 and 1, so the answer list is expected to hold at least two
                // entries.
                rateOne = Double.valueOf(wrapper.getAnswers().get(0).getRate());
                rateTwo = Double.valueOf(wrapper.getAnswers().get(1).getRate());
            }

            if (event.isShow()) {
                //显示押注窗口
                show();
                render();
            } else {
                hide();
            }
        }else {
            hide();
        }



    }

    /**
     * 渲染数据
     */
    private void render(){

        ToggleAnswer(answerIndex);
        // Because the progress reset runs before isBeted is updated, the listener's enable check
        // here uses the previous value of isBeted.
        bettingSeekBar.setProgress(0);
        if (wrapper != null){
            try {
                //我的金豆数为0时不设置最大值
                if (myGoldenPeasCount != 0) {
                    if (maxCount == 0) {
                        //未设置时默认值200
                        maxCount = 200;
                    }

                    if (myGoldenPeasCount < maxCount) {
                        //数量小于最大金豆数
                        bettingSeekBar.setMax(myGoldenPeasCount);
                    } else {
                        //数量不小于最大金豆数
                        bettingSeekBar.setMax(maxCount);
                    }
                }
            } catch (Exception e) {
                //容错处理
                hide();
                LogUtil.d("投注最大金豆数出错，隐藏弹框...");
                e.printStackTrace();
            }
        }else {
            hide();
            LogUtil.d("投注弹框，本期预言或预言详情对象为空，隐藏弹框...");
        }



        if (wrapper != null && wrapper.getAnswers() != null){
            title.setText("预言帝" + wrapper.getIssue() + "期");
            content.setText(wrapper.getTitle());
            answerOneText.setText(wrapper.getAnswers().get(0).getName());
            answerOneRate.setText(wrapper.getAnswers().get(0).getRate() + "x");
            answerTwoText.setText(wrapper.getAnswers().get(1).getName());
            answerTwoRate.setText(wrapper.getAnswers().get(1).getRate() + "x");
            myGoldenPeas.setText("您的金豆：" + myGoldenPeasCount);

            //是否已经投注
            isBeted = wrapper.isBeted();

            convertRateToCount();
        }else {
            hide();
        }

        // "Already bet" applies only to a logged-in user. Otherwise a zero balance shows "not
        // enough beans". In every other case the button looks enabled even at stake 0, and
        // betting() still rejects a zero stake.
        if (AuthHelper.getInstance().isLogin() && isBeted){
            betting.setText("已经投注");
            toggleBettingEnable(false);
        }else if (myGoldenPeasCount == 0){
            betting.setText("金豆不足");
            toggleBettingEnable(false);
        }else {
            betting.setText("投注");
            toggleBettingEnable(true);
        }

    }
}
