/*
 * Hosts the translator screen, keeping a landscape and a portrait fragment in one container and
 * showing the one that matches the current orientation. On layout it sets up speech recognition,
 * translation playback with MySpeechListener and rotation tracking, then adds both fragments and
 * shows one. Resume restarts recognition; pause stops rotation tracking, playback and recognition;
 * destroy releases the recogniser and the playback setup. Configuration changes are handled in
 * place by swapping fragments rather than rebuilding them.
 */
package com.t20000.lvji.translate.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.translate.LandscapeHelper;
import com.t20000.lvji.translate.TranslateManager;
import com.t20000.lvji.translate.event.SpeechFinishEvent;
import com.t20000.lvji.translate.tts.MySpeechListener;
import com.t20000.lvji.translate.utils.ScreenRotateUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TTSHelper;
import com.t20000.lvji.widget.TopBarView;

@SuppressWarnings("all")
public class TranslateActivity extends BaseActivity {


    @BindView(R.id.topBar)
    TopBarView topBar;

    private Fragment translateLandFragment;
    private Fragment translateFragment;

    @Override
    public void onLayoutBefore() {
        isTranslucentNeed = false;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setVisibility(View.GONE);

        //初始化语音识别
        TranslateManager.getInstance().initRecognizer();
        //翻译语音合成的参数设置
        TTSHelper.getInstance().initTranslationPlay(new MySpeechListener());

        // Rotation tracking is initialised here, before onResume starts it and before showFragment
        // asks it for the real orientation.
        ScreenRotateUtil.getInstance().init(this);
        // 创建
        addFragment();
        // 显示
        showFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenRotateUtil.getInstance().start(this);
        // Cancels any session left running before starting a fresh one.
        TranslateManager.getInstance().cancel();
        TranslateManager.getInstance().startRecog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenRotateUtil.getInstance().stop();
        TTSHelper.getInstance().stopPlayer();
        TranslateManager.getInstance().cancel();
        // Posts the same event a finished playback would, so listeners leave their speaking state
        // once the player is stopped here.
        EventBusUtil.post(new SpeechFinishEvent());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recognition is cancelled before showFragment starts it again for the new orientation.
        // The keyboard is hidden because the visible input changes.
        TranslateManager.getInstance().cancel();
        showFragment();
        hintKeyBoard();
    }

    private void addFragment() {

        FragmentTransaction fragTrans = fm.beginTransaction();
        // The null checks keep a repeated call from adding a second copy of either fragment. Both
        // fragments share one container, and show and hide decide which one the user sees.
        if (translateLandFragment == null) {
            translateLandFragment = BaseFragment.newInstance(TranslateLandFragment.class);
            fragTrans.add(R.id.container, translateLandFragment);
        }

        if (translateFragment == null) {
            translateFragment = BaseFragment.newInstance(TranslateFragment.class);
            fragTrans.add(R.id.container, translateFragment);
        }
        fragTrans.commit();
    }

    private void showFragment() {

        FragmentTransaction fragTrans = fm.beginTransaction();
        // Uses the rotation helper's own orientation reading, not newConfig.
        if (ScreenRotateUtil.getInstance().isReallyLandscape()) {
            // 如果是横屏
            LogUtil.e("横屏模式---");
            if (translateLandFragment != null && translateFragment != null) {
                // The landscape fragment is detached in portrait, so it must be re-attached before
                // it can be shown.
                fragTrans.attach(translateLandFragment);
                fragTrans.show(translateLandFragment);
                fragTrans.hide(translateFragment);
                setStatusBarTransparent();
                TranslateManager.getInstance().startRecog();
            }
        } else {
            // 如果是竖屏
            LogUtil.e("竖屏模式---");
            if (translateLandFragment != null && translateFragment != null) {
                fragTrans.show(translateFragment);
                fragTrans.hide(translateLandFragment);
                // Detaching drops the landscape fragment's view but keeps the instance for later
                // reuse.
                fragTrans.detach(translateLandFragment);
                //设置状态栏
                setStatusBar();
                //关闭语音识别
                LandscapeHelper.getInstance().stopSpeechDetect();
                TranslateManager.getInstance().startRecog();
            }
        }
        fragTrans.commit();
    }

    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上把状态栏变成透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //删除透明状态栏后的代码
            if (TDevice.isMiui() || TDevice.isMeizu()) {
                getWindow().setStatusBarColor(Color.WHITE);
            } else {
                // Alpha 51 of 255 gives roughly 20 percent black over the status bar. MIUI and
                // Meizu devices get plain white instead.
                getWindow().setStatusBarColor(Color.argb(51, 0, 0, 0));
            }

        }
    }

    /**
     * 切换横竖屏的时候要隐藏软键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recogniser and the playback setup made in onLayoutAfter.
        TranslateManager.getInstance().release();
        TTSHelper.getInstance().removeTranslationPlay();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_lvji_head_line;
    }
}
