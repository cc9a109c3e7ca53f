/*
 * Row in a refund-flow list for a refund still in progress: render unwraps a RefundDetail from the
 * bound ObjectWrapper, shows when the refund began and sets the step indicator.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.RefundDetail;

public class RefundingDetailTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.beginDate)
    TextView beginDate;
    @BindView(R.ViewIds.actionStep)
    TextView actionStep;


    @Override
    public int onLayoutId() {
        return R.layout.item_refund_flow_refunding;
    }

    @Override
    public void render() {
        RefundDetail detail = (RefundDetail) bean.getObject();

        beginDate.setText(detail.getContent().getRefundBeginTime());

        // The step label is always "1", whatever the detail contains.
        actionStep.setText("1");
    }
}
