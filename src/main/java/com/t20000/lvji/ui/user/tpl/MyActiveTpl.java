/*
 * A list-row template that fills the item_my_active layout from one MyActiveList.MyActive bean and
 * opens a detail screen when the row is tapped. render works in two independent passes: first it
 * sets the status label from the bean's status, then it sets the code label, code text and
 * validity text from the bean's auth type. Each classification is delegated to a new
 * MyActiveConfig from create(), and the view fields it writes are filled by the matching binding
 * class before render runs.
 */
package com.t20000.lvji.ui.user.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyActiveList;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class MyActiveTpl  extends BaseTpl<MyActiveList.MyActive> {

    /**
     * Root of the row. Its activated flag is set per status so that state-dependent drawables in
     * the layout can react to it.
     */
    @BindView(R.id.activeRootView)
    View activeRootView;

    @BindView(R.id.avatar)
    ImageView avatar;//图片

    @BindView(R.id.name)
    TextView name;//名称

    @BindView(R.id.authCodeText)
    TextView authCodeText;//授权码

    @BindView(R.id.authCode)
    TextView authCode;//授权码

    @BindView(R.id.validDateText)
    TextView validDateText;

    @BindView(R.id.validDate)
    TextView validDate;//有效期

    @BindView(R.id.activeState)
    TextView activeState;//状态

    @BindView(R.id.activeStateExpired)
    TextView activeStateExpired;

    @BindView(R.id.actTime)
    TextView actTime;

    @Override
    public int onLayoutId() {
        return R.layout.item_my_active;
    }

    @Override
    public void render() {
        // Loads the thumbnail from the file URL built from its name, with corners rounded by 4dp
        // converted to pixels for this device.
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(bean.getPicThumbName()),
                avatar, (int) TDevice.dpToPixel(4));
        name.setText(bean.getName());

        // Authed and actived statuses are rendered identically: the "正常使用" label is shown, the
        // expired label is hidden and the row is marked activated.
        if (MyActiveConfig.create().isAuthedStatus(bean.getStatus())){
            activeState.setText("正常使用");
            activeState.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
            activeRootView.setActivated(true);
        }else if (MyActiveConfig.create().isActivedStatus(bean.getStatus())){
            activeState.setText("正常使用");
            activeState.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
            activeRootView.setActivated(true);
        }else if (MyActiveConfig.create().isExpiredStatus(bean.getStatus())){
            // For the expired case the text is set on activeState, but that view is hidden; the
            // separate activeStateExpired view is the one made visible.
            activeState.setText("已过期");
            activeState.setVisibility(View.GONE);
            activeStateExpired.setVisibility(View.VISIBLE);
            activeRootView.setActivated(false);
        }

        // Auth-code kind: shows the code and activation time. Validity reads "永久" only when both
        // dates are empty. Otherwise it is "begin - end", so a begin of "X" with an empty end
        // shows "X - ".
        if (MyActiveConfig.create().scenicCodeIsAuthCode(bean.getAuthType())){
            authCodeText.setText("授权码");
            authCode.setText(bean.getCode());
            actTime.setText(bean.getActTime());
            if (TextUtils.isEmpty(bean.getBeginUseDate()) && TextUtils.isEmpty(bean.getEndUseDate())){
                validDate.setText("永久");
            }else {
                validDate.setText(bean.getBeginUseDate()+" - "+bean.getEndUseDate());
            }
        }else if (MyActiveConfig.create().scenicCodeIsActiveCode(bean.getAuthType())){
            authCodeText.setText("激活码");
            // The activation time is only overwritten when it is non-empty; an empty value leaves
            // the view's current text in place.
            if (!TextUtils.isEmpty(bean.getActTime())){
                actTime.setText(bean.getActTime());
            }
            // Activation-code kind: the code slot names the payment method for Alipay or WeChat
            // payments and falls back to the raw code otherwise. Validity is always permanent
            // here.
            if (MyActiveConfig.create().payTypeIsAliPay(bean.getPayType())) authCode.setText("支付宝支付");
            else if (MyActiveConfig.create().payTypeIsWePay(bean.getPayType()))authCode.setText("微信支付");
            else authCode.setText(bean.getCode());
            validDate.setText("永久");
        }
    }

    @Override
    protected void onItemClick() {
        // Passes the id, auth type and thumbnail name to the detail screen.
        UIHelper.showActiveMessage(_activity,bean.getId(),bean.getAuthType(),
                bean.getPicThumbName());
    }
}
