/*
 * Fetches customer-service online-time data through ApiClient. On success it stores one property,
 * "customer_service_is_work_day", holding today's date string joined with the returned isWorkDay
 * value.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.ApiCallback;
import com.t20000.lvji.bean.CustomerOnlineTime;
import com.t20000.lvji.bean.Result;

import java.util.Calendar;
import java.util.Locale;

public class CustomerServiceUtil {

    public static CustomerServiceUtil getInstance() {
        return Singleton.instance;
    }


    public void loadCustomerServiceTime(){
        ApiClient.getApi().getCustomerServiceOnlineTime(loadCustomerServiceTimeCallback);
    }

    /**
     * A single static callback shared by every load. It casts the result to CustomerOnlineTime, so
     * the API must return that type for this call.
     */
    private static final ApiCallback loadCustomerServiceTimeCallback = new SimpleApiCallback() {
        @Override
        public void onApiSuccess(Result result, String method) {
            if (result.isOK()) {
                String isWorkDay = ((CustomerOnlineTime)result).getContent().getIsWorkDay();
                Calendar c = Calendar.getInstance(Locale.getDefault());
                // Calendar.MONTH counts from zero and no field is padded. The stored month is
                // therefore one lower than the calendar month, and readers of the key must build
                // the day string the same way.
                String today = c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
                AppContext.setProperty("customer_service_is_work_day", today + "-" + isWorkDay);
            }
        }
    };

    public static class Singleton {
        private static final CustomerServiceUtil instance = new CustomerServiceUtil();
    }
}
