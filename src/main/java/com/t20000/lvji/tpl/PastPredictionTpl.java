/*
 * Renders one past-prediction row: issue number, a title split across two TextViews, join count,
 * and a cover image marked with the result. Each row starts with its placeholder shown and its
 * content hidden. A ShowPredictionContentEvent swaps them, whether it is sticky at render time or
 * arrives while the row is registered with EventBus. Only after that swap does a tap open the
 * detail page. The title can be split only once firstTitleText has a width, so a one-time layout
 * listener records that width and re-renders. The split is then cached per content id.
 */
package com.t20000.lvji.tpl;

import android.os.Build;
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
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.PastPredictionList;
import com.t20000.lvji.cache.circle.PredictionListTitleCache;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.ShowPredictionContentEvent;
import com.t20000.lvji.util.AppCacheUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.PredictionCoverImageView;
import com.t20000.lvji.wrapper.PredictionTitleWrapper;

/**
 * 往期预言
 */
public class PastPredictionTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.issueNumber)
    TextView issueNumber;//期

    @BindView(R.ViewIds.firstTitleText)
    TextView firstTitleText;//第一行文字
    @BindView(R.ViewIds.secondTitleText)
    TextView secondTitleText;//第二行文字

    @BindView(R.ViewIds.joinCount)
    TextView joinCount;//参与人数
    @BindView(R.ViewIds.placeholder)
    ImageView placeholder;
    @BindView(R.ViewIds.predictionLayout)
    LinearLayout predictionLayout;

    /**
     * Width of firstTitleText in pixels. It stays 0 until the first layout pass, and render skips
     * the title while it is 0.
     */
    private int firstTitleWidth;
    /**
     * Row data from the last render, read by onItemClick.
     */
    PastPredictionList.Content content;
    @BindView(R.ViewIds.resultPic)
    PredictionCoverImageView resultPic;

    /**
     * Cache handle fetched in onLayoutBefore; render uses it to store and read title splits.
     */
    private AppCacheUtils appCacheUtils;

    /**
     * Unregisters on detach so a removed row stops receiving events; it registers again when
     * reattached.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);

        //取消注册
        EventBusUtil.unregister(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        appCacheUtils = ac.getManagerFactory().getCacheManager().getAppCacheUtils();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        //注册
        EventBusUtil.register(this);

        // Every row starts with the placeholder visible and the content hidden until an event says
        // to show it.
        togglePlaceholder(false);

        firstTitleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (firstTitleText.getWidth() > 0) {//只调一次才取宽度
                    firstTitleWidth = firstTitleText.getWidth();

                    // removeOnGlobalLayoutListener exists only from API 16; older versions need
                    // the deprecated name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstTitleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        firstTitleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // Re-renders now that the width is known, so the title block runs this time.
                    render();
                }
            }
        });
    }

    /**
     * Opens the detail page only when content has an id and the placeholder is invisible, meaning
     * the content is being shown.
     */
    @Override
    protected void onItemClick() {
        //点击进入预言
        if (content != null && TextUtils.isEmpty(content.getId()) == false && placeholder.getVisibility() == View.INVISIBLE) {
            //到预言详情
            UIHelper.showPredictionDetail(_activity, content.getId(), ApiClient.getUrl(content.getShare_url()), content.getResult());
        }
    }

    @Override
    public void render() {
        PastPredictionList.Content content = (PastPredictionList.Content) bean.getObject();
        this.content = content;

        // If a sticky event was already posted, rows rendered afterwards show their content
        // straight away.
        ShowPredictionContentEvent event = EventBusUtil.getStickyEvent(ShowPredictionContentEvent.class);
        if (event != null) {
            togglePlaceholder(true);
        }

        //title
        if (firstTitleWidth > 0) {
            //获取标题缓存
            String cacheKey = PredictionListTitleCache.getKey(content.getId());
            // The cache is keyed only by content id, so a stored split is reused even if the row
            // width later differs.
            Object serializable = appCacheUtils.getSerializable(cacheKey);

            if (serializable == null) {
                // count comes from how much of the title fits in firstTitleWidth when drawn with
                // this TextView's paint.
                int count = SpanStringUtils.convertTextLengthToCount(firstTitleWidth, content.getTitle(), firstTitleText.getPaint());

                // A count of length - 1 is treated as one line. Otherwise the title is cut at
                // count - 1: a 10-character title with count 6 puts characters 0–4 on the first
                // line and 5–9 on the second.
                if (count == content.getTitle().length() - 1) {
                    //只有一行
                    firstTitleText.setText(content.getTitle());
                    secondTitleText.setText("");
                    // A null second text marks the cached entry as a one-line title; the expiry
                    // passed is 60*60*12 = 43200.
                    appCacheUtils.put(cacheKey, new PredictionTitleWrapper(content.getTitle(), null), 60 * 60 * 12);
                } else {
                    //有两行
                    String firstText = content.getTitle().substring(0, count - 1);//第一行文字

                    String secondText = content.getTitle().substring(count - 1, content.getTitle().length());//第二行文字

                    //存缓存
                    appCacheUtils.put(cacheKey, new PredictionTitleWrapper(firstText, secondText), 60 * 60 * 12);

                    //设置到控件
                    firstTitleText.setText(firstText);
                    secondTitleText.setText(secondText);
                }
            } else {
                PredictionTitleWrapper wrapper = (PredictionTitleWrapper) serializable;

                firstTitleText.setText(wrapper.getFirstText());

                // A cached one-line title has no second text, so the second view is cleared rather
                // than left with a recycled row's text.
                if (TextUtils.isEmpty(wrapper.getSecondText()) == false) {
                    secondTitleText.setText(wrapper.getSecondText());
                } else {
                    secondTitleText.setText("");
                }
            }
        }

        //期
        issueNumber.setText(content.getIssue().concat("期"));

        //参与人数
        if (TextUtils.isEmpty(content.getJoinCount())) {
            // An empty join count is shown as zero participants.
            joinCount.setText("0 人参与了投注");
        } else {
            joinCount.setText(content.getJoinCount().concat(" 人参与了投注"));
        }

        //预言结果
        String answerType = content.getAnswerType();
        // answerType "1" shows the accurate mark and "2" the inaccurate mark. An empty value or
        // any other value leaves the cover in its undecided state.
        if (TextUtils.isEmpty(answerType)) {
            //未开奖
            resultPic.setInvalidState();
        } else {
            if (answerType.equals("1")) {
                //准
                resultPic.setResult(R.mipmap.ic_past_prediction_yes);
            } else if (answerType.equals("2")) {
                //不准
                resultPic.setResult(R.mipmap.ic_past_prediction_no);
            } else {
                //未开奖
                resultPic.setInvalidState();
            }
        }

        //图片
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(content.getMainPicThumbName()), resultPic);
    }

    /**
     * show=true hides the placeholder and reveals predictionLayout, and false does the reverse.
     * Both use INVISIBLE, so the hidden view keeps its space in the layout.
     */
    private void togglePlaceholder(boolean show) {
        if (show) {
            placeholder.setVisibility(View.INVISIBLE);
            predictionLayout.setVisibility(View.VISIBLE);
        } else {
            placeholder.setVisibility(View.VISIBLE);
            predictionLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * EventBus delivers this on the main thread; it reveals the content of rows that are already
     * on screen.
     */
    public void onEventMainThread(ShowPredictionContentEvent event) {
        if (event != null) {
            togglePlaceholder(true);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_past_prediction;
    }
}
