/*
 * Shows the result screen after an authorization code has been accepted. onLayoutBefore reads one
 * serialized code info from the launching intent into at most one of three fields. onLayoutAfter
 * then checks those fields in order and uses the first non-null one to fill the avatar and the
 * time tip. Both buttons first close any open AuthConfirmActivity. The second button also opens
 * the scenic page when the info was scenic.
 */
package com.t20000.lvji.ui.common;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.t20000.lvji.bean.ScenicAuthCodeInfo;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

import java.io.Serializable;

public class AuthSuccessActivity extends BaseActivity {
    public final static String BUNDLE_KEY_AUTH_CODE_INFO = "authCodeInfo";

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.timeTip)
    TextView timeTip;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.couponTip)
    TextView couponTip;
    @BindView(R.id.backToMainPage)
    TextView backToMainPage;


    /**
     * At most one of these is set, depending on the extra's runtime class, and onLayoutAfter reads
     * them so they must be filled first.
     */
    private AreaAuthCodeInfo areaCodeInfo;
    private ScenicAuthCodeInfo scenicCodeInfo;
    private CityAuthCodeInfo cityAuthCodeInfo;

    @Override
    public int onLayoutId() {
        return R.layout.activity_auth_success;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        Serializable s = _intent.getSerializableExtra(BUNDLE_KEY_AUTH_CODE_INFO);
        // getClass() equality matches only the exact class, so an instance of a subclass leaves
        // all three fields null and no avatar or time tip is shown.
        if (s.getClass() == AreaAuthCodeInfo.class) {
            areaCodeInfo = (AreaAuthCodeInfo) s;
        } else if (s.getClass() == ScenicAuthCodeInfo.class) {
            scenicCodeInfo = (ScenicAuthCodeInfo) s;
        } else if (s.getClass() == CityAuthCodeInfo.class) {
            cityAuthCodeInfo = (CityAuthCodeInfo) s;
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        int statusBarHeight = TDevice.getStatusBarHeight();
        // The cast assumes the close button's parent is a LinearLayout. A top margin equal to the
        // status bar height keeps the button below the status bar, and requestLayout applies the
        // change.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) close.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        close.requestLayout();

        if (areaCodeInfo != null) {
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(areaCodeInfo.getContent().getPicThumbName()), avatar);
            String t = getString(R.string.str_auth_success_time_tip);
            // The format string gets the name as its first argument and the end date wrapped in a
            // font tag as its second, so Html.fromHtml colors only the date.
            timeTip.setText(Html.fromHtml(String.format(t, areaCodeInfo.getContent().getName(), "<font color='#E56032'>".concat(areaCodeInfo.getContent().getEndUseDate()).concat("</font>"))));
        } else if (scenicCodeInfo != null) {
            backToMainPage.setText("进入景区");
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(scenicCodeInfo.getContent().getPicThumbName()), avatar);
            String t = getString(R.string.str_auth_success_time_tip);
            timeTip.setText(Html.fromHtml(String.format(t, scenicCodeInfo.getContent().getName(), "<font color='#E56032'>".concat(scenicCodeInfo.getContent().getEndUseDate()).concat("</font>"))));
        } else if (cityAuthCodeInfo != null) {

            // The city branch takes the avatar from the user's stored picName property, which is
            // empty when unset, instead of from the code info.
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")), avatar);
            String t = getString(R.string.str_auth_success_time_tip);
            timeTip.setText(Html.fromHtml(String.format(t, cityAuthCodeInfo.getContent().getCityName(), "<font color='#E56032'>".concat(cityAuthCodeInfo.getContent().getEndUseDate()).concat("</font>"))));
        }

        couponTip.setText(Html.fromHtml("可在<font color='#E56032'> 我的> 我的卡券  </font>中查看已激活账号"));
    }

    @OnClick({R.id.close, R.id.backToMainPage})
    public void onClick(View v) {
        // The confirm screen is finished whichever button was pressed, so going back does not land
        // on it again.
        Activity activity = AppManager.getActivity(AuthConfirmActivity.class);
        if (activity != null) {
            activity.finish();
        }

        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.backToMainPage:
                //返回景区页
                if (scenicCodeInfo != null) {
                    UIHelper.showScenic(_activity, scenicCodeInfo.getContent().getScenicId());
                }
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with activity_close on every path that finishes
        // this screen.
        this.overridePendingTransition(0, R.anim.activity_close);
    }
}
