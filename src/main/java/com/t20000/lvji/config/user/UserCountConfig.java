/*
 * Caches six per-user counts (prediction, friend, travel, collect, browser and coupon) as strings
 * in two layers: the inherited mLruCache for fast reads and AppContext properties for persistence.
 * Every save method writes both layers, and every getter reads the cache first, loads the stored
 * property with a default of "0" on a miss, and puts it back in the cache. saveCount updates only
 * the counts it is given, and resetAllCount writes "0" to all six. Instances are obtained through
 * create, which delegates to ConfigFactory.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

/**
 * <p>
 * 用户的游记，收藏，足迹 ，好友 ，优惠券 统计的 缓存; <br />
 */
public class UserCountConfig extends BaseConfig {

    /**
     * Keys inside mLruCache only; the persisted names live in Property, so the two sets can differ
     * without clashing.
     */
    private static final String KEY_MY_PREDICTION_COUNT = "config_my_prediction_count";
    private static final String KEY_MY_FRIEND_COUNT = "config_my_friend_count";
    private static final String KEY_MY_TRAVEL_COUNT = "config_my_travel_count";
    private static final String KEY_MY_COLLECT_COUNT = "config_my_collect_count";
    private static final String KEY_MY_BROWSER_COUNT = "config_my_browser_count";
    private static final String KEY_MY_COUPON_COUNT = "config_my_coupon_count";


    /**
     * Names under which each count is persisted through AppContext; renaming one means values
     * stored under the old name are no longer found, and the getter falls back to "0".
     */
    private static class Property {

        private static final String myPredictionCount = "User.predictionCount";

        private static final String myFriendCount = "User.friendCount";

        private static final String myTravelCount = "User.travelCount";

        private static final String myCollectCount = "User.collectCount";

        public static final String myBrowserCount = "User.myBrowserCount";

        public static final String myCouponCount = "User.myCouponCount";

    }

    /**
     * Construction goes through ConfigFactory rather than a constructor, so callers get whatever
     * instance the factory provides.
     */
    public static UserCountConfig create() {

        return ConfigFactory.create(UserCountConfig.class);
    }

    /**
     * The cache must be written as well as the property, because the getter returns a cached value
     * without re-reading the property and would otherwise keep returning the old count.
     */
    public void saveMyPredictionCount(String count) {
        mLruCache.put(KEY_MY_PREDICTION_COUNT, count);
        AppContext.setProperty(Property.myPredictionCount, count);
    }


    public void resetMyPredictionCount() {

        // Resetting is simply saving "0", so both the cache and the stored property end up holding
        // "0".
        saveMyPredictionCount("0");
    }

    /**
     * 最新预测数量
     */
    public String getMyPredictionCount() {
        // Cache hit returns at once; on a miss, for example after eviction with "5" stored, the
        // property is read as "5", cached and returned, and with nothing stored "0" is cached and
        // returned.
        Object object = mLruCache.get(KEY_MY_PREDICTION_COUNT);
        if (null == object) {
            String count = AppContext.getProperty(Property.myPredictionCount, "0");
            mLruCache.put(KEY_MY_PREDICTION_COUNT, count);
            return count;
        }

        // The cast holds because the shown code only ever puts String values under this key.
        return (String) object;
    }

    public void saveMyFriendCount(String count) {
        mLruCache.put(KEY_MY_FRIEND_COUNT, count);
        AppContext.setProperty(Property.myFriendCount, count);

    }


    public void resetMyFriendCount() {

        saveMyFriendCount("0");
    }

    /**
     * Same cache-then-property lookup as the prediction count, with default "0".
     */
    public String getMyFriendCount() {
        Object object = mLruCache.get(KEY_MY_FRIEND_COUNT);
        if (null == object) {
            String count = AppContext.getProperty(Property.myFriendCount, "0");
            mLruCache.put(KEY_MY_FRIEND_COUNT, count);
            return count;
        }

        return (String) object;
    }

    public void saveMyTravelCount(String count) {
        mLruCache.put(KEY_MY_TRAVEL_COUNT, count);
        AppContext.setProperty(Property.myTravelCount, count);
    }


    public void resetMyTravelCount() {

        saveMyTravelCount("0");
    }

    public String getMyTravelCount() {
        Object object = mLruCache.get(KEY_MY_TRAVEL_COUNT);
        if (null == object) {
            String count = AppContext.getProperty(Property.myTravelCount, "0");
            mLruCache.put(KEY_MY_TRAVEL_COUNT, count);
            return count;
        }

        return (String) object;
    }

    public void saveMyCollectCount(String count) {
        mLruCache.put(KEY_MY_COLLECT_COUNT, count);
        AppContext.setProperty(Property.myCollectCount, count);
    }


    public void resetMyCollectCount() {

        saveMyCollectCount("0");
    }

    public String getMyCollectCount() {
        Object object = mLruCache.get(KEY_MY_COLLECT_COUNT);
        if (null == object) {
            String count = AppContext.getProperty(Property.myCollectCount, "0");
            mLruCache.put(KEY_MY_COLLECT_COUNT, count);
            return count;
        }

        return (String) object;
    }

    public void saveMyBrowserCount(String count) {
        mLruCache.put(KEY_MY_BROWSER_COUNT, count);
        AppContext.setProperty(Property.myBrowserCount, count);
    }


    public void resetMyBrowserCount() {

        saveMyBrowserCount("0");
    }


    public String getMyBrowserCount() {
        Object object = mLruCache.get(KEY_MY_BROWSER_COUNT);
        if (null == object) {
            String count = AppContext.getProperty(Property.myBrowserCount, "0");
            mLruCache.put(KEY_MY_BROWSER_COUNT, count);
            return count;
        }

        return (String) object;
    }

    public void saveMyCouponCount(String count) {
        mLruCache.put(KEY_MY_COUPON_COUNT, count);
        AppContext.setProperty(Property.myCouponCount, count);
    }


    public void resetMyCouponCount() {

        saveMyCouponCount("0");
    }


    public String getMyCouponCount() {
        Object object = mLruCache.get(KEY_MY_COUPON_COUNT);
        if (null == object) {
            String count = AppContext.getProperty(Property.myCouponCount, "0");
            mLruCache.put(KEY_MY_COUPON_COUNT, count);
            return count;
        }

        return (String) object;
    }

    /**
     * A null argument means "leave this count unchanged", so saveCount("3", null, null, null,
     * null, null) updates only the prediction count. Note that coupon comes fifth and browser
     * sixth in the parameter order.
     */
    public void saveCount(String predictionCount, String friendCount, String travelCount,
                          String collectCount, String couponCount, String browserCount) {

        if (null != predictionCount) {
            saveMyPredictionCount(predictionCount);
        }

        if (null != friendCount) {
            saveMyFriendCount(friendCount);
        }

        if (null != travelCount) {
            saveMyTravelCount(travelCount);
        }
        if (null != collectCount) {
            saveMyCollectCount(collectCount);
        }
        if (null != couponCount) {
            saveMyCouponCount(couponCount);
        }
        if (null != browserCount) {
            saveMyBrowserCount(browserCount);
        }
    }

    /**
     * Each reset goes through its save method, so all six counts become "0" in both the cache and
     * the stored properties.
     */
    public void resetAllCount() {

        resetMyPredictionCount();
        resetMyFriendCount();
        resetMyTravelCount();
        resetMyCollectCount();
        resetMyCouponCount();
        resetMyBrowserCount();
    }

}
