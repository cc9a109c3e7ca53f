/*
 * Posts the VIP day total and end day as strings on the library's default greenrobot EventBus, not
 * through the project's EventBusUtil wrapper.
 */
package com.t20000.lvji.event;

import de.greenrobot.event.EventBus;

public class VipActivateEvent {

    /**
     * Both values are kept exactly as given; no parsing or checks are done here.
     */
    private String totalVipDays;
    private String totalVipEndDay;

    private VipActivateEvent() {

    }

    /**
     * Builds a new event per call, so earlier posted events keep their own values.
     */
    public static void send(String totalVipDays, String totalVipEndDay) {
        VipActivateEvent event = new VipActivateEvent();
        event.setTotalVipDays(totalVipDays);
        event.setTotalVipEndDay(totalVipEndDay);
        EventBus.getDefault().post(event);
    }

    public String getTotalVipDays() {
        return totalVipDays;
    }

    public void setTotalVipDays(String totalVipDays) {
        this.totalVipDays = totalVipDays;
    }

    public String getTotalVipEndDay() {
        return totalVipEndDay;
    }

    public void setTotalVipEndDay(String totalVipEndDay) {
        this.totalVipEndDay = totalVipEndDay;
    }

}
