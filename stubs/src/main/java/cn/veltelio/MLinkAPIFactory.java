// Stand-in for the MLink deep-link SDK: hands out the link router.
package cn.veltelio;

import android.content.Context;

public class MLinkAPIFactory {
    private static final MLinkAPI api = new MLinkAPI();

    public static MLinkAPI createAPI(Context context) {
        return api;
    }
}
