/*
 * Fills a VIP header with the user's avatar, display name, a VIP or non-VIP badge beside the name
 * and a status line, all taken from login state, stored user properties and VipConfig. render()
 * rebuilds every view from current state and runs after layout and on each login, logout,
 * activation or user-info refresh event received while the view is attached.
 */
package com.t20000.lvji.holder.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.VipActivateEvent;
import com.t20000.lvji.event.user.RefreshUserInfoEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;

public class VipUserInfoHolder extends BaseHolder {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.vipDesc)
    TextView vipDesc;

    public VipUserInfoHolder(Context context) {
        super(context);
    }

    public VipUserInfoHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        render();
    }

    /**
     * Works in three independent passes (avatar, name, then badge and description), each asking
     * AuthHelper for the login state again.
     */
    private void render() {
        //显示头像
        if (AuthHelper.getInstance().isLogin()) {
            String avatarUrl = AppContext.getProperty("User.picName", "");
            // A logged-in user with no stored picture gets the same placeholder as a logged-out
            // one; otherwise ApiClient turns the stored name into a full URL. Every avatar gets
            // 12dp rounded corners converted to pixels.
            if (TextUtils.isEmpty(avatarUrl)) {
                ImageDisplayUtil.displayCorner(_activity, R.mipmap.ic_vip_not_login, avatar,
                        (int) TDevice.dpToPixel(12));
            } else {
                ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(avatarUrl),
                        avatar, (int) TDevice.dpToPixel(12));
            }
        } else {
            ImageDisplayUtil.displayCorner(_activity,
                    R.mipmap.ic_vip_not_login,
                    avatar, (int) TDevice.dpToPixel(12));
        }

        //显示用户名，昵称、用户名、手机号、id
        if (AuthHelper.getInstance().isLogin()) {
            // Takes the first non-empty value in the order nickname, account, phone, then user id;
            // for example, an empty nickname and the account "abc" shows "abc".
            String name = AppContext.getProperty("User.nickname", "");
            if (TextUtils.isEmpty(name)) {
                name = AppContext.getProperty("User.account", "");
                if (TextUtils.isEmpty(name)) {
                    name = AppContext.getProperty("User.phone", "");
                    if (TextUtils.isEmpty(name)) {
                        name = AuthHelper.getInstance().getUserId();
                    }
                }
            }
            userName.setText(name);
        } else {
            userName.setText("未登录");
        }
        //显示会员或非会员状态
        if (!AuthHelper.getInstance().isLogin()) {
            Drawable drawable = _activity.getResources().getDrawable(R.mipmap.ic_not_vip_symbol);
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
            // width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(drawable, null, null, null);
            vipDesc.setText("您尚未登录，请先登录再购买VIP");
        } else if (AuthHelper.getInstance().isLogin() && !VipConfig.create().isVip()) {
            Drawable drawable = _activity.getResources().getDrawable(R.mipmap.ic_not_vip_symbol);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(drawable, null, null, null);
            // Only this branch sets the text size; the other branches leave whatever size the name
            // already has.
            userName.setTextSize(14);
            vipDesc.setText(_activity.getString(R.string.str_vip_user_info_desc));
        } else {
            Drawable drawable = _activity.getResources().getDrawable(R.mipmap.ic_vip_symbol);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userName.setCompoundDrawables(drawable, null, null, null);
            // VIP: shows the VIP badge and appends the end date from VipConfig to the expiry
            // label.
            vipDesc.setText("到期时间：".concat(VipConfig.create().getVipEndDate()));
        }
    }

    /**
     * Each handler just re-renders, since render() reads all state fresh.
     */
    public void onEventMainThread(RefreshUserInfoEvent event) {
        render();
    }

    public void onEventMainThread(VipActivateEvent event) {
        render();
    }

    public void onEventMainThread(LoginEvent event) {
        render();
    }

    public void onEventMainThread(LogoutEvent event) {
        render();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_vip_user_info_holder;
    }
}
