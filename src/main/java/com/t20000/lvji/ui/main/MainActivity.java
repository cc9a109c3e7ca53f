/*
 * Runs the app's main tabbed screen: a pager of five fragments that only the footer tab bar can
 * switch, plus event-bus handlers for status-bar colour, nearby-scenic tips, login expiry and
 * update prompts. onCreate first picks a launch target from appType; otherwise it registers for
 * sticky events and replays a pending route extra. onLayoutBefore reads the optional banner extra,
 * and onLayoutAfter shows the welcome ad or sends the user to login, clears fragments left from a
 * process restart, then builds the pager. The footer index is kept in MainConfig across save and
 * restore, and onTabChange keeps the pager and status bar in step with the footer.
 */
package com.t20000.lvji.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.veltelio.MLinkAPIFactory;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.ad.event.ToggleAdEvent;
import com.t20000.lvji.ad.ui.AdLoaderHolder;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.adapter.SimpleMyFragmentPagerAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.base.ProxyFakeFragment;
import com.t20000.lvji.bean.AppBanner;
import com.t20000.lvji.bean.MyDeviceModel;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.MainConfig;
import com.t20000.lvji.config.common.TipCanNotUseIndoorLocationConfig;
import com.t20000.lvji.event.ChangeStatusColorEvent;
import com.t20000.lvji.event.CheckUpdateEvent;
import com.t20000.lvji.event.HasGainGoldenPeasEvent;
import com.t20000.lvji.event.HasVisitMeEvent;
import com.t20000.lvji.event.InNearScenicEvent;
import com.t20000.lvji.event.InNearScenicTipEvent;
import com.t20000.lvji.event.LoginExpiredEvent;
import com.t20000.lvji.event.NewRequestEvent;
import com.t20000.lvji.event.ToggleBettingEvent;
import com.t20000.lvji.event.ToggleBettingSuccessEvent;
import com.t20000.lvji.holder.InNearScenicTipHolder;
import com.t20000.lvji.manager.config.RouteConfig;
import com.t20000.lvji.manager.delegate.extra.RouteExtra;
import com.t20000.lvji.ui.frag.ConversationFragment;
import com.t20000.lvji.ui.frag.DestinationFragment;
import com.t20000.lvji.ui.frag.HomeFragment;
import com.t20000.lvji.ui.frag.NewMeFragment;
import com.t20000.lvji.ui.frag.VipFragment;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.CheckUpdateUtil;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.CustomerServiceUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.MainFooterView;
import com.t20000.lvji.widget.XViewPager;
import com.t20000.lvji.wrapper.VipTitleBarConfigWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends BaseActivity implements MainFooterView.onTabChangeListener {
    /**
     * Intent extra holding an AppBanner; when present, onLayoutAfter shows the welcome ad instead
     * of running the login check.
     */
    public static final String BUNDLE_KEY_APP_BANNER = "app_banner";
    @BindView(R.ViewIds.root)
    ViewGroup root;
    @BindView(R.ViewIds.pager)
    XViewPager pager;
    @BindView(R.ViewIds.footer)
    MainFooterView footer;
    /**
     * Stores the selected tab index; save and restore create it on demand, because onCreate can
     * return before assigning it.
     */
    private MainConfig config;
    /**
     * Parallel to titles: index i is the fragment for footer tab i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Simple class names of the real fragments (proxies unwrapped), matched by findPagerByName.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private AppBanner appBanner;
    /**
     * Scenic id of the last nearby event, so repeated events for the same id are ignored.
     */
    private String lastScenicId;
    private AdLoaderHolder adLoaderHolder;
    /**
     * Last status-bar colour requested while the home tab showed, reapplied when tab 0 is selected
     * again.
     */
    private boolean isLastHomeStatusBlack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With appType 1 the activity opens scenic "1070", marks first launch done, finishes and
        // returns, so nothing below runs in that call; cases 2 and 3 do the same with other
        // targets.
        int appType = 1;
        switch (appType) {
            case 1:
                UIHelper.showScenic(this, "1070");
                ConfigHelper.getInstance().setNotFirstLaunch();
                finish();
                return;
            case 2:
                UIHelper.showGroupScenicList(this, "");
                ConfigHelper.getInstance().setNotFirstLaunch();
                finish();
                return;
            case 3:
                UIHelper.showAreaMap(this, "25");
                ConfigHelper.getInstance().setNotFirstLaunch();
                finish();
                return;
        }
        config = ConfigFactory.create(MainConfig.class);
        // Sticky registration delivers events posted before this point, such as LoginExpiredEvent,
        // right away.
        EventBusUtil.registerSticky(this);
        ac.getManagerFactory().getRouteManager().inject(_activity);
        // The used flag is set before jumping, so a later check with the same intent skips the
        // route.
        if (!RouteConfig.create().isUsed() && _intent.hasExtra("routeExtra")) {
            final RouteExtra routeExtra = (RouteExtra) _intent.getSerializableExtra("routeExtra");
            if (routeExtra != null) {
                RouteConfig.create().setIsUsed();
                ac.getManagerFactory().getRouteManager().jump(routeExtra);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Reads per-user counters keyed by userId plus a suffix (default 0) and republishes
            // them on every resume; any exception is printed and ignored.
            NewRequestEvent.send(AppContext.getProperty(AuthHelper.getInstance().getUserId() + "hasNewRequest", 0));
            HasVisitMeEvent.send(AppContext.getProperty(AuthHelper.getInstance().getUserId() + "hasNewVisite", 0));
            HasGainGoldenPeasEvent.send(AppContext.getProperty(AuthHelper.getInstance().getUserId() + "gainGoldenPeas", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerSticky in onCreate.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Null when the intent carries no banner.
        appBanner = (AppBanner) getIntent().getSerializableExtra(BUNDLE_KEY_APP_BANNER);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        //启动页
        if (appBanner != null) {
            UIHelper.showAdWelcome(_activity, appBanner);
        } else {
            // When not logged in, goLogin finishes the activity, so return before any tab is
            // built.
            if (goLogin()) {
                return;
            }
        }
        // Must run before the adapter is set: fragments the FragmentManager restored after a
        // process restart carry the same pager tags and would otherwise stand beside the new ones.
        removeMemoryRestartFragment();
        ProxyFakeFragment home = ProxyFakeFragment.newInstance(HomeFragment.class.getName());
        ProxyFakeFragment destination = ProxyFakeFragment.newInstance(DestinationFragment.class.getName());
        Bundle bundle = BaseFragment.createArgs();
        // The VIP tab gets a title bar with no back button, the title "VIP会员" and the switch
        // enabled.
        VipTitleBarConfigWrapper configWrapper = VipTitleBarConfigWrapper.getBuilder().setHasBack(false).setTitle("VIP会员").setSwitchEnable(true).build();
        bundle.putSerializable("configWrapper", configWrapper);
        BaseFragment vip = BaseFragment.newInstance(VipFragment.class, bundle);
        BaseFragment chat = BaseFragment.newInstance(ConversationFragment.class);
        BaseFragment me = BaseFragment.newInstance(NewMeFragment.class);

        // Insertion order fixes tab positions: 0 home, 1 destination, 2 vip, 3 chat, 4 me;
        // onTabChange depends on 0 and 3.
        fragments.add(home);
        fragments.add(destination);
        fragments.add(vip);
        fragments.add(chat);
        fragments.add(me);
        // Bounded by the footer's tab count, so a footer with more than five tabs makes get throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < footer.getTabCount(); i++) {
            Fragment f = fragments.get(i);
            if (f instanceof ProxyFakeFragment) {
                titles.add(((ProxyFakeFragment) f).getRealFragment().getClass().getSimpleName());
            } else {
                titles.add(f.getClass().getSimpleName());
            }
        }
        // Keeps every page alive: with five titles the limit is 4.
        pager.setOffscreenPageLimit(titles.size() - 1);
        // Swiping is off, so only footer taps change pages.
        pager.setPagingEnabled(false);
        pager.setAdapter(new SimpleMyFragmentPagerAdapter(fm, titles, fragments));
        footer.setOnTabChangeListener(this);
        CheckUpdateUtil.getInstance().startCheckUpdate(_activity);

        // Below API 18 (JELLY_BEAN_MR2) a single-button dialog says indoor location is
        // unavailable, unless the ultimatum flag is set; its button calls setNotTip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2&&!TipCanNotUseIndoorLocationConfig.create().isUltimatum()) {
            ConfirmDialog tipUse=new ConfirmDialog(this).render("您当前手机的系统版本过低，无法使用室内定位", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipCanNotUseIndoorLocationConfig.create().setNotTip();
                }
            }).setSingleBtn();
            tipUse.setCancelableWithBtnDismiss(true);
            tipUse.show();
        }
        // No reference is kept to the tip holder; the ad holder is kept so onBackPressed can ask
        // whether the ad is showing.
        new InNearScenicTipHolder(_activity, root);
        adLoaderHolder = new AdLoaderHolder(_activity, root);
        MLinkAPIFactory.createAPI(this).deferredRouter();
    }

    /**
     * Returns true after launching login and finishing this activity; callers must stop their own
     * work when it does.
     */
    private boolean goLogin() {
        if (!AuthHelper.getInstance().isLogin()) {
            ac.handleLogin(_activity);
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (config == null) {
            config = ConfigFactory.create(MainConfig.class);
        }
        // Saves 0 when the footer is not bound.
        config.saveMainTabPosition(footer == null ? 0 : footer.getCurIndex());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (config == null) {
            config = ConfigFactory.create(MainConfig.class);
        }
        int curTabIndex = config.getMainTabPosition();
        if (footer == null) {
            // Looks the footer up directly when binding has not filled the field yet.
            footer = (MainFooterView) findView(R.ViewIds.footer);
        }
        footer.setCurIndex(curTabIndex);
    }

    /**
     * 移除内存重启后的fragment
     */
    private void removeMemoryRestartFragment() {
        // Commits allowing state loss, so the removal does not throw when state is already saved.
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < footer.getTabCount(); i++) {
            Fragment fragment = fm.findFragmentByTag(SimpleMyFragmentPagerAdapter.getFragmentTag(pager.getId(), i));
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Matches name against the titles (simple class names), finds the fragment by the adapter's
     * tag for that index and unwraps a proxy; for example "VipFragment" matches index 2. Returns
     * null when no title matches or the fragment is not yet added.
     */
    public Fragment findPagerByName(final String name) {
        ArrayList<String> titles = ((SimpleMyFragmentPagerAdapter) pager.getAdapter()).getTitles();
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equals(name)) {
                Fragment f = fm.findFragmentByTag(SimpleMyFragmentPagerAdapter.getFragmentTag(pager.getId(), i));
                if (f instanceof ProxyFakeFragment) {
                    return ((ProxyFakeFragment) f).getRealFragment();
                } else {
                    return f;
                }
            }
        }
        return null;
    }

    @Override
    public void onTabChange(int position) {
        if (position != pager.getCurrentItem()) {
            // Jumps without animation, and only when the page differs.
            pager.setCurrentItem(position, false);
        }
        // Tab 0 reapplies the colour last recorded for home; every other tab passes true.
        if (position == 0) {
            if (isLastHomeStatusBlack) {
                TDevice.setStatusBarMode(_activity, true);
            } else {
                TDevice.setStatusBarMode(_activity, false);
            }
        } else {
            TDevice.setStatusBarMode(_activity, true);
        }
        // Tab 3 also loads the customer service time.
        if (position == 3) {
            CustomerServiceUtil.getInstance().loadCustomerServiceTime();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes one overlay at a time in this order (betting, betting success, ad) and
        // consumes the press; with none showing the task moves to the background instead of
        // finishing.
        if (ToggleBettingEvent.getEvent().isShow()) {
            ToggleBettingEvent.getEvent().send(false);
            return;
        }
        if (ToggleBettingSuccessEvent.getEvent().isShow()) {
            ToggleBettingSuccessEvent.getEvent().send(false);
            return;
        }
        if (adLoaderHolder != null && adLoaderHolder.isShow()) {
            ToggleAdEvent.sendDone();
            return;
        }
        moveTaskToBack(true);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ChangeStatusColorEvent event) {
        // Only colour changes made while home is current are remembered.
        if (pager.getCurrentItem() == 0) {
            isLastHomeStatusBlack = event.isBlack();
        }
        // false is applied only when the event names this class, is not black and home is current;
        // every other case applies true.
        if (event.getClassName().equals(getClass().getName()) && !event.isBlack() && pager.getCurrentItem() == 0) {
            TDevice.setStatusBarMode(_activity, false);
        } else {
            TDevice.setStatusBarMode(_activity, true);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(InNearScenicEvent event) {
        // A tip is sent only when this activity is in front, but the id is stored either way, so
        // the same scenic id arriving later while in front gives no tip.
        if (TextUtils.isEmpty(lastScenicId) || !event.getScenicId().equals(lastScenicId)) {
            lastScenicId = event.getScenicId();
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity != null && activity.equals(this)) {
                InNearScenicTipEvent.send(event.getScenicId(), event.getScenicName(), true);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoginExpiredEvent event) {
        final String userId = event.getUserId();
        // No user id or no network goes straight to login; otherwise the device model is fetched
        // for the message.
        if (TextUtils.isEmpty(userId) || !TDevice.hasInternet()) {
            ac.handleLogin(_activity);
        } else {
            ApiClient.getApi().getMyDeviceModel(new SimpleApiCallback() {

                @Override
                public void onApiSuccess(Result result, String info) {
                    if (result.isOK()) {
                        MyDeviceModel model = (MyDeviceModel) result;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        // The time shown is two seconds before now, wrapped in a red font tag for
                        // Html.fromHtml.
                        String nowTime = format.format(new Date(System.currentTimeMillis() - 2000));
                        // An empty device model fills the second format argument with an empty
                        // string.
                        Spanned spanned = TextUtils.isEmpty(model.getContent().getDeviceModel()) ? Html.fromHtml(String.format(getString(R.string.str_app_account_has_login), "<font color='#E71006'>".concat(nowTime).concat("</font>"), "")) : Html.fromHtml(String.format(getString(R.string.str_app_account_has_login), "<font color='#E71006'>".concat(nowTime).concat("</font>"), model.getContent().getDeviceModel()));
                        new ConfirmDialog(_activity).render(spanned, "重新登录", "退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ac.handleLogin(_activity);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    } else {
                        // A failed result or an API error also falls back to login.
                        ac.handleLogin(_activity);
                    }
                }

                @Override
                protected void onApiError(final String msg) {
                    ac.handleLogin(_activity);
                }
            }, userId);
        }
        // Removed right away, even while the request is pending, so a later sticky registration
        // does not replay it.
        EventBusUtil.removeStickyEvent(LoginExpiredEvent.class);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CheckUpdateEvent event) {
        // Acts only on update events that name this activity class.
        if (event.isHasNew() && event.getActivityName().equals(_activity.getClass().getName())) {
            CheckUpdateUtil.getInstance().showDownloadTip(_activity, event.isForceUpdate());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request and result pair reruns the login check, which finishes the activity if the
        // user is still logged out.
        if (requestCode == 123 && resultCode == 321) {
            goLogin();
        }
    }
}
