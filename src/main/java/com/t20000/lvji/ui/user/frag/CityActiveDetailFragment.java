/*
 * Shows the details of one city authorization. It reads identifiers and a status from the fragment
 * arguments, requests the detail from the API, and fills the labels once an OK response arrives.
 * onLayoutBefore has to run before onLayoutAfter, because the request uses authId and render uses
 * logoPicName and activeStatus. The loaded CityAuthDetail is kept in detail, and the long-press
 * copy reads it from there; until a load succeeds it stays null.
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
import com.t20000.lvji.bean.CityAuthDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.ActiveDetailDataWrapper;

public class CityActiveDetailFragment extends BaseFragment {

  @BindView(R.id.topBar) TopBarView topBar;
  @BindView(R.id.avatar) ImageView avatar;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.createTime) TextView createTime;
  @BindView(R.id.state) TextView state;
  @BindView(R.id.activeStateExpired) TextView activeStateExpired;
  @BindView(R.id.authCodeStr) TextView authCodeStr;
  @BindView(R.id.authCode) TextView authCode;
  @BindView(R.id.validDateText) TextView validDateText;
  @BindView(R.id.actTime) TextView actTime;
  @BindView(R.id.name) TextView name;
  @BindView(R.id.account) TextView account;
  @BindView(R.id.totalPrice) TextView totalPrice;
  @BindView(R.id.activeProblem) LinearLayout activeProblem;
  @BindView(R.id.servicePhone) TextView servicePhone;
  @BindView(R.id.contentLayout) LinearLayout contentLayout;
  @BindView(R.id.validDate) TextView validDate;
  @BindView(R.id.authCodeLayout) LinearLayout authCodeLayout;
  @BindView(R.id.priceLayout) LinearLayout priceLayout;

  private SimpleLoadViewHelper loadViewHelper;

  /**
   * Null until the first OK response; each later OK reload replaces it.
   */
  private CityAuthDetail detail;

  private String authId;
  private String logoPicName;
  private String picThumbName;
  /**
   * Status passed in by the caller rather than read from the loaded detail; setOrderStatus picks
   * the badges from this value.
   */
  private String activeStatus;

  @Override
  public void onLayoutBefore() {
    super.onLayoutBefore();
    // The caller must put an ActiveDetailDataWrapper under this key. Without one, the getters
    // below fail with a NullPointerException.
    ActiveDetailDataWrapper detailDataWrapper = (ActiveDetailDataWrapper) _arguments.getSerializable("detailDataWrapper");
    authId = detailDataWrapper.getAuthId();
    logoPicName = detailDataWrapper.getLogoPicName();
    picThumbName = detailDataWrapper.getPicThumbName();
    activeStatus = detailDataWrapper.getActiveStatus();
  }

  @Override public void onLayoutAfter() {
    super.onLayoutAfter();

    topBar.setTitle("授权详情", true);

    loadViewHelper = new SimpleLoadViewHelper();
    // The callback handed to the load helper sends the same request again.
    loadViewHelper.init(contentLayout, (v) -> getActiveMessage());

    // The helper must be initialised before this first request, because the callbacks call
    // showLoading, restore and showFail on it.
    getActiveMessage();
  }

  @OnClick(R.id.activeProblem)
  public void onClick(View view) {
    int id = view.getId();
    // The id check keeps this handler tied to the problem row.
    if (id == R.id.activeProblem) {
      UIHelper.showBrowser(_activity, "授权激活遇到问题",
          "https://app.guide-service.example/sysConf/auth_problem", null,false, false);
    }
  }

  @OnLongClick(R.id.authCodeLayout)
  public boolean onLongClick(View v) {
    ClipboardManager cmb = (ClipboardManager) _activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // detail is set only after a successful load; before that there is nothing to copy.
    if (detail == null) return false;
    // Copies the auth code as plain text with no label, then confirms with a toast.
    cmb.setPrimaryClip(ClipData.newPlainText(null, detail.getContent().getCode()));
    AppContext.showToastWithIcon(R.string.tip_copy_success);
    return true;
  }

  private void getActiveMessage() {
    ApiClient.getApi().getCityAuthDetail(new ApiCallbackAdapter() {
      @Override
      public void onApiStart(String tag) {
        super.onApiStart(tag);
        loadViewHelper.showLoading();
      }

      @Override public void onApiSuccess(Result result, String tag) {
        super.onApiSuccess(result, tag);
        // restore runs for every response, so the loading view goes away even when the status is
        // an error. Only an OK status replaces detail and redraws.
        loadViewHelper.restore();
        if (result.isOK()) {
          detail = (CityAuthDetail) result;
          render();
        } else {
          ac.handleErrorCode(_activity, result.status, result.msg);
        }
      }

      @Override
      protected void onApiError(String tag) {
        super.onApiError(tag);
        loadViewHelper.showFail();
      }
    }, authId);
  }

  private void render() {
    setOrderStatus();
    setText(detail.getContent().getTitle(), title);
    setText(detail.getContent().getCreateTime(), createTime);
    setText(detail.getContent().getActTime(), actTime);
    setText(AppContext.getProperty("User.nickname", ""), name);
    // The stored phone number is shown as the account when it is set; otherwise the label is
    // derived from the stored third-party login type.
    String userPhone = AppContext.getProperty("User.phone", "");
    if (BeanUtils.isNotEmpty(userPhone)) {
      account.setText(AppContext.getProperty("User.phone", ""));
    } else {
      String loginType = AppContext.getProperty("User.thirdLoginType", "");
      account.setText(ThirdLoginPlatform.getType(loginType));
    }
    // An empty price hides the whole price row instead of showing a bare currency sign.
    if (BeanUtils.isNotEmpty(detail.getContent().getPrice())) {
      priceLayout.setVisibility(View.VISIBLE);
      totalPrice.setText("¥ ".concat(detail.getContent().getPrice()));
    } else {
      priceLayout.setVisibility(View.GONE);
    }
    validDate.setText(detail.getContent().getEffDays().concat("天"));
    setText(detail.getContent().getCode(), authCode);
    // A logo value that already starts with http is used as given. Anything else is treated as a
    // file name and turned into a URL by ApiClient.getFileUrl.
    if (BeanUtils.isNotEmpty(logoPicName) && logoPicName.startsWith("http")) {
      ImageDisplayUtil.displayCircleAvatar(_activity, logoPicName, avatar);
    } else {
      ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(logoPicName), avatar);
    }
  }

  private void setOrderStatus() {
    String status = this.activeStatus;
    String orderStatus;
    // With no status, both badges keep whatever visibility the layout gave them.
    if (TextUtils.isEmpty(status)) {
      return;
    }

    // The authed and actived statuses lead to the same result: the normal badge is shown and the
    // expired label is hidden.
    if (MyActiveConfig.create().isAuthedStatus(status)) {
      orderStatus = "正常使用";
      state.setVisibility(View.VISIBLE);
      activeStateExpired.setVisibility(View.GONE);
    } else if (MyActiveConfig.create().isActivedStatus(status)) {
      orderStatus = "正常使用";
      state.setVisibility(View.VISIBLE);
      activeStateExpired.setVisibility(View.GONE);
    } else if (MyActiveConfig.create().isExpiredStatus(status)) {
      // An expired status hides the normal badge and shows the expired label; the hidden badge's
      // text is set to empty.
      orderStatus = "";
      state.setVisibility(View.GONE);
      activeStateExpired.setVisibility(View.VISIBLE);
    } else {
      // The -1 marker stands for an unrecognised status. It returns below and leaves both badges
      // and the text untouched.
      orderStatus = "-1";
    }
    if (orderStatus.equals("-1")) return;
    state.setText(orderStatus);
  }

  @Override protected String getTitle() {
    return "城市授权码授权详情";
  }

  @Override
  public int onLayoutId() {
    return R.layout.frag_city_active_detail;
  }
}
