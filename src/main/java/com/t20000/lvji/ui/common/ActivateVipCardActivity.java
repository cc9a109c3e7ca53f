/*
 * Screen where the signed-in user types a VIP card activation code and submits it. The code field
 * feeds active(), which checks the code locally and then sends it through ApiClient. The onApi
 * overrides put the submit button into and out of a busy state, and then either apply the VIP
 * result or show a sliding error banner. showErrorTip and hideErrorTip share the isShowErrorTip
 * flag, the animators they build on first use and errorTipHeight, which the layout listener in
 * onLayoutAfter measures first. A Handler task hides the banner three seconds after it shows, and
 * the typed code is kept in config across instance-state save and restore.
 */
package com.t20000.lvji.ui.common;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.ActivateVipCard;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.user.ActivateVipCardConfig;
import com.t20000.lvji.filter.AutoUpperCaseFilter;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

/**
 * 激活VIP会员卡
 */
public class ActivateVipCardActivity extends BaseActivity {

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.userName)
    TextView userName;
    @BindView(R.ViewIds.input)
    EditText input;
    @BindView(R.ViewIds.closeError)
    ImageView closeError;
    @BindView(R.ViewIds.activateVipCard)
    TextView activateVipCard;
    @BindView(R.ViewIds.activateProgressBar)
    ProgressBar activateProgressBar;
    @BindView(R.ViewIds.activateVipCardLayout)
    RelativeLayout activateVipCardLayout;
    @BindView(R.ViewIds.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.ViewIds.errorTip)
    LinearLayout errorTip;
    @BindView(R.ViewIds.errorTipText)
    TextView errorTipText;

    /**
     * Created in onCreate; the save and restore methods also create it if it is still null before
     * they use it.
     */
    private ActivateVipCardConfig config;
    private Handler mHandler;

    private ValueAnimator showErrorTipAnim;
    private ValueAnimator hideErrorTipAnim;
    /**
     * Banner height in pixels, set once by the layout listener; both animators run between
     * -errorTipHeight (hidden above its place) and 0 (shown).
     */
    private int errorTipHeight;
    /**
     * Set when showErrorTip starts the slide-in and cleared when hideErrorTip starts the
     * slide-out, not when either animation ends.
     */
    private boolean isShowErrorTip = false;
    /**
     * Posted by showErrorTip three seconds ahead; active() removes it before a new check so an
     * older timer does not hide a fresh banner.
     */
    private Runnable hideErrorTipTask;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null == config)
            config = ConfigFactory.create(ActivateVipCardConfig.class);
        // An empty string is saved when the view field is already null, so saveInput never
        // receives null from here.
        config.saveInput(null == input ? "" : input.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The bound field may not be set yet at this point, so the view is looked up directly
        // before it is filled.
        if (null == input) {
            input = (EditText) findView(R.ViewIds.input);
        }
        if (null == config)
            config = ConfigFactory.create(ActivateVipCardConfig.class);
        String savedInput = config.getInput();
        input.setText(savedInput);
        // Puts the cursor after the restored text.
        input.setSelection(savedInput.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ConfigFactory.create(ActivateVipCardConfig.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops running slides so their update listeners no longer move errorTip and contentLayout
        // once the screen is torn down.
        if (null != showErrorTipAnim && showErrorTipAnim.isRunning()) showErrorTipAnim.cancel();
        if (null != hideErrorTipAnim && hideErrorTipAnim.isRunning()) hideErrorTipAnim.cancel();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_activate_vip_card;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("会员卡激活", true);
        // Nickname comes from a stored app property, with an empty string as the default.
        userName.setText(AppContext.getProperty("User.nickname", ""));

        mHandler = new Handler();

        // AutoUpperCaseFilter runs first, then the length filter caps the field at 13 characters.
        input.setFilters(new InputFilter[]{new AutoUpperCaseFilter(), new InputFilter.LengthFilter(13)});
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done key submits and consumes the event; every other action returns
                // false so default handling goes on.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NONE:
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                        active();
                        return true;
                }
                return false;
            }
        });
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the submit button enabled only while the field holds at least one
                // character; spaces count here, which is why active() trims and checks again.
                if (s.length() > 0)
                    activateVipCardLayout.setEnabled(true);
                else
                    activateVipCardLayout.setEnabled(false);
            }
        });
        // Starts disabled because the field begins empty and the watcher fires only on changes.
        activateVipCardLayout.setEnabled(false);

        // The banner's height is unknown until its first layout pass, so it is read here once and
        // the listener removes itself; translating by minus that height parks the banner just
        // above its place until showErrorTip slides it in.
        errorTip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16; older devices use the
                // deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    errorTip.getViewTreeObserver().
                            removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    errorTip.getViewTreeObserver().
                            removeGlobalOnLayoutListener(this);
                }
                errorTipHeight = errorTip.getHeight();
                errorTip.setTranslationY(-errorTipHeight);
            }
        });

        // The flag check makes a late run after a manual close do nothing.
        hideErrorTipTask = new Runnable() {
            @Override
            public void run() {
                if (isShowErrorTip) hideErrorTip();
            }
        };
    }

    @OnClick({R.ViewIds.closeError, R.ViewIds.activateVipCardLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.closeError:
                hideErrorTip();
                break;
            case R.ViewIds.activateVipCardLayout:
                active();
                break;
        }
    }

    private void active() {
        // Blank or whitespace-only input shows a toast and sends nothing.
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            AppContext.showToast(R.string.tip_input_activate_code);
            return;
        }

        // Drops any pending auto-hide from an earlier banner before a new one may be shown.
        mHandler.removeCallbacks(hideErrorTipTask);

        // The format is checked locally first; a code that fails it shows the not-found banner
        // without any request.
        if (!Func.isVipActivateCode(input.getText().toString().trim())) {
            errorTipText.setText("激活码不存在，请确认后重试！");
            showErrorTip();
            return;
        }

        // Sends the text as typed, untrimmed, with the current user id, passing this activity to
        // the call.
        ApiClient.getApi().activateVipCard(this, input.getText().toString(), AuthHelper.getInstance().getUserId());
    }

    private void showErrorTip() {

        // While the slide-in runs, a second call returns at once and posts no new hide task.
        if (null != showErrorTipAnim && showErrorTipAnim.isRunning())
            return;

        // When the banner is already shown nothing animates, but the flag stays set and a fresh
        // three-second hide is posted below.
        if (!isShowErrorTip) {
            if (null == showErrorTipAnim) {
                // Built on first use from the height measured at that moment, then reused.
                showErrorTipAnim = ValueAnimator.ofFloat(-errorTipHeight, 0.f);
                showErrorTipAnim.setDuration(200);
                showErrorTipAnim.setInterpolator(new LinearInterpolator());
                showErrorTipAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f = (float) valueAnimator.getAnimatedValue();
                        // f runs from -h to 0, so alpha goes from 0 to 1; with h = 100 and f = -50
                        // the banner is half transparent and sits 50 px above its place, while
                        // contentLayout is pushed 50 px down, keeping the content just below the
                        // banner.
                        errorTip.setAlpha(f / errorTipHeight + 1);
                        errorTip.setTranslationY(f);
                        contentLayout.setTranslationY(f + errorTipHeight);
                    }
                });
            }
            if (!showErrorTipAnim.isRunning())
                showErrorTipAnim.start();
        }
        isShowErrorTip = true;

        // Auto-hides the banner 3000 ms later through hideErrorTipTask.
        mHandler.postDelayed(hideErrorTipTask, 3000);

    }

    private void hideErrorTip() {

        // Same guard as showErrorTip: a repeat call during the slide-out is ignored.
        if (null != hideErrorTipAnim && hideErrorTipAnim.isRunning())
            return;

        if (isShowErrorTip) {
            if (null == hideErrorTipAnim) {
                // Runs the show range backwards, so at the end the banner is fully transparent
                // above its place and contentLayout is back at offset 0.
                hideErrorTipAnim = ValueAnimator.ofFloat(0.f, -errorTipHeight);
                hideErrorTipAnim.setDuration(200);
                hideErrorTipAnim.setInterpolator(new LinearInterpolator());
                hideErrorTipAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float f = (float) valueAnimator.getAnimatedValue();
                        errorTip.setAlpha(f / errorTipHeight + 1);
                        errorTip.setTranslationY(f);
                        contentLayout.setTranslationY(f + errorTipHeight);
                    }
                });
            }
            if (!hideErrorTipAnim.isRunning())
                hideErrorTipAnim.start();
        }
        isShowErrorTip = false;
    }

    @Override
    public void onApiStart(String url) {
        super.onApiStart(url);
        activateProgressBar.setVisibility(View.VISIBLE);
        // Blocks taps while the request is in flight; setClickable leaves the enabled state set by
        // the text watcher alone.
        activateVipCardLayout.setClickable(false);
        activateVipCard.setText("正在激活");
    }

    @Override
    public void onApiSuccess(Result res, String url) {
        super.onApiSuccess(res, url);
        // The busy state is undone for every outcome before the result is examined.
        activateProgressBar.setVisibility(View.GONE);
        activateVipCardLayout.setClickable(true);
        // On success the VIP status is applied and the screen closes; otherwise res.msg is matched
        // against three known codes, each with its own banner text and a restored button label,
        // and any other failure goes to the app's generic error handler.
        if (res.isOK()) {
            // Inside this branch the name refers to the response, shadowing the activateVipCard
            // button field.
            ActivateVipCard activateVipCard = (ActivateVipCard) res;
            // Records the total VIP days and end day from the response on the user info manager.
            ac.getManagerFactory().getUserInfoManager().becomeVip(activateVipCard.getContent().getTotalVipDays(), activateVipCard.getContent().getTotalVipEndDay());
            TDevice.hideSoftKeyboard(input);
            UIHelper.showVipActivateSuccess(_activity, activateVipCard.getContent().getTotalVipEndDay());
            // After 350 ms it closes any open VipPlanActivity, then this screen.
            ac.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = AppManager.getActivity(VipPlanActivity.class);
                    if (null != activity)
                        activity.finish();
                    finish();
                }
            }, 350);
        } else if ("vipcode_not_exit".equals(res.msg)) {
            activateVipCard.setText("激活会员卡");
            errorTipText.setText("激活码不存在，请确认后重试！");
            showErrorTip();
        } else if ("vipcode_overdue".equals(res.msg)) {
            activateVipCard.setText("激活会员卡");
            errorTipText.setText("激活码已过期，请确认后重试！");
            showErrorTip();
        } else if ("vipcode_used".equals(res.msg)) {
            activateVipCard.setText("激活会员卡");
            errorTipText.setText("激活码已使用，请确认后重试！");
            showErrorTip();
        } else
            ac.handleErrorCode(_activity, res.status, res.msg);
    }

    @Override
    protected void onApiError(String url) {
        // A failed request only restores the button; no banner is shown.
        super.onApiError(url);
        activateProgressBar.setVisibility(View.GONE);
        activateVipCardLayout.setClickable(true);
        activateVipCard.setText("激活会员卡");
    }
}
