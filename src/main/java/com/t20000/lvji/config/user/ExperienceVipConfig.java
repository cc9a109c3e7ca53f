/*
 * Tracks the trial-VIP state by pairing the in-memory mLruCache with persistent AppContext
 * properties. Getters read the cache first; on a miss they load the property, store it in the
 * cache and return it, so later reads skip AppContext. updateExperienceVip and
 * resetExperienceVipInfo write both layers together, while the validity flag lives only in the
 * cache. Two display flags are stored under property names prefixed by the user id, so each
 * account keeps its own setting.
 */
package com.t20000.lvji.config.user;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.event.RefreshExperienceVipStateEvent;
import com.t20000.lvji.util.AuthHelper;

/***
 * 我的-体验VIP配置表
 */
public class ExperienceVipConfig extends BaseConfig{
    /***
     * 是否显示体验VIP的弹窗提示
     * 默认true开启
     */
    private static final String KEY_IS_SHOW_EXPERIENCE_VIP_DIALOG= "config_is_show_experience_vip_dialog";

    /***
     * 是否显示体验VIP的头部倒计时提示
     * 默认true开启
     */
    private static final String KEY_IS_SHOW_EXPERIENCE_VIP_COUNT_DOWN_TIP = "config_is_show_experience_vip_count_down_tip";

    /***
     * 是否显示 “我的-待领取优惠券” 页面项 小红点提示
     * 默认true开启
     */
    private static final String KEY_IS_SHOW_TO_RECEIVE_COUPON_RED_DOT = "config_is_show_to_receive_coupon_red_dot";

    /***
     * 是否正在体验VIP key
     */
    private static final String KEY_IS_EXPERIENCE = "config_is_experience_vip";

    /***
     * 体验VIP到期时间
     */
    private static final String KEY_EXPERIENCE_TIME = "config_experience_vip_time";

    /***
     * 体验VIP是否处于有效期 key
     */
    private static final String KEY_IS_EXPERIENCE_VALID = "config_is_experience_vip_valid";

    /***
     * 定义统一创建方法
     * @return
     */
    public static ExperienceVipConfig create(){
        // Goes through ConfigFactory because the constructor is private.
        return ConfigFactory.create(ExperienceVipConfig.class);
    }

    private ExperienceVipConfig() {

    }

    /***
     * 获取体验VIP到期时间
     * @return
     */
    public String getExperienceTime() {
        // On a cache miss, the stored expiry string is loaded, defaulting to empty, and cached so
        // the next call returns from memory.
        Object target = mLruCache.get(KEY_EXPERIENCE_TIME);
        if (target == null) {
            String isExperienceBool = AppContext.getProperty(Property.experienceVipTime ,"");
            mLruCache.put(KEY_EXPERIENCE_TIME, isExperienceBool);
            return isExperienceBool;
        } else {
            return (String) target;
        }
    }

    /***
     * 保存体验VIP到期时间
     * @param isExperience
     */
    private void saveExperienceTime(String isExperience) {
        // Writes memory only; updateExperienceVip writes the persisted copy.
        mLruCache.put(KEY_EXPERIENCE_TIME,isExperience);
    }

    /**
     * IS_EXPERIENCE and NOT_EXPERIENCE encode the trial flag persisted in AppContext. The VALID
     * and INVALID pair encodes the validState argument of updateExperienceVip.
     */
    public static class Const {
        public static final String IS_EXPERIENCE = "1";
        public static final String NOT_EXPERIENCE = "2";
        public static final String EXPERIENCE_VIP_STATE_VALID = "1";
        public static final String EXPERIENCE_VIP_STATE_INVALID = "2";
    }
    /**
     * AppContext property names. The last two are used with the user id prepended; for example, a
     * user id of 42 reads "42User.isShowToReceiveCoupon".
     */
    public static class Property {
        public static final String isExperience = "User.isExperience";
        public static final String experienceVipTime = "User.experienceVipTime";
        public static final String isShowExperienceVipDialog = "isShowExperienceVipDialog";
        public static final String isShowExperienceVipCountDownTip = "User.isShowExperienceVipCountDownTip";
        public static final String isShowToReceiveCouponRedDot = "User.isShowToReceiveCoupon";
    }

    /***
     * 获取是否体验会员状态
     * 在AppContext 和 公共配置表 之间切换
     * @return
     */
    public boolean isExperience() {
        Object target = mLruCache.get(KEY_IS_EXPERIENCE);
        if (target == null) {
           // With no stored value, the default NOT_EXPERIENCE makes the result false; only the
           // exact string "1" gives true.
           String isExperienceStr = AppContext.getProperty(Property.isExperience ,Const.NOT_EXPERIENCE);
           boolean isExperienceBool = isExperienceStr.equals(Const.IS_EXPERIENCE);
           mLruCache.put(KEY_IS_EXPERIENCE, isExperienceBool);
           return isExperienceBool;
        } else {
            return (Boolean)target;
        }
    }

    /***
     * 保存是否体验会员状态
     * @param isExperience
     */
    private void saveIsExperience(Boolean isExperience) {
        mLruCache.put(KEY_IS_EXPERIENCE, isExperience);
    }

    /***
     * 判断体验会员是否处于有效期
     * @return
     */
    public Boolean experienceIsValid() {
        Object target = mLruCache.get(KEY_IS_EXPERIENCE_VALID);
        // Never loaded from AppContext, so it is false whenever the cache holds no value.
        return target == null ? false : (Boolean)target;
    }

    /***
     * 保存体验会员状态是否有效状态
     * @param isValid
     */
    private void saveExperienceValid(Boolean isValid) {
        mLruCache.put(KEY_IS_EXPERIENCE_VALID, isValid);
    }

    /***
     * 我的-例如体验VIP弹窗提示
     * 是否可以显示
     * @return
     */
    public boolean isShowExperienceVipDialog() {
        Object target = mLruCache.get(KEY_IS_SHOW_EXPERIENCE_VIP_DIALOG);
        if (target == null) {
            // Defaults to true, so the dialog shows until setIsShowExperienceVipDialog(false) is
            // called.
            boolean isShowExperienceVipDialog = AppContext.getProperty(Property.isShowExperienceVipDialog, true);
            mLruCache.put(KEY_IS_SHOW_EXPERIENCE_VIP_DIALOG, isShowExperienceVipDialog);
            return isShowExperienceVipDialog;
        } else {
            return (Boolean)target;
        }
    }

    /***
     * 我的-例如体验VIP弹窗提示
     * 是否可以显示
     * @param state true=可以显示  false=不显示
     */
    public void setIsShowExperienceVipDialog(boolean state) {
        mLruCache.put(KEY_IS_SHOW_EXPERIENCE_VIP_DIALOG, state);
        // Cache and property are written together, so a later cache miss reloads the same value.
        AppContext.setProperty(Property.isShowExperienceVipDialog, state);
    }


    /***
     * 是否显示体验VIP的头部倒计时提示
     * @return
     */
    public boolean isShowExperienceVipCountDownTip() {
        // Logged-out users always get false, and the cache is neither read nor filled.
        if(AuthHelper.getInstance().isLogin()) {
            Object target = mLruCache.get(KEY_IS_SHOW_EXPERIENCE_VIP_COUNT_DOWN_TIP);
            if (target == null) {
                // The property key is the user id followed by the tip name; the cache key carries
                // no id.
                boolean isShowExperienceVipCountDownTip = AppContext.getProperty(AuthHelper.getInstance().getUserId() + Property.isShowExperienceVipCountDownTip, true);
                mLruCache.put(KEY_IS_SHOW_EXPERIENCE_VIP_COUNT_DOWN_TIP, isShowExperienceVipCountDownTip);
                return isShowExperienceVipCountDownTip;
            } else {
                return (Boolean)target;
            }
        } else {
            return false;
        }
    }

    /***
     * 是否显示体验VIP的头部倒计时提示
     * @param state
     * true=可以显示  false=不显示
     */
    public void setIsShowExperienceVipCountDownTip(boolean state) {
        mLruCache.put(KEY_IS_SHOW_EXPERIENCE_VIP_COUNT_DOWN_TIP, state);
        AppContext.setProperty(AuthHelper.getInstance().getUserId() + Property.isShowExperienceVipCountDownTip, state);
    }

    /***
     * 是否显示 “我的-待领取优惠券” 页面项 小红点提示
     * @return
     */
    public boolean isShowToReceiveCouponRedDot() {
        Object target = mLruCache.get(KEY_IS_SHOW_TO_RECEIVE_COUPON_RED_DOT);
        if (target == null) {
            // Unlike the countdown tip, no login check is made before the user id is used in the
            // key.
            boolean isShowToReceiveCouponRedDot = AppContext.getProperty(AuthHelper.getInstance().getUserId() + Property.isShowToReceiveCouponRedDot, true);
            mLruCache.put(KEY_IS_SHOW_TO_RECEIVE_COUPON_RED_DOT, isShowToReceiveCouponRedDot);
            return isShowToReceiveCouponRedDot;
        } else {
            return (Boolean)target;
        }
    }

    /***
     * 是否显示 “我的-待领取优惠券” 页面项 小红点提示
     * @param state
     */
    public void setIsShowToReceiveCouponRedDot(boolean state) {
        mLruCache.put(KEY_IS_SHOW_TO_RECEIVE_COUPON_RED_DOT, state);
        AppContext.setProperty(AuthHelper.getInstance().getUserId() + Property.isShowToReceiveCouponRedDot, state);
    }

    /***
     * 更新用户体验VIP信息
     * @param experienceState 是否体验会员
     * @param experienceTime 到期时间
     * @param validState 是否处于有效期
     */
    public void updateExperienceVip(String experienceState, String experienceTime, String validState) {
        // Both properties go into one setProperty call through an anonymous ArrayMap filled in its
        // initializer block.
        AppContext.setProperty(new ArrayMap<String, Object>() {
            {
                put(Property.isExperience, experienceState);
                put(Property.experienceVipTime, experienceTime);
            }
        });

        // Must run before the validity step, so that isExperience() below reads this fresh cached
        // value rather than the old one.
        saveIsExperience(Const.IS_EXPERIENCE.equals(experienceState));

        saveExperienceTime(experienceTime);

        // Valid only when the trial flag is set and validState is "1". For example, ("1", t, "1")
        // stores true, while ("2", t, "1") or ("1", t, "2") stores false.
        saveExperienceValid(isExperience() && !TextUtils.isEmpty(validState) && Const.EXPERIENCE_VIP_STATE_VALID.equals(validState));
        //发送刷新用户体验VIP状态事件
        RefreshExperienceVipStateEvent.send();
    }


    /***
     * 重置用户体验VIP信息
     */
    public void resetExperienceVipInfo() {
        // Persists the not-experiencing code and an empty expiry, then sets the three cached
        // values to match; no refresh event is sent here.
        AppContext.setProperty(new ArrayMap<String, Object>() {
            {
                put(Property.isExperience, Const.NOT_EXPERIENCE);
                put(Property.experienceVipTime, "");
            }
        });

        saveIsExperience(false);

        saveExperienceTime("");

        saveExperienceValid(false);
    }
}
