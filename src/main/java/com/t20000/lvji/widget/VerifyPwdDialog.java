/*
 * Shows a centred password-check dialog whose confirm button sends an MD5 hash of the typed
 * password, with the user id from AuthHelper, to the validPwd API. On success it closes and opens
 * the change-password screen with the plain text. Empty input, rejected passwords and network
 * errors shake the content panel and show the error tip in place of the progress tip. The layout
 * is inflated and its views are bound in init before any listener touches them. The typed text
 * survives state save and restore under one bundle key.
 */
package com.t20000.lvji.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.anim.interpolator.ShakeInterpolator;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.anim.interpolator.SpringReverseInterpolator;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.VerifyPwdConfig;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Md5Utils;
import com.t20000.lvji.util.ResourceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

/**
 * The view fields below are filled by ButterKnife.bind in init, so they are null until init has
 * run.
 */
public class VerifyPwdDialog extends Dialog {
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.clearPwd)
    ImageView clearPwd;
    @BindView(R.id.verifyTip)
    TextView verifyTip;
    @BindView(R.id.verifyErrorTip)
    TextView verifyErrorTip;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Bundle key that carries the typed password text across onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private static final String STATE_PWD_INPUT = "verify_pwd_input";
    /**
     * Host activity, used to show and hide its blocking overlay around the API call and to launch
     * the next screen.
     */
    private BaseActivity _activity;
    private VerifyPwdConfig config;

    /**
     * Uses the confirm_dialog style; the second constructor takes a caller-chosen style and sets
     * things up the same way.
     */
    public VerifyPwdDialog(Context context) {
        super(context,R.style.confirm_dialog);
        init(context);
    }

    public VerifyPwdDialog(Context context, int style) {
        super(context, style);
        init(context);
    }

    /**
     * Sizes the window, inflates and binds the layout, then hooks up the clear-button visibility;
     * binding must follow setContentView, or the bound views would not exist yet.
     */
    private void init(Context context) {
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        _activity = (BaseActivity) context;
        AppContext appContext = (AppContext) context.getApplicationContext();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_verify_pwd, null);
        setContentView(view);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Stretches the inflated root to the full screen width; the content panel's margins then
        // set the visible card size.
        lp.width = (int) TDevice.getScreenWidth();
        view.setLayoutParams(lp);
        ButterKnife.bind(this, view);
        config = ConfigFactory.create(VerifyPwdConfig.class);
        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // Each side gets 8% of the screen width, so a 1080 px wide screen gives (int) 86.4 = 86 px
        // per margin.
        contentLayoutParams.leftMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        contentLayoutParams.rightMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        contentLayoutParams.topMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        contentLayoutParams.bottomMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        // The clear button shows only while the field has focus and holds text; this and the focus
        // listener below apply the same rule from the two events that can change it.
        pwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPwd.setVisibility(pwd.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearPwd.setVisibility(hasFocus && pwd.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @NonNull
    @Override
    public Bundle onSaveInstanceState() {
        // Saves an empty string when the views were never bound, so restore always finds a value.
        Bundle bundle = super.onSaveInstanceState();
        bundle.putString(STATE_PWD_INPUT, pwd == null ? "" : pwd.getText().toString());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Looks the field up again if the binding has not run, so setText below does not hit null.
        if (pwd == null) pwd = findViewById(R.id.pwd);
        String input = savedInstanceState.getString(STATE_PWD_INPUT, "");
        pwd.setText(input);
        // Puts the cursor after the restored text, e.g. position 6 for a six-character password.
        pwd.setSelection(input.length());
    }

    /**
     * Dispatches the three bound buttons by view id.
     */
    @OnClick({R.id.cancel, R.id.clearPwd, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // An empty field shakes the panel and swaps the progress tip for the error tip
                // without calling the API.
                if (pwd.length() == 0) {
                    shakeAnim();
                    verifyErrorTip.setVisibility(View.VISIBLE);
                    verifyTip.setVisibility(View.GONE);
                    return;
                } else {
                    String password = pwd.getText().toString().trim();
                    // Input made only of spaces has non-zero length but trims to empty, so this
                    // path returns with no shake and no tip.
                    if (TextUtils.isEmpty(password)) return;
                    // 校验密码
                    ApiClient.getApi().validPwd(new ApiCallbackAdapter() {
                        // Blocks the activity with its disable overlay and shows the progress tip
                        // while the request runs.
                        @Override
                        public void onApiStart(String url) {
                            super.onApiStart(url);
                            _activity.showDisableView();
                            verifyErrorTip.setVisibility(View.GONE);
                            verifyTip.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onApiSuccess(Result result, String url) {
                            super.onApiSuccess(result, url);
                            // The overlay is hidden first on both success and error, so neither
                            // outcome leaves the activity blocked.
                            _activity.hideDisableView();
                            if (result.isOK()) {
                                dismiss();
                                // The trimmed plain password, not its hash, goes to the
                                // change-password screen.
                                UIHelper.showChangePwd(_activity, password);
                            } else {
                                shakeAnim();
                                verifyErrorTip.setVisibility(View.VISIBLE);
                                // The server message is first resolved through ResourceUtil; if
                                // that lookup throws, the raw message text is shown instead.
                                try {
                                    String err = ResourceUtil.getString(_activity, result.msg);
                                    verifyErrorTip.setText(err);
                                } catch (Exception e) {
                                    verifyErrorTip.setText(result.msg);
                                }

                                verifyTip.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void onApiError(String url) {
                            super.onApiError(url);
                            _activity.hideDisableView();
                            // Network failure shows a fixed message and shakes, just like a
                            // rejected password.
                            verifyErrorTip.setVisibility(View.VISIBLE);
                            verifyErrorTip.setText("网络请求错误");
                            verifyTip.setVisibility(View.GONE);
                            shakeAnim();
                        }
                    }, Md5Utils.md5(password), AuthHelper.getInstance().getUserId());
                }
                break;
            case R.id.clearPwd:
                // Clearing the text fires the text watcher, which hides the clear button because
                // the length becomes 0.
                pwd.setText("");
                break;
        }
    }

    /**
     * 晃动动画
     */
    private void shakeAnim() {
        // Moves the content panel along X between 0 and 20 dp for one second; the motion's form
        // comes from ShakeInterpolator(5, 2d).
        ObjectAnimator anim = ObjectAnimator.ofFloat(content, "translationX",
                0, TDevice.dpToPixel(20));
        anim.setDuration(1000);
        anim.setInterpolator(new ShakeInterpolator(5, 2d));
        anim.start();
    }

    /**
     * 显示动画
     */
    private void showAnim() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(content, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(content, "scaleY", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.setInterpolator(new SpringInterpolator(0.65));
        set.playTogether(scaleX, scaleY);
        set.start();
    }

    /**
     * 隐藏动画
     */
    private void hideAnim(final Runnable runnable) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(content, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(content, "scaleY", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new SpringReverseInterpolator(0.5d));
        set.playTogether(scaleX, scaleY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (runnable != null)
                    runnable.run();
            }
        });
        set.start();
    }

    private Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            VerifyPwdDialog.this.dismiss();
        }
    };
}
