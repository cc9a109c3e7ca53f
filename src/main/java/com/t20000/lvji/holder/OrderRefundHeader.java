/*
 * Shows a refund's total price and a status line: refund in progress while the refund has no end
 * time, refunded successfully once it has one.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.RefundDetail;

public class OrderRefundHeader extends BaseListViewHeaderHolder {

    @BindView(R.ViewIds.refundMoney)
    TextView refundMoney;
    @BindView(R.ViewIds.refundState)
    TextView refundState;

    public OrderRefundHeader(Context context) {
        super(context);
    }

    public void setRefundType(RefundDetail data){

        // Null data leaves both views showing whatever they had before.
        if (data != null){
            // TextUtils.isEmpty treats a null end time the same as an empty one, so either counts
            // as still in progress.
            if (TextUtils.isEmpty(data.getContent().getRefundEndTime())){
                refundState.setText("正在退款");
            }else{
                refundState.setText("已成功退款");
            }
            refundMoney.setText(data.getContent().getTotalPrice());
        }

    }

    @Override public int onLayoutId() {
        return R.layout.view_order_refund_header;
    }

}
