package com.t20000.lvji.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.AppBanner;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.common.AppBannerCache;
import com.t20000.lvji.manager.delegate.extra.RouteExtra;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.UIHelper;

import cn.veltelio.MLinkAPIFactory;

/**
 * Launcher: the welcome guide on a first launch, else the main screen with the cached app banner
 * (which MainActivity shows as the ad screen) and the route extra it was started with; it fetches
 * the banner for the next launch. A link it is opened with goes on to the MLink router.
 */
public class AppStartActivity extends Activity {

    public static final String BUNDLE_KEY_ROUTE_EXTRA = "routeExtra";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ConfigHelper.getInstance().isNotFirstLaunch()) {
            UIHelper.showWelcome(this);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            AppBanner banner = (AppBanner) CacheFactory.create(AppBannerCache.class).get(null);
            if (banner != null) {
                intent.putExtra(MainActivity.BUNDLE_KEY_APP_BANNER, banner);
            }
            RouteExtra routeExtra = (RouteExtra) getIntent().getSerializableExtra(BUNDLE_KEY_ROUTE_EXTRA);
            if (routeExtra != null) {
                intent.putExtra(BUNDLE_KEY_ROUTE_EXTRA, routeExtra);
            }
            startActivity(intent);
        }
        // An incoming link of the app's scheme goes to the MLink router, which opens its screen over the start.
        if (getIntent().getData() != null) {
            MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
        }
        // The banner fetched now is shown as the ad screen on the next launch.
        ApiClient.getApi().getAppBanner(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result res, String tag) {
                if (res.isOK()) {
                    CacheFactory.create(AppBannerCache.class).put(null, res);
                }
            }
        });
        finish();
    }
}
