/*
 * Builds the personal tab: a header with avatar, name, VIP badge and tip, a profile-completion
 * prompt, a trial-VIP entry and navigation shortcuts. The displayed state comes from locally
 * stored user properties and VIP configs, refreshed from the server. refreshUserInfo fetches user
 * info and rebroadcasts it as RefreshUserInfoEvent, which this fragment also receives to update
 * the badge and tip. toggleLogin repaints the signed-in or signed-out state on each resume and on
 * login and logout events. The trial offer runs through events: refreshExperienceVip may post
 * ToggleExperienceVipTipEvent, and its handler clears the auto-show flag and adds an overlay
 * fragment through toggleTip.
 */
package com.t20000.lvji.ui.frag;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.bean.ExperienceVip;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserInfo;
import com.t20000.lvji.config.user.ExperienceVipConfig;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.config.user.VipModelConfig;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.ToggleExperienceVipSuccessTipEvent;
import com.t20000.lvji.event.ToggleExperienceVipTipEvent;
import com.t20000.lvji.event.ToggleVipModelEvent;
import com.t20000.lvji.event.user.RefreshUserInfoEvent;
import com.t20000.lvji.event.user.RequestUserInfoEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class NewMeFragment extends BaseFragment {

    @BindView(R.id.topLayout)
    ViewGroup topLayout;
    @BindView(R.id.avatarSwitcher)
    ViewSwitcher avatarSwitcher;
    @BindView(R.id.avatar)
            ImageView avatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.vipStateSwitcher)
    ViewSwitcher vipStateSwitcher;
    @BindView(R.id.vipTip)
    TextView vipTip;
    @BindView(R.id.showVipPlanLine)
    ImageView showVipPlanLine;
    @BindView(R.id.showVipPlan)
    LinearLayout showVipPlan;
    @BindView(R.id.completeUserInfo)
    TextView completeUserInfo;
    @BindView(R.id.showExperienceVip)
    LinearLayout showExperienceVip;
    @BindView(R.id.experienceVipTip)
    TextView experienceVipTip;
    @BindView(R.id.experienceVipRedDot)
    ImageView experienceVipRedDot;

    private UserInfo userInfo;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so events posted while another page is in
        // front still reach this fragment.
        EventBusUtil.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints on each resume so changes made on other screens appear; the server refresh
        // starts first, but its result arrives later through RefreshUserInfoEvent.
        if (_activity != null && !_activity.isFinishing()){
            if (AuthHelper.getInstance().isLogin()){
                refreshUserInfo();
            }
            toggleLogin(AuthHelper.getInstance().isLogin());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Header is 190dp tall; below Lollipop the status bar height is subtracted, e.g. if 190dp
        // converts to 570px and the status bar is 72px, the header becomes 498px.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            topLayout.getLayoutParams().height = (int) TDevice.dpToPixel(190f);
            topLayout.requestLayout();
        }else {
            topLayout.getLayoutParams().height = (int) (TDevice.dpToPixel(190f)-TDevice.getStatusBarHeight());
            topLayout.requestLayout();
        }
    }

    @Override
    protected String getTitle() {
        return "我的";
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_main_me_new;
    }

    @OnClick({R.id.avatarSwitcher,R.id.userName,R.id.completeUserInfo,R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userName:
            case R.id.avatarSwitcher:
            case R.id.completeUserInfo:
                if (AuthHelper.getInstance().isLogin()) {
                    UIHelper.showUserInfo(_activity);
                } else {
                    ac.handleLogin(_activity);
                }
                break;
            case R.id.share:
                // Inviting friends is available whether or not the user is signed in.
                AppContext.getInstance().getManagerFactory().getShareManager().inviteFriend(_activity);
                break;
        }
    }

    @OnClick({R.id.showAuthActive,R.id.showCustomerService,R.id.showMyRights,R.id.showOfflineManager})
    public void onViewClicked2(View view){
   // checkIsLogin gates activation and rights; customer service and offline package management
   // open without sign-in.
   switch (view.getId()){
       case R.id.showAuthActive:
           if (AuthHelper.getInstance().checkIsLogin(_activity)){
               UIHelper.showAuthActivate(_activity,"",false);
           }
           break;
       case R.id.showCustomerService:
           UIHelper.showUDeskService(_activity);
           break;
       case R.id.showMyRights:
           if (AuthHelper.getInstance().checkIsLogin(_activity)){
               UIHelper.showMyRights(_activity);
           }
           break;
       case R.id.showOfflineManager:
           UIHelper.showOfflinePackageManage(_activity);
           break;
   }
    }

    @OnClick({R.id.showSetting,R.id.showAddAdvice,R.id.showUserHelp,R.id.showVipPlan,R.id.showExperienceVip})
    public void onViewClicked3(View view){
        // Settings and help open for anyone; feedback and the VIP plan require sign-in through
        // checkIsLogin.
        switch (view.getId()){
            case R.id.showSetting:
                UIHelper.showSetting(_activity);
                break;
            case R.id.showAddAdvice:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showFeedback(_activity);
                }
                break;
            case R.id.showUserHelp:
                UIHelper.showBrowser(_activity,"使用帮助","https://app.guide.example/usingHelp",null,false,false);
                break;
            case R.id.showVipPlan:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showVipPlan(_activity, true);
                }
                break;
            case R.id.showExperienceVip:

                // Users already on the trial get its detail page with the stored trial time;
                // others get the trial offer overlay through the event handled below.
                if (ExperienceVipConfig.create().isExperience()){
                    UIHelper.showExperienceVip(_activity,ExperienceVipConfig.create().isExperience(),ExperienceVipConfig.create().getExperienceTime());
                }else {

                    ToggleExperienceVipTipEvent.send(true);
                }
                break;
        }
    }

    // The trial offer, and once taken its success tip, show over the screen holding this page (Back closes them).
    public void onEventMainThread(ToggleExperienceVipTipEvent event) {
        // Clearing the flag when showing means refreshExperienceVip will not post the offer again
        // by itself.
        if (event.isShow()) ExperienceVipConfig.create().setIsShowExperienceVipDialog(false);
        toggleTip(ExperienceVipTipFragment.class, event.isShow());
    }

    public void onEventMainThread(ToggleExperienceVipSuccessTipEvent event) {
        // The success tip appears only in the activity whose class name the event carries, so
        // other activities holding this fragment ignore it; a hide event always closes it.
        toggleTip(ExperienceVipSuccessTipFragment.class, event.isShow() && _activity.getClass().getName().equals(event.getClassName()));
    }

    /**
     * The class name serves as both fragment tag and back-stack name, so the tag lookup prevents
     * adding a second copy. popBackStack with POP_BACK_STACK_INCLUSIVE removes that entry and
     * anything added above it. commitAllowingStateLoss lets the add go through even after the
     * activity has saved its state.
     */
    private void toggleTip(Class<? extends BaseFragment> cls, boolean show) {
        FragmentManager afm = _activity.getSupportFragmentManager();
        if (show && afm.findFragmentByTag(cls.getName()) == null) {
            afm.beginTransaction().add(android.R.id.content, BaseFragment.newInstance(cls), cls.getName()).addToBackStack(cls.getName()).commitAllowingStateLoss();
        } else if (!show && afm.findFragmentByTag(cls.getName()) != null) {
            afm.popBackStack(cls.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void onEventMainThread(RequestUserInfoEvent event) {
        refreshUserInfo();
    }

    public void onEventMainThread(RefreshUserInfoEvent event) {
        // Uses the day count from the fresh server data, whereas toggleLogin reads the cached
        // VipConfig values.
        if (event.getUserInfo().isVip()) {
            toggleVipBadgeState(true, event.getUserInfo().getContent().getVipDays());
            toggleVipTip(true, event.getUserInfo().getContent().getVipDays());
        } else {
            toggleVipBadgeState(false, null);
            toggleVipTip(false, null);
        }
    }

    public void onEventMainThread(ToggleVipModelEvent event) {
        // Only the tip depends on the VIP model, through whether the plan entry shows, so the
        // badge is not touched here.
        toggleVipTip(VipConfig.create().isVip(), VipConfig.create().getVipDays());
    }

    public void onEventMainThread(LoginEvent event) {
        // Repaints at once from stored properties while the fetched info later updates the badge
        // and tip.
        refreshUserInfo();
        toggleLogin(true);
    }

    public void onEventMainThread(LogoutEvent event) {
        toggleLogin(false);
    }

    private void refreshUserInfo() {
        // On success the info is broadcast rather than applied directly, so every subscriber,
        // including this fragment's RefreshUserInfoEvent handler, gets it.
        ApiClient.getApi().getUserInfo(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String extra) {
                if (result.isOK()) {
                    userInfo = (UserInfo) result;
                    RefreshUserInfoEvent.send(userInfo);
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }
        }, AuthHelper.getInstance().getUserId());
    }

    private void toggleLogin(boolean isLogin) {
        // Name fallback order is nickname, account, phone, then user id; e.g. an empty nickname
        // and an account of "abc" shows "abc".
        if (isLogin){
            String nickname = AppContext.getProperty("User.nickname", "");
            if (TextUtils.isEmpty(nickname)){
                nickname = AppContext.getProperty("User.account", "");
                if (TextUtils.isEmpty(nickname)){
                    nickname = AppContext.getProperty("User.phone", "");
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = AuthHelper.getInstance().getUserId();
                    }
                }
            }
            userName.setText(nickname);

            String picName = AppContext.getProperty("User.picName", "");
            // Child 0 is the placeholder and child 1 holds the image view that receives the loaded
            // avatar; the null checks cover the switcher only.
            if (TextUtils.isEmpty(picName)) {
                if (avatarSwitcher!=null){
                    avatarSwitcher.setDisplayedChild(0);
                }
            } else {
                if (avatarSwitcher!=null){
                    avatarSwitcher.setDisplayedChild(1);
                }
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(picName), avatar);
            }
            toggleVipBadgeState(VipConfig.create().isVip(), VipConfig.create().getVipDays());
            toggleVipTip(VipConfig.create().isVip(), VipConfig.create().getVipDays());
            // The trial status is checked with the server on each signed-in repaint, and the
            // entry's final visibility is set when the check returns.
            refreshExperienceVip();

            // Counts how many of seven profile properties are non-empty; e.g. only picture and
            // nickname set gives "(2/7)" with the prompt visible, and all seven hide the prompt.
            int complete = 0;
            if (!TextUtils.isEmpty(AppContext.getProperty("User.picName", ""))){
                complete += 1;
            }
            if (!TextUtils.isEmpty(AppContext.getProperty("User.nickname", ""))){
                complete += 1;
            }
            if (!TextUtils.isEmpty(AppContext.getProperty("User.account", ""))){
                complete += 1;
            }
            if (!TextUtils.isEmpty(AppContext.getProperty("User.sex", ""))){
                complete += 1;
            }
            if (!TextUtils.isEmpty(AppContext.getProperty("User.age", ""))){
                complete += 1;
            }
            if (!TextUtils.isEmpty(AppContext.getProperty("User.cityId", ""))){
                complete += 1;
            }
            if (!TextUtils.isEmpty(AppContext.getProperty("User.sign", ""))){
                complete += 1;
            }
            completeUserInfo.setText("完善个人资料(".concat(String.valueOf(complete)).concat("/7)"));
            if (complete == 7){
                completeUserInfo.setVisibility(View.GONE);
            }else {
                completeUserInfo.setVisibility(View.VISIBLE);
            }
        }else {
            userName.setText("点击登录/注册");
            if (avatarSwitcher!=null){
                avatarSwitcher.setDisplayedChild(0);
            }
            // Signing out resets the badge and tip and hides the trial entry and the completion
            // prompt.
            toggleVipBadgeState(false, null);
            toggleVipTip(false, null);
            renderExperienceVip(false);
            completeUserInfo.setVisibility(View.GONE);
        }
    }

    private void toggleVipBadgeState(boolean isVip, String days){
        // INVISIBLE rather than GONE keeps the badge's space in the header when signed out.
        if (AuthHelper.getInstance().isLogin()){
            vipStateSwitcher.setVisibility(View.VISIBLE);
            // Child 0 is used only for a VIP with a non-empty day count; a VIP with empty days
            // gets child 1, the same as a non-VIP.
            if (isVip && !TextUtils.isEmpty(days)) {
                vipStateSwitcher.setDisplayedChild(0);
            } else {
                vipStateSwitcher.setDisplayedChild(1);
            }
        }else {
            vipStateSwitcher.setVisibility(View.INVISIBLE);
        }
    }

    private void toggleVipTip(boolean isVip, String days){
        if (AuthHelper.getInstance().isLogin()){
            if (isVip && !TextUtils.isEmpty(days)) {
                // The day count is shown in colour inside the tip; the VIP plan entry and its
                // separator line show only when the VIP model is the clean model.
                vipTip.setText(Html.fromHtml("会员还有<font color='#EE7373'>".concat(days).concat("</font>天到期")));
                if (VipConfig.Model.isCleanModel(VipModelConfig.create().getVipModel())){
                    showVipPlanLine.setVisibility(View.VISIBLE);
                    showVipPlan.setVisibility(View.VISIBLE);
                }else {
                    showVipPlanLine.setVisibility(View.GONE);
                    showVipPlan.setVisibility(View.GONE);
                }
            } else {
                // A non-VIP, a VIP without days and a signed-out user all get the same default tip
                // with the plan entry hidden.
                vipTip.setText("就是这么任性！");
                showVipPlanLine.setVisibility(View.GONE);
                showVipPlan.setVisibility(View.GONE);
            }
        }else {
            vipTip.setText("就是这么任性！");
            showVipPlanLine.setVisibility(View.GONE);
            showVipPlan.setVisibility(View.GONE);
        }
    }

    private void refreshExperienceVip() {
        ApiClient.getApi().checkExperienceVip(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String extra) {
                // Runs the base callback's handling before this fragment's own handling.
                super.onApiSuccess(result, extra);
                if (result.isOK()){
                    ExperienceVip.Content content = ((ExperienceVip)result).getContent();
                    // The server result is stored in the config first and the UI reads it back, so
                    // later taps on the trial entry see the same values.
                    ExperienceVipConfig.create().updateExperienceVip(content.getIsExperience(),content.getExperienceTime(),content.getIsValid());
                    renderExperienceVip(ExperienceVipConfig.create().isExperience());
                    // The offer shows automatically only when the user is not on a trial and the
                    // config flag still allows it; the tip event handler then clears that flag.
                    if (!ExperienceVipConfig.create().isExperience()){
                        if (ExperienceVipConfig.create().isShowExperienceVipDialog()){
                            ToggleExperienceVipTipEvent.send(true);
                        }
                    }
                }else {
                    ac.handleErrorCode(_activity,result.status,result.msg);
                }
            }
        }, AuthHelper.getInstance().getUserId());
    }

    private void renderExperienceVip(boolean isExperience) {
        // The trial entry shows only to signed-in users who are not already on a trial.
        if (isExperience){
            showExperienceVip.setVisibility(View.GONE);
        }else {
            if (AuthHelper.getInstance().isLogin()){
                showExperienceVip.setVisibility(View.VISIBLE);
            }else {
                showExperienceVip.setVisibility(View.GONE);
            }
        }
        // The red dot follows its own config flag, independent of login or trial state.
        if (ExperienceVipConfig.create().isShowToReceiveCouponRedDot()){
            experienceVipRedDot.setVisibility(View.VISIBLE);
        }else {
            experienceVipRedDot.setVisibility(View.INVISIBLE);
        }
    }
}
