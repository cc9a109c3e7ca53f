/*
 * Builds the home screen's top header: an auto-playing image banner with an indicator, plus a row
 * of region buttons handed off to a HomeRegionButtonHolder. bindFragment creates that button
 * holder and ties banner playback to the fragment's visibility. loadData shows the cached banner
 * list the first time and asks the API after that, and it loads the buttons for the saved main
 * city. Both the cached and the live response go through onApiSuccess, which keeps the list shown
 * in bannerList so clicks can be routed by banner type. The header height starts at a fixed
 * fraction of screen width, and scroll callers change it through translate, zoom and
 * resetHeaderContainer.
 */
package com.t20000.lvji.holder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.ad.event.ToggleAdEvent;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.OnFragmentVisibleChangeCallback;
import com.t20000.lvji.bean.DestinationList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicBannerList;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.common.HomeBannerCache;
import com.t20000.lvji.event.ChangeBannerStatusEvent;
import com.t20000.lvji.ui.frag.HomeFragment;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MiniProgramUtils;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BannerView;
import com.t20000.lvji.widget.CustomIndicator;
import com.t20000.lvji.wrapper.SharedDataWrapper;

import java.util.ArrayList;

public class HomeHeaderHolder extends BaseListViewHeaderHolder implements BannerView.OnItemClickListener {

    /**
     * Header height as a fraction of screen width: on a 1080 px wide screen the header is
     * (int)(1080 × 0.82666665) = 892 px. onLayoutAfter, resetHeaderContainer and zoom all start
     * from this height.
     */
    private static final float proportionality = 0.82666665F;

    @BindView(R.id.banner)               BannerView            banner;
    @BindView(R.id.indicator)            CustomIndicator       indicator;
    @BindView(R.id.headerContainer)      FrameLayout           headerContainer;
    @BindView(R.id.actionLayout)         LinearLayout          actionLayout;

    private HomeRegionButtonHolder regionButtonHolder;

    /**
     * Lets the cached banner list be shown only on the first loadData call; every later call goes
     * to the network.
     */
    private boolean isFirstLaunch = true;
    /**
     * The banner list now on screen. onApiSuccess replaces it only when the new list differs, and
     * onClick indexes into it.
     */
    private ScenicBannerList bannerList;
    /**
     * Holds the latest reset animation so that cancelResetHeaderContainer can stop it.
     */
    private ValueAnimator    animator;

    public HomeHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_home_banner_header;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Banner events are received only between attach and detach, so stop and start requests
        // sent while the header is off the window are not seen.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        banner    .config(1, 1);
        banner    .setIndicator(indicator);
        banner    .setOnItemClickListener(this);
        // Sets the starting header height from the screen width before any banner data arrives.
        headerContainer.getLayoutParams().height = (int) (TDevice.getScreenWidth() * proportionality);
        headerContainer.requestLayout();
    }

    public void loadData() {
        final HomeBannerCache cache = CacheFactory.create(HomeBannerCache.class);
        // A cached result on first launch goes straight into onApiSuccess under the same method
        // name a live response carries, so both paths share one comparison and rendering step.
        if (cache.get(null)!=null && isFirstLaunch) {
            isFirstLaunch = false;
            onApiSuccess((Result) cache.get(null), "getScenicBannerList");
        } else {
            ApiClient.getApi().getScenicBannerList(this);
        }

        // region button
        String mainCityId   = AppContext.getProperty("mainCityid", "");
        if (TextUtils.isEmpty(mainCityId)) {
            AppContext.setProperty(new ArrayMap<String, Object>() {{
                put("mainCityid", "76");
                put("mainCityName", "广州");
            }});
            regionButtonHolder.refreshRegionButton("76");
        } else {
            regionButtonHolder.refreshRegionButton(mainCityId);
        }
    }


    @Override
    public void onApiSuccess(Result result, String methodName) {
        // A response that is not OK leaves both the cache and the screen unchanged.
        if (result.isOK()) {
            // Every OK result is written back to the cache, including one replayed from the cache.
            CacheFactory.create(HomeBannerCache.class).put(null, result);
            boolean isDifferent = false;
            // The lists are compared by size, then by id at each index. For example, old ids [a,
            // b] and new ids [a, c] differ at index 1, so the new list is taken. The same size
            // with the same ids in the same order keeps the old list and skips rebuilding the
            // banner and indicator.
            if (bannerList == null) {
                bannerList = (ScenicBannerList) result;
                isDifferent = true;
            } else {
                ScenicBannerList newBannerList = (ScenicBannerList) result;
                if (newBannerList.getContent().size() == bannerList.getContent().size()) {
                    for (int i = 0; i < bannerList.getContent().size(); i++) {
                        ScenicBannerList.ScenicBanner oldBanner = bannerList.getContent().get(i);
                        ScenicBannerList.ScenicBanner newBanner = newBannerList.getContent().get(i);
                        if (!oldBanner.getId().equals(newBanner.getId())) {
                            isDifferent = true;
                            bannerList = newBannerList;
                            break;
                        }
                    }
                } else {
                    isDifferent = true;
                    bannerList = newBannerList;
                }
            }
            if (isDifferent) {
                ArrayList<String> bannerImageUrls = new ArrayList<>();
                // Each banner's picture name becomes a full file URL. The indicator is sized to
                // the URL count and starts at position 0.
                for (int i = 0; i < bannerList.getContent().size(); i++) {
                    bannerImageUrls.add(ApiClient.getFileUrl(bannerList.getContent().get(i).getPicName()));
                }
                banner.config(1, 1, bannerImageUrls);
                indicator.initIndicator(_activity, bannerImageUrls.size(), 0);
            }
        }
    }

    @Override
    public void onClick(View v, int position) {
        StatServiceUtil.onEvent(_activity, "Home_Banner");
        // position indexes bannerList, which holds the list last shown, so click positions line up
        // with the pages on screen.
        ScenicBannerList.ScenicBanner banner    = bannerList.getContent().get(position);
        // The type code picks the target: 1 a browser page with share data, 2 a scenic spot, 3 a
        // topic, 4 an area map, 6 a country and 7 a city destination page, and 8 a mini program,
        // but only when an app id is set. Any other type value does nothing.
        if ("1".equals(banner.getType())) {
            SharedDataWrapper shareData = new SharedDataWrapper(R.mipmap._xxxhdpi, null, banner.getUrl(),
                    banner.getUrl(), banner.getUrl());
            UIHelper.showBrowser(_activity, "", banner.getUrl(), shareData, true, "首页-广告", true);
        } else if ("2".equals(banner.getType())) {
            UIHelper.showScenic(_activity, banner.getRecordId(), true);
        } else if ("3".equals(banner.getType())) {
            UIHelper.showTopicDetail(_activity, banner.getRecordId(), "", "", "");
        } else if ("4".equals(banner.getType())) {
            UIHelper.showAreaMap(_activity, banner.getRecordId());
        } else if ("6".equals(banner.getType())) {
            DestinationList.DestinationItem item = new DestinationList.DestinationItem();
            item.setRegionName(banner.getCountryName());
            item.setRegionId(banner.getCountryId());
            // Country destinations are opened with region type "0"; the city branch below uses
            // "2".
            item.setRegionType("0");
            UIHelper.showCountryDestination(_activity, item);
        } else if ("7".equals(banner.getType())) {
            DestinationList.DestinationItem item = new DestinationList.DestinationItem();
            item.setRegionName(banner.getCityName());
            item.setRegionId(banner.getCityId());
            item.setRegionType("2");
            UIHelper.showCityDestination(_activity, item);
        } else if("8".equals(banner.getType())) {
            if (!TextUtils.isEmpty(banner.getProAppId())) {
                MiniProgramUtils.goToMiniProgram(_activity, banner.getProAppId(), banner.getProAppPage());
            }
        }
    }

    public void resetHeaderContainer() {
        // Animates from whatever height zoom left back to the base height over 200 ms. Each call
        // replaces the animator field, so only the latest animation can be cancelled.
        animator = ValueAnimator.ofInt(headerContainer.getLayoutParams().height, (int) (TDevice.getScreenWidth() * proportionality));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                headerContainer.getLayoutParams().height = (int) animation.getAnimatedValue();
                headerContainer.requestLayout();
            }
        });
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public void cancelResetHeaderContainer() {
        // A cancelled animation leaves the header at the height it had reached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public int getTop() { return root.getTop(); }

    public void setBannerAlpha(float alpha) {
        banner.setAlpha(alpha);
    }

    public void onEventMainThread(ChangeBannerStatusEvent event) {
        // Both event types only stop or start the banner; a ToggleAdEvent that shows an ad stops
        // the banner.
        if (event.isStop()) {
            banner.stop();
        } else {
            banner.start();
        }
    }

    public void onEventMainThread(ToggleAdEvent event) {
        if (event.isShow()) {
            banner.stop();
        } else {
            banner.start();
        }
    }

    public void translate() {
        int top   = getTop();
        // Top is negative once the header scrolls up, so the banner moves down by half the scroll
        // distance. For example, top = -200 gives a translation of 100.
        float bannerDistance = -top * 0.5f;
        // The indicator stays still until the header has scrolled 40 dp, then moves by half of the
        // extra distance. If 40 dp is 120 px and top = -200, it moves -((-200 + 120) × 0.5) = 40
        // px.
        int   indicatorDistance  = top <= -TDevice.dpToPixel(40)  ? (int) -((top + TDevice.dpToPixel(40)) * 0.5f) : 0;
        banner   .setTranslationY(bannerDistance);
        indicator.setTranslationY(indicatorDistance);
    }

    public void zoom(float overScrollY) {
        // Adds half the overscroll to the base height and caps the result at the screen width. On
        // a 1080 px screen, overscroll 200 gives 992 px, while 500 would give 1142 and is capped
        // at 1080.
        headerContainer.getLayoutParams().height = Math.min((int) (TDevice.getScreenWidth() * proportionality + overScrollY * 0.5f),
                (int) TDevice.getScreenWidth());
        headerContainer.requestLayout();
    }

    public int getHeight() {
        return headerContainer.getLayoutParams().height;
    }

    public void bindFragment(HomeFragment fragment) {
        regionButtonHolder = new HomeRegionButtonHolder(_activity, actionLayout);
        regionButtonHolder.bindFragment(fragment);
        // Banner playback follows the home fragment's visibility, in addition to the event
        // handlers above.
        fragment.addVisibleChangeCallback(new OnFragmentVisibleChangeCallback() {
            @Override
            public void onFragmentVisibleChange(boolean isVisible) {
                if (isVisible) {
                    banner.start();
                } else {
                    banner.stop();
                }
            }
        });
    }
}
