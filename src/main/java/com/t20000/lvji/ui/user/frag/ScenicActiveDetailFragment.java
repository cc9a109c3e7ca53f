/*
 * Shows the detail of one scenic-area authorization, including title, times, buyer, price,
 * validity, status and the code, which a long press copies. onLayoutBefore takes the auth id, type
 * and thumbnail name from the arguments. onLayoutAfter then puts a load view over the content and
 * requests the detail. A successful reply is kept in detail and drawn by render and
 * renderOrderStatus, while a failed request shows a fail view whose click repeats the request.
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
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.bean.ActiveDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.ActiveDetailDataWrapper;

public class ScenicActiveDetailFragment extends BaseFragment {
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
    @BindView(R.id.phone)
    TextView phone;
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
    @BindView(R.id.payType)
    TextView payType;
    private SimpleLoadViewHelper loadViewHelper;

    /**
     * authId and authType are the two keys sent with every detail request.
     */
    private String authId;
    private String authType;
    /**
     * Null until the first successful reply; onLongClick checks it before copying.
     */
    private ActiveDetail detail;
    /**
     * File name turned into an image URL for the avatar by ApiClient.getFileUrl.
     */
    private String picThumbName;

    @Override
    public int onLayoutId() {
        return R.layout.frag_scenic_active_detail;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The arguments must hold an ActiveDetailDataWrapper under "detailDataWrapper"; without it
        // this line fails before any view is built.
        ActiveDetailDataWrapper detailDataWrapper = (ActiveDetailDataWrapper) _arguments.getSerializable("detailDataWrapper");
        authId = detailDataWrapper.getAuthId();
        authType = detailDataWrapper.getAuthType();
        picThumbName = detailDataWrapper.getPicThumbName();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("授权详情", true);
        loadViewHelper = new SimpleLoadViewHelper();
        // Clicking the fail view calls getActiveMessage again, so a retry reuses the same authId
        // and authType.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActiveMessage();
            }
        });
        getActiveMessage();
    }

    @OnClick({R.id.activeProblem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activeProblem:
                //跳转网页
                UIHelper.showBrowser(_activity, "授权激活遇到问题", "https://app.guide.example/sysConf/auth_problem", null, false, false);
                break;
        }
    }

    /**
     * 复制激活码
     */
    @OnLongClick(R.id.authCodeLayout)
    public boolean onLongClick(View v) {
        ClipboardManager cm = (ClipboardManager) _activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Until the detail has loaded, detail is null and there is nothing to copy; an empty
        // code copies "".
        if (detail == null) {
            return true;
        }
        ClipData clipData = ClipData.newPlainText(null, TextUtils.isEmpty(detail.getContent().getCode()) ? "" : detail.getContent().getCode());
        cm.setPrimaryClip(clipData);
        AppContext.showToastWithIcon(R.string.tip_copy_success);
        return true;
    }

    /**
     * 获取详情
     */
    private void getActiveMessage() {
        ApiClient.getApi().getActiveDetail(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String actionId) {
                super.onApiStart(actionId);
                loadViewHelper.showLoading();
            }

            @Override
            public void onApiSuccess(Result result, String actionId) {
                super.onApiSuccess(result, actionId);
                // The loading view is restored on any reply, even a non-OK one, so the error
                // handler's message shows over the normal layout.
                loadViewHelper.restore();
                if (result.isOK()) {
                    detail = (ActiveDetail) result;
                    render();
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String actionId) {
                super.onApiError(actionId);
                // A transport failure switches to the fail view, whose click listener from
                // onLayoutAfter retries.
                loadViewHelper.showFail();
            }
        }, authId, authType);
    }

    private void render() {
        renderOrderStatus();
        // The thumbnail is drawn with 4dp rounded corners.
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(picThumbName), avatar, (int) TDevice.dpToPixel(4));
        setText(detail.getContent().getTitle(), title);
        setText(detail.getContent().getCreateTime(), createTime);
        setText(detail.getContent().getActTime(), actTime);
        setText(detail.getContent().getUserName(), name);
        setText(detail.getContent().getPhone(), phone);
        // A non-empty bean count means payment in beans, so "30" shows as "30金豆"; otherwise the
        // total price gets a "¥ " prefix and the online-payment label.
        if (BeanUtils.isNotEmpty(detail.getContent().getBeanCount())){
            setText(detail.getContent().getBeanCount().concat("金豆"), totalPrice);
            payType.setText("金豆支付");
        }else {
            setText("¥ ".concat(detail.getContent().getTotalPrice()), totalPrice);
            payType.setText("在线支付");
        }
        // Validity reads "永久" (permanent) only when both dates are empty; otherwise begin and end
        // are joined with " - ".
        if (TextUtils.isEmpty(detail.getContent().getBeginUseDate())&&TextUtils.isEmpty(detail.getContent().getEndUseDate())){
            validDate.setText("永久");
        }else {
            setText(detail.getContent().getBeginUseDate() +" - "+detail.getContent().getEndUseDate(), validDate);
        }

        // Statuses "1" and "3" label the code as an authorization code and "2" as an activation
        // code; any other status keeps the label from the layout.
        if (detail.getContent().getStatus().equals("1")) {
            authCodeStr.setText("授权码");
        } else if (detail.getContent().getStatus().equals("2")) {
            authCodeStr.setText("激活码");
        } else if (detail.getContent().getStatus().equals("3")) {
            authCodeStr.setText("授权码");
        }
        // Without a code the field falls back to a payment type name; no payment type shows an
        // empty field.
        if (!TextUtils.isEmpty(detail.getContent().getCode())) {
            authCode.setText(detail.getContent().getCode());
        } else {
            if ("1".equals(detail.getContent().getPayType())) {
                authCode.setText("支付宝支付");
            } else if ("2".equals(detail.getContent().getPayType())) {
                authCode.setText("微信支付");
            } else {
                authCode.setText("");
            }
        }
    }

    private void renderOrderStatus() {
        // "-1" marks that no status check matched, which leaves the state text as it was.
        String stateString = "-1";
        String orderStatus = detail.getContent().getStatus();
        // With no status the views keep their layout visibility and text.
        if (TextUtils.isEmpty(orderStatus)) {
            return;
        }
        if (MyActiveConfig.create().isAuthedStatus(orderStatus)) {
            stateString = "正常使用";
            state.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
        } else if (MyActiveConfig.create().isActivedStatus(orderStatus)) {
            stateString = "正常使用";
            state.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
        } else if (MyActiveConfig.create().isExpiredStatus(orderStatus)) {
            // An expired status hides the state text and shows the separate expired view instead.
            stateString = "";
            state.setVisibility(View.GONE);
            activeStateExpired.setVisibility(View.VISIBLE);
        }
        if (stateString.equals("-1")) {
            return;
        }
        state.setText(stateString);
    }

    @Override
    protected String getTitle() {
        return "景区授权码授权详情";
    }
}
