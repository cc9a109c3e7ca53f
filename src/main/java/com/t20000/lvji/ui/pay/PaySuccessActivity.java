/*
 * Shows the paid amount and a reminder about where the purchase can be used. The reminder's
 * wording depends on whether a phone number is stored under User.phone. With a phone, the
 * web-version phrase links to the share URL; without one, the bind-phone phrase opens phone
 * binding, and a ChangeBindPhoneEvent redraws the reminder. Close, back and show-order finish this
 * page along with SelectPayTypeActivity and PrePayInfoActivity.
 */
package com.t20000.lvji.ui.pay;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.IntentUtil;
import com.t20000.lvji.event.common.ChangeBindPhoneEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.NoLineClickSpan;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

import java.util.Locale;

public class PaySuccessActivity extends BaseActivity {

    public final static String BUNDLE_KEY_TOTAL_PRICE = "totalPrice";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.payPrice)
    TextView payPrice;
    @BindView(R.id.showOrder)
    TextView showOrder;
    @BindView(R.id.remind)
    TextView remind;

    private String totalPrice;

    @Override
    public void onLayoutBefore() {
        // Read before layout; it must hold a numeric string, because onLayoutAfter parses it.
        totalPrice = intentStr(BUNDLE_KEY_TOTAL_PRICE);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("支付成功").
                setLeftText("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();//此页面作为结束页
                    }
                });
        // Formats to one decimal place in the default locale, so "25" shows as ¥25.0 and "19.99"
        // as ¥20.0. A locale that uses comma decimals shows ¥25,0. A null or non-numeric extra
        // makes parseDouble throw.
        payPrice.setText("¥" + String.format(Locale.getDefault(), "%.1f", Double.parseDouble(totalPrice)));//格式化的金额
        renderOrderRemind();
    }

    private void renderOrderRemind() {
        SpannableString spannableString;
        // The empty default means an unset property takes the no-phone branch.
        String boundPhone = AppContext.getProperty("User.phone" , "");
        if (BeanUtils.isNotEmpty(boundPhone)){//绑定过手机号
            String content = "*您可以在App中使用，也可以在微信公众号：" + getString(R.string.app_name) + " 或 网页版 中使用";

            spannableString = new SpannableString(content);
            String one = "网页版";
            // indexOf gives the first match, and the end index is start plus length with an
            // exclusive end. For example, start 10 plus the three-character label gives end 13, so
            // the span covers characters 10 to 12.
            int indexOfOne = content.indexOf(one);
            int indexOfOneLength = indexOfOne + one.length();
            String two = getString(R.string.app_name);
            ClickableSpan oneClickSpan = new NoLineClickSpan() {
                @Override
                public void onClick(View widget) {
                    //网页版
                    String url = ScenicMapConfigEvent.getEvent().getDetail().getContent().getShareLink();
                    // The URL is looked up at tap time, so it follows the current config; an empty
                    // or null link makes the tap do nothing.
                    if(TextUtils.isEmpty(url)){
                        return;
                    }
                    IntentUtil.openBrowserForUrl(_activity, url);
                }
            };

            spannableString.setSpan(oneClickSpan, indexOfOne, indexOfOneLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The app name is only coloured orange, not made clickable.
            int indexOfTwo = content.indexOf(two);
            int indexOfTwoLength = indexOfTwo + two.length();
            int color_orange = Color.parseColor("#E56032");
            spannableString.setSpan(new ForegroundColorSpan(color_orange), indexOfTwo, indexOfTwoLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The web label carries both the click span and the same orange colour.
            spannableString.setSpan(new ForegroundColorSpan(color_orange), indexOfOne, indexOfOneLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            // Without a bound phone, only the bind-phone phrase is interactive.
            String content = "*如需在微信公众号：" + getString(R.string.app_name) + " 或网页版中使用，请先绑定手机号";

            spannableString = new SpannableString(content);

            String one = "绑定手机号";

            int indexOfOne = content.indexOf(one);
            int indexOfOneLength = indexOfOne + one.length();

            ClickableSpan oneClickSpan = new NoLineClickSpan() {
                @Override
                public void onClick(View widget) {
                    //绑定手机号
                    UIHelper.showBindPhone(_activity);
                }
            };

            // The span covers exactly the bind-phone phrase, found by its first occurrence in the
            // content.
            spannableString.setSpan(oneClickSpan, indexOfOne, indexOfOneLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int color_orange = Color.parseColor("#E56032");
            spannableString.setSpan(new ForegroundColorSpan(color_orange), indexOfOne, indexOfOneLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick; without
        // it the spans would only be coloured.
        remind.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting new text replaces the earlier spans, so rerendering leaves no stale link from
        // the other branch.
        remind.setText(spannableString);
    }

    @OnClick({R.id.showOrder, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back and show-order actions both end the payment flow; show-order opens the
            // order list first.
            case R.id.back://关闭
                close();
                break;
            case R.id.showOrder://查看订单
                UIHelper.showMyOrder(_activity);
                close();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this page, and close then also ends the two earlier payment screens.
        super.onBackPressed();
        close();
    }

    /**
     * 关闭所有购票相关页面
     */
    private void close() {
        finish();
        AppManager.getAppManager().finishActivity(SelectPayTypeActivity.class);
        AppManager.getAppManager().finishActivity(PrePayInfoActivity.class);
    }

    @Override
    public void finish() {
        super.finish();
        // There is no enter animation for the screen beneath; this page exits with activity_close.
        overridePendingTransition(0, R.anim.activity_close);
    }

    //绑定手机号变更后刷新提示
    public void onEventMainThread(ChangeBindPhoneEvent event){
        // Re-reads User.phone and rebuilds the text, so after a phone is bound the reminder
        // switches to the wording with the web-version link.
        renderOrderRemind();
    }
}
