/*
 * Lists nearby strangers the current user can add, and can send a friend request to all of them at
 * once. Coordinates come from the location manager before layout, or else from the first
 * successful location event, which also reloads the list. load() builds rows from a per-user cache
 * or from the API and records each listed user's id in userIdList. An AddAllNearUserEvent sends a
 * Hyphenate request to each of those ids, then reports the batch to the API. An OK reply drops the
 * cache and reloads, and onEndRefresh then shows the success toast.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.NearStrangerList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.base.CacheParamsFactory;
import com.t20000.lvji.cache.common.NearStrangerCache;
import com.t20000.lvji.cache.params.NearStrangerCacheParams;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.event.user.AddAllNearUserEvent;
import com.t20000.lvji.holder.user.NearUserHeaderHolder;
import com.t20000.lvji.manager.LocationManager;
import com.t20000.lvji.ui.user.tpl.AddNewFriendFooterTpl;
import com.t20000.lvji.ui.user.tpl.AddNewFriendNearTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 添加好友/群
 */
public class AddNewFriendActivity extends BaseListActivity<Object> {
  /**
   * Row type ids, which also serve as indexes into the list built by onListViewTypeClassesReady().
   */
  private static final int TPL_NEAR = 0;
  private static final int TPL_FOOTER = 1;

  @BindView(ViewIds.topBar) TopBarView topBar;

  //缓存
  private NearStrangerCache cache;

  /**
   * Only the first successful location fix may set the coordinates and trigger a reload.
   */
  private boolean isFirst = true;
  private double latitude;
  private double longitude;
  /**
   * Ids of the strangers in the latest loaded list. Each successful load replaces them, and the
   * add-all handler reads them.
   */
  private ArrayList<String> userIdList;

  /**
   * Set once the add-all report succeeds, so the end of the refresh that follows closes the wait
   * dialog and shows the success toast.
   */
  private boolean isAddAllRefresh = false;

  public AddNewFriendActivity() {
    userIdList = new ArrayList<>();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration lets the onEvent methods below receive AddAllNearUserEvent and
    // LocationInfoEvent.
    EventBusUtil.register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBusUtil.unregister(this);
  }

  @Override
  public void onLayoutBefore() {
    super.onLayoutBefore();
    cache = CacheFactory.create(NearStrangerCache.class);
    LocationManager locationManager = ac.getManagerFactory().getLocationManager();
    // Stored coordinates are used only when both are above zero. Otherwise a location request
    // starts, and the coordinates stay 0.0 until a LocationInfoEvent arrives.
    if(locationManager.getLocation() != null && locationManager.getLocation().getLatitude() > 0 &&
      locationManager.getLocation().getLongitude() > 0) {

      latitude = ac.getManagerFactory().getLocationManager().getLocation().getLatitude();
      longitude = ac.getManagerFactory().getLocationManager().getLocation().getLongitude();

    } else {
      UIHelper.startLoc(_activity);
    }
  }

  @Override
  public void onLayoutAfter() {
    super.onLayoutAfter();
    topBar.setTitle("添加好友/群", true);
  }

  @Override
  public IDataSource<Object> onListViewDataSourceReady() {
    return new BaseListDataSource<Object>(_activity) {
      @Override
      protected ArrayList<Object> load(int id) throws Exception {
        // Rows are built from the cached list for the current user when present; only a cache miss
        // calls the API and then stores the response when it is OK.
        ArrayList<Object> list = new ArrayList<>();
        //加载缓存
        Serializable serializable = cache.get(CacheParamsFactory.create(
          NearStrangerCacheParams.class).putUserId(AuthHelper.getInstance().getUserId()));
        NearStrangerList nearStrangerList;
        if(serializable == null) {
          // Coordinates are sent as decimal strings, so 30.5 becomes "30.5", and coordinates that
          // were never set go out as "0.0".
          nearStrangerList = ApiClient.getApi().getNearStrangerList(""+latitude, ""+longitude,
            AuthHelper.getInstance().getUserId());
          // Only OK responses are cached, so an error response is fetched again on the next load.
          if(nearStrangerList != null && nearStrangerList.isOK()) {
            cache.put(CacheParamsFactory.create(NearStrangerCacheParams.class).
              putUserId(AuthHelper.getInstance().getUserId()), nearStrangerList);
          }
        } else {
          nearStrangerList = (NearStrangerList) serializable;
        }

        // Example: a cache miss whose OK response holds 3 strangers leaves 3 ids in userIdList and
        // returns 4 rows, 3 wrapped with TPL_NEAR plus one TPL_FOOTER. Empty content gives no rows
        // and no footer, and a null response gives an empty list.
        if(nearStrangerList != null) {
          if(nearStrangerList.isOK()) {
            // Cleared first so that ids from an earlier load are not requested again.
            userIdList.clear();
            for(int i=0; i<nearStrangerList.getContent().size(); i++) {
              userIdList.add(nearStrangerList.getContent().get(i).getId());//加载所有添加请求的用户Id
              list.add(new ObjectWrapper(TPL_NEAR, nearStrangerList.getContent().get(i)));
            }
            if(!userIdList.isEmpty()) list.add(new TplBase(TPL_FOOTER));
          } else {
            // A non-OK response goes to the app-wide error handler, and the list comes back empty.
            ac.handleErrorCode(_activity, nearStrangerList.status, nearStrangerList.msg);
          }
        }

        return list;
      }
    };
  }

  @Override
  public void onListViewReady() {
    // Pull to refresh and load more are both off, so reloads come only from the location event and
    // from add-all success.
    pulltoRefreshListView.setPullRefreshEnabled(false);
    pulltoRefreshListView.setPullLoadEnabled(false);

    NearUserHeaderHolder headerHolder = new NearUserHeaderHolder(_activity);
    listView.addHeaderView(headerHolder.getRoot());

    // The progress bar shows from setup until onEndRefresh hides it.
    topBar.showProgressBar();
  }

  @Override
  public void onEndRefresh(IDataAdapter<ArrayList<Object>> adapter, ArrayList<Object> data) {
    super.onEndRefresh(adapter, data);
    topBar.hideProgressBar();

    if(isAddAllRefresh) {
      _activity.hideWaitDialog();
      AppContext.showToastWithIcon(R.string.tip_send_add_request_success);
    }
  }

  @Override
  public ArrayList<Class> onListViewTypeClassesReady() {
    ArrayList<Class> list = new ArrayList<>();
    // Inserting at each type id works only because the ids are 0 and 1 and are added in that
    // order.
    list.add(TPL_NEAR, AddNewFriendNearTpl.class);
    list.add(TPL_FOOTER, AddNewFriendFooterTpl.class);
    return list;
  }

  @Override
  public int onLayoutId() {
    return R.layout.activity_add_new_friend;
  }

  @Override
  public void onApiSuccess(Result result, String api) {
    super.onApiSuccess(result, api);
    // An OK result drops this user's cached list, so the reload calls the API and shows the
    // updated strangers.
    if(result.isOK()) {
      cache.removeCache(CacheParamsFactory.create(NearStrangerCacheParams.class).
        putUserId(AuthHelper.getInstance().getUserId()));
      isAddAllRefresh = true;
      listViewHelper.refresh();
    } else {
      _activity.hideWaitDialog();
      ac.handleErrorCode(_activity, result.status, result.msg);
    }
  }

  @Override
  protected void onApiError(String api) {
    super.onApiError(api);
    _activity.hideWaitDialog();
  }

  /**
   * Named after the EventBus convention for delivery off the main thread, which is why the dialog
   * is shown through runOnUiThread. One addContact runs for each id in userIdList, and then the
   * whole id list goes to addStrangerRecord, with this activity passed along.
   */
  public void onEventBackgroundThread(AddAllNearUserEvent event) {
    try {
      if(BeanUtils.checkListNotEmpty(userIdList)) {
        _activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            _activity.showWaitDialog("正在添加...");
          }
        });
        String nickname = AppContext.getProperty("User.nickname", "");
        for (int i=0; i<userIdList.size(); i++) {
          EMClient.getInstance().contactManager().addContact(userIdList.get(i), nickname + ", " + "请求添加好友");
        }
        ApiClient.getApi().addStrangerRecord(this, userIdList, AuthHelper.getInstance().getUserId());
      } else {
        LogUtil.d("附近的陌生人列表为空");
      }
    } catch (HyphenateException e) {
      e.printStackTrace();
      LogUtil.d("添加所有附近的陌生人失败");
      _activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          _activity.hideWaitDialog();
          AppContext.showToast(R.string.tip_send_add_friend_reason_failure);
        }
      });
    }
  }

  public void onEventMainThread(LocationInfoEvent event) {
    AMapLocation location = event.getLocation();
    // Error code 0 marks a usable fix; later fixes are ignored once isFirst is cleared.
    if(location.getErrorCode() == 0 && isFirst) {
      isFirst = false;
      latitude = location.getLatitude();
      longitude = location.getLongitude();
      listViewHelper.refresh();
    }
  }
}
