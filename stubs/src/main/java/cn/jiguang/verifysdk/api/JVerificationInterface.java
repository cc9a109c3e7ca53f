// Stand-in for the JVerify one-key login SDK: one-key login needs a ready SIM and a network; with them the
// carrier still signs nobody in here, so loginAuth answers "not signed in" (code 6001, no token).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class JVerificationInterface {
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static boolean checkVerifyEnable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY && network != null && network.isConnected();
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener pageListener) {
        listener.onResult(6001, "fetch loginToken failed", "");
    }
}
