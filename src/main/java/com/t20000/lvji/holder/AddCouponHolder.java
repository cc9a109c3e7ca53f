/*
 * Runs a slide-up panel in which the user types a coupon code and redeems it through the API. The
 * panel is shown and hidden by ToggleAddCouponEvent, which it receives only while its view is
 * attached to a window. onLayoutAfter wires up the input handling: the upper-case and length
 * filters, the keyboard Done action, and shifting the panel above the soft keyboard. It also
 * prefills the code when the intent was opened from an MLink. active() checks the code, sends it,
 * and either hides the panel and shows the success screen, or shows the error in tip and shakes
 * the panel. The typed text is saved to AddCouponConfig so it survives activity recreation.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.anim.interpolator.ShakeInterpolator;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.AddCouponDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.user.AddCouponConfig;
import com.t20000.lvji.event.CloseMLinksActivityEvent;
import com.t20000.lvji.event.ToggleAddCouponEvent;
import com.t20000.lvji.filter.AutoUpperCaseFilter;
import com.t20000.lvji.ui.user.MyCardRollActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.SoftKeyBoardListener;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class AddCouponHolder extends BaseHolder {

    @BindView(R.ViewIds.dim)
    View dim;
    @BindView(R.ViewIds.tip)
    TextView tip;
    @BindView(R.ViewIds.input)
    EditText input;
    @BindView(R.ViewIds.cancel)
    TextView cancel;
    @BindView(R.ViewIds.divider)
    ImageView divider;
    @BindView(R.ViewIds.ok)
    TextView ok;
    @BindView(R.ViewIds.contentLayout)
    LinearLayout contentLayout;

    /**
     * Created in onLayoutAfter, but also created on demand in the save and restore callbacks,
     * since those can run while it is still null.
     */
    private AddCouponConfig config;
    private String className;
    /**
     * Read from the intent extra of the same name; it decides whether cancel, success and network
     * errors also send CloseMLinksActivityEvent.
     */
    private boolean hasFromMLink;
    private String discountCode;

    public AddCouponHolder(Context context, ViewGroup parent, String className) {
        super(context, parent);
        this.className = className;
    }

    @Override
    protected void onActivitySaveInstanceState(Bundle outState) {
        super.onActivitySaveInstanceState(outState);
        if (config == null)
            config = ConfigFactory.create(AddCouponConfig.class);
        // Saves an empty string when the input view is not bound, so restore never gets stale text
        // from an earlier panel.
        config.saveInput(input == null ? "" : input.getText().toString());
    }

    @Override
    protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
        super.onActivityRestoreInstanceState(savedInstanceState);
        // The binding may not have run yet during restore, so the view is looked up by id
        // directly.
        if (input == null)
            input = (EditText) findView(R.ViewIds.input);
        if (config == null)
            config = ConfigFactory.create(AddCouponConfig.class);
        String inputStr = config.getInput();
        input.setText(inputStr);
        // Puts the cursor after the restored text.
        input.setSelection(inputStr.length());
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_add_coupon;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Registration is paired with detach, so show and hide events arrive only while the panel
        // is in a window.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBusUtil.unregister(this);
    }

    /**
     * OnWindowAttachListener, used below, needs API 18, hence the annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onLayoutAfter() {
        super.onLayoutAfter();

        hasFromMLink = _intent.getBooleanExtra("hasFromMLink", false);
        discountCode = _intent.getStringExtra("discountCode");

        config = ConfigFactory.create(AddCouponConfig.class);

        // The filters run in order: the text is upper-cased first, then cut to 20 characters, so a
        // pasted 25-character code keeps its first 20.
        input.setFilters(new InputFilter[]{new AutoUpperCaseFilter(),
                new InputFilter.LengthFilter(20)});

        // Any edit puts the default prompt and grey colour back, which clears an error shown by an
        // earlier failed attempt.
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                tip.setText("请输入优惠券兑换码");
                tip.setTextColor(Color.parseColor("#9B9B9B"));
            }
        });

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done is consumed. Other IME actions return false so the default handling
                // still runs.
                boolean result = true;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // A submit is sent only when checkIsLogin reports a logged-in user.
                        if (AuthHelper.getInstance().checkIsLogin(_activity))
                            active();
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });

        SoftKeyBoardListener.setListener(_activity,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void onKeyBoardShow(int keyboardHeight) {
                        // This is the gap between the panel's bottom and the screen bottom. For
                        // example, a 1920 px screen with the panel ending at 1500 leaves 420 px. A
                        // 700 px keyboard then lifts the panel by 280 px plus a 10 dp margin.
                        float bottom = TDevice.getScreenHeight() - contentLayout.getBottom();
                        if (keyboardHeight > bottom)
                            contentLayout.setTranslationY(-(keyboardHeight - bottom) - TDevice.dpToPixel(10));
                    }

                    @Override
                    public void onKeyBoardHide(int keyboardHeight) {
                        // The hide callback always resets the lift, whatever offset was applied.
                        contentLayout.setTranslationY(0);
                    }
                });

        // With an MLink, the code from the intent is placed in the field with the cursor at its
        // end.
        if (hasFromMLink) {
            input.setText(discountCode);
            input.setSelection(discountCode.length());
        }

        // Fires once: the listener removes itself on the first attach. For MLink launches it then
        // asks for the panel to be shown.
        input.getViewTreeObserver().addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
                if (hasFromMLink)
                    ToggleAddCouponEvent.send(true, MyCardRollActivity.class.getName());
                input.getViewTreeObserver().removeOnWindowAttachListener(this);
            }

            @Override
            public void onWindowDetached() {

            }
        });
    }

    /**
     * Clicks on dim and contentLayout come through here but match no case, so they take no action.
     */
    @OnClick({R.ViewIds.dim, R.ViewIds.cancel, R.ViewIds.ok, R.ViewIds.contentLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.ok:
                if (AuthHelper.getInstance().checkIsLogin(_activity))
                    active();
                break;
            case R.ViewIds.cancel:
                // Cancel hides the panel and, for an MLink launch, also closes that activity.
                ToggleAddCouponEvent.send(false);
                if (hasFromMLink)
                    CloseMLinksActivityEvent.send();
                break;
        }
    }

    /**
     * Submits the trimmed code together with the current user id. The wait dialog stays up from
     * onApiStart until a success or error callback hides it.
     */
    private void active() {
        String code = input.getText().toString().trim();
        // A blank or whitespace-only code shows a toast and sends no request.
        if (TextUtils.isEmpty(code)) {
            AppContext.showToast(R.string.tip_input_exchange_code);
            return;
        }
        ApiClient.getApi().getAddCouponDetail(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                _activity.hideWaitDialog();
                // A null result only dismisses the dialog; the panel stays as it is.
                if (result == null)
                    return;
                if (result.isOK()) {
                    if (hasFromMLink)
                        CloseMLinksActivityEvent.send();
                    final AddCouponDetail detail = (AddCouponDetail) result;
                    // The panel is hidden first. The success screen opens after 200 ms, the same
                    // length as the hide fade on KITKAT and later.
                    ToggleAddCouponEvent.send(false);
                    ac.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UIHelper.showCouponActiveSuccess(_activity, code, detail);
                        }
                    }, 200);
                } else {
                    // This one server message gets its own fixed error text in tip, plus the
                    // shake.
                    if ("coupon_not_exist".equals(result.msg)) {
                        tip.setText("您输入的兑换码有误！");
                        tip.setTextColor(Color.parseColor("#F15A5A"));
                        shakeAnim();
                    } else {
                        // Other failures are mapped to a message for the status. If one exists it
                        // is shown inline; otherwise handling passes to handleErrorCode and tip is
                        // left unchanged.
                        String msg = ac.getErrorCodeMsg(_activity, result.status, result.msg);
                        if (!TextUtils.isEmpty(msg)) {
                            tip.setText(msg);
                            tip.setTextColor(Color.parseColor("#F15A5A"));
                            shakeAnim();
                        } else {
                            ac.handleErrorCode(_activity, result.status, result.msg);
                        }
                    }
                }
            }

            @Override
            protected void onApiError(String tag) {
                // On a request error the dialog is closed and, for an MLink launch, that activity
                // too; no inline message is shown.
                super.onApiError(tag);
                _activity.hideWaitDialog();
                if (hasFromMLink)
                    CloseMLinksActivityEvent.send();
            }
        }, code, AuthHelper.getInstance().getUserId());
    }

    /**
     * Focuses the input and opens the keyboard before the fade-in starts.
     */
    public void show() {
        input.requestFocus();
        TDevice.showSoftKeyboard(input);

        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Alpha is set to 0 and the root made visible only when the animation starts, so
                // the panel fades in from fully transparent.
                dim.setAlpha(0);
                contentLayout.setAlpha(0);
                getRoot().setVisibility(View.VISIBLE);
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate()
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(listener)
                    .alpha(1);
        } else {
            // Below KITKAT an ObjectAnimator fades dim from 0 to 1 over 300 ms instead of 200.
            ObjectAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 0f, 1f);
            animator.setDuration(300);
            animator.addListener(listener);
            animator.start();
        }

        contentLayout.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(1);
    }

    public void hide() {
        // Clearing the text also fires the TextWatcher, so the tip is back to the default prompt
        // for the next show.
        input.setText("");
        TDevice.hideSoftKeyboard(getRoot());

        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The root becomes GONE only after the dim fade ends, so the fade-out stays
                // visible.
                getRoot().setVisibility(View.GONE);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate()
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(listener)
                    .alpha(0);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 1f, 0f);
            animator.addListener(listener);
            animator.setDuration(300);
            animator.start();
        }

        contentLayout.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(0);
    }

    /**
     * Moves the panel horizontally within 0 to 20 dp over one second; the motion comes from
     * ShakeInterpolator(5, 2).
     */
    public void shakeAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(contentLayout, View.TRANSLATION_X, 0, TDevice.dpToPixel(20));
        anim.setInterpolator(new ShakeInterpolator(5D, 2D));
        anim.setDuration(1000);
        anim.start();
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Events with no class name are ignored. Any other event shows or hides the panel according to
     * isShow.
     */
    public void onEventMainThread(ToggleAddCouponEvent event) {
        if (event == null || TextUtils.isEmpty(event.getClassName()))
            return;
        if (event.isShow())
            show();
        else
            hide();
    }
}
