// Stand-in for the Ping++ payment SDK: no payment channel exists here, so every charge comes back to the activity's
// onActivityResult (as the SDK's payment screen does) with pay_result "fail", unless a test has set another answer.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;

    private static volatile String nextResult = "fail";

    // For tests only: the pay_result the next payment reports ("success", "fail", "cancel" or "invalid").
    public static void setNextResultForTest(String payResult) {
        nextResult = payResult;
    }

    public static void createPayment(final Activity activity, String charge) {
        final String result = nextResult;
        nextResult = "fail";
        final Intent data = new Intent()
                .putExtra("pay_result", result)
                .putExtra("error_msg", "success".equals(result) ? "" : "no payment channel")
                .putExtra("extra_msg", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
