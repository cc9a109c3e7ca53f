package com.t20000.lvji.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.AddCouponDetail;
import com.t20000.lvji.bean.AppBanner;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.bean.CreateVipOrder;
import com.t20000.lvji.bean.DestinationList;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.MyOrderList;
import com.t20000.lvji.bean.OrderCouponList;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.VipAuthCodeInfo;
import com.t20000.lvji.currency.CurrencyExchangeActivity;
import com.t20000.lvji.currency.SelectCurrencyActivity;
import com.t20000.lvji.manager.delegate.extra.RouteExtra;
import com.t20000.lvji.service.CoreService;
import com.t20000.lvji.translate.ui.TranslateActivity;
import com.t20000.lvji.ui.area.AreaAboutActivity;
import com.t20000.lvji.ui.area.AreaMeActivity;
import com.t20000.lvji.ui.chat.ChatActivity;
import com.t20000.lvji.ui.chat.ChatGroupMsgActivity;
import com.t20000.lvji.ui.chat.ChatUserMsgActivity;
import com.t20000.lvji.ui.chat.CreateGroupChatForCodeActivity;
import com.t20000.lvji.ui.chat.GroupChatActivity;
import com.t20000.lvji.ui.chat.GroupChatMemberListActivity;
import com.t20000.lvji.ui.chat.GroupMemberListActivity;
import com.t20000.lvji.ui.chat.GroupPushStateActivity;
import com.t20000.lvji.ui.chat.LvjiHeadLineActivity;
import com.t20000.lvji.ui.chat.ModifyGroupChatNameActivity;
import com.t20000.lvji.ui.chat.ModifyNickNameActivity;
import com.t20000.lvji.ui.chat.NewChatGroupMsgActivity;
import com.t20000.lvji.ui.chat.NotifyMessageActivity;
import com.t20000.lvji.ui.chat.RemoveChatMemberListActivity;
import com.t20000.lvji.ui.chat.ReportChatUserActivity;
import com.t20000.lvji.ui.chat.ReportGroupChatActivity;
import com.t20000.lvji.ui.chat.SearchLocActivity;
import com.t20000.lvji.ui.chat.SelectFriendToChatActivity;
import com.t20000.lvji.ui.chat.SelectLocActivity;
import com.t20000.lvji.ui.circle.CreatePostActivity;
import com.t20000.lvji.ui.circle.PostDetailActivity;
import com.t20000.lvji.ui.circle.RecordVideoActivity;
import com.t20000.lvji.ui.circle.ReportCircleActivity;
import com.t20000.lvji.ui.circle.TopicDetailActivity;
import com.t20000.lvji.ui.circle.VideoPlayActivity;
import com.t20000.lvji.ui.common.AccountInfoActivity;
import com.t20000.lvji.ui.common.ActivateVipCardActivity;
import com.t20000.lvji.ui.common.AdWelcomeActivity;
import com.t20000.lvji.ui.common.AppStartActivity;
import com.t20000.lvji.ui.common.AuthActivateActivity;
import com.t20000.lvji.ui.common.AuthConfirmActivity;
import com.t20000.lvji.ui.common.AuthSuccessActivity;
import com.t20000.lvji.ui.common.BindPhoneActivity;
import com.t20000.lvji.ui.common.BindPhoneAuthCodeActivity;
import com.t20000.lvji.ui.common.BlackManagerActivity;
import com.t20000.lvji.ui.common.BluetoothDebugSettingActivity;
import com.t20000.lvji.ui.common.BrowserActivity;
import com.t20000.lvji.ui.common.CashierDeskActivity;
import com.t20000.lvji.ui.common.ChangeLangActivity;
import com.t20000.lvji.ui.common.ExperienceVipActivity;
import com.t20000.lvji.ui.common.FeedbackActivity;
import com.t20000.lvji.ui.common.GroupScenicHomeSearchActivity;
import com.t20000.lvji.ui.common.HomeSearchActivity;
import com.t20000.lvji.ui.common.NoticeSetActivity;
import com.t20000.lvji.ui.common.OfficialNoticeActivity;
import com.t20000.lvji.ui.common.PdfViewActivity;
import com.t20000.lvji.ui.common.SelectRepReasonActivity;
import com.t20000.lvji.ui.common.SettingActivity;
import com.t20000.lvji.ui.common.TTSComposeSettingActivity;
import com.t20000.lvji.ui.common.VipActivateSuccessActivity;
import com.t20000.lvji.ui.common.VipConfirmActivity;
import com.t20000.lvji.ui.common.VipPlanActivity;
import com.t20000.lvji.ui.common.WelcomeActivity;
import com.t20000.lvji.ui.common.picker.ImagePreviewActivity;
import com.t20000.lvji.ui.destination.DestinationCityActivity;
import com.t20000.lvji.ui.destination.DestinationConstant;
import com.t20000.lvji.ui.destination.DestinationCountryActivity;
import com.t20000.lvji.ui.group.GroupAboutActivity;
import com.t20000.lvji.ui.group.GroupMeActivity;
import com.t20000.lvji.ui.group.GroupScenicListActivity;
import com.t20000.lvji.ui.group.GroupSettingActivity;
import com.t20000.lvji.ui.main.InNearScenicTipActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.ui.main.NearToiletActivity;
import com.t20000.lvji.ui.main.NearWifiActivity;
import com.t20000.lvji.ui.pay.BuyNoteActivity;
import com.t20000.lvji.ui.pay.PayFailActivity;
import com.t20000.lvji.ui.pay.PaySuccessActivity;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.ui.pay.SelectPayTypeActivity;
import com.t20000.lvji.ui.prediction.PredictionDetailActivity;
import com.t20000.lvji.ui.scenic.AreaMapActivity;
import com.t20000.lvji.ui.scenic.AreaMapInnerActivity;
import com.t20000.lvji.ui.scenic.IndoorInScenicTipActivity;
import com.t20000.lvji.ui.scenic.OpenWifiBlueToothTipActivity;
import com.t20000.lvji.ui.scenic.ScenicAtlasActivity;
import com.t20000.lvji.ui.scenic.ScenicInfoDetailActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.ui.scenic.SubmitReportActivity;
import com.t20000.lvji.ui.scenic.TravelNoteActivity;
import com.t20000.lvji.ui.scenic.indoor.IndoorMapActivity;
import com.t20000.lvji.ui.single.SingleAboutActivity;
import com.t20000.lvji.ui.single.SingleSettingActivity;
import com.t20000.lvji.ui.user.AboutActivity;
import com.t20000.lvji.ui.user.ActiveDetailActivity;
import com.t20000.lvji.ui.user.ActiveMessageActivity;
import com.t20000.lvji.ui.user.AddFriendReasonActivity;
import com.t20000.lvji.ui.user.AddNewFriendActivity;
import com.t20000.lvji.ui.user.ChangePwdActivity;
import com.t20000.lvji.ui.user.ChatCollectDetailActivity;
import com.t20000.lvji.ui.user.ChooseAgeActivity;
import com.t20000.lvji.ui.user.ChooseCityOneActivity;
import com.t20000.lvji.ui.user.ChooseMyCouponListActivity;
import com.t20000.lvji.ui.user.ChooseRepostUserActivity;
import com.t20000.lvji.ui.user.ChooseSexActivity;
import com.t20000.lvji.ui.user.CircleCollectDetailActivity;
import com.t20000.lvji.ui.user.CouponActiveSuccessActivity;
import com.t20000.lvji.ui.user.FindPwdActivity;
import com.t20000.lvji.ui.user.FindPwdAuthCodeActivity;
import com.t20000.lvji.ui.user.FindPwdResetActivity;
import com.t20000.lvji.ui.user.FinishUserInfoActivity;
import com.t20000.lvji.ui.user.LoginByAuthCodeActivity;
import com.t20000.lvji.ui.user.LoginByPwdActivity;
import com.t20000.lvji.ui.user.ModifyAccountActivity;
import com.t20000.lvji.ui.user.ModifyNameActivity;
import com.t20000.lvji.ui.user.ModifySignActivity;
import com.t20000.lvji.ui.user.MyActiveActivity;
import com.t20000.lvji.ui.user.MyAllActiveActivity;
import com.t20000.lvji.ui.user.MyCardRollActivity;
import com.t20000.lvji.ui.user.MyCircleListActivity;
import com.t20000.lvji.ui.user.MyCollectActivity;
import com.t20000.lvji.ui.user.MyContactListActivity;
import com.t20000.lvji.ui.user.MyOrderActivity;
import com.t20000.lvji.ui.user.MyPastActiveCardActivity;
import com.t20000.lvji.ui.user.NewFriendActivity;
import com.t20000.lvji.ui.user.NewGroupContactActivity;
import com.t20000.lvji.ui.user.OrderDetailActivity;
import com.t20000.lvji.ui.user.RefundDetailActivity;
import com.t20000.lvji.ui.user.SearchCollectActivity;
import com.t20000.lvji.ui.user.SearchFriendActivity;
import com.t20000.lvji.ui.user.SelectContactActivity;
import com.t20000.lvji.ui.user.SharedLoginActivity;
import com.t20000.lvji.ui.user.UserAvatarActivity;
import com.t20000.lvji.ui.user.UserDetailActivity;
import com.t20000.lvji.ui.user.UserInfoActivity;
import com.t20000.lvji.ui.user.UserReasonDetailActivity;
import com.t20000.lvji.ui.user.UserTravelListActivity;
import com.t20000.lvji.ui.user.peas.EarnGoldenPeaActivity;
import com.t20000.lvji.ui.user.peas.GoldenPeaExchangeRecordActivity;
import com.t20000.lvji.ui.user.peas.MyGoldenPeasActivity;
import com.t20000.lvji.wrapper.ActiveDetailDataWrapper;
import com.t20000.lvji.wrapper.PayOrderDataWrapper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;
import com.t20000.lvji.wrapper.SharedDataWrapper;
import com.t20000.lvji.wrapper.VipPayDataWrapper;
import com.t20000.lvji.wrapper.VipTitleBarConfigWrapper;
import com.t20000.lvji.wrapper.base.BaseDataWrapper;
import com.t20000.lvji.wrapper.scenic.ScenicInfoDetailDataWrapper;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/** The screen router: each show... opens the screen its name gives, with the extras that screen reads. */
public class UIHelper {
    /** Request codes the opening screens test in onActivityResult. */
    private static final int REQUEST_SEX = 1000;
    private static final int REQUEST_NAME = 1001;
    private static final int REQUEST_ACCOUNT = 1002;
    private static final int REQUEST_AGE = 1003;
    private static final int REQUEST_CITY = 1004;
    private static final int REQUEST_SIGN = 1005;
    private static final int REQUEST_AVATAR = 1006;
    private static final int REQUEST_RECORD_VIDEO = 2000;
    private static final int REQUEST_AD_WELCOME = 123;

    private static final String PKG = "com.t20000.lvji.";
    private static final String WEATHER_MODULE = "module://com.t20000.lvji.module.weather";

    // ------------------------------------------------------------------ start, main, services

    public static void showAppStart(RouteExtra routeExtra) {
        Context c = AppContext.getInstance();
        start(c, new Intent(c, AppStartActivity.class).putExtra(AppStartActivity.BUNDLE_KEY_ROUTE_EXTRA, routeExtra));
    }

    public static void showWelcome(Context context) {
        start(context, WelcomeActivity.class);
    }

    public static void showMain(Context context) {
        start(context, MainActivity.class);
    }

    /** The main screen as the only screen of a new task. */
    public static void showMainWithClearTask(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    public static void showAdWelcome(Activity activity, AppBanner appBanner) {
        Intent i = new Intent(activity, AdWelcomeActivity.class).putExtra(AdWelcomeActivity.BUNDLE_KEY_APP_BANNER, appBanner);
        activity.startActivityForResult(i, REQUEST_AD_WELCOME);
    }

    public static View.OnClickListener finish(final Activity activity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
    }

    public static void startLoc(Context context) {
        service(context, CoreService.ACTION_START_LOC);
    }

    public static void stopLoc(Context context) {
        service(context, CoreService.ACTION_STOP_LOC);
    }

    /** The service goes to the foreground with its notification, so it may be started from the background. */
    public static void startKeepLiveService(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, CoreService.class).setAction(CoreService.ACTION_KEEP_LIVE));
    }

    public static void stopKeepLiveService(Context context) {
        service(context, CoreService.ACTION_STOP_KEEP_LIVE);
    }

    // ------------------------------------------------------------------ web pages

    /** A web page; with no url the content is shown as text. needStat counts the visit under the title. */
    public static void showBrowser(Context context, String title, String url, SharedDataWrapper sharedData, boolean needStat, boolean hasShowMore) {
        start(context, browser(context, title, url, sharedData, needStat, hasShowMore));
    }

    public static void showBrowser(Context context, String title, String url, SharedDataWrapper sharedData, boolean needStat, String statTitle, boolean hasShowMore) {
        start(context, browser(context, title, url, sharedData, needStat, hasShowMore).putExtra(BrowserActivity.BUNDLE_KEY_STAT_TITLE, statTitle));
    }

    /** Text content in the browser screen, without a url. */
    public static void showBrowser(Context context, String content, SharedDataWrapper sharedData, boolean needStat, boolean hasShowMore) {
        start(context, browser(context, "", null, sharedData, needStat, hasShowMore).putExtra(BrowserActivity.BUNDLE_KEY_CONTENT, content));
    }

    /** The web pay page: "pay" buys afresh, any other action pays an order again; params is the order as JSON. */
    public static void showWebPay(Context context, String action, String params, String scenicId) {
        String base = "pay".equals(action) ? Const.Api.newWebPay : Const.Api.reWebPay;
        start(context, browser(context, "支付", base + "?params=" + encode(params) + "&scenicId=" + encode(scenicId), null, false, false));
    }

    public static void showVipWebPay(Context context, CreateVipOrder order) {
        start(context, browser(context, "支付", Const.Api.vipPay + "?params=" + encode(JSON.toJSONString(order.getContent())), null, false, false));
    }

    private static Intent browser(Context context, String title, String url, SharedDataWrapper sharedData, boolean needStat, boolean hasShowMore) {
        return new Intent(context, BrowserActivity.class)
                .putExtra(BrowserActivity.BUNDLE_KEY_TITLE, title)
                .putExtra(BrowserActivity.BUNDLE_KEY_URL, url)
                .putExtra(BrowserActivity.BUNDLE_KEY_SHARED_DATA_WRAPPER, sharedData)
                .putExtra(BrowserActivity.BUNDLE_KEY_NEED_STAT, needStat)
                .putExtra(BrowserActivity.BUNDLE_KEY_HAS_SHOW_MORE, hasShowMore);
    }

    // ------------------------------------------------------------------ account

    public static void showLoginByAuthCode(Context context) {
        start(context, LoginByAuthCodeActivity.class);
    }

    public static void showLoginByPwd(Context context) {
        start(context, LoginByPwdActivity.class);
    }

    public static void showSharedLogin(Context context, ArrayList<SharedLoginUtil.Model> apps) {
        start(context, new Intent(context, SharedLoginActivity.class).putParcelableArrayListExtra(SharedLoginActivity.BUNDLE_KEY_APP_LIST, apps));
    }

    public static void showFindPwd(Context context) {
        start(context, FindPwdActivity.class);
    }

    public static void showFindPwdAuthCode(Context context, String phone) {
        start(context, new Intent(context, FindPwdAuthCodeActivity.class).putExtra(FindPwdActivity.BUNDLE_KEY_PHONE, phone));
    }

    public static void showFindPwdReset(Context context, String phone, String authCode) {
        start(context, new Intent(context, FindPwdResetActivity.class)
                .putExtra(FindPwdActivity.BUNDLE_KEY_PHONE, phone).putExtra(FindPwdActivity.BUNDLE_KEY_AUTHCODE, authCode));
    }

    public static void showChangePwd(Context context, String oldPwd) {
        start(context, new Intent(context, ChangePwdActivity.class).putExtra(ChangePwdActivity.BUNDLE_KEY_OLD_PWD, oldPwd));
    }

    public static void showBindPhone(Context context) {
        start(context, BindPhoneActivity.class);
    }

    /** Changing the number is binding a new one. */
    public static void showChangePhone(Context context) {
        start(context, BindPhoneActivity.class);
    }

    public static void showBindPhoneAuthCode(Context context, String phone) {
        start(context, new Intent(context, BindPhoneAuthCodeActivity.class).putExtra(BindPhoneActivity.BUNDLE_KEY_PHONE, phone));
    }

    public static void showFinishUserInfo(Context context) {
        start(context, FinishUserInfoActivity.class);
    }

    public static void showUserInfo(Context context) {
        start(context, UserInfoActivity.class);
    }

    public static void showAccountInfo(Context context) {
        start(context, AccountInfoActivity.class);
    }

    public static void showChooseSex(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseSexActivity.class), REQUEST_SEX);
    }

    public static void showModifyName(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ModifyNameActivity.class), REQUEST_NAME);
    }

    public static void showModifyAccount(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ModifyAccountActivity.class), REQUEST_ACCOUNT);
    }

    public static void showChooseAge(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseAgeActivity.class), REQUEST_AGE);
    }

    public static void showChooseCityOne(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChooseCityOneActivity.class), REQUEST_CITY);
    }

    public static void showModifySign(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ModifySignActivity.class), REQUEST_SIGN);
    }

    public static void showUserAvatar(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UserAvatarActivity.class), REQUEST_AVATAR);
    }

    public static void showMyQrCode(Context context) {
        start(context, named(context, "ui.user.MyQrCodeActivity"));
    }

    // ------------------------------------------------------------------ settings and about

    public static void showSetting(Context context) {
        start(context, SettingActivity.class);
    }

    public static void showSingleSetting(Context context) {
        start(context, SingleSettingActivity.class);
    }

    public static void showGroupSetting(Context context) {
        start(context, GroupSettingActivity.class);
    }

    public static void showCommonSet(Context context) {
        start(context, named(context, "ui.common.CommonSetActivity"));
    }

    public static void showNoticeSet(Context context) {
        start(context, NoticeSetActivity.class);
    }

    public static void showBlackManager(Context context) {
        start(context, BlackManagerActivity.class);
    }

    public static void showChangeLang(Context context) {
        start(context, ChangeLangActivity.class);
    }

    public static void showTTSComposeSetting(Context context) {
        start(context, TTSComposeSettingActivity.class);
    }

    public static void showBluetoothDebugSetting(Context context) {
        start(context, BluetoothDebugSettingActivity.class);
    }

    public static void showAbout(Context context) {
        start(context, AboutActivity.class);
    }

    public static void showAreaAbout(Context context) {
        start(context, AreaAboutActivity.class);
    }

    public static void showGroupAbout(Context context) {
        start(context, GroupAboutActivity.class);
    }

    public static void showSingleAbout(Context context) {
        start(context, SingleAboutActivity.class);
    }

    public static void showAreaMe(Context context) {
        start(context, AreaMeActivity.class);
    }

    public static void showGroupMe(Context context) {
        start(context, GroupMeActivity.class);
    }

    public static void showFeedback(Context context) {
        start(context, FeedbackActivity.class);
    }

    /** The full app when installed, else its store page. */
    public static void showExpCompleteApp(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null && !packageName.equals(context.getPackageName())) {
            start(context, launch);
        } else {
            TDevice.gotoMarket(context, packageName);
        }
    }

    // ------------------------------------------------------------------ vip, authorisation, coupons

    public static void showVipPlan(Context context, boolean switchEnable) {
        VipTitleBarConfigWrapper config = VipTitleBarConfigWrapper.getDefaultConfig().setSwitchEnable(switchEnable).build();
        start(context, new Intent(context, VipPlanActivity.class).putExtra("configWrapper", config));
    }

    public static void showVipCardActivate(Context context) {
        start(context, ActivateVipCardActivity.class);
    }

    public static void showVipActivateSuccess(Context context, String totalVipEndDay) {
        start(context, new Intent(context, VipActivateSuccessActivity.class).putExtra("totalVipEndDay", totalVipEndDay));
    }

    public static void showExperienceVip(Context context, boolean isExperience, String experienceTime) {
        start(context, new Intent(context, ExperienceVipActivity.class)
                .putExtra("isExperience", isExperience).putExtra("experienceTime", experienceTime));
    }

    public static void showMyRights(Context context) {
        start(context, named(context, "ui.user.MyRightsActivity"));
    }

    public static void showCashierDesk(Context context, VipPayDataWrapper wrapper) {
        start(context, new Intent(context, CashierDeskActivity.class).putExtra(CashierDeskActivity.BUNDLE_KEY_VIP_PAY_DATA_WRAPPER, wrapper));
    }

    public static void showAuthActivate(Context context, String authCode, boolean hasFromMLink) {
        start(context, new Intent(context, AuthActivateActivity.class)
                .putExtra(AuthActivateActivity.BUNDLE_KEY_AUTH_CODE, authCode)
                .putExtra(AuthActivateActivity.BUNDLE_KEY_HAS_FROM_MLINK, hasFromMLink));
    }

    public static void showAuthConfirm(Context context, String authCode, Serializable authCodeInfo) {
        start(context, new Intent(context, AuthConfirmActivity.class)
                .putExtra(AuthConfirmActivity.BUNDLE_KEY_AUTH_CODE, authCode)
                .putExtra(AuthConfirmActivity.BUNDLE_KEY_AUTH_CODE_INFO, authCodeInfo));
    }

    public static void showAuthSuccess(Context context, Serializable authCodeInfo) {
        start(context, new Intent(context, AuthSuccessActivity.class).putExtra(AuthSuccessActivity.BUNDLE_KEY_AUTH_CODE_INFO, authCodeInfo));
    }

    public static void showVipConfirm(Context context, String authCode, VipAuthCodeInfo authCodeInfo) {
        start(context, new Intent(context, VipConfirmActivity.class)
                .putExtra(VipConfirmActivity.BUNDLE_KEY_AUTH_CODE, authCode)
                .putExtra(VipConfirmActivity.BUNDLE_KEY_AUTH_CODE_INFO, authCodeInfo));
    }

    /** The code scanner, which belongs to the scan-code module. */
    public static void showCaptureHandleActivity(Context context) {
        start(context, named(context, "ui.common.CaptureHandleActivity"));
    }

    public static void showMyCardRoll(Context context, String discountCode, boolean hasFromMLink) {
        start(context, new Intent(context, MyCardRollActivity.class)
                .putExtra(MyCardRollActivity.BUNDLE_KEY_DISCOUNT_CODE, discountCode)
                .putExtra(MyCardRollActivity.BUNDLE_KEY_HAS_FROM_MLINK, hasFromMLink));
    }

    public static void showMyPastCoupon(Context context) {
        start(context, named(context, "ui.user.MyPastCouponActivity"));
    }

    public static void showCouponActiveSuccess(Context context, String couponCode, AddCouponDetail detail) {
        start(context, new Intent(context, CouponActiveSuccessActivity.class)
                .putExtra(CouponActiveSuccessActivity.BUNDLE_KEY_COUPON_CODE, couponCode)
                .putExtra(CouponActiveSuccessActivity.BUNDLE_KEY_COUPON_DETAIL, detail));
    }

    public static void showChooseMyCouponList(Context context, OrderCouponList couponList, int chooseCouponIndex) {
        start(context, new Intent(context, ChooseMyCouponListActivity.class)
                .putExtra(ChooseMyCouponListActivity.BUNDLE_KEY_COUPON_LIST, couponList)
                .putExtra(ChooseMyCouponListActivity.BUNDLE_KEY_CHOOSE_COUPON_INDEX, chooseCouponIndex));
    }

    public static void showMyActive(Context context) {
        start(context, MyActiveActivity.class);
    }

    public static void showMyAllActive(Context context) {
        start(context, MyAllActiveActivity.class);
    }

    public static void showMyPastActiveCard(Context context) {
        start(context, MyPastActiveCardActivity.class);
    }

    public static void showActiveDetail(Context context, String type, ActiveDetailDataWrapper wrapper) {
        start(context, new Intent(context, ActiveDetailActivity.class)
                .putExtra(ActiveDetailActivity.BUNDLE_KEY_TYPE, type)
                .putExtra(ActiveDetailActivity.BUNDLE_KEY_DETAIL_DATA_WRAPPER, wrapper));
    }

    public static void showActiveMessage(Context context, String authId, String authType, String picThumbName) {
        start(context, new Intent(context, ActiveMessageActivity.class)
                .putExtra(ActiveMessageActivity.BUNDLE_KEY_AUTHID, authId)
                .putExtra(ActiveMessageActivity.BUNDLE_KEY_AUTHTYPE, authType)
                .putExtra(ActiveMessageActivity.BUNDLE_KEY_PICTHUMBNAME, picThumbName));
    }

    // ------------------------------------------------------------------ golden peas, predictions

    public static void showMyGoldenPeas(Context context) {
        start(context, MyGoldenPeasActivity.class);
    }

    public static void showEarnGoldenPea(Context context) {
        start(context, EarnGoldenPeaActivity.class);
    }

    public static void showGoldenPeaExchangeHistory(Context context) {
        start(context, GoldenPeaExchangeRecordActivity.class);
    }

    public static void showGoldenPeaShop(Context context) {
        start(context, named(context, "ui.user.peas.GoldenPeaShopActivity"));
    }

    public static void showMyPrediction(Context context) {
        start(context, named(context, "ui.prediction.MyPredictionActivity"));
    }

    public static void showPredictionDetail(Context context, String predictionId, String sharedUrl, String result) {
        start(context, new Intent(context, PredictionDetailActivity.class)
                .putExtra(PredictionDetailActivity.BUNDLE_KEY_PREDICTION_ID, predictionId)
                .putExtra(PredictionDetailActivity.BUNDLE_KEY_SHARED_URL, sharedUrl)
                .putExtra(PredictionDetailActivity.BUNDLE_KEY_RESULT, result));
    }

    // ------------------------------------------------------------------ orders and pay

    public static void showMyOrder(Context context) {
        start(context, MyOrderActivity.class);
    }

    /** The order list on the tab at index. */
    public static void showMyOrder(Context context, int index) {
        start(context, new Intent(context, MyOrderActivity.class).putExtra(MyOrderActivity.BUNDLE_KEY_INDEX, index));
    }

    public static void showOrderDetail(Context context, MyOrderList.MyOrder order, String scenicId) {
        start(context, new Intent(context, OrderDetailActivity.class)
                .putExtra(OrderDetailActivity.BUNDLE_KEY_ORDER, order)
                .putExtra(OrderDetailActivity.BUNDLE_KEY_ORDER_ID, order.getId()));
    }

    public static void showOrderDetail(Context context, String orderId, String scenicId) {
        start(context, new Intent(context, OrderDetailActivity.class).putExtra(OrderDetailActivity.BUNDLE_KEY_ORDER_ID, orderId));
    }

    public static void showRefundDetail(Context context, String orderId) {
        start(context, new Intent(context, RefundDetailActivity.class).putExtra(RefundDetailActivity.BUNDLE_KEY_ORDERID, orderId));
    }

    public static void showPrePayInfo(Context context, PreOrderDetail orderDetail, boolean isOpenFromScenic) {
        start(context, new Intent(context, PrePayInfoActivity.class)
                .putExtra(PrePayInfoActivity.BUNDLE_KEY_ORDER_DETAIL, orderDetail)
                .putExtra(PrePayInfoActivity.BUNDLE_KEY_IS_OPEN_FROM_SCENIC, isOpenFromScenic));
    }

    public static void showBuyNote(Context context) {
        start(context, BuyNoteActivity.class);
    }

    public static void showSelectPayType(Context context, PayOrderDataWrapper wrapper) {
        start(context, new Intent(context, SelectPayTypeActivity.class).putExtra(SelectPayTypeActivity.BUNDLE_KEY_ORDER_DATA_WRAPPER, wrapper));
    }

    public static void showPaySuccess(Context context, String totalPrice) {
        start(context, new Intent(context, PaySuccessActivity.class).putExtra(PaySuccessActivity.BUNDLE_KEY_TOTAL_PRICE, totalPrice));
    }

    public static void showPayFail(Context context, String orderId, String createTime, boolean fromH5) {
        start(context, new Intent(context, PayFailActivity.class)
                .putExtra(PayFailActivity.BUNDLE_KEY_ORDER_ID, orderId)
                .putExtra(PayFailActivity.BUNDLE_KEY_CREATETIME, createTime)
                .putExtra(PayFailActivity.BUNDLE_KEY_FROM_H5, fromH5));
    }

    // ------------------------------------------------------------------ search, destinations, home tools

    public static void showHomeSearch(Context context) {
        start(context, HomeSearchActivity.class);
    }

    public static void showHomeSearch(Context context, String groupId) {
        start(context, new Intent(context, GroupScenicHomeSearchActivity.class).putExtra("groupId", groupId));
    }

    public static void showCityDestination(Context context, DestinationList.DestinationItem item) {
        start(context, new Intent(context, DestinationCityActivity.class).putExtra(DestinationConstant.ITEM, item));
    }

    public static void showCountryDestination(Context context, DestinationList.DestinationItem item) {
        start(context, new Intent(context, DestinationCountryActivity.class).putExtra(DestinationConstant.ITEM, item));
    }

    public static void showGroupScenicList(Context context, String groupId) {
        start(context, new Intent(context, GroupScenicListActivity.class).putExtra(GroupScenicListActivity.BUNDLE_KEY_GROUP_ID, groupId));
    }

    public static void showNearToilet(Context context) {
        start(context, NearToiletActivity.class);
    }

    public static void showNearWifi(Context context) {
        start(context, NearWifiActivity.class);
    }

    /** The weather module's page for the place. */
    public static void showGroupScenicWeather(Context context, double latitude, double longitude) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(WEATHER_MODULE));
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        start(context, i.putExtra("latitude", latitude).putExtra("longitude", longitude));
    }

    public static void showCurrencyExchange(Context context) {
        start(context, CurrencyExchangeActivity.class);
    }

    public static void showSelectCurrency(Context context) {
        start(context, SelectCurrencyActivity.class);
    }

    public static void showTranslate(Context context) {
        start(context, TranslateActivity.class);
    }

    public static void showPDFView(Context context, String path) {
        start(context, new Intent(context, PdfViewActivity.class).putExtra(PdfViewActivity.BUNDLE_KEY_PATH, path));
    }

    public static void showOfflinePackageManage(Context context) {
        start(context, named(context, "ui.user.OfflinePackageManageActivity"));
    }

    // ------------------------------------------------------------------ scenic guide

    public static void showScenic(Context context, String scenicId) {
        start(context, new Intent(context, ScenicMapActivity.class).putExtra("scenicId", scenicId));
    }

    public static void showScenic(Context context, String scenicId, boolean fromBanner) {
        start(context, new Intent(context, ScenicMapActivity.class).putExtra("scenicId", scenicId)
                .putExtra(ScenicMapActivity.BUNDLE_KEY_FROM_BANNER, fromBanner));
    }

    public static void showAreaMap(Context context, String areaId) {
        start(context, new Intent(context, AreaMapActivity.class).putExtra("areaId", areaId));
    }

    public static void showAreaMapInner(Context context, String areaId, String scenicId, String picName, String innerName) {
        start(context, new Intent(context, AreaMapInnerActivity.class)
                .putExtra("areaId", areaId).putExtra("scenicId", scenicId)
                .putExtra(AreaMapInnerActivity.BUNDLE_KEY_AREA_INNER_PICNAME, picName)
                .putExtra(AreaMapInnerActivity.BUNDLE_KEY_AREA_INNER_INNER_NAME, innerName));
    }

    public static void showIndoorMap(Context context, String scenicId, String indoorId) {
        start(context, new Intent(context, IndoorMapActivity.class)
                .putExtra(IndoorMapActivity.BUNDLE_KEY_SCENIC_ID, scenicId)
                .putExtra(IndoorMapActivity.BUNDLE_KEY_INDOOR_ID, indoorId));
    }

    public static void showInNearScenicTip(Context context, String scenicId, String scenicName) {
        start(context, new Intent(context, InNearScenicTipActivity.class).putExtra("scenicId", scenicId).putExtra("scenicName", scenicName));
    }

    public static void showIndoorInScenicTip(Context context, String scenicId, String indoorId, String scenicName) {
        start(context, new Intent(context, IndoorInScenicTipActivity.class)
                .putExtra("scenicId", scenicId).putExtra("indoorId", indoorId).putExtra("scenicName", scenicName));
    }

    public static void showOpenWifiBlueToothTip(Context context) {
        start(context, OpenWifiBlueToothTipActivity.class);
    }

    public static void showScenicInfoDetail(Context context, String title, String scenicPic, String scenicName, String url, String shareUrl) {
        start(context, new Intent(context, ScenicInfoDetailActivity.class)
                .putExtra(ScenicInfoDetailActivity.BUNDLE_KEY_TITLE, title)
                .putExtra("scenicPic", scenicPic)
                .putExtra("scenicName", scenicName)
                .putExtra(ScenicInfoDetailActivity.BUNDLE_KEY_URL, url)
                .putExtra(ScenicInfoDetailActivity.BUNDLE_KEY_SHAREURL, shareUrl));
    }

    /** The spot detail; without a wrapper the screen takes the spot from ScenicDetailDataEvent. */
    public static void showScenicMapInfoDetail(Context context, ScenicInfoDetailDataWrapper dataWrapper) {
        start(context, BaseDataWrapper.setWrapperInIntent(named(context, "ui.scenic.ScenicMapInfoDetailActivity"), "dataWrapper", dataWrapper));
    }

    public static void showScenicMapAddress(Context context) {
        start(context, named(context, "ui.scenic.ScenicMapAddressActivity"));
    }

    public static void showScenicMapReport(Context context, boolean hasInScenic) {
        start(context, new Intent(context, SubmitReportActivity.class).putExtra("hasInScenic", hasInScenic));
    }

    public static void showCorrectScenics(Context context, String reason, String reasonId, ArrayList scenics) {
        start(context, named(context, "ui.scenic.CorrectScenicsActivity")
                .putExtra("reason", reason).putExtra("reasonId", reasonId).putExtra("scenics", scenics));
    }

    public static void showScenicAtlas(Context context, String type, String id, String pic) {
        start(context, new Intent(context, ScenicAtlasActivity.class)
                .putExtra(ScenicAtlasActivity.TYPE, type).putExtra(ScenicAtlasActivity.ID, id).putExtra(ScenicAtlasActivity.PIC, pic));
    }

    public static void showTravelNote(Context context, String scenicId) {
        start(context, new Intent(context, TravelNoteActivity.class).putExtra("scenicId", scenicId));
    }

    public static void showTravelNote(Context context, String scenicId, String cityId) {
        start(context, new Intent(context, TravelNoteActivity.class).putExtra("scenicId", scenicId).putExtra("cityId", cityId));
    }

    /** The viewer opens on the current picture, growing from its place in the list. */
    public static void showImages(Activity activity, ArrayList<ImageInfo> images, int currentItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", images);
        bundle.putInt("CURRENT_ITEM", currentItem);
        activity.startActivity(new Intent(activity, ImagePreviewActivity.class).putExtras(bundle));
        activity.overridePendingTransition(0, 0);
    }

    // ------------------------------------------------------------------ circle (posts)

    public static void showCreatePost(Context context, String type) {
        start(context, new Intent(context, CreatePostActivity.class).putExtra(CreatePostActivity.BUNDLE_KEY_TYPE, type));
    }

    public static void showCreatePostWithTopic(Context context, String type, String topicId) {
        start(context, new Intent(context, CreatePostActivity.class)
                .putExtra(CreatePostActivity.BUNDLE_KEY_TYPE, type).putExtra(CreatePostActivity.BUNDLE_KEY_TOPIC_ID, topicId));
    }

    public static void showRecordVideo(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RecordVideoActivity.class), REQUEST_RECORD_VIDEO);
    }

    public static void showPostDetail(Context context, String circleId) {
        start(context, new Intent(context, PostDetailActivity.class).putExtra(PostDetailActivity.BUNDLE_KEY_CIRCLE_ID, circleId));
    }

    public static void showPostDetail(Context context, Circle circle) {
        showPostDetail(context, circle, false);
    }

    public static void showPostDetail(Context context, Circle circle, boolean showComment) {
        start(context, new Intent(context, PostDetailActivity.class)
                .putExtra(PostDetailActivity.BUNDLE_KEY_CIRCLE, circle)
                .putExtra(PostDetailActivity.BUNDLE_KEY_CIRCLE_ID, circle.getId())
                .putExtra(PostDetailActivity.BUNDLE_KEY_SHOW_COMMENT, showComment));
    }

    public static void showTopicDetail(Context context, String topicId, String topicName, String picName, String joinCount) {
        start(context, new Intent(context, TopicDetailActivity.class)
                .putExtra("topicId", topicId).putExtra("topicName", topicName)
                .putExtra("picName", picName).putExtra(TopicDetailActivity.BUNDLE_KEY_JOIN_COUNT, joinCount));
    }

    public static void showReportCircle(Context context, String travelId) {
        start(context, new Intent(context, ReportCircleActivity.class).putExtra("travelId", travelId));
    }

    public static void showVideoPlay(Context context, String videoName, String videoThumbPath) {
        start(context, new Intent(context, VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.BUNDLE_KEY_NAME, videoName)
                .putExtra(VideoPlayActivity.BUNDLE_KEY_THUMB_PATH, videoThumbPath));
    }

    public static void showMyCircleList(Context context) {
        start(context, MyCircleListActivity.class);
    }

    public static void showOtherUserTravelList(Context context, String otherUserId) {
        start(context, new Intent(context, UserTravelListActivity.class).putExtra(UserTravelListActivity.BUNDLE_KEY_OTHER_USER_ID, otherUserId));
    }

    // ------------------------------------------------------------------ collections

    public static void showMyCollect(Context context) {
        start(context, MyCollectActivity.class);
    }

    public static void showCollectSearch(Context context) {
        start(context, SearchCollectActivity.class);
    }

    public static void showChooseRepostUser(Context context) {
        start(context, ChooseRepostUserActivity.class);
    }

    public static void showCollectDetail(Context context, Collect collect, int collectType) {
        start(context, new Intent(context, ChatCollectDetailActivity.class)
                .putExtra(MyCollectActivity.BUNDLE_COLLECT, collect).putExtra(MyCollectActivity.BUNDLE_COLLECT_TYPE, collectType));
    }

    public static void showCircleCollectDetail(Context context, Circle circle, Collect collect) {
        start(context, new Intent(context, CircleCollectDetailActivity.class)
                .putExtra(CircleCollectDetailActivity.BUNDLE_KEY_CIRCLE, circle)
                .putExtra(CircleCollectDetailActivity.BUNDLE_COLLECT, collect));
    }

    // ------------------------------------------------------------------ friends and chat

    public static void showUserDetail(Context context, RequestUserInfoWrapper wrapper) {
        start(context, new Intent(context, UserDetailActivity.class).putExtra("userReason", wrapper));
    }

    public static void showUserReasonDetail(Context context, RequestUserInfoWrapper wrapper) {
        start(context, new Intent(context, UserReasonDetailActivity.class).putExtra("userReason", wrapper));
    }

    public static void showMyContactList(Context context) {
        start(context, MyContactListActivity.class);
    }

    public static void showNewFriend(Context context) {
        start(context, NewFriendActivity.class);
    }

    public static void showAddNewFriend(Context context) {
        start(context, AddNewFriendActivity.class);
    }

    public static void showSearchFriend(Context context) {
        start(context, SearchFriendActivity.class);
    }

    public static void showAddFriendReason(Context context, String toUserId) {
        start(context, new Intent(context, AddFriendReasonActivity.class).putExtra(AddFriendReasonActivity.BUNDLE_TO_USER_ID, toUserId));
    }

    public static void showNewGroupContact(Context context) {
        start(context, NewGroupContactActivity.class);
    }

    public static void showSelectContact(Context context) {
        start(context, SelectContactActivity.class);
    }

    public static void showSelectLocation(Context context) {
        start(context, SelectLocActivity.class);
    }

    public static void showKeywordSearch(Context context, String cityCode) {
        start(context, new Intent(context, SearchLocActivity.class).putExtra(SelectLocActivity.BUNDLE_KEY_CITY_CODE, cityCode));
    }

    public static void showChat(Context context, String username, String nickname, String avatar, int chatType) {
        start(context, new Intent(context, ChatActivity.class)
                .putExtra(ChatActivity.BUNDLE_KEY_CHAT_USERNAME, username)
                .putExtra(ChatActivity.BUNDLE_KEY_CHAT_NICKNAME, nickname)
                .putExtra(ChatActivity.BUNDLE_KEY_CHAT_AVATAR, avatar)
                .putExtra(ChatActivity.BUNDLE_KEY_CHAT_TYPE, chatType));
    }

    /** Customer service is the chat with the reserved customer-service user. */
    public static void showUDeskService(Context context) {
        showChat(context, Const.Config.CONVERSATION_CUSTOMER_SERVICE_USERNAME,
                context.getString(R.string.str_customer_service_name), "", 0);
    }

    public static void showChatUserMsg(Context context, String userId) {
        start(context, new Intent(context, ChatUserMsgActivity.class).putExtra(ChatUserMsgActivity.BUNDLE_USER_ID, userId));
    }

    public static void showChatGroupMsg(Context context, String chatId) {
        start(context, new Intent(context, ChatGroupMsgActivity.class).putExtra(ChatGroupMsgActivity.BUNDLE_CHAT_ID, chatId));
    }

    public static void showReportChatUser(Context context, String userId) {
        start(context, new Intent(context, ReportChatUserActivity.class).putExtra(ReportChatUserActivity.BUNDLE_KEY_REPORTED_USERID, userId));
    }

    public static void showGroupChat(Context context, String chatId, boolean hasRemoved) {
        start(context, new Intent(context, GroupChatActivity.class)
                .putExtra(GroupChatActivity.BUNDLE_KEY_GROUP_CHAT_ID, chatId)
                .putExtra(GroupChatActivity.BUNDLE_KEY_HAS_REMOVED, hasRemoved));
    }

    public static void showNewChatGroupMsg(Context context, String chatId) {
        start(context, new Intent(context, NewChatGroupMsgActivity.class).putExtra(NewChatGroupMsgActivity.BUNDLE_CHAT_ID, chatId));
    }

    public static void showGroupMemberList(Context context, String chatId) {
        start(context, new Intent(context, GroupMemberListActivity.class).putExtra(GroupMemberListActivity.BUNDLE_CHAT_ID, chatId));
    }

    public static void showAtGroupMember(Context context, String chatId) {
        start(context, new Intent(context, GroupMemberListActivity.class).putExtra(GroupMemberListActivity.BUNDLE_CHAT_ID, chatId)
                .putExtra(GroupMemberListActivity.BUNDLE_AT_MEMBER, GroupMemberListActivity.AT_MEMBER));
    }

    public static void showGroupChatMemberList(Context context, String chatId, boolean isOwner) {
        start(context, new Intent(context, GroupChatMemberListActivity.class)
                .putExtra(GroupChatMemberListActivity.BUNDLE_KEY_CHAT_ID, chatId)
                .putExtra(GroupChatMemberListActivity.BUNDLE_KEY_IS_OWNER, isOwner));
    }

    public static void showRemoveChatMemberList(Context context, String chatId) {
        start(context, new Intent(context, RemoveChatMemberListActivity.class).putExtra(RemoveChatMemberListActivity.BUNDLE_KEY_CHAT_ID, chatId));
    }

    public static void showModifyGroupChatName(Context context, String chatId, String chatName, boolean isConfirmChatName) {
        start(context, new Intent(context, ModifyGroupChatNameActivity.class)
                .putExtra(ModifyGroupChatNameActivity.BUNDLE_KEY_CHAT_ID, chatId)
                .putExtra(ModifyGroupChatNameActivity.BUNDLE_KEY_CHAT_NAME, chatName)
                .putExtra(ModifyGroupChatNameActivity.BUNDLE_KEY_IS_CONFIRM_CHAT_NAME, isConfirmChatName));
    }

    public static void showModifyNickName(Context context, String nickName, String groupId) {
        start(context, new Intent(context, ModifyNickNameActivity.class)
                .putExtra(ModifyNickNameActivity.BUNDLE_NICK_NAME, nickName)
                .putExtra(ModifyNickNameActivity.BUNDLE_GROUP_ID, groupId));
    }

    public static void showSelectGroupPushState(Context context, String pushState, String groupId) {
        start(context, new Intent(context, GroupPushStateActivity.class)
                .putExtra(GroupPushStateActivity.BUNDLE_PUSH_STATE, pushState)
                .putExtra(GroupPushStateActivity.BUNDLE_GROUP_ID, groupId));
    }

    public static void showReportGroupChat(Context context, String chatId, String chatType) {
        start(context, new Intent(context, ReportGroupChatActivity.class)
                .putExtra(ReportGroupChatActivity.BUNDLE_KEY_REPORTED_GROUP_CHAT_ID, chatId)
                .putExtra(ReportGroupChatActivity.BUNDLE_KEY_GROUP_CHAT_TYPE, chatType));
    }

    /** A QR code for joining the group chat, valid for validDays. */
    public static void showGroupQrCode(Context context, String name, String qrContent, int validDays) {
        start(context, named(context, "ui.chat.GroupQrCodeActivity")
                .putExtra("name", name).putExtra("qrContent", qrContent).putExtra("validDays", validDays));
    }

    public static void showSelectFriendToChat(Context context, String selectType, String groupChatId, ArrayList<String> members) {
        start(context, new Intent(context, SelectFriendToChatActivity.class)
                .putExtra(SelectFriendToChatActivity.BUNDLE_KEY_SELECT_TYPE, selectType)
                .putExtra(SelectFriendToChatActivity.BUNDLE_KEY_GROUP_CHAT_ID, groupChatId)
                .putStringArrayListExtra(SelectFriendToChatActivity.BUNDLE_KEY_GROUP_CHAT_NUMBERS, members));
    }

    public static void showCreateGroupChatForCode(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CreateGroupChatForCodeActivity.class), CreateGroupChatForCodeActivity.REQUEST_CODE);
    }

    public static void showLvjiHeadLine(Context context) {
        start(context, LvjiHeadLineActivity.class);
    }

    public static void showNotifyMessage(Context context) {
        start(context, NotifyMessageActivity.class);
    }

    public static void showOfficialNotice(Context context) {
        start(context, OfficialNoticeActivity.class);
    }

    public static void showSelectRepReason(Context context, String preSelectReasonId) {
        start(context, new Intent(context, SelectRepReasonActivity.class).putExtra("preSelectReasonId", preSelectReasonId));
    }

    // ------------------------------------------------------------------ helpers

    private static void start(Context context, Class<? extends Activity> screen) {
        start(context, new Intent(context, screen));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A screen of this app that no code names as a class yet (see the manifest list). */
    private static Intent named(Context context, String className) {
        return new Intent().setClassName(context, PKG + className);
    }

    private static void service(Context context, String action) {
        context.startService(new Intent(context, CoreService.class).setAction(action));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
