/*
 * Stores and reads the VIP display mode separately for each user, under a property key formed from
 * the user id followed by "vipModel". Nothing is cached here, and every read first checks login
 * and VIP status through UserInfoManager.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.manager.UserInfoManager;
import com.t20000.lvji.util.AuthHelper;

/**
 * 配置 vip 模式
 */
public class VipModelConfig extends BaseConfig {

    public static class Property {
        public static final String VIP_MODEL = "vipModel";
    }


    private VipModelConfig() {

    }


    public static VipModelConfig create() {
        return ConfigFactory.create(VipModelConfig.class);
    }


    /**
     * 配置 Vip 模式
     */
    public void updateVipModel(int vipModel) {
        // The key is prefixed with the current user id, so user "42" stores under "42vipModel" and
        // each user keeps their own mode.
        AppContext.setProperty(AuthHelper.getInstance().getUserId() + Property.VIP_MODEL, vipModel);
    }


    /**
     * Any user who is logged out or not a VIP gets DISABLE whatever is stored; otherwise the
     * stored mode is returned, defaulting to NORMAL.
     */
    public int getVipModel() {
        UserInfoManager manager = AppContext.getInstance().getManagerFactory().getUserInfoManager();
        if (!manager.isLogin()) {
            return VipConfig.Model.DISABLE;
        } else if (manager.isLogin() && !manager.isVip()) {
            return VipConfig.Model.DISABLE;
        } else {
            return AppContext.getProperty(AuthHelper.getInstance().getUserId() + Property.VIP_MODEL, VipConfig.Model.NORMAL);
        }
    }

    /**
     * Each of these checks calls getVipModel again, so each one reflects the current login and VIP
     * state.
     */
    public boolean isNothingModel() {
        return VipConfig.Model.DISABLE == getVipModel();
    }

    public boolean isCleanModel() {
        return VipConfig.Model.CLEAN == getVipModel();
    }

    public boolean isNormalModel() {
        return VipConfig.Model.NORMAL == getVipModel();
    }
}
