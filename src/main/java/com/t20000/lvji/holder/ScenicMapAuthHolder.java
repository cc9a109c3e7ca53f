/*
 * Drives a slide-up panel for unlocking a map with an activation code, in either scenic-map or
 * area-map mode as chosen through setType. While attached to a window it listens on the event bus.
 * Config events supply the scenic or area detail that activation needs, and toggle events of the
 * matching type slide the panel in or out. Activation checks the typed code locally, then either
 * calls the scenic auth API directly or, in area mode, fetches the code info first and then
 * activates it against the current area map. Results for those calls reach onApiSuccess, which
 * branches on the method name.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.AreaAuthCodeInfo;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.AuthScenicCode;
import com.t20000.lvji.bean.NewWebPayParams;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.event.AuthedEvent;
import com.t20000.lvji.event.CurScenicIdEvent;
import com.t20000.lvji.event.ToggleScenicAuthEvent;
import com.t20000.lvji.event.VipActivateEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.filter.AutoUpperCaseFilter;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.SoftKeyBoardListener;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScenicMapAuthHolder extends BaseHolder {

    /**
     * These values are what setType accepts and what ToggleScenicAuthEvent.getType is compared
     * against, so a holder reacts only to toggles for its own mode.
     */
    public static final int AUTH_TYPE_SCENIC = 1;   //景区地图解锁
    public static final int AUTH_TYPE_AREA   = 2;   //区域地图解锁


    @BindView(R.id.authLayout)       LinearLayout authLayout;
    @BindView(R.id.titleLayout)      RelativeLayout titleLayout;
    @BindView(R.id.contentLayout)    LinearLayout   contentLayout;
    @BindView(R.id.dim)              ImageView      dim;
    @BindView(R.id.close)            ImageView      close;
    @BindView(R.id.authCode)         EditText       authCode;
    @BindView(R.id.clearAuthCode)    ImageView      clearAuthCode;
    @BindView(R.id.scanAuth)         ImageView      scanAuth;
    @BindView(R.id.scanAuth2)        ImageView      scanAuth2;
    @BindView(R.id.authNow)          TextView       authNow;
    @BindView(R.id.buyNowLayout)     LinearLayout   buyNowLayout;

    /**
     * Taken from the sticky CurScenicIdEvent in onLayoutBefore and sent with the pre-order
     * request; stays null if no such event exists.
     */
    private String         scenicId;
    /**
     * Set only by a ScenicMapConfigEvent whose scenic id matches the current one; scenic
     * activation and web pay both read its content id, so it has to arrive before the user acts.
     */
    private ScenicDetail   scenicDetail;       //景区详情
    private AreaMapDetail  areaMapDetail;       //区域地图详情
    /**
     * Filled from a successful getAreaAuthCodeInfo call and read again when the area activation
     * result comes back as expired.
     */
    private AreaAuthCodeInfo areaAuthInfo;      //区域解锁码信息


    /**
     * Starts at 0, which matches neither mode, so until setType runs no activation request is sent
     * and only an SMS-style code can be extracted.
     */
    private int authType;


    /**
     * Measured once after the first layout that gives a positive height, and zero before that; the
     * keyboard handler and the hide animation are computed from these values.
     */
    private int    titleLayoutHeight;
    private int    authLayoutHeight;   //授权布局高度
    private int    contentLayoutHeight;
    /**
     * Upward shift currently applied for the keyboard; isShowing is set on keyboard show and
     * cleared by hide().
     */
    private int    moveY;
    private boolean isShowing;

    public ScenicMapAuthHolder(Context context) {
        super(context);
    }

    public ScenicMapAuthHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }



    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Event delivery is tied to window attachment, so config and toggle events are missed
        // while the view is detached.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Reading the sticky event picks up the scenic id even if it was posted before this holder
        // existed.
        CurScenicIdEvent event = EventBusUtil.getStickyEvent(CurScenicIdEvent.class);
        if (event != null) {
            scenicId = event.getScenicId();
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        authCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button background changes with the text; the button stays clickable,
                // and activate itself rejects empty input.
                authNow.setBackgroundResource(s.length() > 0 ? R.drawable.bg_confirm_auth_normal : R.drawable.bg_confirm_auth_disable);
                clearAuthCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Only scenic mode swaps the scan icon with the clear icon; in area mode scanAuth
                // stays hidden and scanAuth2 is shown, as set in setType.
                if (authType == AUTH_TYPE_SCENIC) {
                    scanAuth.setVisibility(clearAuthCode.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }

            }
        });
        authCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearAuthCode.setVisibility(authCode.length() > 0 ? View.VISIBLE : View.GONE);
                if (authType == AUTH_TYPE_SCENIC) {
                    scanAuth.setVisibility(clearAuthCode.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
            }
        });
        // Each of these listeners removes itself after the first positive height, so later layout
        // passes do not overwrite the stored value.
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (titleLayout.getHeight() > 0) {
                    titleLayoutHeight = titleLayout.getHeight();
                    titleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        authLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (authLayout.getHeight() > 0) {
                    authLayoutHeight = authLayout.getHeight();
                    authLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentLayout.getHeight() > 0) {
                    contentLayoutHeight = contentLayout.getHeight();
                    // Starts the panel pushed down by its own height, off its visible area, which
                    // show() then animates back to 0.
                    contentLayout.setTranslationY(contentLayoutHeight);
                    contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        SoftKeyBoardListener.setListener(_activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyBoardShow(int height) {
                //只有弹出键盘才需要进行适配
                isShowing = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Shifts the panel up just enough to keep the title and auth areas above the
                    // keyboard, for example content 1000, keyboard 700, title 120 and auth 300
                    // leave 300 visible, which is less than 420, so moveY is 120 and the panel
                    // moves up 120.
                    if (contentLayoutHeight - height < titleLayoutHeight + authLayoutHeight) {
                        moveY = titleLayoutHeight + authLayoutHeight - (contentLayoutHeight - height);
                        contentLayout.setTranslationY(-moveY);
                    }
                }else{
                    // Below Lollipop the panel is pushed down so that only the title and auth
                    // heights stay inside its original bounds, for example 1000 - 300 - 120 = 580.
                    contentLayout.setTranslationY(contentLayoutHeight-authLayoutHeight-titleLayoutHeight);
                }
            }

            @Override
            public void onKeyBoardHide(int height) {
                moveY = 0;
                // After hide() has cleared isShowing, this reset is skipped so it does not cancel
                // the slide-down animation toward contentLayoutHeight.
                if (isShowing) {
                    contentLayout.setTranslationY(0);
                }
            }
        });

        // setFilters replaces the field's whole filter array, so every edit passes through
        // AutoUpperCaseFilter alone.
        authCode.setFilters(new InputFilter[]{new AutoUpperCaseFilter()});
    }


    @OnClick({2131296723, 2131296603, 2131296413, 2131296590, 2131297402, 2131296519, 2131297403})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                hide();
                break;
            case R.id.clearAuthCode:
                authCode.setText("");
                break;
            case R.id.authNow:
                // Runs even while the button looks disabled; activate shows the empty-code toast
                // in that case.
                activate();
                break;
            case R.id.scanAuth:
            case R.id.scanAuth2:
                UIHelper.showCaptureHandleActivity(_activity);
                break;
            case R.id.buyNow:
                // Purchase continues only when checkIsLogin returns true for this activity.
                if(AuthHelper.getInstance().checkIsLogin(_activity)){
                    switch (1) {
                        case 0:
                            getPreOrderDetail();
                            break;
                        case 1:
                        case 2:
                        case 3:
                            payNowByWeb();
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Builds the pay parameters from the scenic detail id and the stored user properties, where a
     * missing phone or nickname becomes "", then hands them to the web pay screen as a fastjson
     * string.
     */
    private void payNowByWeb() {
        NewWebPayParams params = new NewWebPayParams();
        params.setScenicId(scenicDetail.getContent().getId());
        params.setPhone(AppContext.getProperty("User.phone",""));
        params.setUserId(AuthHelper.getInstance().getUserId());
        params.setUserName(AppContext.getProperty("User.nickname",""));
        String bean = JSON.toJSONString(params);
        UIHelper.showWebPay(_activity,"pay",bean,params.getScenicId());
    }

    private void getPreOrderDetail() {
        // Shows the wait dialog while the request runs, casts an OK result to PreOrderDetail for
        // the pre-pay screen, and passes any other status to the shared error handler.
        ApiClient.getApi().getPreOrderDetail(new SimpleApiCallback() {
            @Override
            public void onApiStart(String method) {
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String method) {
                _activity.hideWaitDialog();
                if (result.isOK()) {
                    PreOrderDetail detail = (PreOrderDetail) result;
                    UIHelper.showPrePayInfo(_activity, detail,false);
                } else {
                    ac.handleErrorCode(_activity, result.status,result.msg);
                }
            }

            @Override
            protected void onApiError(String method) {
                _activity.hideWaitDialog();
            }
        }, scenicId);
    }


    @Override
    public void onApiStart(String method) {
        _activity.showWaitDialog();
    }

    public int getType() {
        return authType;
    }

    /**
     * Touches bound views, so it must run after binding; an unknown value is still stored but
     * leaves visibility unchanged.
     */
    public void setType(int authType) {
        this.authType = authType;
        switch (authType) {
            case AUTH_TYPE_SCENIC: //景区地图解锁
                buyNowLayout.setVisibility(View.VISIBLE);
                scanAuth.setVisibility(View.VISIBLE);
                scanAuth2.setVisibility(View.GONE);
                break;
            case AUTH_TYPE_AREA: //区域地图解锁
                buyNowLayout.setVisibility(View.GONE);
                scanAuth.setVisibility(View.GONE);
                scanAuth2.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onApiSuccess(Result result, String method) {
        super.onApiSuccess(result, method);
        _activity.hideWaitDialog();
        // Responses are told apart by the API method name string, so a renamed method would fall
        // through both branches silently.
        if (method.equals("authScenic")) {
            if (result.isOK()) {
                AppContext.showToastWithIcon(R.string.tip_activate_success);
                // On success the user is marked authed, the panel closes and auto play is turned
                // on.
                AuthHelper.getInstance().becomeAuthed();
                hide();
                ConfigHelper.getInstance().setAutoPlayOpen(true);
            } else {
                if("code_not_exist".equals(result.msg)){
                    AppContext.showToast(R.string.tip_auth_code_not_exist_res_msg);
                } else if ("auth_expired".equals(result.msg)) {
                    AuthScenicCode scenicCode  = null;
                    // Only an AuthScenicCode result carries the content dates; any other result
                    // type leaves scenicCode null and reaches the final branch.
                    if(result instanceof AuthScenicCode){
                        scenicCode = (AuthScenicCode) result;
                    }
                    if (scenicCode != null && !TextUtils.isEmpty(scenicCode.getContent().getBeginUseDate()
                    ) && !TextUtils.isEmpty(scenicCode.getContent().getEndDate()
                    )) {
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    } else if (scenicCode != null && TextUtils.isEmpty(scenicCode.getContent().getBeginUseDate()
                    ) && !TextUtils.isEmpty(scenicCode.getContent().getEndDate()
                    )){
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    } else {
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    }

                }else if ("user_authed".equals(result.msg)) {
                    // A code already applied to this user counts as authed, so the panel closes
                    // without a success toast.
                    AuthHelper.getInstance().becomeAuthed();
                    hide();
                } else {
                    // Any other message goes to the shared handler together with the status.
                    ac.handleErrorCode(_activity, result.status,result.msg);
                }
            }
        } else if (method.equals("activateAreaAuthCode")) {
            //激活区域解锁码
            if (result.isOK()) {
                AppContext.showToastWithIcon(R.string.tip_activate_success);
                AuthHelper.getInstance().becomeAuthed();
                hide();
                ConfigHelper.getInstance().setAutoPlayOpen(true);
            } else {
                if("code_not_exist".equals(result.msg)){
                    AppContext.showToast(R.string.tip_auth_code_not_exist_res_msg);
                } else if ("auth_expired".equals(result.msg)) {
                    // areaAuthInfo is only set when the info request succeeded, so it may be null
                    // here.
                    if (areaAuthInfo != null && !TextUtils.isEmpty(areaAuthInfo.getContent().getEndDate())) {
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    } else {
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    }
                } else {
                    ac.handleErrorCode(_activity, result.status,result.msg);
                }
            }
        }
    }

    @Override
    public void onApiFailure(Throwable t, int errorNo, String apiName, String strMsg) {
        super.onApiFailure(t, errorNo, apiName, strMsg);
        // A transport failure only closes the wait dialog here; any further reporting is left to
        // the base class.
        _activity.hideWaitDialog();
    }

    /**
     * 解锁
     */
    private void activate() {
        // Input is trimmed first, so whitespace-only text counts as empty.
        if (TextUtils.isEmpty(authCode.getText().toString().trim())) {
            AppContext.showToast(R.string.tip_auth_code_empty);
            return;
        }
        String code = getAuthCode(authCode.getText().toString().trim());
        // A null result from getAuthCode means neither SMS extraction nor the mode's format check
        // matched.
        if (TextUtils.isEmpty(code)) {
            AppContext.showToast(R.string.tip_auth_code_not_exist);
            return;
        }
        LogUtil.d("code=" + code);
        Date date = new Date(System.currentTimeMillis());
        // The auth date is today's local date as yyyy-MM-dd, formatted with the device's default
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String authDate = format.format(date);
        // Scenic mode authorizes against the current scenic detail; area mode first looks up the
        // code and only then activates it.
        if (authType == AUTH_TYPE_SCENIC) {
            //景区地图解锁码激活
            ApiClient.getApi().authScenic(this, code, scenicDetail.getContent().getId(), authDate, AuthHelper.getInstance().getUserId());
        } else if (authType == AUTH_TYPE_AREA) {
            //获取区域解锁码信息
            ApiClient.getApi().getAreaAuthCodeInfo(new SimpleApiCallback() {
                @Override
                public void onApiStart(String method) {
                    super.onApiStart(method);
                    _activity.showWaitDialog();
                }

                @Override
                public void onApiSuccess(Result result, String method) {
                    super.onApiSuccess(result, method);
                    _activity.hideWaitDialog();
                    if(result.isOK()){
                        areaAuthInfo = (AreaAuthCodeInfo) result;
                        // Activation needs a known area map with a non-empty id; without one the
                        // flow stops quietly once the wait dialog is hidden.
                        if (areaMapDetail != null && !TextUtils.isEmpty(areaMapDetail.getContent().getId())) {
                            //激活区域解锁码
                            ApiClient.getApi().activateAreaAuthCode(ScenicMapAuthHolder.this, areaMapDetail.getContent().getId(), code, AuthHelper.getInstance().getUserId());
                        }
                    }else{
                        ac.handleErrorCode(_activity,result.status,result.msg);
                    }
                }

                @Override
                protected void onApiError(String method) {
                    super.onApiError(method);
                    _activity.hideWaitDialog();
                }
            }, code,AuthHelper.getInstance().getUserId());
        }
    }

    /**
     * Tries SMS extraction first, so a pasted message gives its embedded code; otherwise the whole
     * text must pass the mode's format check, and with no mode set the result is null.
     */
    public String getAuthCode(String content) {
        if (content == null) {
            return null;
        }
        String tmp = Func.getAuthCodeFromSms(content);
        if (BeanUtils.isNotEmpty(tmp)) {
            return tmp;
        }
        if (authType == AUTH_TYPE_SCENIC) {
            //景区地图解锁码
            tmp = content;
            if (Func.isScenicAuthCode(tmp)) {
                return tmp;
            }
        } else if (authType == AUTH_TYPE_AREA) {
            //区域地图解锁码
            tmp = content;
            if (Func.isAreaAuthCode(tmp)) {
                return tmp;
            }
        }
        return null;
    }


    private void show() {
        // ADJUST_RESIZE lets the keyboard listener see size changes while the panel is open; the
        // panel becomes visible when the 300 ms slide to 0 starts, and the dim fades to full
        // opacity alongside it.
        _activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentLayout.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                contentLayout.setVisibility(View.VISIBLE);
                getRoot().setVisibility(View.VISIBLE);
            }
        }).setDuration(300).translationY(0).start();
        dim.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dim.setVisibility(View.VISIBLE);
            }
        }).setDuration(300).alpha(1f);
    }


    private void hide() {
        // Clearing isShowing before the keyboard closes stops onKeyBoardHide from resetting the
        // translation mid-animation; the views become GONE only when the 300 ms animations finish.
        _activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        isShowing = false;
        TDevice.hideSoftKeyboard(getRoot());
        contentLayout.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentLayout.setVisibility(View.GONE);
                getRoot().setVisibility(View.GONE);
            }
        }).setDuration(300).translationY(contentLayoutHeight);
        dim.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dim.setVisibility(View.GONE);
            }
        }).setDuration(300).alpha(0f);
    }

    public void onEventMainThread(ScenicMapConfigEvent event) {
        // Details for another scenic are ignored, and so is any detail that arrives while no
        // current scenic id event exists.
        CurScenicIdEvent idEvent = CurScenicIdEvent.getEvent();
        if (idEvent != null && idEvent.getScenicId().equals(event.getScenicId())) {
            scenicDetail = event.getDetail();
        }
    }

    public void onEventMainThread(AreaMapConfigEvent event) {
        if (event != null) {
            // Unlike the scenic case, area details are accepted without an id check.
            areaMapDetail = event.getAreaMapDetail();
        }
    }

    public void onEventMainThread(VipActivateEvent event) {
        // Any VIP activation or auth event closes the panel, whichever mode it is in.
        hide();
    }

    public void onEventMainThread(AuthedEvent event) {
        hide();
    }

    public void onEventMainThread(ToggleScenicAuthEvent event) {
        // Several holders can share the bus, and each reacts only to toggles carrying its own
        // type.
        if (authType == event.getType()) {
            if (event.isShow()) {
                show();
            } else {
                hide();
            }
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_auth;
    }

}
