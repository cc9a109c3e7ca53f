package com.t20000.lvji.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: layout from onLayoutId() between onLayoutBefore()/onLayoutAfter(),
 * ButterKnife binding, the wait dialog, status bar setup, page statistics and api callbacks.
 */
public abstract class BaseActivity extends AppCompatActivity implements LayoutCallback, ApiCallback {

    /**
     * Lets views built on this screen (holders) save and restore their state with it.
     */
    public interface ActivityStateCallback {
        void onSaveInstanceState(Bundle outState);

        void onRestoreInstanceState(Bundle savedInstanceState);
    }

    protected BaseActivity _activity;
    protected AppContext ac;
    protected FragmentManager fm;
    protected Intent _intent;
    /**
     * Whether the base colours the status bar; a screen clears it in onLayoutBefore() to do its own.
     */
    protected boolean isTranslucentNeed = true;

    private Dialog waitDialog;
    private View disableView;
    private final Set<ActivityStateCallback> stateCallbacks =
            Collections.newSetFromMap(new WeakHashMap<ActivityStateCallback, Boolean>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        _activity = this;
        ac = AppContext.getInstance();
        fm = getSupportFragmentManager();
        _intent = getIntent();
        onLayoutBefore();
        onStatusBarSet();
        onSetStatusBarBlack();
        setContentView(onLayoutId());
        ButterKnife.bind(this);
        onViewBound();
        onLayoutAfter();
    }

    /**
     * Runs after the layout is set and bound, before onLayoutAfter().
     */
    protected void onViewBound() {
    }

    @Override
    public void onLayoutBefore() {
    }

    @Override
    public void onLayoutAfter() {
    }

    /**
     * Status bar colour: white here; screens drawing under the status bar override it.
     */
    protected void onStatusBarSet() {
        if (isTranslucentNeed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * Dark status bar icons on the light status bar (API 23 and up).
     */
    protected void onSetStatusBarBlack() {
        if (isTranslucentNeed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    protected void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Whether this page reports page statistics.
     */
    protected boolean isNeedStat() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedStat()) {
            StatServiceUtil.onPageStart(this, getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isNeedStat()) {
            StatServiceUtil.onPageEnd(this, getClass().getSimpleName());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (ActivityStateCallback callback : new ArrayList<>(stateCallbacks)) {
            callback.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        for (ActivityStateCallback callback : new ArrayList<>(stateCallbacks)) {
            callback.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        stateCallbacks.clear();
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Held weakly: the caller keeps the callback alive as long as it needs it.
     */
    public void addActivityStateCallback(ActivityStateCallback callback) {
        stateCallbacks.add(callback);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public String intentStr(String key) {
        return getIntent().getStringExtra(key);
    }

    protected void setText(String text, TextView view) {
        ViewUtil.setText(text, view);
    }

    protected void setTextWithDefault(String text, String defaultText, TextView view) {
        ViewUtil.setTextWithDefault(text, defaultText, view);
    }

    public void showWaitDialog() {
        showWaitDialog("加载中...");
    }

    public void showWaitDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new Dialog(this, R.style.confirm_dialog);
            waitDialog.setContentView(View.inflate(this, R.layout.view_wait, null));
            waitDialog.setCanceledOnTouchOutside(false);
        }
        TextView text = (TextView) waitDialog.findViewById(R.id.message);
        if (text != null) {
            text.setText(message);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Covers the screen with a transparent view that swallows touches.
     */
    public void showDisableView() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (disableView == null) {
            disableView = new View(this);
            disableView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        if (disableView.getParent() == null) {
            decor.addView(disableView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hideDisableView() {
        if (disableView != null && disableView.getParent() != null) {
            ((ViewGroup) disableView.getParent()).removeView(disableView);
        }
    }

    @Override
    public void onApiStart(String tag) {
    }

    @Override
    public void onApiLoading(long count, long current, String tag) {
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
    }

    @Override
    public void onApiFailure(Throwable t, int errorCode, String msg, String tag) {
        AppContext.showToast(R.string.tip_api_failure_error);
        onApiError(tag);
    }

    @Override
    public void onParseError(String tag) {
        AppContext.showToast(R.string.tip_data_parse_error);
        onApiError(tag);
    }

    /**
     * A request failed or its reply could not be parsed.
     */
    protected void onApiError(String tag) {
    }
}
