/*
 * Shows the auth-code entry section of a pre-pay screen, dimmed and not focusable until the user
 * taps the dim overlay to select it, and submits the typed code to the scenic auth API. Selection
 * lives in hasSelectedAuth and is kept in step with the recommended-VIP list through
 * SelectPrePayAuthEvent: tapping the overlay sends true, and a received event carrying false
 * deselects this section and redraws it. activate checks and normalizes the input through
 * getAuthCode before calling ApiClient. The API callbacks show and hide the wait dialog, turn
 * result messages into toasts, and on success mark the user authed and finish the activity.
 * setOrderDetail must be called before activate, which reads the scenic id from the order detail.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.AreaAuthCodeInfo;
import com.t20000.lvji.bean.AuthScenicCode;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.AuthedEvent;
import com.t20000.lvji.event.SelectPrePayAuthEvent;
import com.t20000.lvji.event.VipActivateEvent;
import com.t20000.lvji.filter.AutoUpperCaseFilter;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrePayInfoAuthHolder extends BaseHolder {
    @BindView(R.id.scenicCheckbox)
    ImageView scenicCheckbox;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.authCode)
    EditText authCode;
    @BindView(R.id.clearAuthCode)
    ImageView clearAuthCode;
    @BindView(R.id.authLayout)
    LinearLayout authLayout;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.dim)
    View dim;
    /**
     * Auth types. getAuthCode accepts scenic-format codes for type 1 and area-format codes for
     * types 2 and 3, and activate sends a request only for type 1.
     */
    public static final int AUTH_TYPE_SCENIC = 1;
    public static final int AUTH_TYPE_AREA = 2;

    public static final int AUTH_TYPE_INNER = 3;

    /**
     * Read by getType, getAuthCode and activate to choose the code format and the API to call.
     */
    private int authType = AUTH_TYPE_SCENIC;

    /**
     * Whether the user picked the auth-code option. render maps true to a checked box, hidden
     * overlay and focused input, and false to an unchecked box, visible overlay and unfocused
     * input.
     */
    private boolean hasSelectedAuth = false;

    public PrePayInfoAuthHolder(Context context) {
        super(context);
    }

    public PrePayInfoAuthHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Registers on the event bus only while attached, so the onEventMainThread handlers stop
     * receiving events after detach.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Keeps the clear button visible only while the field holds text.
        authCode.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearAuthCode.setVisibility(s.length() > 0? View.VISIBLE:View.GONE);
            }
        });
        // On gaining focus, the clear button appears only if there is text, and the soft keyboard
        // is opened. Losing focus always hides the button.
        authCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearAuthCode.setVisibility(hasFocus && authCode.length() > 0?View.VISIBLE:View.GONE);
                if (hasFocus){
                    TDevice.showSoftKeyboard(authCode);
                }
            }
        });
        // Replaces any existing filters, so AutoUpperCaseFilter becomes the only input filter on
        // the field.
        authCode.setFilters(new InputFilter[]{new AutoUpperCaseFilter()});
        // Sizes the dim overlay to the content height once layout has produced a nonzero height,
        // then removes itself so later layouts do not resize it. A zero height leaves the listener
        // in place for the next layout pass.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                if (contentLayout.getHeight() > 0){
                    dim.getLayoutParams().height = contentLayout.getHeight();
                    dim.requestLayout();
                    contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Applies the initial unselected state after all listeners are attached.
        render();
    }

    private void render(){
        scenicCheckbox.setImageResource(hasSelectedAuth?R.mipmap.ic_c_checkbox_checked:R.mipmap.ic_c_checkbox_normal);
        dim.setVisibility(hasSelectedAuth?View.GONE:View.VISIBLE);
        // Turning focusable off keeps taps and the keyboard away from the field while unselected.
        // focusableInTouchMode is turned back on only when selected, so that requestFocus can
        // succeed.
        authCode.setCursorVisible(hasSelectedAuth);
        authCode.setFocusable(hasSelectedAuth);
        if (hasSelectedAuth){
            authCode.setFocusableInTouchMode(true);
            authCode.requestFocus();
        }else {
            authCode.clearFocus();
        }
    }

    /**
     * The clear button empties the field, and the text watcher then hides the button. Tapping the
     * overlay selects this section and broadcasts true; this holder's own handler ignores a true
     * event because it acts only on false.
     */
    @OnClick({R.id.clearAuthCode, R.id.dim})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.clearAuthCode:
                authCode.setText("");
                break;
            case R.id.dim:
                hasSelectedAuth = true;
                render();
                SelectPrePayAuthEvent.getEvent().send(true);
                break;
        }
    }

    private PreOrderDetail orderDetail;

    private AreaAuthCodeInfo areaAuthInfo;

    /**
     * Shows the wait dialog for every request made with this holder as callback; both onApiSuccess
     * and onApiFailure hide it.
     */
    @Override
    public void onApiStart(String api){
        _activity.showWaitDialog();
    }

    public int getType() {
        return authType;
    }

    @Override
    public void onApiSuccess(Result res, String api) {
        super.onApiSuccess(res, api);
        _activity.hideWaitDialog();
        // On success, authScenic marks the user authed, turns on auto play and closes the
        // activity.
        if (api.equals("authScenic")){
            if (res.isOK()){
                AppContext.showToastWithIcon(R.string.tip_activate_success);
                AuthHelper.getInstance().becomeAuthed();
                ConfigHelper.getInstance().setAutoPlayOpen(true);
                _activity.finish();
            }else {
                // Known failure messages get specific toasts. user_authed also marks the user
                // authed and closes the activity, and any other message goes to the shared
                // error-code handler.
                if ("code_not_exist".equals(res.msg)){
                    AppContext.showToast(R.string.tip_auth_code_not_exist_res_msg);
                }else if ("auth_expired".equals(res.msg)){
                    AuthScenicCode code = null;
                    // The cast is made only when the result object really is an AuthScenicCode;
                    // otherwise code stays null and the last branch is taken.
                    if (res instanceof AuthScenicCode){
                        code = (AuthScenicCode) res;
                    }
                    if (code != null && !TextUtils.isEmpty(code.getContent().getBeginUseDate())
                            && !TextUtils.isEmpty(code.getContent().getEndDate())){
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    }else if (code != null && TextUtils.isEmpty(code.getContent().getBeginUseDate())
                            && !TextUtils.isEmpty(code.getContent().getEndDate())){
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    }else {
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    }
                }else if ("user_authed".equals(res.msg)){
                    AppContext.showToast(R.string.tip_user_authed_res_msg);
                    AuthHelper.getInstance().becomeAuthed();
                    hide();
                }else {
                    ac.handleErrorCode(_activity, res.status, res.msg);
                }
            }
        }else if (api.equals("activateAreaAuthCode")){
            if (res.isOK()){
                AppContext.showToastWithIcon(R.string.tip_activate_success);
                AuthHelper.getInstance().becomeAuthed();
                hide();
                ConfigHelper.getInstance().setAutoPlayOpen(true);
            }else {
                if ("code_not_exist".equals(res.msg)){
                    AppContext.showToast(R.string.tip_auth_code_not_exist_res_msg);
                }else if ("auth_expired".equals(res.msg)){
                    if (areaAuthInfo != null && !TextUtils.isEmpty(areaAuthInfo.getContent().getEndDate())){
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    }else {
                        AppContext.showToast(R.string.tip_auth_code_expired_res_msg);
                    }
                }else {
                    ac.handleErrorCode(_activity, res.status, res.msg);
                }
            }
        }
    }
    /**
     * Only dismisses the dialog; reporting the failure is left to the superclass.
     */
    @Override
    public void onApiFailure(Throwable t, int errorNo, String api, String strMsg) {
        super.onApiFailure(t, errorNo, api, strMsg);
        _activity.hideWaitDialog();
    }

    /**
     * 激活授权码
     */
    public void activate(){
        // The trimmed text is checked for emptiness first, so blank input shows the empty-code
        // toast rather than the format toast.
        if (TextUtils.isEmpty(authCode.getText().toString().trim())){
            AppContext.showToast(R.string.tip_auth_code_empty);
            return;
        }
        // A null result means the text was neither a code extracted from an SMS nor a string in
        // the valid format for authType.
        String code = getAuthCode(authCode.getText().toString().trim());
        if (TextUtils.isEmpty(code)){
            AppContext.showToast(R.string.tip_auth_code_not_exist);
            return;
        }
        LogUtil.d("code=" + code);
        // Today's date is sent as yyyy-MM-dd, formatted with the device's default locale and time
        // zone.
        Date d = new Date(System.currentTimeMillis());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
        // The user id comes from AuthHelper, and the scenic id comes from the order detail set
        // earlier.
        if (authType == AUTH_TYPE_SCENIC) {
            ApiClient.getApi().authScenic(this, code, orderDetail.getContent().getScenicId(), today, AuthHelper.getInstance().getUserId());
        }
    }

    /**
     * Tries to pull a code out of SMS-style text first and returns it unchanged if found.
     * Otherwise it returns the whole raw string only if that string matches the format for the
     * current authType, and null if not. Null input returns null.
     */
    public String getAuthCode(String rawData){
        if (rawData == null){
            return null;
        }
        String code = Func.getAuthCodeFromSms(rawData);
        if (BeanUtils.isNotEmpty(code)){
            return code;
        }
        if (authType == AUTH_TYPE_SCENIC){
            if (Func.isScenicAuthCode(rawData)){
                return rawData;
            }else {
                return null;
            }
        }else if (authType == AUTH_TYPE_AREA || authType == AUTH_TYPE_INNER){
            if (Func.isAreaAuthCode(rawData)){
                return rawData;
            }else {
                return null;
            }
        }
        return null;
    }

    /**
     * Hiding this section means closing the hosting activity.
     */
    private void hide(){
        _activity.finish();
    }

    /**
     * A VIP activation or an auth completed elsewhere also closes the activity.
     */
    public void onEventMainThread(VipActivateEvent event){
        hide();
    }

    public void onEventMainThread(AuthedEvent event){
        hide();
    }

    /**
     * Deselects only when this section is currently selected and the event says false. Repeated or
     * true events therefore cause no re-render.
     */
    public void onEventMainThread(SelectPrePayAuthEvent event){
        if (hasSelectedAuth && !event.isHasSelectedAuth()){
            hasSelectedAuth = false;
            render();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_pre_pay_auth;
    }

    public void setOrderDetail(PreOrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }
}
