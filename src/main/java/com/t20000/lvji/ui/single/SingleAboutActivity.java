package com.t20000.lvji.ui.single;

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

public class SingleAboutActivity extends BaseActivity {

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
  public int onLayoutId() {
    return R.layout.activity_single_about;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sticky registration delivers the latest sticky event of each subscribed type right away, so
    // an update result posted before this screen opened still reaches the handler.
    EventBus.getDefault().registerSticky(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // After unregistering, the bus stops delivering to a destroyed activity and no longer holds a
    // reference to it.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onLayoutAfter() {
    super.onLayoutAfter();
    topBar.setTitle(getString(R.string.str_about_app), true, "返回");
    versionName.setText("版本号 " + TDevice.getVersionName());
    // The year comes from the device clock, formatted as four digits, each time the layout is
    // filled.
    copyright.setText(String.format(getString(R.string.str_about_copyright), TimeUtil.getInstance().millis2String(System.currentTimeMillis(), "yyyy")));
  }

  @OnClick({R.ViewIds.gradeApp, R.ViewIds.welcomePage, R.ViewIds.showAppIntro, R.ViewIds.reportAdvice, R.ViewIds.protocol, R.ViewIds.checkUpdate})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.ViewIds.gradeApp:
        TDevice.gotoMarket(_activity, getPackageName());
        break;
      case R.ViewIds.welcomePage:
        UIHelper.showWelcome(_activity);
        break;
      case R.ViewIds.showAppIntro:
        UIHelper.showBrowser(_activity, "功能介绍", "https://app.tourapp.example/sysConf/fun_intro", null, true, false);
        break;
      case R.ViewIds.reportAdvice:
        // Feedback opens only when checkIsLogin returns true. Otherwise this tap does nothing more
        // here.
        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
          UIHelper.showFeedback(_activity);
        }
        break;
      case R.ViewIds.protocol:
        UIHelper.showBrowser(_activity, getString(R.string.str_app_service_agreement), "https://app.tourapp.example/sysConf/service_term", null, true, false);
        break;
      // The activity has no field for this row. It is reached only through its click listener.
      case R.ViewIds.checkUpdate:
        CheckUpdateUtil.getInstance().startCheckUpdate(_activity);
        break;
    }
  }

  public void onEventMainThread(CheckUpdateEvent event) {
    // Events for another activity are ignored; for this one, an update shows the download tip and
    // no update shows the latest-version toast.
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
