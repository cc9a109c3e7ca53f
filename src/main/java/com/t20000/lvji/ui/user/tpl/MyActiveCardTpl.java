/*
 * Row for one of the user's activation cards, with the wrapped object cast to MyActive in render.
 * render picks the avatar style and time label by card type, the status badge and activated state
 * by status, and, for scenic cards only, the code label, code text, activation time and validity
 * by auth type; every check goes through MyActiveConfig. A click sends the card's id, type, auth
 * type, status and pictures to the active detail page.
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
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.ActiveDetailDataWrapper;

/**
 * 我的激活卡列表
 */

public class MyActiveCardTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.activeRootView)
    View activeRootView;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.otherTypeAvatar)
    ImageView otherTypeAvatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.authCodeText)
    TextView authCodeText;
    @BindView(R.id.authCode)
    TextView authCode;
    @BindView(R.id.validDateText)
    TextView validDateText;
    @BindView(R.id.validDate)
    TextView validDate;
    @BindView(R.id.activeState)
    TextView activeState;
    @BindView(R.id.activeStateExpired)
    TextView activeStateExpired;
    @BindView(R.id.actTime)
    TextView actTime;
    @BindView(R.id.timeTitle)
    TextView timeTitle;

    private MyActiveList.MyActive active;

    @Override
    public int onLayoutId() {
        return R.layout.item_my_active_card;
    }

    @Override
    public void render() {
        active = (MyActiveList.MyActive) bean.getObject();
        // With an empty type neither avatar branch runs, so both images and timeTitle keep their
        // current state.
        if (!TextUtils.isEmpty(active.getType())) {
            if (MyActiveConfig.create().cardTypeIsScenic(active.getType())) {
                // Scenic cards show the thumbnail with 4 dp rounded corners, converted to pixels
                // for the image loader.
                ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(active.getPicThumbName()), avatar, (int) TDevice.dpToPixel(4));
                otherTypeAvatar.setVisibility(View.GONE);
                avatar.setVisibility(View.VISIBLE);
                timeTitle.setText("有效日期");
            } else {
                otherTypeAvatar.setVisibility(View.VISIBLE);

                // A logo name beginning with http is loaded as a complete address; any other name
                // goes through ApiClient.getFileUrl first.
                if (BeanUtils.isNotEmpty(active.getLogoPicName()) && active.getLogoPicName().startsWith("http")) {
                    ImageDisplayUtil.displayCircleAvatar(_activity, active.getLogoPicName(), otherTypeAvatar);
                } else {
                    ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(active.getLogoPicName()), otherTypeAvatar);
                }
                // INVISIBLE rather than GONE keeps the scenic avatar's space in the layout.
                avatar.setVisibility(View.INVISIBLE);

                timeTitle.setText("有效时长");
                // For non-scenic cards this is the only text validDate gets, since the code
                // branches below require a scenic type; an effDays of 30 shows as 30天 (30 days).
                validDate.setText(active.getEffDays().concat("天"));
            }
        }

        name.setText(active.getName());
        // Authed and actived statuses render the same normal-use badge and set the root activated;
        // expired shows the expired badge instead and clears activated. A status matching none of
        // these leaves the three views unchanged.
        if (MyActiveConfig.create().isAuthedStatus(active.getStatus())) {
            activeState.setText("正常使用");
            activeState.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
            activeRootView.setActivated(true);
        } else if (MyActiveConfig.create().isActivedStatus(active.getStatus())) {
            activeState.setText("正常使用");
            activeState.setVisibility(View.VISIBLE);
            activeStateExpired.setVisibility(View.GONE);
            activeRootView.setActivated(true);
        } else if (MyActiveConfig.create().isExpiredStatus(active.getStatus())) {
            activeState.setText("已过期");
            activeState.setVisibility(View.GONE);
            activeStateExpired.setVisibility(View.VISIBLE);
            activeRootView.setActivated(false);
        }

        // Authorization-code scenic cards show the code, the activation time, and a validity of
        // permanent when both dates are empty, otherwise begin and end joined by " - ".
        if (MyActiveConfig.create().scenicCodeIsAuthCode(active.getAuthType()) && MyActiveConfig.create().cardTypeIsScenic(active.getType())) {
            authCodeText.setText("授权码");
            if (TextUtils.isEmpty(active.getCode())) {
                authCode.setText("");
            } else {
                authCode.setText(active.getCode());
            }
            actTime.setText(active.getActTime());
            if (TextUtils.isEmpty(active.getBeginUseDate()) && TextUtils.isEmpty(active.getEndUseDate())) {
                validDate.setText("永久");
            } else {
                validDate.setText(active.getBeginUseDate() + " - " + active.getEndUseDate());
            }
        } else if (MyActiveConfig.create().scenicCodeIsActiveCode(active.getAuthType()) && MyActiveConfig.create().cardTypeIsScenic(active.getType())) {
            authCodeText.setText("激活码");
            if (!TextUtils.isEmpty(active.getActTime())) {
                actTime.setText(active.getActTime());
            } else {
                actTime.setText("");
            }
            if (MyActiveConfig.create().payTypeIsAliPay(active.getPayType())) {
                authCode.setText("支付宝支付");
            } else if (MyActiveConfig.create().payTypeIsWePay(active.getPayType())) {
                authCode.setText("微信支付");
            } else if (TextUtils.isEmpty(active.getCode())) {
                authCode.setText("");
            } else {
                authCode.setText(active.getCode());
            }
            validDate.setText("永久");
        }
    }

    @Override
    protected void onItemClick() {
        // The card type is passed separately as the first argument of showActiveDetail, not inside
        // the wrapper.
        ActiveDetailDataWrapper wrapper = ActiveDetailDataWrapper.getBuilder()
                .setLogoPicName(active.getLogoPicName())
                .setAuthId(active.getId())
                .setAuthType(active.getAuthType())
                .setPicThumbName(active.getPicThumbName())
                .setActiveStatus(active.getStatus())
                .build();
        UIHelper.showActiveDetail(_activity, active.getType(), wrapper);
    }
}
