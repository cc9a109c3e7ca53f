/*
 * Renders one unpaid order row with a 30-minute payment countdown and handles paying or cancelling
 * it. While the row is attached to a window, a Handler reruns render once a second, and render
 * recomputes remainTime from the order timestamp. When remainTime is no longer positive, the loop
 * stops and sends an OrderStateUpdateEvent with state "7" for this order. Paying fetches the order
 * detail, packs it with the row's picture into JSON and opens the web payment screen. Cancelling
 * opens the cancel-reasons dialog for the order id.
 */
package com.t20000.lvji.ui.user.tpl;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyOrderList;
import com.t20000.lvji.bean.OrderDetail;
import com.t20000.lvji.bean.ReWebPayParams;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.OrderStateUpdateEvent;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.CancelOrderReasonsDialog;
import com.t20000.lvji.wrapper.PayOrderDataWrapper;

public class NeedPayOrderTpl extends BaseTpl<MyOrderList.MyOrder> {
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.countDown)
    TextView countDown;
    @BindView(R.id.payNow)
    TextView payNow;
    @BindView(R.id.cancelOrder)
    TextView cancelOrder;
    @BindView(R.id.orderTitle)
    TextView orderTitle;

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.priceSymbol)
    TextView priceSymbol;

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Stops the ticking loop when the row leaves the window so no delayed callback keeps
        // rendering a detached row; the null checks make a detach without a prior attach harmless.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    /**
     * Created on attach and dropped on detach; together they drive the once-a-second refresh.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Milliseconds left to pay, written by render and read by the runnable to decide whether to
     * keep ticking.
     */
    private long remainTime;
    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // A fresh Handler and runnable are made on every attach, and the Handler posts to the
        // looper of the thread calling this method.
        handler=new Handler();
        runnable=new Runnable() {
            @Override
            public void run() {
                if (remainTime > 0) {
                    // render runs before the next post, so both the countdown text and remainTime
                    // are refreshed for the following check.
                    render();
                    handler.postDelayed(this,1000);
                }
                else {
                    // Once time is up the runnable is not reposted and state "7" is broadcast for
                    // this order id.
                    handler.removeCallbacks(this);
                    OrderStateUpdateEvent.send(bean.getId(),"7");
                }

            }
        };
        // Posting immediately shows the first value without waiting one second.
        handler.post(runnable);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_need_pay_order;
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getPicThumbName()), avatar);
        orderTitle.setText(bean.getTitle());
        description.setText(bean.getTitle()+"智能导游服务");
        count.setText("x" + bean.getCount());
        if(BeanUtils.isNotEmpty(bean.getBeanCount())){
            priceSymbol.setVisibility(View.GONE);
            totalPrice.setText(bean.getBeanCount()+"金豆");
        }
        else {
            priceSymbol.setVisibility(View.VISIBLE);
            totalPrice.setText(bean.getTotalPrice());
        }
        // The deadline is the order timestamp plus 30 minutes (1,800,000 ms). For example, an
        // order placed 28 min 5 s ago leaves 115,000 ms.
        remainTime = bean.getTimestamp() + (30 * 60 * 1000) - System.currentTimeMillis();//剩余多少毫秒
        // Whole minutes, zero-padded to two digits: 115,000 / 60,000 gives "1", which becomes
        // "01".
        String minutes="" + remainTime /  60000;
        if (minutes.length() <= 1) {
            minutes = "0" + minutes;
        }
        // Seconds within the current minute: 115,000 % 60,000 = 55,000, and / 1000 gives "55", so
        // the text reads "01分55秒".
        String seconds="" + remainTime % (60 * 1000) / 1000;
        if (seconds.length() <= 1) {
            seconds = "0" + seconds;
        }
        // Above one minute both parts are shown. At one minute or less only seconds appear, so
        // 45,000 ms shows "45秒".
        if (remainTime > 60000) {
            countDown.setText(minutes + "分" +seconds + "秒");
        } else {
            countDown.setText(seconds + "秒");
        }


    }

    @OnClick({R.id.payNow, R.id.cancelOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payNow:
                switch (1){//固定走网页支付
                    case 0:{
                        PayOrderDataWrapper wrapper=PayOrderDataWrapper.getBuilder()
                                .setTotalPrice(bean.getTotalPrice())
                                .setGoodName(bean.getTitle())
                                .setOrderId(bean.getId())
                                .setScenicId(bean.getScenicId())
                                .build();
                        UIHelper.showSelectPayType(_activity, wrapper);
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:{
                        payNowByWeb();
                        break;
                    }

                    default:break;
                }
                break;
            case R.id.cancelOrder:
                // Cancelling opens the reasons dialog keyed by the order id.
                new CancelOrderReasonsDialog(_activity).showSelf(bean.getId());
                break;
        }
    }

    private void payNowByWeb(){
        // Builds web payment parameters from the freshly fetched order detail (user name, phone,
        // begin date, count, id, unit price, title, total). The picture name and suffix come from
        // the row's bean.
        ApiClient.getApi().getOrderDetail(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String method) {
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String method) {
                _activity.hideWaitDialog();
                // On a non-OK result the status and message go to the app's error handler and no
                // payment screen opens.
                if (result.isOK()) {
                    OrderDetail orderDetail = (OrderDetail) result;
                    ReWebPayParams params = new ReWebPayParams();
                    params.setUserName(orderDetail.getContent().getUserName());
                    params.setPhone(orderDetail.getContent().getPhone());
                    params.setBeginUseDate(orderDetail.getContent().getBeginUseDate());
                    params.setCount(orderDetail.getContent().getCount());
                    params.setId(orderDetail.getContent().getId());
                    params.setPicName(bean.getPicThumbName());
                    params.setPicSuffix(bean.getPicThumbSuffix());
                    params.setPrice(orderDetail.getContent().getPrice());
                    params.setTitle(orderDetail.getContent().getTitle());
                    params.setTotalPrice(orderDetail.getContent().getTotalPrice());
                    // The params are serialised with fastjson and passed as a string, together
                    // with the "rePay" tag and the detail's scenic id.
                    String params_json=JSON.toJSONString(params);
                    //参数提交web支付
                    UIHelper.showWebPay(_activity,"rePay",params_json,orderDetail.getContent().getScenicId());
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String method) {
                super.onApiError(method);
                // The wait dialog is also hidden when the request fails, so it does not stay open
                // after an error.
                _activity.hideWaitDialog();
            }
        },"1",bean.getId());
    }

    @Override
    protected void onItemClick() {
        // A tap elsewhere on the row opens order detail with the bean and its scenic id.
        UIHelper.showOrderDetail(_activity, bean,bean.getScenicId());
    }

    @OnClick({R.id.orderTitle,R.id.avatar})
    public void showScenic(View view){
        UIHelper.showScenic(_activity,bean.getScenicId());
    }
}
