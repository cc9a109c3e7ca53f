package com.t20000.lvji.ui.area;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.event.CheckUpdateEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.CheckUpdateUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

import de.greenrobot.event.EventBus;

public class AreaAboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.versionName)
    TextView   versionName;
    @BindView(R.id.gradeApp)
    TextView   gradeApp;
    @BindView(R.id.welcomePage)
    TextView   welcomePage;
    @BindView(R.id.showAppIntro)
    TextView   showAppIntro;
    @BindView(R.id.reportAdvice)
    TextView   reportAdvice;
    @BindView(R.id.protocol)
    TextView   protocol;
    @BindView(R.id.copyright)
    TextView   copyright;
    @BindView(R.id.company)
    TextView   company;

    @Override public int onLayoutId() {
        return R.layout.activity_area_about;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky registration also delivers the latest sticky CheckUpdateEvent already posted, so
        // a result sent before this screen opened still reaches onEventMainThread, which filters
        // by activity name.
        EventBus.getDefault().registerSticky(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery to a destroyed activity, which the bus would otherwise keep
        // referencing.
        EventBus.getDefault().unregister(this);
    }

    @Override public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle(getString(R.string.str_about_app), true, "返回");
        // Strips every "qy" from the version name, so a name such as 1.2.0qy would be shown as
        // 1.2.0.
        versionName.setText("版本号 " + TDevice.getVersionName().replace("qy", ""));
        copyright.setText(String.format(getString(R.string.str_about_copyright), TimeUtil.getInstance().millis2String(System.currentTimeMillis(), "yyyy")));
    }

    @OnClick({R.id.gradeApp, R.id.welcomePage, R.id.showAppIntro, R.id.reportAdvice, R.id.protocol, R.id.checkUpdate})
    public void onClick(View view) {
        switch (view.getId()) {
            //检查更新
            case R.id.checkUpdate:
                CheckUpdateUtil.getInstance().startCheckUpdate(_activity);
                break;
            //评价应用
            case R.id.gradeApp:
                TDevice.gotoMarket(_activity, getPackageName());
                break;
            //欢迎页
            case R.id.welcomePage:
                UIHelper.showWelcome(_activity);
                break;
            //功能介绍
            case R.id.showAppIntro:
                UIHelper.showBrowser(_activity, "功能介绍", "https://app.guide.example/sysConf/fun_intro", null, true, false);
                break;
            //反馈建议
            case R.id.reportAdvice:
                // Feedback opens only when checkIsLogin reports a logged-in user for this
                // activity; otherwise the click ends here.
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showFeedback(_activity);
                }
                break;
            //服务协议
            case R.id.protocol:
                UIHelper.showBrowser(_activity, getString(R.string.str_app_service_agreement), "https://app.guide.example/sysConf/service_term", null, true, false);
                break;
        }
    }

    /**
     * Events for another activity are ignored; for this one, a new version offers the download
     * and no new version ends in the "already latest" toast.
     */
    public void onEventMainThread(CheckUpdateEvent event) {
        if (!_activity.getClass().getName().equals(event.getActivityName())) {
            return;
        }
        if (event.isHasNew()) {
            CheckUpdateUtil.getInstance().showDownloadTip(_activity, event.isForceUpdate());
        } else {
            AppContext.showToast(R.string.tip_app_latest_version);
        }
    }

}
