/*
 * Shows the details of one authorisation record. It takes the record's id, type and thumbnail name
 * from the intent, requests the detail through ApiClient, and renders the response into the bound
 * views. Before the first successful response, loading and failure are shown with a full-screen
 * load helper that offers a retry. After that, later requests show only a progress bar in the top
 * bar. A long press on the code row copies the code to the clipboard.
 */
package com.t20000.lvji.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.ActiveDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

public class ActiveMessageActivity extends BaseActivity {

    public static final String BUNDLE_KEY_AUTHTYPE = "authType";
    public static final String BUNDLE_KEY_AUTHID = "authId";
    public static final String BUNDLE_KEY_PICTHUMBNAME = "picThumbName";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.actTime)
    TextView actTime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.validDate)
    TextView validDate;
    @BindView(R.id.validDateText)
    TextView validDateText;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.activeStateExpired)
    TextView activeStateExpired;
    @BindView(R.id.authCodeStr)
    TextView authCodeStr;
    @BindView(R.id.authCode)
    TextView authCode;
    @BindView(R.id.authCodeLayout)
    LinearLayout authCodeLayout;
    @BindView(R.id.servicePhone)
    TextView servicePhone;
    @BindView(R.id.activeProblem)
    LinearLayout activeProblem;

    private String authType;
    private String authId;
    /**
     * Used only to build the avatar's file URL. It is not part of the API request.
     */
    private String picThumbName;

    /**
     * This stays null until a response with an OK result arrives. The API callbacks use that null
     * state to choose between the full-screen load view and the top-bar progress bar.
     */
    private ActiveDetail detail;

    private SimpleLoadViewHelper loadViewHelper;

    @Override
    public int onLayoutId() {
        return R.layout.activity_active_message;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        authId = intentStr(BUNDLE_KEY_AUTHID);
        authType = intentStr(BUNDLE_KEY_AUTHTYPE);
        picThumbName = intentStr(BUNDLE_KEY_PICTHUMBNAME);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("授权信息", true);

        loadViewHelper = new SimpleLoadViewHelper();
        // Tapping the failure view sends the same request again.
        loadViewHelper.init(findViewById(R.id.contentLayout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActiveMessage();
            }
        });

        getActiveMessage();
    }

    private void getActiveMessage(){
        // This activity is passed to the call, and its onApi callbacks handle the start, result
        // and error of the request.
        ApiClient.getApi().getActiveDetail(this, authId, authType);
    }

    @OnClick({R.id.activeProblem})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activeProblem:
                UIHelper.showBrowser(_activity, "授权激活遇到问题","https://app.example/sysConf/auth_problem", null, false, false);
                break;
        }
    }

    /**
     * Returning true consumes the long press, so no normal click follows it.
     */
    @OnLongClick({R.id.authCodeLayout})
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.authCodeLayout:
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                manager.setPrimaryClip(ClipData.newPlainText(null, detail.getContent().getCode()));
                AppContext.showToastWithIcon(R.string.tip_copy_success);
                break;
        }
        return true;
    }

    private void render(){
        setOrderStatus();

        // The thumbnail is drawn with corners rounded by 4 dp, converted to pixels for the current
        // screen.
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(picThumbName), avatar, (int) TDevice.dpToPixel(4));
        title.setText(detail.getContent().getTitle());
        createTime.setText(detail.getContent().getCreateTime());
        actTime.setText(detail.getContent().getActTime());
        name.setText(detail.getContent().getUserName());
        phone.setText(detail.getContent().getPhone());
        price.setText("¥ "+detail.getContent().getPrice());
        // A fixed "permanent" label is shown only when both dates are empty. If just one date is
        // empty, the range is shown with that side blank, for example "A - ".
        if(TextUtils.isEmpty(detail.getContent().getBeginUseDate())
                && TextUtils.isEmpty(detail.getContent().getEndUseDate())){
            validDate.setText("永久");
        }else{
            validDate.setText(detail.getContent().getBeginUseDate() +" - "+detail.getContent().getEndUseDate());
        }

        // Status 1 and 3 label the code as an authorisation code and 2 as an activation code; any
        // other status keeps the layout's text. A null status also keeps it, as setOrderStatus
        // returned early for it.
        if("1".equals(detail.getContent().getStatus())){
            authCodeStr.setText("授权码");
        }else if("2".equals(detail.getContent().getStatus())){
            authCodeStr.setText("激活码");
        }else if("3".equals(detail.getContent().getStatus())){
            authCodeStr.setText("授权码");
        }

        // A non-empty code always takes priority. Without a code, pay type "1" or "2" shows the
        // name of the payment method. Any other pay type keeps the layout's text.
        if(!TextUtils.isEmpty(detail.getContent().getCode())) {
            authCode.setText(detail.getContent().getCode());
        }else if("1".equals(detail.getContent().getPayType())){
            authCode.setText("支付宝支付");
        }else if("2".equals(detail.getContent().getPayType())){
            authCode.setText("微信支付");
        }
    }

    /**
     * Chooses which status view is visible. Authorised and activated records show the "in normal
     * use" text. Expired records hide that text and show the expired view instead.
     */
    private void setOrderStatus() {
        final String status = detail.getContent().getStatus();
        if (TextUtils.isEmpty(status))
            return;
        // "-1" means no status matched. In that case the method returns without changing the text
        // or the visibility set by the layout.
        String str = "-1";
        if(MyActiveConfig.create().isAuthedStatus(status)){
            str = "正常使用";
            state.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
        }else if(MyActiveConfig.create().isActivedStatus(status)){
            str = "正常使用";
            state.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
        }else if(MyActiveConfig.create().isExpiredStatus(status)){
            // The text is cleared for expired records, but the state view is hidden in this case
            // anyway.
            str = "";
            state.setVisibility(View.GONE);
            activeStateExpired.setVisibility(View.VISIBLE);
        }

        if(str.equals("-1"))
            return;

        state.setText(str);
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        // The first load has nothing to show yet, so it covers the content area. A reload keeps
        // the old data visible and shows only the top-bar progress bar.
        if(detail == null){
            loadViewHelper.showLoading();
        }else{
            topBar.showProgressBar();
        }
    }

    @Override
    public void onApiSuccess(Result data, String tag) {
        super.onApiSuccess(data, tag);
        // Detail is checked before it is reassigned, so the load view is restored even when the
        // response is not OK.
        if(detail == null){
            loadViewHelper.restore();
        }else {
            topBar.hideProgressBar();
        }
        if(data.isOK()) {
            detail = (ActiveDetail) data;
            render();
        }else{
            // An error result leaves detail unchanged and passes the status and message to the
            // app's shared error handler.
            ac.handleErrorCode(_activity, data.status, data.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        if(detail == null){
            // The failure view, with its retry, is shown only when nothing has loaded yet. A
            // failed reload just stops the progress bar.
            loadViewHelper.showFail();
        }else {
            topBar.hideProgressBar();
        }
    }


}
