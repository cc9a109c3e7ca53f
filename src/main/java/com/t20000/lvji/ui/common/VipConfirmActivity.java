/*
 * Shows a confirmation screen for a VIP card auth code and activates the card when the user taps
 * the activate button. onLayoutBefore reads the code and its looked-up info from the launching
 * intent. onLayoutAfter fills in the avatar, plan name and deadline from that info. The click
 * sends the activation request with this activity as the callback, and the API callbacks show and
 * hide a wait dialog around it. On success the user is marked VIP, the success screen opens, and
 * this screen and the auth screen before it close.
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
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.VipAuthCodeInfo;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

public class VipConfirmActivity extends BaseActivity {
    /**
     * Intent extra keys that launchers must use to pass the auth code and its VipAuthCodeInfo.
     */
    public static final String BUNDLE_KEY_AUTH_CODE = "authCode";
    public static final String BUNDLE_KEY_AUTH_CODE_INFO = "authCodeInfo";

    private String authCode;
    private VipAuthCodeInfo info;

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.comboName)
    TextView comboName;
    @BindView(R.id.timeTip)
    TextView timeTip;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.activateNow)
    TextView activateNow;


    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Runs before layout so both values are ready when onLayoutAfter fills the views.
        authCode = intentStr(BUNDLE_KEY_AUTH_CODE);
        // onLayoutAfter dereferences info without a null check, so launchers must supply this
        // extra.
        info = (VipAuthCodeInfo) _intent.getSerializableExtra(BUNDLE_KEY_AUTH_CODE_INFO);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("VIP会员", true);
        // The avatar comes from the stored "User.picName" property, which defaults to an empty
        // name.
        ImageDisplayUtil.displayCircleAvatar(_activity,
                ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")),
                avatar);
        comboName.setText(info.getContent().getName());
        // Html.fromHtml renders the font tag, so only the end date appears in the highlight colour
        // inside the sentence.
        timeTip.setText(Html.fromHtml("请在<font color='#E56032'>" + info.getContent().getEndDate() + "</font>前激活"));
    }

    @OnClick(R.id.activateNow)
    public void onClick(View v) {
        // Passing this as the callback routes the request's progress to onApiStart, onApiSuccess
        // and onApiError below.
        ApiClient.getApi().activateVipCard(this, authCode, AuthHelper.getInstance().getUserId());
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_vip_confirm;
    }

    @Override
    public void onApiStart(String callBackID) {
        super.onApiStart(callBackID);
        // The dialog shown here is hidden on both the success path and the error path.
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String callBackID) {
        super.onApiSuccess(result, callBackID);
        hideWaitDialog();
        if (result.isOK()) {
            // The cast relies on the activateVipCard request delivering an ActivateVipCard result.
            ActivateVipCard r = (ActivateVipCard) result;
            // Local user state is updated before the success screen opens, so screens reached
            // afterwards see the VIP status.
            ac.getManagerFactory().getUserInfoManager().becomeVip(r.getContent().getTotalVipDays(), r.getContent().getTotalVipEndDay());
            UIHelper.showVipActivateSuccess(_activity, r.getContent().getTotalVipEndDay());
            // Close the activation screens shortly after the success screen is shown
            ac.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The auth screen may already be gone from AppManager, so it is finished only
                    // if found.
                    Activity pre = AppManager.getActivity(AuthActivateActivity.class);
                    if (pre != null) {
                        pre.finish();
                    }
                    finish();
                }
            }, 500);
        } else {
            // A non-OK result goes to the shared handler along with the server's status and
            // message.
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String callBackID) {
        super.onApiError(callBackID);
        // Only the dialog is cleared here; no error message is shown on this path.
        hideWaitDialog();
    }
}
