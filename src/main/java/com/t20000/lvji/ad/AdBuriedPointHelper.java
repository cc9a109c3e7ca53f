package com.t20000.lvji.ad;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.util.StatServiceUtil;

// Statistics points of the ad: time on the ad's H5 page and registrations.
public class AdBuriedPointHelper {

    public static void recordH5ShowStart() {
        StatServiceUtil.onEventStart(AppContext.getInstance(), StatServiceUtil.AD_H5_Show_Time);
    }

    public static void recordH5ShowEnd() {
        StatServiceUtil.onEventEnd(AppContext.getInstance(), StatServiceUtil.AD_H5_Show_Time);
    }

    public static void recordADSuccessRegisterNum(boolean isNewRegister) {
        if (isNewRegister) {
            StatServiceUtil.onEvent(AppContext.getInstance(), StatServiceUtil.AD_Success_Register_Num);
        }
    }
}
