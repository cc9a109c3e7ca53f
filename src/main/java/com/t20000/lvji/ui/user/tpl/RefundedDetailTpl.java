/*
 * Row in a refund-flow list that shows a finished refund: render unwraps a RefundDetail from the
 * bound ObjectWrapper and fills in the start and end times and a message naming the payment
 * channel.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.RefundDetail;

public class RefundedDetailTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.beginDate)
    TextView beginDate;
    @BindView(R.ViewIds.endDate)
    TextView endDate;
    @BindView(R.ViewIds.description)
    TextView description;

    @Override
    public int onLayoutId() {
        return R.layout.item_refund_flow_refunded;
    }

    @Override
    public void render() {
        RefundDetail detail = (RefundDetail) bean.getObject();

        beginDate.setText(detail.getContent().getRefundBeginTime());
        endDate.setText(detail.getContent().getRefundEndTime());

        // Pay type "2" picks the Alipay message and "3" the WeChat one. Any other value leaves
        // description with whatever text it already had. A null pay type throws
        // NullPointerException here.
        if (detail.getContent().getPayType().equals("2")){
            description.setText("系统处理成功,金额已退到您的支付宝账号上");
        }else if (detail.getContent().getPayType().equals("3")){
            description.setText("系统处理成功,金额已退到您的微信账号上");
        }
    }
}
