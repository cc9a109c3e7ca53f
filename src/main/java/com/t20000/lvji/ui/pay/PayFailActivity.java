/*
 * Shows the failed-payment result, with the order number, creation time and status taken from
 * intent extras. Closing, going back or viewing orders ends this page together with the
 * SelectPayTypeActivity and PrePayInfoActivity screens through AppManager. Pay now finishes only
 * this page. When the page is opened with the from_h5 flag, both action buttons are hidden.
 */
package com.t20000.lvji.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

public class PayFailActivity extends BaseActivity{

    public final static String BUNDLE_KEY_ORDER_ID = "orderId";
    public final static String BUNDLE_KEY_CREATETIME = "createTime";
    public final static String BUNDLE_KEY_FROM_H5 = "from_h5";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.failIcon)
    ImageView failIcon;
    @BindView(R.id.orderInfo)
    TextView orderInfo;
    @BindView(R.id.showOrder)
    TextView showOrder;
    @BindView(R.id.payNow)
    TextView payNow;

    private String orderId;
    private String createTime;
    private boolean fromH5;

    @Override
    public void onLayoutBefore() {
        // Extras are read before the layout is built, so onLayoutAfter can put them into the order
        // text.
        orderId = intentStr(BUNDLE_KEY_ORDER_ID);
        createTime = intentStr(BUNDLE_KEY_CREATETIME);
        // When the flag is absent it defaults to false, and both buttons stay shown.
        fromH5 = getIntent().getBooleanExtra(BUNDLE_KEY_FROM_H5,false);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_pay_fail;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("支付失败").
                setLeftText("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();//此页面作为结束页
                    }
                });
        orderInfo.setText("订单编号："+orderId+"\n创建时间："+createTime+"\n当前状态：支付失败");
        if(fromH5){
            // INVISIBLE rather than GONE keeps the space the buttons take, so the rest of the
            // layout does not shift.
            showOrder.setVisibility(View.INVISIBLE);
            payNow.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.showOrder,R.id.payNow})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.showOrder://查看订单
                UIHelper.showMyOrder(_activity);
                close();
                break;
            case R.id.payNow:
                // Only this page finishes here, so the earlier payment screens stay in place to
                // return to.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed(){
        // super finishes this activity first; close then also ends the other two payment screens.
        super.onBackPressed();
        close();
    }

    /**
     * 关闭所有购票相关页面
     */
    private void close() {
        finish();
        AppManager.getAppManager().finishActivity(SelectPayTypeActivity.class);
        AppManager.getAppManager().finishActivity(PrePayInfoActivity.class);
    }

    @Override
    public void finish() {
        super.finish();
        // The zero means no enter animation for the screen underneath, while this page leaves with
        // the activity_close animation.
        overridePendingTransition(0, R.anim.activity_close);
    }
}
