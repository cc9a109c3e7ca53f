/*
 * Shows the details of one VIP authorization-code activation. The arguments supply the auth id,
 * the logo and the status, the detail is fetched from the API by that id, and the result fills the
 * bound views. onLayoutBefore must run before onLayoutAfter, because the request needs authId and
 * render reads logoPicName and activeStatus. The fetched VipAuthDetail is kept in detail, which
 * both render and the long-press copy read, and it stays null until a successful response arrives.
 * A failed request shows the load helper's fail view, and tapping it repeats the same fetch.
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
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.VipAuthDetail;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.ActiveDetailDataWrapper;

/**
 * Vip授权码授权详情页面
 */
public class VipActiveDetailFragment extends BaseFragment {

    /**
     * Swaps contentLayout between loading, fail and normal states; it must exist before the first
     * request because every API callback calls it.
     */
    private SimpleLoadViewHelper loadViewHelper;

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.activeStateExpired)
    TextView activeStateExpired;
    @BindView(R.id.authCodeStr)
    TextView authCodeStr;
    @BindView(R.id.authCode)
    TextView authCode;
    @BindView(R.id.validDateText)
    TextView validDateText;
    @BindView(R.id.actTime)
    TextView actTime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.activeProblem)
    LinearLayout activeProblem;
    @BindView(R.id.servicePhone)
    TextView servicePhone;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.validDate)
    TextView validDate;
    @BindView(R.id.authCodeLayout)
    LinearLayout authCodeLayout;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;

    /**
     * Copied from the argument wrapper: authId is the request parameter, and activeStatus, not the
     * server response, decides which status view setOrderStatus shows.
     */
    private String authId, activeStatus;
    private String logoPicName, picThumbName;

    /**
     * Last successful response; null before the first one, which onLongClick checks before reading
     * it.
     */
    private VipAuthDetail detail;

    @Override
    protected String getTitle() {
        return "Vip授权码授权详情";
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_vip_active_detail;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        // The "detailDataWrapper" argument is required: if it is missing, getSerializable returns
        // null and the getter calls below throw.
        ActiveDetailDataWrapper dataWrapper = (ActiveDetailDataWrapper) _arguments.getSerializable("detailDataWrapper");
        this.authId = dataWrapper.getAuthId();
        this.logoPicName = dataWrapper.getLogoPicName();
        this.picThumbName = dataWrapper.getPicThumbName();

        this.activeStatus = dataWrapper.getActiveStatus();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("授权详情", true);

        loadViewHelper = new SimpleLoadViewHelper();
        // The fail view's click listener reruns the same request, so retrying needs no extra
        // state.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActiveMessage();
            }
        });

        getActiveMessage();
    }

    @OnClick(R.id.activeProblem)
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.activeProblem) {
            UIHelper.showBrowser(_activity, "授权激活遇到问题", "https://app.travelguide.example/sysConf/auth_problem", null, false, Boolean.valueOf(false));
        }
    }

    @OnLongClick(R.id.authCodeLayout)
    public boolean onLongClick(View view) {
        // With nothing loaded there is no code to copy, but the method still returns true so the
        // long press counts as handled.
        if (detail == null) {
            return true;
        }
        ClipboardManager cmb = (ClipboardManager) _activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // TextUtils.isEmpty is true for null as well as "", so a missing code is copied as an
        // empty string rather than failing.
        cmb.setPrimaryClip(ClipData.newPlainText(null, TextUtils.isEmpty(detail.getContent().getCode()) ? "" : detail.getContent().getCode()));
        AppContext.showToastWithIcon(R.string.tip_copy_success);
        return true;
    }

    private void getActiveMessage() {
        ApiClient.getApi().getVipAuthDetail(new ApiCallbackAdapter() {

            @Override
            public void onApiStart(String url) {
                super.onApiStart(url);
                loadViewHelper.showLoading();
            }

            @Override
            public void onApiSuccess(Result result, String url) {
                super.onApiSuccess(result, url);
                // Restored on every response, including non-OK ones, so the content shows while
                // handleErrorCode deals with the status and message.
                loadViewHelper.restore();

                if (result.isOK()) {
                    // The cast relies on this API call returning a VipAuthDetail instance whenever
                    // the result is OK.
                    detail = (VipAuthDetail) result;
                    render();
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String url) {
                super.onApiError(url);
                loadViewHelper.showFail();
            }

        }, authId);
    }

    private void render() {
        setOrderStatus();

        setText(detail.getContent().getTitle(), title);
        setText(detail.getContent().getCreateTime(), createTime);
        setText(detail.getContent().getActTime(), actTime);

        // The name and account come from locally stored user properties, not from the fetched
        // detail.
        setText(AppContext.getProperty("User.nickname", ""), name);

        // A stored phone number is preferred; without one, the account shows the label
        // ThirdLoginPlatform.getType maps from the stored login type.
        if (BeanUtils.isNotEmpty(AppContext.getProperty("User.phone", ""))) {
            account.setText(AppContext.getProperty("User.phone", ""));
        } else {
            String typeProperty = AppContext.getProperty("User.thirdLoginType", "");
            account.setText(ThirdLoginPlatform.getType(typeProperty));
        }

        // The price row is hidden when the price is empty; a price of "30" shows as "¥ 30".
        if (BeanUtils.isNotEmpty(detail.getContent().getPrice())) {
            priceLayout.setVisibility(View.VISIBLE);
            totalPrice.setText("¥ ".concat(detail.getContent().getPrice()));
        } else {
            priceLayout.setVisibility(View.GONE);
        }

        // An effDays of "365" shows as "365天"; a null value would make concat throw, so the
        // response must carry it.
        validDate.setText(detail.getContent().getEffDays().concat("天"));

        setText(detail.getContent().getCode(), authCode);

        // A value starting with "http" is used as a full URL; anything else, including an empty
        // name, is resolved through ApiClient.getFileUrl.
        if (BeanUtils.isNotEmpty(logoPicName) && logoPicName.startsWith("http")) {
            ImageDisplayUtil.displayCircleAvatar(_activity, logoPicName, avatar);
        } else {
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(logoPicName), avatar);
        }
    }

    private void setOrderStatus() {
        String status = this.activeStatus;
        // With no status, both status views keep their layout visibility and text.
        if (TextUtils.isEmpty(status)) {
            return;
        }

        // "-1" marks that no branch matched, so the text and visibility of the status views stay
        // unchanged.
        String stateString = "-1";

        // The authed and actived statuses show the same normal-use text, while expired hides the
        // text view and shows the separate expired view instead.
        if (MyActiveConfig.create().isAuthedStatus(status)) {
            stateString = "正常使用";
            state.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
        } else if (MyActiveConfig.create().isActivedStatus(status)) {
            stateString = "正常使用";
            state.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
        } else if (MyActiveConfig.create().isExpiredStatus(status)) {
            stateString = "";
            state.setVisibility(View.GONE);
            activeStateExpired.setVisibility(View.VISIBLE);
        }

        if (stateString.equals("-1")) {
            return;
        }
        state.setText(stateString);
    }
}
