/*
 * Renders one order row whose smart guide is not yet activated, and routes its taps. render fills
 * the bound views from bean with a thumbnail, title, count and a price in either gold beans or
 * cash. onClick handles the activate and refund buttons. A refund goes through a confirmation
 * before the refund-reasons dialog opens for the order id. Title and thumbnail taps open the
 * scenic page, and a tap on the rest of the row opens order detail.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyOrderList;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.RefundReasonsDialog;

public class NeedActiveOrderTpl extends BaseTpl<MyOrderList.MyOrder> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.orderTitle)
    TextView orderTitle;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.refund)
    TextView refund;

    @BindView(R.id.priceSymbol)
    TextView priceSymbol;
    @Override
    public int onLayoutId() {
        return R.layout.item_need_active_order;
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getPicThumbName()), avatar);
        orderTitle.setText(bean.getTitle());
        description.setText(bean.getTitle()+"智能导游服务");
        count.setText("x" + bean.getCount());
        // When BeanUtils.isNotEmpty accepts the bean count, the price is shown as that count plus
        // 金豆 and the currency symbol is hidden, so a bean count of "30" displays "30金豆". Otherwise
        // the cash total is shown beside the visible symbol.
        if(BeanUtils.isNotEmpty(bean.getBeanCount())){
            priceSymbol.setVisibility(View.GONE);
            totalPrice.setText(bean.getBeanCount()+"金豆");
        }
        else {
            priceSymbol.setVisibility(View.VISIBLE);
            totalPrice.setText(bean.getTotalPrice());
        }
    }

    @OnClick({
             R.id.authNow,R.id.refund
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authNow:
                // The activate button opens the scenic page for this order rather than calling any
                // activation request itself.
                UIHelper.showScenic(_activity,bean.getScenicId());
                break;
            case R.id.refund://退款申请
                // Refund takes two steps: the refund-reasons dialog for this order id is created
                // only inside the confirm listener, so it opens only if that listener fires.
                new ConfirmDialog(_activity)
                        .render("退款之后将无法激活智能导游，您确定要退款吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new RefundReasonsDialog(_activity).showSelf(bean.getId());
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onItemClick() {
        // A tap elsewhere on the row opens order detail, passing both the order bean and its
        // scenic id.
        UIHelper.showOrderDetail(_activity, bean,bean.getScenicId());
    }

    @OnClick({R.id.orderTitle,R.id.avatar})
    public void showScenic(View view){
        UIHelper.showScenic(_activity,bean.getScenicId());
    }
}
