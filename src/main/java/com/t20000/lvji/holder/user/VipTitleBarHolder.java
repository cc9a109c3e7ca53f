/*
 * Shows a title bar whose right-hand button offers to switch the VIP display mode, and keeps that
 * button in step with login, logout, VIP activation and user-info refresh events. The mode config
 * is loaded before layout. render() runs after layout and after every state change, and the
 * switchEnable flag decides whether any button is shown at all. Confirming a switch in the dialog
 * posts a ToggleVipModelEvent.
 */
package com.t20000.lvji.holder.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.user.VipModelConfig;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.ToggleVipModelEvent;
import com.t20000.lvji.event.VipActivateEvent;
import com.t20000.lvji.event.user.RefreshUserInfoEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.VipTitleBarConfigWrapper;

public class VipTitleBarHolder extends BaseHolder {
    @BindView(R.id.topBar)
    TopBarView topBar;
    /**
     * Loaded in onLayoutBefore, or on login if still null; render() reads it whenever switchEnable
     * is true, so it must be set before then.
     */
    private VipModelConfig config;
    /**
     * When false, render() blanks the right text whatever the mode; it starts true so the first
     * render after layout follows the config alone.
     */
    private boolean switchEnable = true;

    public VipTitleBarHolder(Context context) {
        super(context);
    }

    public VipTitleBarHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // The event handlers below receive events only between this registration and the
        // unregistration on detach.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        config = ConfigFactory.create(VipModelConfig.class);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        render();
    }

    /**
     * Picks the right-hand label. With the switch enabled, nothing mode shows empty text, clean
     * mode offers the normal-mode label wired to clickNormal, and any other mode offers the
     * clean-mode label wired to clickClean.
     */
    private void render() {
        if (!switchEnable) {
            topBar.setRightText("");
        } else {
            if (config.isNothingModel()) {
                topBar.setRightText("");
            } else if (config.isCleanModel()) {
                topBar.setRightText("正常模式", clickNormal);
            } else {
                topBar.setRightText("清爽模式", clickClean);
            }
        }
    }

    /**
     * Asks for confirmation before entering clean mode; only the dialog's confirm listener sends
     * the toggle, with the value 2.
     */
    private View.OnClickListener clickClean = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new ConfirmDialog(_activity)
                    .render("清爽模式下可将“VIP会员”移至“个人中心”，是否启用清爽模式？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToggleVipModelEvent.send(2, true);
                        }
                    })
                    .show();
        }
    };
    private View.OnClickListener clickNormal = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new ConfirmDialog(_activity)
                    .render("正常模式下可将“VIP会员”模块移至一级页面，是否启用正常模式？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After sending 1, this also reopens the main screen with its task
                            // cleared; the clean-mode confirm only sends.
                            ToggleVipModelEvent.send(1, true);
                            UIHelper.showMainWithClearTask(_activity);
                        }
                    })
                    .show();
        }
    };

    /**
     * Applies the title and back-button setting, stores the wrapper's switch flag and re-renders,
     * returning this for chaining. It touches topBar, so the views must already be bound.
     */
    public VipTitleBarHolder setConfig(VipTitleBarConfigWrapper configWrapper) {
        topBar.setTitle(configWrapper.getTitle(), configWrapper.isHasBack());
        setSwitchEnable(configWrapper.isSwitchEnable());
        render();
        return this;
    }

    private VipTitleBarHolder setSwitchEnable(boolean switchEnable) {
        this.switchEnable = switchEnable;
        return this;
    }

    /**
     * Shows the switch only for a VIP user, so a refresh for a non-VIP user hides it.
     */
    public void onEventMainThread(RefreshUserInfoEvent event) {
        setSwitchEnable(event.getUserInfo().isVip());
        render();
    }

    /**
     * Activation always enables the switch, whatever the stored mode.
     */
    public void onEventMainThread(VipActivateEvent event) {
        setSwitchEnable(true);
        render();
    }

    public void onEventMainThread(LoginEvent event) {
        // Login can arrive before onLayoutBefore has loaded the config, so it is loaded here if
        // missing.
        if (config == null) {
            config = ConfigFactory.create(VipModelConfig.class);
        }
        // Clean or normal mode enables the switch; any other mode, such as nothing mode, disables
        // it.
        if (config.isCleanModel()) {
            setSwitchEnable(true);
        } else if (config.isNormalModel()) {
            setSwitchEnable(true);
        } else {
            setSwitchEnable(false);
        }
        render();
    }

    /**
     * Logout always hides the switch.
     */
    public void onEventMainThread(LogoutEvent event) {
        setSwitchEnable(false);
        render();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_vip_title_bar_holder;
    }
}
