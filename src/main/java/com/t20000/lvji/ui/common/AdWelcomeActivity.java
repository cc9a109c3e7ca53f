/*
 * Full-screen launch advert: it shows a downloaded banner image, counts down four seconds and then
 * closes with result code 321. The AppBanner is read from the intent in onLayoutBefore so that
 * onLayoutAfter can load its picture and start the timer, which onStart and onStop then resume and
 * pause. Tapping the picture may first open a browser or scenic page, tapping skip closes at once,
 * and Back does nothing while the countdown runs.
 */
package com.t20000.lvji.ui.common;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.AppBanner;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.MyCountDownTimer;

import java.io.File;

/**
 * app 启动图
 */

public class AdWelcomeActivity extends BaseActivity {

    /**
     * Intent extra key for the serializable AppBanner; callers must supply it, since onLayoutAfter
     * and the click handler use it without a null check.
     */
    public static final String BUNDLE_KEY_APP_BANNER = "appBanner";

    @BindView(R.ViewIds.countDown)
    TextView countDown;
    @BindView(R.ViewIds.ad)
    ImageView ad;
    @BindView(R.ViewIds.skipAd)
    LinearLayout skipAd;

    private AppBanner appBanner;
    private MyCountDownTimer myCountDownTimer;

    @Override
    public int onLayoutId() {
        return R.layout.activity_ad_welcome;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded because the timer exists only once onLayoutAfter has created it.
        if (null != myCountDownTimer)
            myCountDownTimer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != myCountDownTimer)
            myCountDownTimer.pause();
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        appBanner = (AppBanner) getIntent().getSerializableExtra(BUNDLE_KEY_APP_BANNER);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // From API 21 the skip button's top margin is 15 dp plus the status bar height, which
        // places it below the status bar; the right margin is 12 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) skipAd.getLayoutParams();
            lp.setMargins(0, (int) (TDevice.dpToPixel(15) + TDevice.getStatusBarHeight()), (int) TDevice.dpToPixel(12), 0);
        }

        // Loads the picture from a file in the app's download directory, named by the banner's
        // picName.
        ImageDisplayUtil.displayCenterCrop(this, Uri.fromFile(new File(FileUtils.getDownloadDir(_activity) + File.separator + appBanner.getContent().getPicName())), ad);
        myCountDownTimer = MyCountDownTimer.newInstance();
        myCountDownTimer
                .setSumTime(4000)
                .setTimeInterval(1000)
                .setCountDownListener(new MyCountDownTimer.OnCountDownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division floors the value, e.g. 2999 ms left shows as 2s.
                        countDown.setText(millisUntilFinished / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        // Uses the same result code as both click exits, so the caller sees one
                        // outcome however the advert ends.
                        setResult(321);
                        finish();
                    }
                }).start();
    }

    @OnClick({R.ViewIds.ad, R.ViewIds.skipAd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.ViewIds.ad:
                // Type "1" opens the banner URL in the in-app browser, "2" opens its scenic page,
                // and any other type just closes.
                if ("1".equals(appBanner.getContent().getType()))
                    UIHelper.showBrowser(_activity, getString(R.string.app_name), appBanner.getContent().getUrl(), null, false, true);
                else if ("2".equals(appBanner.getContent().getType()))
                    UIHelper.showScenic(_activity, appBanner.getContent().getScenicId());

                setResult(321);
                finish();
                break;
            case R.ViewIds.skipAd:
                setResult(321);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the countdown runs, so the advert can only be left by tapping or
        // by waiting.
        if (null != myCountDownTimer && myCountDownTimer.isRunning()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids turn off the closing transition.
        overridePendingTransition(0, 0);
    }
}
