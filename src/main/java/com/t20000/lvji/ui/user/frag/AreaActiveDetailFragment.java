/*
 * Shows the detail of one authorization, loaded from the API by authId, in a screen of text
 * fields. onLayoutBefore copies authId, the logo name and the status out of the serialized wrapper
 * in the arguments. onLayoutAfter then sets up the load view and starts the request, and a
 * successful response stores detail and calls render. The long-press copy depends on detail, so it
 * does nothing until a request has succeeded. The status shown comes from the activeStatus passed
 * in, not from the response.
 */
package com.t20000.lvji.ui.user.frag;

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
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.annotation.ThirdLoginPlatform;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.bean.AreaAuthDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.ActiveDetailDataWrapper;

public class AreaActiveDetailFragment extends BaseFragment {

    @BindView(R.id.contentLayout) LinearLayout contentLayout;
    @BindView(R.id.topBar) TopBarView topBar;
    @BindView(R.id.activeStateExpired) TextView activeStateExpired;
    @BindView(R.id.state) TextView state;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.createTime) TextView createTime;
    @BindView(R.id.actTime) TextView actTime;
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.account) TextView account;
    @BindView(R.id.authCode) TextView authCode;
    @BindView(R.id.validDate) TextView validDate;
    @BindView(R.id.totalPrice) TextView totalPrice;
    @BindView(R.id.authCodeLayout) LinearLayout authCodeLayout;
    @BindView(R.id.priceLayout) LinearLayout priceLayout;
    @BindView(R.id.validDateText) TextView validDateText;
    @BindView(R.id.authCodeStr) TextView authCodeStr;
    @BindView(R.id.activeProblem) LinearLayout activeProblem;
    @BindView(R.id.servicePhone) TextView servicePhone;
    private String authId;
    private SimpleLoadViewHelper loadViewHelper;
    private AreaAuthDetail detail;
    private String logoPicName;
    private String picThumbName;
    private String activeStatus;

    @Override
    public int onLayoutId() {
        return R.layout.frag_area_active_detail;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        // _arguments must carry an ActiveDetailDataWrapper under "detailDataWrapper". Without it
        // the cast or the getter call fails before layout.
        ActiveDetailDataWrapper dataWrapper = (ActiveDetailDataWrapper) _arguments.getSerializable("detailDataWrapper");
        authId = dataWrapper.getAuthId();
        logoPicName = dataWrapper.getLogoPicName();
        picThumbName = dataWrapper.getPicThumbName();
        activeStatus = dataWrapper.getActiveStatus();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("授权详情", true);

        loadViewHelper = new SimpleLoadViewHelper();
        // The same getActiveMessage call serves as the retry when the fail view is clicked.
        loadViewHelper.init( contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActiveMessage();
            }
        });

        getActiveMessage();
    }

    /**
     * Opens the activation-help page in the in-app browser.
     */
    @OnClick(R.id.activeProblem) public void onClick( View viewClicked ) {
        if( viewClicked.getId() == R.id.activeProblem )
            UIHelper.showBrowser( _activity, "授权激活遇到问题", "https://app.guide-service.example/sysConf/auth_problem", null, false, false );
    }

    @OnLongClick(R.id.authCode) public boolean onLongClick( View viewClicked ) {
        ClipboardManager cmb = (ClipboardManager) _activity.getSystemService(
                Context.CLIPBOARD_SERVICE );
        // Nothing is copied until detail has been loaded by a successful response.
        if( detail == null )
            return false;
        // An empty or null code becomes an empty clip rather than null text. Returning true
        // consumes the long press.
        ClipData clip = ClipData.newPlainText( null, TextUtils.isEmpty(detail.getContent().getCode() ) ? "" : detail.getContent().getCode() );
        cmb.setPrimaryClip(clip);
        AppContext.showToastWithIcon( R.string.tip_copy_success );
        return true;
    }

    @Override
    protected String getTitle() {
        return "全域授权码授权详情";
    }

    private void getActiveMessage() {
        ApiClient.getApi().getAreaAuthDetail( new ApiCallbackAdapter() {

            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                // The loading view covers contentLayout until a success or error callback replaces
                // it.
                loadViewHelper.showLoading();
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                // restore runs even when the status is not OK. The content layout then shows again
                // while the error goes to handleErrorCode, and detail stays as it was.
                loadViewHelper.restore();
                if( result.isOK() ) {
                    // The cast relies on this call's result being an AreaAuthDetail.
                    detail = (AreaAuthDetail) result;
                    render();
                } else
                    ac.handleErrorCode(_activity, result.status, result.msg);
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                // A failed request shows the fail view, and clicking it retries.
                loadViewHelper.showFail();
            }
        }, authId );
    }

    /**
     * Fills each view from detail, so it must run only after detail is set. The account line shows
     * the stored phone, or the third-party login platform type when no phone is stored.
     */
    private void render() {

        //授权状态
        setOrderStatus();

        //点单标题
        setText( detail.getContent().getTitle(), title );

        //创建时间
        setText( detail.getContent().getCreateTime(), createTime );

        //授权时间
        setText( detail.getContent().getActTime(), actTime );

        //点单人
        setText( AppContext.getProperty("User.nickname", ""), name );

        //账户
        if( BeanUtils.isNotEmpty(AppContext.getProperty("User.phone", "") ) )
            account.setText( AppContext.getProperty("User.phone", ""));
        else {
            String thirdLoginType = AppContext.getProperty("User.thirdLoginType", "");
            account.setText( ThirdLoginPlatform.getType( thirdLoginType ) );
        }

        // The price row is shown only when the response has a non-empty price, and the price is
        // prefixed with "¥ ".
        if( BeanUtils.isNotEmpty( detail.getContent().getPrice() ) ) {
            priceLayout.setVisibility( View.VISIBLE );

            //活动价格

            totalPrice.setText( "¥ ".concat( detail.getContent().getPrice() ) );
        } else {
            priceLayout.setVisibility( View.GONE );
        }

        //有效天数
        validDate.setText( detail.getContent().getEffDays().concat("天") );

        //授权码
        setText( detail.getContent().getCode(), authCode );

        // A logo name that already starts with "http" is used as is. Any other value, including an
        // empty one, is passed through ApiClient.getFileUrl first.
        if( BeanUtils.isNotEmpty(logoPicName) && logoPicName.startsWith("http") )
            ImageDisplayUtil.displayCircleAvatar( _activity, logoPicName, avatar );
        else
            ImageDisplayUtil.displayCircleAvatar( _activity, ApiClient.getFileUrl(logoPicName), avatar );

    }

    /**
     * stateStr starts as the sentinel "-1". Authed and actived statuses both show the normal-use
     * text, and expired hides state and shows the expired label instead.
     */
    private void setOrderStatus() {
        String stateStr = "-1";

        // An empty activeStatus returns before any view is touched, so both views keep their
        // layout defaults.
        if (TextUtils.isEmpty(activeStatus)) {
            return;
        }

        if (MyActiveConfig.create().isAuthedStatus(activeStatus)) {
            stateStr = "正常使用";
            state.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
        } else if (MyActiveConfig.create().isActivedStatus(activeStatus)) {
            stateStr = "正常使用";
            state.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
        } else if (MyActiveConfig.create().isExpiredStatus(activeStatus)) {
            stateStr = "";
            state.setVisibility(View.GONE);
            activeStateExpired.setVisibility(View.VISIBLE);
        }

        // A status matched by none of the three checks keeps the sentinel and leaves the state
        // text and visibility unchanged.
        if (stateStr.equals("-1"))
            return;
        state.setText(stateStr);
    }
}
