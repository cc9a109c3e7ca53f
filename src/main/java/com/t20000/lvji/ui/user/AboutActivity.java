package com.t20000.lvji.ui.user;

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
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.gradeApp)
    TextView gradeApp;
    @BindView(R.id.welcomePage)
    TextView welcomePage;
    @BindView(R.id.showAppIntro)
    TextView showAppIntro;
    @BindView(R.id.reportAdvice)
    TextView reportAdvice;
    @BindView(R.id.copyright)
    TextView copyright;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.protocol)
    TextView protocol;

    @Override
    public int onLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties event delivery to the activity's
        // lifetime, so no result is delivered to a destroyed activity.
        EventBusUtil.registerSticky(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call the event bus would keep a reference to the finished activity and keep
        // calling onEventMainThread on it.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The title is shown together with a back action whose label is a fixed string.
        topBar.setTitle(getString(R.string.str_about_app), true, "返回");
        // The version name comes from the device query in TDevice and is shown after a fixed
        // prefix.
        versionName.setText("版本号 "+TDevice.getVersionName());
        copyright.setText(String.format(getString(R.string.str_about_copyright),
                TimeUtil.getInstance().millis2String(System.currentTimeMillis(), "yyyy")));
    }

    /**
     * The update-check and privacy rows have no bound field and are reached only through this
     * handler. The other rows are also bound as fields.
     */
    @OnClick({R.id.secret_agreement, R.id.welcomePage, R.id.checkUpdate, R.id.showAppIntro, R.id.gradeApp,
            R.id.protocol, R.id.reportAdvice})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.welcomePage:
                UIHelper.showWelcome(_activity);
                break;
            case R.id.checkUpdate:
                // The outcome is shown later, by onEventMainThread, when a CheckUpdateEvent that
                // names this activity is posted.
                CheckUpdateUtil.getInstance().startCheckUpdate(_activity);
                break;
            case R.id.showAppIntro:
                 UIHelper.showBrowser(_activity, "功能介绍", "https://app.example/sysConf/fun_intro", null, true, false);
                break;
            case R.id.protocol:
                UIHelper.showBrowser(_activity, getString(R.string.str_app_service_agreement), "https://app.example/sysConf/service_term",
                        null, true, false);
                break;
            case R.id.gradeApp:
                // The market page is opened for this app's own package name.
                TDevice.gotoMarket(_activity, getPackageName());
                break;
            case R.id.secret_agreement:
                UIHelper.showBrowser(_activity, getString(R.string.str_app_secret_agreement), "https://app.example/sysConf/privacy_policy",
                        null, true, false);
                break;
            case R.id.reportAdvice:
                // If the user is not logged in, the feedback screen is not opened.
                if(!AuthHelper.getInstance().checkIsLogin(_activity)){
                    return;
                }
                UIHelper.showFeedback(_activity);
                break;
        }
    }

    /**
     * Called on the main thread for each update result. It ignores results whose activity name
     * does not match this activity's class name; otherwise it offers a download when a new
     * version exists and shows the "latest version" toast when none does.
     */
    public void onEventMainThread(CheckUpdateEvent event) {
        // Because the subscription is sticky, an event posted before this screen registered can
        // still arrive here. That is why the activity name is checked.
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
