/*
 * Password-login screen that also offers third-party sign-in. It reuses the parent's login form
 * with its own layout and shows the third-party row with the taobao and weibo entries hidden. A
 * click on wechat, qq, weibo or taobao starts that provider's login through ThirdLoginManager. The
 * account details come back later as a ThirdAccountInfoEvent on the EventBus, which the activity
 * listens to between onCreate and onDestroy and forwards to the loginThird API call.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.plugin.thirdshare.event.ThirdAccountInfoEvent;
import com.t20000.lvji.share.utils.ThirdLoginManager;

import de.greenrobot.event.EventBus;

/**
 * 用户登录界面(用户密码登录)
 */
public class LoginByPwdWithThirdActivity extends LoginByPwdActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public int onLayoutId() {
    return R.layout.activity_login_by_pwd_with_third;
  }

  @Override
  public void onLayoutAfter() {
    super.onLayoutAfter();
    thirdLoginLayout.setVisibility(View.VISIBLE);
    taobao.setVisibility(View.GONE);
    weibo.setVisibility(View.GONE);
  }


  @OnClick({R.ViewIds.wechat, R.ViewIds.qq, R.ViewIds.weibo, R.ViewIds.taobao})
  public void clickThird(View view) {
    switch (view.getId()) {
      case R.ViewIds.wechat:
        ThirdLoginManager.getInstance().loginWechat(this);
        break;
      case R.ViewIds.qq:
        ThirdLoginManager.getInstance().loginQQ(this);
        break;
      case R.ViewIds.weibo:
        ThirdLoginManager.getInstance().loginWeibo(this);
        break;
      case R.ViewIds.taobao:
        ThirdLoginManager.getInstance().loginTaobao(this);
        break;
    }
  }

  /**
   * EventBus picks this method by its name and calls it on the main thread; every field of the
   * event is passed through unchanged, with this activity as the first argument.
   */
  public void onEventMainThread(ThirdAccountInfoEvent event) {
    ApiClient.getApi().loginThird(this, event.getHeadurl(), event.getNickName(), event.getSex(),
        event.getUnionId(), event.getUserFrom(), event.getOpenId());
  }
}
