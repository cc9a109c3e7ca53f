/*
 * Shows the VIP activation success screen with the user's avatar, the new VIP end date and a
 * reminder. Both texts are built from string resources with highlighted HTML fragments. The back,
 * close and backToMainPage buttons each close this screen together with the VipConfirmActivity and
 * PrePayInfoActivity screens behind it. finish is overridden to play a close animation.
 */
package com.t20000.lvji.ui.common;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.ActivateVipCard;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.util.ImageDisplayUtil;

public class VipSuccessActivity extends BaseActivity {
    public static final String BUNDLE_KEY_AUTH_INFO = "authInfo";

    private ActivateVipCard info;

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.timeTip)
    TextView timeTip;
    @BindView(R.id.remind)
    TextView remind;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // onLayoutAfter reads the end date from this extra without a null check, so it must be
        // supplied.
        info = (ActivateVipCard) _intent.getSerializableExtra(BUNDLE_KEY_AUTH_INFO);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ImageDisplayUtil.displayCircleAvatar(_activity,
                ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")),
                avatar);
        // String.format puts the coloured end-date fragment into the resource's placeholder, and
        // fromHtml then turns the font tag into styling.
        timeTip.setText(Html.fromHtml(String.format(getString(R.string.str_vip_success_time_tip), "<font color='#E56032'>".concat(info.getContent().getTotalVipEndDay()).concat("</font>"))));
        // The reminder uses the same approach, with a fixed highlighted phrase as the format
        // argument.
        remind.setText(Html.fromHtml(String.format(getString(R.string.str_vip_success_remind), "<font color='#E56032'>如权限未开通</font>，请完全退出APP后再进入或联系")));
    }

    @OnClick({R.id.backToMainPage, R.id.close, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            // R.id.back is bound to this method and handled the same way as the close buttons.
            case R.id.back:
            case R.id.backToMainPage:
            case R.id.close:
                // Close the purchase/activation screens left behind this one
                Activity pre = AppManager.getActivity(VipConfirmActivity.class);
                if (pre != null) {
                    pre.finish();
                }
                // The payment info screen is looked up the same way and may also be absent.
                pre = AppManager.getActivity(PrePayInfoActivity.class);
                if (pre != null) {
                    pre.finish();
                }
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish call, including the one in the button handler, so the close
        // animation replaces the default transition.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_vip_success;
    }
}
