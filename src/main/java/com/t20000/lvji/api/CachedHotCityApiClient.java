/*
 * Returns the hot city list, using the local database when it holds a non-empty list and the
 * server otherwise. An OK, non-empty server list is saved to the database on a background task and
 * returned. Any other server result is returned unsaved. If the request or the checks throw, the
 * list is parsed from the bundled "hotcity.json" asset instead.
 */
package com.t20000.lvji.api;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppException;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.HotCityList;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.util.FileUtils;

public class CachedHotCityApiClient {
    private CachedHotCityApiClient() {

    }

    public static CachedHotCityApiClient getApi() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static final CachedHotCityApiClient instance = new CachedHotCityApiClient();
    }

    public HotCityList getHotCityList() throws AppException {
        HotCityList hotCityList = DaoOperate.getInstance().getHotCityList();
        // An empty database list counts as a miss and falls through to the server.
        if (hotCityList != null && hotCityList.getContent().size() > 0) {
            LogUtil.d("从数据库读取热门城市");
            // The status "0" is set on the database copy before it is handed back.
            hotCityList.status = "0";
            return hotCityList;
        } else {
            final HotCityList finalHotCityList;
            try {
                hotCityList = ApiClient.getApi().getHotCityList();
                finalHotCityList = hotCityList;
                // Example: an OK reply with zero cities is returned to the caller but not written
                // to the database, so the next call asks the server again.
                if (finalHotCityList.isOK() && finalHotCityList.getContent().size() > 0) {
                    LogUtil.d("从网络读取热门城市");
                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                        @Override
                        public void run() {
                            DaoOperate.getInstance().addHotCityList(finalHotCityList.getContent());
                            LogUtil.d("热门城市存入数据库");
                        }
                    });
                }
            } catch (Exception e) {
                // The asset is the fallback only when an exception is thrown, not when the reply
                // is merely non-OK.
                hotCityList = HotCityList.parse(FileUtils.readAssetsText(AppContext.getInstance(), "hotcity.json"));
            }
        }
        return hotCityList;
    }
}
