/*
 * Shows what an authorization code unlocks and lets the user activate it. onLayoutBefore reads the
 * code and a Serializable info object from the intent and stores the info in the single field
 * whose class matches exactly. onLayoutAfter fills the avatar, name and deadline from that field,
 * and the activate click sends the matching activation request. An OK reply opens the success
 * screen, marks the user as authed, and 500 ms later closes any tracked AuthActivateActivity along
 * with this screen. A failed reply goes to ac.handleErrorCode.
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
import com.t20000.lvji.bean.AreaAuthCodeInfo;
import com.t20000.lvji.bean.CityAuthCodeInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicAuthCodeInfo;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

import java.io.Serializable;

/**
 * 授权确认
 */
public class AuthConfirmActivity extends BaseActivity {
    public static final String BUNDLE_KEY_AUTH_CODE = "authCode";
    public static final String BUNDLE_KEY_AUTH_CODE_INFO = "authCodeInfo";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.scenicName)
    TextView scenicName;
    @BindView(R.id.timeTip)
    TextView timeTip;
    @BindView(R.id.activateNow)
    TextView activateNow;

    private String authCode;
    /**
     * onLayoutBefore sets at most one of these three, and later code tests them in the order area,
     * scenic, city.
     */
    private AreaAuthCodeInfo areaCodeInfo;
    private ScenicAuthCodeInfo scenicCodeInfo;
    private CityAuthCodeInfo cityAuthCodeInfo;

    @Override
    public int onLayoutId() {
        return R.layout.activity_auth_confirm;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        authCode = intentStr(BUNDLE_KEY_AUTH_CODE);
        Serializable authCodeInfo = _intent.getSerializableExtra(BUNDLE_KEY_AUTH_CODE_INFO);
        // Classes are compared exactly, so a subclass of any of these types leaves all three
        // fields null; the screen then shows no details and the activate click sends nothing.
        if (authCodeInfo.getClass() == AreaAuthCodeInfo.class) {
            areaCodeInfo = (AreaAuthCodeInfo) authCodeInfo;
        } else if (authCodeInfo.getClass() == ScenicAuthCodeInfo.class) {
            scenicCodeInfo = (ScenicAuthCodeInfo) authCodeInfo;
        } else if (authCodeInfo.getClass() == CityAuthCodeInfo.class) {
            cityAuthCodeInfo = (CityAuthCodeInfo) authCodeInfo;
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("智能导游", true);
        if (areaCodeInfo != null) {//区域授权信息
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(areaCodeInfo.getContent().getPicThumbName()), avatar);
            scenicName.setText(areaCodeInfo.getContent().getName());
            // The end date is wrapped in a font tag, so only the date is coloured within the
            // activation prompt.
            timeTip.setText(Html.fromHtml("请在<font color='#E56032'>" + areaCodeInfo.getContent().getEndDate() + "</font>前激活"));
        } else if (scenicCodeInfo != null) {//景区授权信息
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(scenicCodeInfo.getContent().getPicThumbName()), avatar);
            scenicName.setText(scenicCodeInfo.getContent().getName());
            timeTip.setText(Html.fromHtml("请在<font color='#E56032'>" + scenicCodeInfo.getContent().getEndDate() + "</font>前激活"));
        } else if (cityAuthCodeInfo != null) {//城市授权信息
            // Unlike the other two types, the city avatar comes from the stored User.picName
            // property rather than from the info object.
            ImageDisplayUtil.displayCircleAvatar(_activity,
                    ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")), avatar);
            scenicName.setText(cityAuthCodeInfo.getContent().getCityName());
            timeTip.setText(Html.fromHtml("请在<font color='#E56032'>" + cityAuthCodeInfo.getContent().getEndDate() + "</font>前激活"));
        }
    }

    @OnClick({R.id.activateNow})
    public void onClick(View v) {//点击激活
        // The branch is chosen by whichever info field onLayoutBefore set; if none is set, the
        // click does nothing.
        if (areaCodeInfo != null) {//区域激活
            ApiClient.getApi().activateAreaAuthCode(AuthConfirmActivity.this, null, authCode, AuthHelper.getInstance().getUserId());
        } else if (scenicCodeInfo != null) {//景区激活
            ApiClient.getApi().activateScenicAuthCode(AuthConfirmActivity.this, authCode, AuthHelper.getInstance().getUserId());
        } else if (cityAuthCodeInfo != null) {
            ApiClient.getApi().activateCityAuthCode(AuthConfirmActivity.this, authCode, AuthHelper.getInstance().getUserId());
        }
    }

    @Override
    public void onApiStart(String url) {
        super.onApiStart(url);
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String url) {
        super.onApiSuccess(result, url);
        hideWaitDialog();

        if (result.isOK()) {
            if (url.equals("activateAreaAuthCode")) {//区域授权
                UIHelper.showAuthSuccess(_activity, areaCodeInfo);
            } else if (url.equals("activateScenicAuthCode")) {//景区授权
                UIHelper.showAuthSuccess(_activity, scenicCodeInfo);
            } else if (url.equals("activateCityAuthCode")) {//城市授权
                UIHelper.showAuthSuccess(_activity, cityAuthCodeInfo);
            }

            // Runs for any OK reply, after the success screen for the matching url has been
            // started.
            AuthHelper.getInstance().becomeAuthed();//更新授权状态
            // Closing waits 500 ms after the success screen starts. AppManager.getActivity
            // returning null means no AuthActivateActivity is tracked, so only this screen
            // finishes.
            ac.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = AppManager.getActivity(AuthActivateActivity.class);
                    if (activity != null) {
                        activity.finish();
                    }
                    AuthConfirmActivity.this.finish();
                }
            }, 500);
        } else {
            // Unlike the activate screen, errors go straight to handleErrorCode without looking up
            // a message first.
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String url) {
        super.onApiError(url);

        // A transport failure only closes the wait dialog.
        hideWaitDialog();
    }

}
