/*
 * List row for a refunded order. render fills the title, thumbnail, quantity and price from a
 * MyOrderList.MyOrder, and shows gold beans instead of money when the order has a bean count. Taps
 * go three ways: the row opens the order detail, the title or avatar opens the scenic spot, and
 * the two buttons either start a new purchase through the web pay page or open the refund detail
 * for this order's id.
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
import com.t20000.lvji.bean.MyOrderList;
import com.t20000.lvji.bean.NewWebPayParams;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;

public class RefundedOrderTpl extends BaseTpl<MyOrderList.MyOrder> {

    @BindView(R.ViewIds.orderTitle)
    TextView orderTitle;
    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.description)
    TextView description;
    @BindView(R.ViewIds.count)
    TextView count;
    @BindView(R.ViewIds.totalPrice)
    TextView totalPrice;
    @BindView(R.ViewIds.reBuy)
    TextView reBuy;
    @BindView(R.ViewIds.refundDetail)
    TextView refundDetail;
    @BindView(R.ViewIds.priceSymbol)
    TextView priceSymbol;

    @Override
    public int onLayoutId() {
        return R.layout.item_refunded_order;
    }

    /**
     * The thumbnail name becomes a full address through ApiClient.getFileUrl before it is loaded
     * as a round avatar.
     */
    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getPicThumbName()), avatar);
        orderTitle.setText(bean.getTitle());
        description.setText(bean.getTitle() + "智能导游服务");
        count.setText("x" + bean.getCount());

        // A non-empty bean count takes priority. For example, a bean count of 30 shows "30金豆" with
        // the currency symbol hidden. Both branches set the symbol's visibility, so a recycled row
        // never keeps the other branch's state.
        if (BeanUtils.isNotEmpty(bean.getBeanCount())) {
            priceSymbol.setVisibility(View.GONE);
            totalPrice.setText(bean.getBeanCount() + "金豆");
        } else {
            priceSymbol.setVisibility(View.VISIBLE);
            totalPrice.setText(bean.getTotalPrice());
        }
    }

    /**
     * Receives taps from both buttons and tells them apart by view id.
     */
    @OnClick({R.ViewIds.reBuy, R.ViewIds.refundDetail})
    public void onClick(View view){
        switch (view.getId()){
            case R.ViewIds.reBuy:
                // The selector is the constant 1, so this switch always calls reBuyByWeb.
                switch (1){
                    case 0:
                        reBuy();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        reBuyByWeb();
                        break;
                    default:
                        break;
                }
                break;
            case R.ViewIds.refundDetail:
                UIHelper.showRefundDetail(_activity,bean.getId());
                break;
        }
    }

    /**
     * Asks the server for pre-order details for this scenic id. The wait dialog shows while the
     * call runs and hides on both success and error. An OK result is cast to PreOrderDetail and
     * opens the pre-pay screen; any other result goes to the app's error handler.
     */
    private void reBuy() {
        ApiClient.getApi().getPreOrderDetail(new SimpleApiCallback() {
            @Override
            public void onApiStart(String tag) {
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                _activity.hideWaitDialog();
                if (result.isOK()) {
                    PreOrderDetail bean = (PreOrderDetail) result;
                    UIHelper.showPrePayInfo(_activity, bean, false);
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                _activity.hideWaitDialog();
            }
        }, bean.getScenicId());
    }

    /**
     * Builds the web payment request from the order's scenic id and the signed-in user's id, phone
     * and nickname, turns it into JSON with fastjson, and opens the web pay page with the "pay"
     * action.
     */
    private void reBuyByWeb() {
        NewWebPayParams newWebPayParams = new NewWebPayParams();
        newWebPayParams.setScenicId(bean.getScenicId());
        // A missing stored phone or nickname is sent as an empty string, not null.
        newWebPayParams.setPhone(AppContext.getProperty("User.phone",""));
        newWebPayParams.setUserId(AuthHelper.getInstance().getUserId());
        newWebPayParams.setUserName(AppContext.getProperty("User.nickname",""));
        String json = JSON.toJSONString(newWebPayParams);
        UIHelper.showWebPay(_activity,"pay",json,newWebPayParams.getScenicId());
    }

    @Override
    protected void onItemClick() {
        UIHelper.showOrderDetail(_activity, bean, bean.getScenicId());
    }

    /**
     * The title and avatar both lead to the same scenic page.
     */
    @OnClick({R.ViewIds.orderTitle, R.ViewIds.avatar})
    public void showScenic(View view) {
        UIHelper.showScenic(_activity, bean.getScenicId());
    }

}
