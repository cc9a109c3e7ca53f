/*
 * Shows the result screen after VIP activation: the user's round avatar, a tip with the expiry
 * date highlighted, and a reminder line. onLayoutBefore reads the date from the intent extra
 * totalVipEndDay, and onLayoutAfter then formats it into the tip. The two buttons leave in
 * different ways. One sends a tab change and reopens the main screen with a cleared task. The
 * other finishes any activation or payment activities that AppManager still holds, then finishes
 * this one.
 */
package com.t20000.lvji.ui.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.event.ChangeMainTabEvent;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class VipActivateSuccessActivity extends BaseActivity{

    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.tip)
    TextView tip;
    @BindView(R.ViewIds.goToMeCenter)
    TextView goToMeCenter;
    @BindView(R.ViewIds.back)
    TextView back;
    @BindView(R.ViewIds.remind)
    TextView remind;
    @BindView(R.ViewIds.avatarLayout)
    RelativeLayout avatarLayout;

    /**
     * Set from the intent in onLayoutBefore and used when building the tip text.
     */
    private String totalVipEndDay;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        totalVipEndDay = intentStr("totalVipEndDay");
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_vip_activate_success;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The avatar block sits 122dp below the top, and before Lollipop the status bar height is
        // subtracted from that margin. Both casts require the avatar layout's parent to be a
        // LinearLayout.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            ((LinearLayout.LayoutParams) avatarLayout.getLayoutParams()).setMargins(0, (int) TDevice.dpToPixel(122.0F), 0, 0);
        }else {
            ((LinearLayout.LayoutParams) avatarLayout.getLayoutParams()).setMargins(0, (int) TDevice.dpToPixel(122.0F)-TDevice.getStatusBarHeight(), 0, 0);
        }
        String tipStr = String.format(getString(R.string.str_vip_activate_success_tip), totalVipEndDay);
        SpannableString spannableString = new SpannableString(tipStr);
        // The highlight runs from the marker phrase through the date and assumes the date follows
        // it directly. With the marker at index 10 and a 10-character date, end is 10 + 4 + 10 =
        // 24.
        int start = tipStr.indexOf("有效期至");
        int end = start + "有效期至".length() + totalVipEndDay.length();
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E7693D"));
        spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip.setText(spannableString);

        // The avatar URL is built from the stored User.picName property, which defaults to an
        // empty string.
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")), avatar);
        String str = getString(R.string.str_vip_activate_success_remind);
        // The format argument carries its own font tag, so Html.fromHtml colours that phrase
        // inside the reminder text.
        remind.setText(Html.fromHtml(String.format(str, "<font color='#E56032'>如权限未开通</font>，请完全退出APP后再进入或联系")));
    }

    /**
     * Every exit from this screen goes through finish, so each close plays the activity_close exit
     * animation and no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @OnClick({R.ViewIds.goToMeCenter, R.ViewIds.back})
    public void onClick(View v){
        switch (v.getId()){
            case R.ViewIds.goToMeCenter:
                // The tab change is sent first; then this screen finishes and the main screen
                // reopens with its task cleared.
                ChangeMainTabEvent.send(5);
                finish();
                UIHelper.showMainWithClearTask(_activity);
                break;
            case R.ViewIds.back:
                // Each activity from the activation and payment flow is closed only if AppManager
                // still holds it and it is not already finishing, so none of them stays behind
                // once this screen closes.
                Activity vipCardActivity = AppManager.getActivity(ActivateVipCardActivity.class);
                if (vipCardActivity != null && !vipCardActivity.isFinishing()) {
                    vipCardActivity.finish();
                }

                Activity cashierDeskActivity = AppManager.getActivity(CashierDeskActivity.class);
                if (cashierDeskActivity != null && !cashierDeskActivity.isFinishing()) {
                    cashierDeskActivity.finish();
                }

                Activity vipConfirmActivity = AppManager.getActivity(VipConfirmActivity.class);
                if (vipConfirmActivity != null && !vipConfirmActivity.isFinishing()) {
                    vipConfirmActivity.finish();
                }

                Activity authActivateActivity = AppManager.getActivity(AuthActivateActivity.class);
                if (authActivateActivity != null && !authActivateActivity.isFinishing()) {
                    authActivateActivity.finish();
                }

                Activity prePayInfoActivity = AppManager.getActivity(PrePayInfoActivity.class);
                if (prePayInfoActivity != null && !prePayInfoActivity.isFinishing()) {
                    prePayInfoActivity.finish();
                }
                finish();
                break;
            default:
                break;
        }
    }
}
