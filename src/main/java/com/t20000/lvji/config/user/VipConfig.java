/*
 * Keeps the user's VIP flag, VIP day count and VIP end date, reading them through mLruCache backed
 * by AppContext properties. Getters fill the cache from the stored properties on a miss, with
 * defaults of false and the empty string. updateVipState and resetVipState write all three
 * properties in one setProperty call and then refresh the cache. The private save helpers touch
 * only the cache, so they must always follow a property write. The nested Model constants are the
 * mode values that VipModelConfig returns, and Const holds recommendation flags, a URL prefix and
 * bundle keys.
 */
package com.t20000.lvji.config.user;

import android.support.v4.util.ArrayMap;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

/**
 * 是否VIP 缓存
 */
public class VipConfig extends BaseConfig {


    /**
     * These names are the persisted property keys, and they are separate from the cache keys
     * below.
     */
    public static class Property {

        public static final String isVip = "isVip";

        public static final String vipDays = "vipDays";

        public static final String vipEndDate = "vipEndDate";

    }

    /**
     * Mode codes: DISABLE is -1, NORMAL is 1 and CLEAN is 2; the helpers compare a code to a
     * single constant.
     */
    public static class Model {

        public static final int DISABLE = -1;

        public static final int NORMAL = 1;

        public static final int CLEAN = 2;

        public static boolean isDisable(int model) {

            return DISABLE == model;
        }

        public static boolean isCleanModel(int model) {

            return CLEAN == model;
        }
    }

    public static class Const {

        public static final String isRecommend = "1";

        public static final String notRecommend = "2";

        public static final String vipUrlPrefix = "vip://";

        public static final String BUNDLE_KEY_CONFIG_WRAPPER = "configWrapper";

        public static final String BUNDLE_KEY_TOTAL_VIP_END_DAY = "totalVipEndDay";
    }

    /**
     * Keys inside mLruCache only.
     */
    private static final String KEY_IS_VIP = "config_is_vip";
    private static final String KEY_VIP_DAYS = "config_vip_days";
    private static final String KEY_END_DATA = "config_vip_end_data";

    public static VipConfig create() {

        return ConfigFactory.create(VipConfig.class);
    }

    /**
     * @return 是否是VIP
     */
    public boolean isVip() {
        // The flag is cached as a Boolean and unboxed on return; on a miss the stored property,
        // defaulting to false, is cached.
        Object object = mLruCache.get(KEY_IS_VIP);
        if (null == object) {
            boolean flag = AppContext.getProperty(Property.isVip, false);
            mLruCache.put(KEY_IS_VIP, flag);
            return flag;
        }

        return (Boolean) object;
    }

    /**
     * Updates only the cache, so on its own it would be lost on the next cold read from
     * properties.
     */
    private void saveIsVip(Boolean isVip) {
        mLruCache.put(KEY_IS_VIP, isVip);
    }


    /**
     * @return vip 天数
     */
    public String getVipDays() {
        Object object = mLruCache.get(KEY_VIP_DAYS);
        if (null == object) {
            String days = AppContext.getProperty(Property.vipDays, "");
            mLruCache.put(KEY_VIP_DAYS, days);
            return days;
        }

        return (String) object;
    }


    private void saveVipDays(String vipDays) {
        mLruCache.put(KEY_VIP_DAYS, vipDays);
    }


    /**
     * 会员到期时间
     */
    public String getVipEndDate() {

        Object object = mLruCache.get(KEY_END_DATA);
        if (null == object) {
            String data = AppContext.getProperty(Property.vipEndDate, "");
            mLruCache.put(KEY_END_DATA, data);
            return data;
        }
        return (String) object;
    }


    private void saveVipEndData(String endData) {
        mLruCache.put(KEY_END_DATA, endData);
    }


    /**
     * 更新 VIP属性
     */
    public void updateVipState(final boolean isVip, final String vipDays, final String endDate) {

        // The anonymous ArrayMap fills itself in its instance initializer, so all three values go
        // to AppContext in one call, before the cache is refreshed to match.
        AppContext.setProperty(new ArrayMap<String, Object>() {
            {
                put(Property.isVip, isVip);
                put(Property.vipDays, vipDays);
                put(Property.vipEndDate, endDate);
            }
        });

        saveIsVip(isVip);
        saveVipDays(vipDays);
        saveVipEndData(endDate);
    }

    /**
     * 重置 VIP属性
     */
    public void resetVipState() {
        // Resets to false and empty strings, the same values the getters fall back to when nothing
        // is stored.
        AppContext.setProperty(new ArrayMap<String, Object>() {
            {
                put(Property.isVip, false);
                put(Property.vipDays, "");
                put(Property.vipEndDate, "");
            }
        });

        saveIsVip(false);
        saveVipDays("");
        saveVipEndData("");
    }
}
