/*
 * Stores a one-way flag in an AppContext boolean property: it reads false until setNotTip sets it
 * true, and nothing in this class sets it back.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

/**
 * 说明：提示无法使用室内定位
 */
public class TipCanNotUseIndoorLocationConfig extends BaseConfig {

    private static class Property{

        public static final String IS_FIRST_TIP_CAN_NOT_USE_INDOOR_LOCATION = "isFirstTipCanNotUseIndoorLocation";

    }

    private TipCanNotUseIndoorLocationConfig() {
    }

    public static TipCanNotUseIndoorLocationConfig create() {
        return ConfigFactory.create(TipCanNotUseIndoorLocationConfig.class);
    }

    public boolean isUltimatum() {
        // False when the property has never been written, so this is true only after setNotTip has
        // run.
        return AppContext.getProperty(Property.IS_FIRST_TIP_CAN_NOT_USE_INDOOR_LOCATION , false);
    }

    public void setNotTip(){
        AppContext.setProperty(Property.IS_FIRST_TIP_CAN_NOT_USE_INDOOR_LOCATION , true);
    }

}
