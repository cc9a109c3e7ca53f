package com.t20000.lvji.ui.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.IntentUtil;
import com.t20000.lvji.event.CheckUpdateEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.CheckUpdateUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

public class GroupAboutActivity extends BaseActivity {

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.versionName)
    TextView versionName;
    @BindView(R.ViewIds.gradeApp)
    TextView gradeApp;
    @BindView(R.ViewIds.welcomePage)
    TextView welcomePage;
    @BindView(R.ViewIds.showAppIntro)
    TextView showAppIntro;
    @BindView(R.ViewIds.reportAdvice)
    TextView reportAdvice;
    @BindView(R.ViewIds.copyright)
    TextView copyright;
    @BindView(R.ViewIds.company)
    TextView company;
    @BindView(R.ViewIds.protocol)
    TextView protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits the calls to onEventMainThread to
        // the activity's lifetime.
        EventBusUtil.registerSticky(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("关于", true, "返回");
        String appVersion = TDevice.getVersionName();
        // Every letter g is stripped from the version name before display, so a name such as
        // 2.3.1g shows as 版本号 2.3.1.
        versionName.setText("版本号 " + appVersion.replace("g", ""));

        copyright.setText(String.format(getString(R.string.str_about_copyright), TimeUtil.getInstance().millis2String(System
                .currentTimeMillis(), "yyyy")));
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_about;
    }

    @OnClick({R.ViewIds.welcomePage, R.ViewIds.gradeApp, R.ViewIds.downloadLvjiApp,
    R.ViewIds.showAppIntro,R.ViewIds.reportAdvice,R.ViewIds.checkUpdate,R.ViewIds.protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.protocol://服务协议
                UIHelper.showBrowser(_activity, getString(R.string.str_app_service_agreement),
                        "https://app.travel.example/sysConf/service_term", null, true, false);
                break;
            case R.ViewIds.checkUpdate://更新
                // Nothing is shown here; the result is expected as a CheckUpdateEvent naming this
                // activity, which onEventMainThread handles.
                CheckUpdateUtil.getInstance().startCheckUpdate(_activity);
                break;
            case R.ViewIds.reportAdvice://建议与反馈
                // Feedback opens only when checkIsLogin returns true; otherwise this branch does
                // nothing further.
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showFeedback(_activity);
                }
                break;
            case R.ViewIds.showAppIntro://功能介绍
                UIHelper.showBrowser(_activity, "功能介绍",
                        "https://app.travel.example/sysConf/fun_intro", null, true, false);
                break;
            case R.ViewIds.downloadLvjiApp://app下载
                IntentUtil.openBrowserForUrl(_activity, "http://a.app.qq.com/o/simple.jsp?pkgname=com.t20000.lvji");
                break;
            case R.ViewIds.welcomePage:
                UIHelper.showWelcome(_activity);
                break;
            case R.ViewIds.gradeApp:
                TDevice.gotoMarket(_activity, getPackageName());
                break;
        }
    }


    public void onEventMainThread(CheckUpdateEvent event) {
        // Events naming another activity are ignored; for this one, a new version offers the
        // download and no new version shows the "latest version" toast.
        if (!_activity.getClass().getName().equals(event.getActivityName())) {
            return;
        }
        if (event.isHasNew()) {
            CheckUpdateUtil.getInstance().showDownloadTip(_activity,
                    event.isForceUpdate());
        } else {
            AppContext.showToast(R.string.tip_app_latest_version);
        }
    }
}
