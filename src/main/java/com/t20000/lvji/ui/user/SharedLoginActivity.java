/*
 * Lets the user sign in with an account that another installed app has already stored. The account
 * list arrives through the intent, and onLayoutAfter builds one selectable row per entry with the
 * first row preselected. index tracks the chosen row. On submit, the chosen app's manifest
 * metadata yields a scenic or group token, which is sent to getAccountShare with the stored
 * account token and user id. A usable account triggers a push-settings request, and its results
 * are saved before login completes. A rejected token removes that account from both applist and
 * the layout, so the list entries and the rows must stay index-aligned.
 */
package com.t20000.lvji.ui.user;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserPushStatus;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EncryptionUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.SharedLoginUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

public class SharedLoginActivity extends BaseActivity {
    public static final String BUNDLE_KEY_APP_LIST = "appList";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.showLogin)
    TextView showLogin;
    @BindView(R.id.accountLayout)
    LinearLayout accountLayout;

    /**
     * The entries are in the same order as the rows of accountLayout; submit and the token-error
     * path both rely on a row's position equalling its list index.
     */
    private ArrayList<SharedLoginUtil.Model> applist = new ArrayList<>();

    /**
     * Position of the selected row. It starts at 0 because the first row is drawn selected.
     */
    private int index = 0;

    @Override
    public int onLayoutId() {
        return R.layout.activity_shared_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user is already signed in on return, this screen closes at once. The later
        // overridePendingTransition(0,0) replaces the close animation set in finish(), so it
        // disappears without animation.
        if(AuthHelper.getInstance().isLogin()){
            finish();
            overridePendingTransition(0,0);
        }
    }

    @Override
    public void onLayoutBefore() {
        // The extra may be absent, which leaves applist null; the row loop in onLayoutAfter checks
        // for that.
        applist = getIntent().getParcelableArrayListExtra(BUNDLE_KEY_APP_LIST);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("登录",Color.parseColor("#202020"))
                .setLeftImageButton(R.mipmap.ic_share_login_close, UIHelper.finish(_activity))
                .setBgColor(Color.parseColor("#FFFFFF"));
        final SimpleLoadViewHelper loadViewHelper = new SimpleLoadViewHelper();
        loadViewHelper.init(findViewById(R.id.contentLayout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        showLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        showLogin.getPaint().setAntiAlias(true);

        // Loading is shown and then restored within the same call, because the rows are built
        // synchronously from data that is already in the intent.
        loadViewHelper.showLoading();
        for(int i=0;applist != null && i<applist.size();i++){
            SharedLoginUtil.Model model = applist.get(i);
            View view = LayoutInflater.from(_activity).inflate(R.layout.item_shared_login_account,null);
            TextView accountName = (TextView) view.findViewById(R.id.accountName);
            TextView otherAppName = (TextView) view.findViewById(R.id.otherAppName);
            ImageView selectTip = (ImageView) view.findViewById(R.id.selectTip);
            // Only the first row starts with its tip visible, which matches the initial index of
            // 0.
            if(i == 0){
                selectTip.setVisibility(View.VISIBLE);
            }else{
                selectTip.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time rather than captured from the loop,
                    // so it stays correct after rows are removed. Example: with three rows and
                    // index 0, tapping the third row hides row 0's tip, shows row 2's and sets
                    // index to 2.
                    int position = accountLayout.indexOfChild(v);
                    accountLayout.getChildAt(index).findViewById(R.id.selectTip).setVisibility(View.INVISIBLE);
                    accountLayout.getChildAt(position).findViewById(R.id.selectTip).setVisibility(View.VISIBLE);
                    index = position;
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) TDevice.dpToPixel(16);
            params.rightMargin = params.leftMargin;
            // The phone number is masked by keeping its first three characters and everything from
            // the eighth onward. An eleven-digit number therefore shows three digits, four
            // asterisks and its last four digits.
            if(TextUtils.isEmpty(model.phone)){
                accountName.setText("");
            }else{
                accountName.setText(model.phone.substring(0,3) + "****" + model.phone.substring(7,model.phone.length()));
            }
            // Each row names the app that stored the account, using that app's label from the
            // package manager.
            otherAppName.setText(model.packageInfo.applicationInfo.loadLabel(_activity.getPackageManager()).toString());
            accountLayout.addView(view,params);
        }
        // After each layout pass, a row strip wider than the screen is left-aligned so its first
        // account stays visible, and a narrower strip is centered. The listener is never removed,
        // so this check repeats whenever the rows change.
        accountLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) accountLayout.getLayoutParams();
                if(accountLayout.getWidth() > TDevice.getScreenWidth()){
                    accountLayout.setGravity(Gravity.LEFT);
                    params.gravity = Gravity.LEFT;
                }else{
                    accountLayout.setGravity(Gravity.CENTER);
                    params.gravity = Gravity.CENTER;
                }
            }
        });
        accountLayout.requestLayout();
        loadViewHelper.restore();
    }

    @OnClick({R.id.showLogin,R.id.submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.showLogin) {
            UIHelper.showLoginByAuthCode(_activity);
        } else if (id ==  R.id.submit) {
            submit();
        }
    }

    private void submit() {
        final SharedLoginUtil.Model model = applist.get(index);
        String token = null;
        try {
            // Reading the other app's metadata needs a context for its package. If either lookup
            // cannot find the package, the error is only logged and the request goes out with a
            // null token.
            Context remoteContext = createPackageContext(model.packageInfo.packageName, CONTEXT_IGNORE_SECURITY);
            try {
                ApplicationInfo applicationInfo = remoteContext.getPackageManager().getApplicationInfo(remoteContext.getPackageName(), PackageManager.GET_META_DATA);
                // A positive scenicId takes precedence. A missing metadata bundle or a missing key
                // gives 0, and the code falls through to groupId.
                int scenicId = applicationInfo.metaData == null ? 0 : applicationInfo.metaData.getInt("scenicId");
                if(scenicId > 0){
                    token = EncryptionUtil.getScenicEncryptionStr(scenicId);
                }else{
                    // The first character of groupId is dropped before it is parsed as a number; a
                    // missing groupId leaves the token null.
                    String groupIdStr = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("groupId");
                    // Example: a groupId of "g25" becomes "25", which parses to 25 and produces a
                    // group token; a non-positive result leaves the token null.
                    int groupId = groupIdStr == null ? 0 : Func.toInt(new StringBuilder(groupIdStr).deleteCharAt(0).toString());
                    if(groupId > 0){
                        token = EncryptionUtil.getGroupEncryptionStr(groupId);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // After the callback come the derived token, the fixed string "1000000", and the stored
        // account's token and user id.
        ApiClient.getApi().getAccountShare(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String tag) {
                // The disable view blocks input while the request is pending; it is hidden
                // together with the wait dialog on success and on error alike.
                showDisableView();showWaitDialog();
            }
            @Override
            public void onApiSuccess(final Result result, String tag) {
                hideDisableView();hideWaitDialog();
                if(result.isOK()) {
                    final LoginInfo loginInfo = (LoginInfo) result;
                    // An able value of "1" or an empty value lets login continue; any other value
                    // shows the blocked-user toast instead.
                    if ("1".equals(loginInfo.getContent().getAble()) || TextUtils.isEmpty(loginInfo.getContent().getAble())) {
                        // The push settings are fetched with the new account's id and token, and
                        // they are stored before afterLogin runs.
                        ApiClient.getApi().getUserPushStatus(new ApiCallbackAdapter() {
                            @Override
                            public void onApiSuccess(Result result, String tag) {
                                hideWaitDialog();
                                if(result.isOK()){
                                    final UserPushStatus status = (UserPushStatus) result;
                                    AppContext.setProperty(new ArrayMap<String, Object>(){
                                        {
                                            // Each notification preference defaults to on: an
                                            // empty value or "1" gives true, and any other value
                                            // gives false.
                                            put("show_notice_detail", TextUtils.isEmpty(status.getContent().getIsShowChatMsgDetail()) || "1".equals(status.getContent().getIsShowChatMsgDetail()));
                                            put("accept_dynamic_notice", TextUtils.isEmpty(status.getContent().getIsReceiveTravelNotice()) || "1".equals(status.getContent().getIsReceiveTravelNotice()));
                                            put("accept_message_notice", TextUtils.isEmpty(status.getContent().getIsReceiveNewChatMsgNotice()) || "1".equals(status.getContent().getIsReceiveNewChatMsgNotice()));
                                            put("accept_official_notice", TextUtils.isEmpty(status.getContent().getIsReceiveOfficialNotice()) || "1".equals(status.getContent().getIsReceiveOfficialNotice()));
                                        }
                                    });
                                    ac.afterLogin(loginInfo);
                                    AppContext.showToastWithIcon(R.string.tip_login_success);
                                    // A completeStatus of "2" closes this screen without animation
                                    // and then calls UIHelper.showFinishUserInfo; any other value
                                    // lets finish() play the close animation.
                                    if("2".equals(loginInfo.getContent().getCompleteStatus())){
                                        finish();
                                        overridePendingTransition(0, 0);
                                        UIHelper.showFinishUserInfo(_activity);
                                    }else{
                                        finish();
                                    }
                                }else{
                                    ac.handleErrorCode(_activity, result.status, result.msg);
                                }
                            }
                            @Override
                            protected void onApiError(String tag) {
                                super.onApiError(tag);
                                hideWaitDialog();
                            }
                        },loginInfo.getContent().getId(),loginInfo.getContent().getToken());
                    }else {
                        hideWaitDialog();
                        AppContext.showToast(R.string.tip_black_user);
                    }
                }else if("token_error".equals(result.msg)){ // 无效token
                    AppContext.showToast(R.string.tip_token_error);
                    applist.remove(index);
                    SharedLoginUtil.clearUserInfo(_activity,model);
                    // With no accounts left, the screen falls back to auth-code login.
                    if(applist.size()==0){
                        finish();
                        overridePendingTransition(0, 0);
                        UIHelper.showLoginByAuthCode(_activity);
                    }else{
                        // The row is removed at the same index as the list entry, which keeps both
                        // aligned. Example: with three accounts and index 2 rejected, two remain
                        // and index becomes 1. If index 0 is rejected it stays 0, and the row that
                        // was second is now at position 0 and shown as selected.
                        accountLayout.removeViewAt(index);
                        accountLayout.requestLayout();
                        // the removed account may have been the last one
                        if (index >= applist.size()) {
                            index = applist.size() - 1;
                        }
                        accountLayout.getChildAt(index).findViewById(R.id.selectTip).setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                hideDisableView();hideWaitDialog();
            }
        }, token, "1000000", model.token, model.userId);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish plays R.anim.activity_close. Callers that want no animation call
        // overridePendingTransition(0, 0) afterwards, which replaces it.
        overridePendingTransition(0,R.anim.activity_close);
    }
}
