/*
 * Shows or hides an exchange coupon holder for a named class, optionally with a
 * GoldenPeaShopCouponWrapper. Both static send overloads fill the singleton from getEvent and post
 * it.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.wrapper.GoldenPeaShopCouponWrapper;
import com.t20000.lvji.util.EventBusUtil;

public class ToggleExChangeCouponHolderEvent {

    private GoldenPeaShopCouponWrapper wrapper;
    private String className;
    private boolean isShow;

    private ToggleExChangeCouponHolderEvent(){}

    public static ToggleExChangeCouponHolderEvent getEvent(){
        return Singleton.event;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getClassName() {
        return className;
    }

    public boolean isShow() {
        return isShow;
    }

    public GoldenPeaShopCouponWrapper getWrapper() {
        return wrapper;
    }

    public void setWrapper(GoldenPeaShopCouponWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Writes all three fields, so passing a null wrapper here clears any wrapper left by an
     * earlier send.
     */
    public static void send(boolean isShow, String className ,GoldenPeaShopCouponWrapper wrapper){
        ToggleExChangeCouponHolderEvent event = getEvent();
        event.setWrapper(wrapper);
        event.setShow(isShow);
        event.setClassName(className);
        EventBusUtil.post(event);
    }
    /**
     * Leaves wrapper untouched. For example, send(true, name, w) followed by send(false, name)
     * posts the second event still holding w.
     */
    public static void send(boolean isShow, String className ){
        ToggleExChangeCouponHolderEvent event = getEvent();
        event.setShow(isShow);
        event.setClassName(className);
        EventBusUtil.post(event);
    }
   /**
    * The holder class loads on the first getEvent call, and the shared instance is created then.
    */
   public static class Singleton{
        private static ToggleExChangeCouponHolderEvent event = new ToggleExChangeCouponHolderEvent();
    }
}
