/*
 * Renders one finished prediction row from a MyPredictionList.Content and splits its title over
 * two text views. The split needs the first title view's measured width. onLayoutAfter waits for a
 * layout pass with a positive width, stores it, removes its listener and calls render again; until
 * then render skips the title. The split is cached per user and content id, so later renders reuse
 * the stored halves instead of measuring again. The rest of render sets the win or loss line, the
 * issue number and the answer image, and a click opens the prediction detail.
 */
package com.t20000.lvji.tpl;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyPredictionList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.cache.circle.MyPredictionListTitleCache;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.util.AppCacheUtils;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.PredictionCoverImageView;
import com.t20000.lvji.wrapper.PredictionTitleWrapper;

/**
 * 我参与的所有已出结果的竞猜列表
 */
public class MyPastPredictionTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.issueNumber) TextView issueNumber;
    @BindView(R.id.firstTitleText) TextView firstTitleText;
    @BindView(R.id.secondTitleText) TextView secondTitleText;
    @BindView(R.id.result) TextView result;
    @BindView(R.id.resultPic) PredictionCoverImageView resultPic;

    /**
     * Zero until a layout pass reports a positive width; render treats zero as not measured and
     * leaves both title views untouched.
     */
    private int firstTitleWidth;
    private MyPredictionList.Content content;
    private AppCacheUtils appCacheUtils;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The cache helper is fetched before layout because render reads it as soon as the width
        // is known.
        appCacheUtils = ac.getManagerFactory().getCacheManager().getAppCacheUtils();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        firstTitleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Passes that report width 0 are ignored, and the listener stays attached until a
                // real width arrives.
                if (firstTitleText.getWidth() > 0) {
                    firstTitleWidth = firstTitleText.getWidth();
                    // removeOnGlobalLayoutListener exists from API 16; older devices need the
                    // older method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        firstTitleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        firstTitleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    // Runs render again now that the width is known, this time filling the title
                    // views.
                    render();
                }
            }
        });
    }

    @Override
    public void render() {
        content = (MyPredictionList.Content) bean.getObject();

        if (firstTitleWidth > 0) {
            String key = MyPredictionListTitleCache.getKey(AuthHelper.getInstance().getUserId(), content.getId());
            Object cache = appCacheUtils.getSerializable(key, null);
            if (cache == null) {
                // count comes from SpanStringUtils given the width, the title and the text paint.
                // When it equals the title length minus one, the whole title goes in the first
                // view and a null second part is cached.
                int count =  SpanStringUtils.convertTextLengthToCount(firstTitleWidth, content.getTitle(), firstTitleText.getPaint());
                if (count == content.getTitle().length() - 1) {
                    firstTitleText.setText(content.getTitle());
                    secondTitleText.setText("");
                    appCacheUtils.put(key, new PredictionTitleWrapper(content.getTitle(), null),
                            MyPredictionListTitleCache.getSaveTime());
                } else {
                    // Otherwise the title is cut at count - 1. For a 10-character title and count
                    // 6, the first view gets characters 0 to 4 and the second gets 5 to 9.
                    String firstText = content.getTitle().substring(0, count - 1);
                    String secondText = content.getTitle().substring(count - 1, content.getTitle().length());
                    appCacheUtils.put(key, new PredictionTitleWrapper(firstText, secondText),
                            MyPredictionListTitleCache.getSaveTime());
                    firstTitleText.setText(firstText);
                    secondTitleText.setText(secondText);
                }
            } else {
                // A cached null or empty second part clears the second view, which matches the
                // full-fit case.
                PredictionTitleWrapper wrapper = (PredictionTitleWrapper) cache;
                firstTitleText.setText(wrapper.getFirstText());
                if (!TextUtils.isEmpty(wrapper.getSecondText())) {
                    secondTitleText.setText(wrapper.getSecondText());
                } else {
                    secondTitleText.setText("");
                }
            }
        }

        // The result line shows only when the result is non-empty and the status is "3". Result
        // "1" shows the win text in orange and "2" the loss text in grey, each with the bean
        // count. Anything else hides it with INVISIBLE, so the row height does not change.
        if (TextUtils.isEmpty(content.getResult())) {
            result.setVisibility(View.INVISIBLE);
        } else {
            if ("3".equals(content.getStatus())) {
                result.setVisibility(View.VISIBLE);
                if ("1".equals(content.getResult())) {
                    result.setTextColor(Color.parseColor("#FA7303"));
                    result.setText("我赢了".concat(content.getBeanCount()).concat("金豆"));
                } else if ("2".equals(content.getResult())) {
                    result.setTextColor(Color.parseColor("#9B9B9B"));
                    result.setText("我输了".concat(content.getBeanCount()).concat("金豆"));
                } else {
                    result.setVisibility(View.INVISIBLE);
                }
            } else {
                result.setVisibility(View.INVISIBLE);
            }
        }
        issueNumber.setText(content.getIssue().concat("期"));
        String answerType = content.getAnswerType();
        // Answer type "1" shows the yes icon and "2" the no icon. An empty or any other value puts
        // the cover view in its invalid state.
        if (TextUtils.isEmpty(answerType)) {
            resultPic.setInvalidState();
        } else {
            if (answerType.equals("1")) {
                resultPic.setResult(R.mipmap.ic_past_prediction_yes);
            } else if (answerType.equals("2")) {
                resultPic.setResult(R.mipmap.ic_past_prediction_no);
            } else {
                resultPic.setInvalidState();
            }
        }
        // The cover thumbnail is loaded into the same view that was just given its answer state.
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(content.getMainPicThumbName()), resultPic);
    }

    @Override
    protected void onItemClick() {
        // content is null until render has run, and an empty id opens nothing.
        if (content != null && !TextUtils.isEmpty(content.getId())) {
            UIHelper.showPredictionDetail(_activity, content.getId(),
                    ApiClient.getUrl(content.getShare_url()), content.getResult());
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_my_past_prediction;
    }
}
