/*
 * Renders one owned right in the user's rights list and routes its taps by the right's type code.
 * render picks the icon and builds an expiry line from getTime and getIsExpired. It also decides
 * whether the action button shows and with which label. Tapping the button opens the VIP plan
 * screen for type "1" or a web payment page for type "3". Tapping the row opens a scenic page for
 * type "3" only.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyRightList;
import com.t20000.lvji.bean.NewWebPayParams;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class MyRightsTpl extends BaseTpl<MyRightList.MyRight>{

    @BindView(R.id.symbol) ImageView symbol;
    @BindView(R.id.rightName) TextView rightName;
    @BindView(R.id.validDateDesc) TextView validDateDesc;
    @BindView(R.id.reNew) TextView reNew;

    @Override
    public int onLayoutId() {
        return R.layout.item_my_rights;
    }

    @Override
    public void render() {
        String pic = bean.getPic();
        // Type "1" always shows the bundled VIP icon. Every other type loads its pic from the file
        // server with corners rounded by 4 dp, converted to pixels.
        if (!bean.getType().equals("1")) {
            ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(pic), symbol, (int) TDevice.dpToPixel(4));
        } else {
            ImageDisplayUtil.displayResource(R.mipmap.ic_my_rights_vip, symbol);
        }
        rightName.setText(bean.getTitle());

        // An expired right states the time it ended; an active one states the time it is valid
        // until.
        if (bean.getIsExpired().equals("1")) {
            validDateDesc.setText("已于" + bean.getTime() + "到期");
        } else {
            validDateDesc.setText("有效期至：" + bean.getTime());
        }

        // INVISIBLE keeps the button's space, so the row layout does not shift. Types "2" and "4"
        // never show the button. For other types, an expired right shows the buy-again label,
        // while an active right shows the renew label only for type "1". For example, type "3"
        // that is not expired is hidden, and type "3" that is expired shows buy-again.
        if (bean.getType().equals("2") || bean.getType().equals("4")) {
            reNew.setVisibility(View.INVISIBLE);
        } else {
            if (bean.getIsExpired().equals("1")) {
                reNew.setVisibility(View.VISIBLE);
                reNew.setText("再买一次");
            } else {
                if (bean.getType().equals("1")) {
                    reNew.setVisibility(View.VISIBLE);
                    reNew.setText("立即续费");
                } else {
                    reNew.setVisibility(View.INVISIBLE);
                }
            }
        }
    }



    @OnClick(R.id.reNew)
    public void clickReNew(View view) {
        // Type "1" opens the VIP plan screen and type "3" goes to payment; any other type does
        // nothing on this tap.
        if (bean.getType().equals("1")) {//vip
            UIHelper.showVipPlan(_activity, true);
        } else if (bean.getType().equals("3")) {
            switch (1) {
                case 0:
                    getPreOrderDetail(bean.getId());
                    break;
                case 1:
                case 2:
                case 3:
                    // The right's id is passed as the scenic id, the same id onItemClick opens as
                    // a scenic page.
                    payNowByWeb(bean.getId());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onItemClick() {
        // Only type "3" rows navigate, using the right's id as the scenic id; other rows ignore
        // row taps.
        if (bean.getType().equals("3")) {
            UIHelper.showScenic(_activity, bean.getId());
        }
    }

    private void getPreOrderDetail(final String id) {
        ApiClient.getApi().getPreOrderDetail(new SimpleApiCallback() {
            @Override
            public void onApiStart(String tag) {
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result resp, String tag) {
                _activity.hideWaitDialog();
                if (resp.isOK()) {
                    PreOrderDetail detail = (PreOrderDetail) resp;

                    UIHelper.showPrePayInfo(_activity, detail, true);
                } else {
                    ac.handleErrorCode(_activity, resp.status, resp.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                _activity.hideWaitDialog();
            }
        }, id);
    }

    private void payNowByWeb(String scenicId) {
        // Phone and nickname fall back to empty strings when those properties are unset. The user
        // id comes from the current auth session.
        NewWebPayParams params = new NewWebPayParams();
        params.setScenicId(scenicId);
        params.setPhone(AppContext.getProperty("User.phone", ""));
        params.setUserId(AuthHelper.getInstance().getUserId());
        params.setUserName(AppContext.getProperty("User.nickname", ""));

        // The params travel to the web pay screen as a JSON string, along with the "pay" argument
        // and the scenic id.
        String json = JSON.toJSONString(params);
        UIHelper.showWebPay(_activity, "pay", json, params.getScenicId());
    }

}
