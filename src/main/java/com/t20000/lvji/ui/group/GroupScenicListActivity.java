/*
 * Shows the scenic spots of one group as a list: a header row built from a recommendation in a
 * bundled asset file, followed by spots loaded page by page from the API and sorted by distance.
 * On start the list first shows up to four spots cached from the last first-page load, then
 * refreshes from the network. Each successful first page replaces the list and re-caches its
 * leading spots and header picture name in the background. The activity also listens on the event
 * bus for status-bar colour, nearby-spot, update and login-expiry events. A double tap on the top
 * bar scrolls the list back to the top.
 */
package com.t20000.lvji.ui.group;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppException;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.GroupScenicList;
import com.t20000.lvji.bean.GroupScenicRecommend;
import com.t20000.lvji.bean.MyDeviceModel;
import com.t20000.lvji.bean.RecommendData;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.ChangeStatusColorEvent;
import com.t20000.lvji.event.CheckUpdateEvent;
import com.t20000.lvji.event.InNearScenicEvent;
import com.t20000.lvji.event.LoginExpiredEvent;
import com.t20000.lvji.holder.VoiceControlBar;
import com.t20000.lvji.holder.group.GroupScenicHeaderHolder;
import com.t20000.lvji.ui.group.tpl.GroupScenicHeaderTpl;
import com.t20000.lvji.ui.group.tpl.GroupScenicTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.CheckUpdateUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.GroupScenicPullHandleView;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class GroupScenicListActivity extends BaseListActivity {
    /**
     * Intent extra key for the group id, which is read in onLayoutBefore, matched against the
     * asset recommendations and sent with every list request.
     */
    public static final String BUNDLE_KEY_GROUP_ID = "groupId";
    /**
     * View-type numbers that are also the indexes used in onListViewTypeClassesReady, so they must
     * stay 0 and 1 in this order.
     */
    public static final int TPL_HEADER = 0;
    public static final int TPL_SCENIC = 1;

    @BindView(R.id.pullHandleView)
    GroupScenicPullHandleView pullHandleView;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.voiceControlBarArea)
    FrameLayout voiceControlBarArea;
    private GroupScenicHeaderHolder headerHolder;
    /**
     * A single header row object that is inserted as the first list item at setup and on every
     * first page.
     */
    private TplBase headerData = new TplBase(TPL_HEADER);
    private String groupId;
    /**
     * Picture name for the header image. It is seeded from the "groupSymbol" property, overwritten
     * by each page load and saved back after a first page.
     */
    private String headerPicname;
    /**
     * The last nearby-spot event that produced a tip, kept so the same spot does not trigger the
     * tip again.
     */
    private InNearScenicEvent lastInNearScenicEvent;
    private VoiceControlBar voiceControlBar;
    private GestureDetector detector;
    private GroupScenicRecommend recommendData;
    /**
     * Requested page size. It grows by the number of cached spots shown at start: four cached
     * spots make it 18, and hasMore is then true only when a page returns exactly 18.
     */
    private int pageSize = 14;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With sticky registration, events posted before this point (such as a pending login
        // expiry) are delivered as soon as the activity registers. The matching unregister happens
        // in onDestroy.
        EventBusUtil.registerSticky(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_scenic_list;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        groupId = intentStr(BUNDLE_KEY_GROUP_ID);
        // Picks the recommendation whose id equals the group id. If parsing fails or nothing
        // matches, recommendData stays null and the header falls back to the picture named by
        // headerPicname.
        String json = FileUtils.readAssetsText(_activity, "groupRecommend.json");
        try {
            RecommendData recommends = RecommendData.parse(json);
            for (GroupScenicRecommend r : recommends.getContent()) {
                if (r.getId().equals(groupId)) {
                    this.recommendData = r;
                    break;
                }
            }
        } catch (AppException e) {
            e.printStackTrace();
        }
        headerPicname = AppContext.getProperty("groupSymbol", "");

        // Double tap on the top bar (wired in onLayoutAfter) smooth-scrolls the list back to the
        // first row.
        detector = new GestureDetector(_activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listView.smoothScrollToPosition(0);
                return true;
            }
        });
    }

    @Override
    public void onLayoutAfter() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //设置标题栏的高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
            layoutParams.height = (int) (TDevice.dpToPixel(70) - TDevice.getStatusBarHeight());
            topBar.requestLayout();
        }
        CheckUpdateUtil.getInstance().startCheckUpdate(this);

        // Feeds the top bar's touches to the double-tap detector; its result decides whether the
        // touch is consumed.
        topBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        // Any click listener makes the bar clickable, so the bar consumes the touch-down and keeps
        // receiving the rest of the gesture, which the detector needs to see a double tap.
        topBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onListViewReady() {
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listView.setDividerHeight(0);
        // The header holder supplies both the list header view and the picture target. When a
        // recommendation matched, the holder shows it and the title becomes the city name followed
        // by a greeting.
        headerHolder = new GroupScenicHeaderHolder(this);
        if (recommendData != null) {
            headerHolder.bindData(recommendData);
            title.setText(recommendData.getCityName().concat("欢迎你"));
        }
        listView.setVerticalScrollBarEnabled(false);
        listView.addHeaderView(headerHolder.getRoot());
        // Adds the header row object before any spots, so it sits at index 0 just as it does in
        // first-page data.
        listViewData.add(headerData);
        listViewAdapter.notifyDataSetChanged();
        // Without a recommendation, the header picture comes from the cached picture name.
        if (!TextUtils.isEmpty(headerPicname) && recommendData == null) {
            ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(headerPicname), headerHolder.getImage());
        }

        voiceControlBar = new VoiceControlBar(_activity);

        pullHandleView.bindViews(listViewHelper, headerHolder, line, title, search, contentLayout);

        // Reads the spots cached by handleFirstPage off the main thread and shows them at once.
        // The network refresh runs afterwards in every case. If no spots or no picture name were
        // cached, the list is refreshed without showing the cache.
        new AsyncTask<Void, Void, GroupScenicList>() {
            @Override
            protected GroupScenicList doInBackground(Void... params) {
                ArrayList<GroupScenicList.GroupScenic> scenics = (ArrayList<GroupScenicList.GroupScenic>) ac.readObject("groupScenic");
                GroupScenicList groupScenicList = new GroupScenicList();
                groupScenicList.setContent(new GroupScenicList.Content());
                groupScenicList.getContent().setScenics(scenics);
                groupScenicList.getContent().setPicName(AppContext.getProperty("groupSymbol", ""));
                return groupScenicList;
            }

            @Override
            protected void onPostExecute(GroupScenicList result) {
                ArrayList<GroupScenicList.GroupScenic> scenics = result.getContent().getScenics();
                String picName = result.getContent().getPicName();
                if (scenics == null || scenics.size() == 0 || TextUtils.isEmpty(picName)) {
                    listViewHelper.refresh();
                    return;
                }
                // Each cached spot enlarges the page size by one, so the first network page asks
                // for more rows than the default 14.
                pageSize += scenics.size();
                for (int i = 0; i < scenics.size(); i++) {
                    scenics.get(i).setViewType(TPL_SCENIC);
                }
                listViewData.addAll(scenics);
                listViewAdapter.notifyDataSetChanged();
                listViewHelper.refresh();
            }
        }.execute();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            // Coordinates kept across pages. They are set only on page 1, and only when both
            // latitude and longitude are positive. Otherwise the earlier values stay, and those
            // are null until a fix is seen; later pages reuse them.
            private String lat;
            private String lng;

            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList data = new ArrayList();
                if (page == 1) {
                    AMapLocation aMapLocation = ac.getManagerFactory().getLocationManager().getLocation();
                    if (aMapLocation != null && aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                        lat = aMapLocation.getLatitude() + "";
                        lng = aMapLocation.getLongitude() + "";
                    }
                    // Page 1 starts with the header row, so the list that handleFirstPage rebuilds
                    // keeps the header at index 0.
                    data.add(headerData);
                }
                GroupScenicList dataBean = ApiClient.getApi().getGroupScenicList(groupId, lat, lng, null, page + "", pageSize + "");
                // On a non-OK status the error code is handled first. The exception then aborts
                // this load, so the end callbacks receive no data.
                if (!dataBean.isOK()) {
                    ac.handleErrorCode(_activity, dataBean.status, dataBean.msg);
                    throw new Exception();
                }
                // Orders spots nearest first by the number in distanceDesc with "km" removed, so
                // "0.8km" sorts before "2.5km". The sort covers this page only.
                Collections.sort(dataBean.getContent().getScenics(), new Comparator<GroupScenicList.GroupScenic>() {
                    @Override
                    public int compare(GroupScenicList.GroupScenic o1, GroupScenicList.GroupScenic o2) {
                        return Double.compare(Func.toDouble(o1.getDistanceDesc().replace("km", "")), Func.toDouble(o2.getDistanceDesc().replace("km", "")));
                    }
                });
                // The latest picture name from the server replaces the cached one; handleFirstPage
                // displays and saves it.
                headerPicname = dataBean.getContent().getPicName();
                for (int i = 0; i < dataBean.getContent().getScenics().size(); i++) {
                    dataBean.getContent().getScenics().get(i).setViewType(TPL_SCENIC);
                }
                data.addAll(dataBean.getContent().getScenics());
                this.page = page;
                // A short page ends paging. With pageSize 14, a page of 14 spots allows another
                // load, while a page of 9 does not.
                this.hasMore = dataBean.getContent().getScenics().size() == pageSize;
                return data;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> tpls = new ArrayList<>();
        // The index passed to add places each template class at the position equal to its view
        // type.
        tpls.add(TPL_HEADER, GroupScenicHeaderTpl.class);
        tpls.add(TPL_SCENIC, GroupScenicTpl.class);
        return tpls;
    }

    @Override
    public void onEndLoadMore(IDataAdapter adapter, ArrayList data) {
        // Null data means the load failed, so the list is left as it was.
        if (data != null) {
            handleFirstPage(data);
        }
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList data) {
        if (data != null) {
            handleFirstPage(data);
        }
    }

    @OnClick({R.id.avatar, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showGroupMe(_activity);
                }
                break;
            case R.id.search:
                // The search icon can be faded out; taps are ignored while its alpha is zero.
                if (view.getAlpha() > 0) {
                    UIHelper.showHomeSearch(_activity, groupId);
                }
                break;
            default:
                break;
        }
    }

    public void handleFirstPage(ArrayList data) {
        // Only a first page, judged by the page number that load stored, replaces the list here;
        // results of later pages are not touched.
        if (listViewDataSource.getPage() == 1) {
            listViewData.clear();
            listViewData.addAll(data);
            listViewAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(headerPicname) && recommendData == null) {
                ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(headerPicname), headerHolder.getImage());
            }
            if (listViewData != null && listViewData.size() > 0) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        ArrayList<GroupScenicList.GroupScenic> scenics = new ArrayList<GroupScenicList.GroupScenic>();
                        // Caches the scenic rows among the first five items. Index 0 is the header
                        // on a first page, so at most four spots are saved. The picture name is
                        // saved with them, and onListViewReady reads both back on the next start.
                        for (int i = 0; i < listViewData.size() && i < 5; i++) {
                            TplBase item = (TplBase) listViewData.get(i);
                            if (item.getViewType() == TPL_SCENIC) {
                                scenics.add((GroupScenicList.GroupScenic) item);
                            }
                        }
                        ac.saveObject(scenics, "groupScenic");
                        AppContext.setProperty("groupSymbol", headerPicname);
                        return null;
                    }
                }.execute();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity.
        moveTaskToBack(true);
    }

    public void onEventMainThread(final ChangeStatusColorEvent event) {
        // Dark status-bar icons are set for every event except one aimed at this class with
        // isBlack false, which switches to light icons. The switch only happens on Lollipop or
        // later.
        if (event.getClassName().equals(getClass().getName())) {
            if (!event.isBlack()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TDevice.setMeizuStatusBarDarkIcon(_activity, false);
                    TDevice.setMiuiStatusBarDarkMode(_activity, false);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TDevice.setMeizuStatusBarDarkIcon(_activity, true);
                    TDevice.setMiuiStatusBarDarkMode(_activity, true);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TDevice.setMeizuStatusBarDarkIcon(_activity, true);
                TDevice.setMiuiStatusBarDarkMode(_activity, true);
            }
        }
    }

    public void onEventMainThread(InNearScenicEvent event) {
        // The tip is shown for the first event or when the spot id differs from the last one
        // shown; repeats for the same spot are ignored.
        if (lastInNearScenicEvent == null || !event.getScenicId().equals(lastInNearScenicEvent.getScenicId())) {
            this.lastInNearScenicEvent = event;
            UIHelper.showInNearScenicTip(_activity, event.getScenicId(), event.getScenicName());
        }
    }

    public void onEventMainThread(CheckUpdateEvent event) {
        // Reacts only when a newer version exists and the update event names this activity's
        // class.
        if (event.isHasNew() && event.getActivityName().equals(_activity.getClass().getName())) {
            CheckUpdateUtil.getInstance().showDownloadTip(_activity, event.isForceUpdate());
        }
    }

    public void onEventMainThread(LoginExpiredEvent event) {
        String userId = event.getUserId();
        // With a user id and a connection, asks the server for the device model of the other
        // login. Without them, or when the request fails or returns a non-OK status, it goes
        // straight to handleLogin.
        if (!TextUtils.isEmpty(userId) && TDevice.hasInternet()) {
            //检查是否其他设备登录
            ApiClient.getApi().getMyDeviceModel(new SimpleApiCallback() {
                @Override
                protected void onApiError(String msg) {
                    ac.handleLogin(_activity);
                }

                @Override
                public void onApiSuccess(Result bean, String actionName) {
                    if (bean.isOK()) {
                        MyDeviceModel result = (MyDeviceModel) bean;
                        // The time shown is two seconds before now, formatted as a local
                        // date-time. The dialog names the device model when the server returned
                        // one.
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 2000));
                        Spanned tip;
                        if (TextUtils.isEmpty(result.getContent().getDeviceModel())) {
                            tip = Html.fromHtml("你的账号于<font color='#E71006'>" + time + "</font>在另一台手机登录。如非本人操作，则密码可能已泄露，建议紧急修改密码。");
                        } else {
                            tip = Html.fromHtml("你的账号于<font color='#E71006'>" + time + "</font>在一台" + result.getContent().getDeviceModel() + "手机登录。如非本人操作，则密码可能已泄露，建议紧急修改密码。");
                        }
                        ConfirmDialog builder = new ConfirmDialog(_activity)
                                .render(tip, "重新登录", "退出", new View.OnClickListener() { //重新登录
                                    @Override
                                    public void onClick(View v) {
                                        ac.handleLogin(_activity);
                                    }
                                }, new View.OnClickListener() { //退出
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                        builder.show();
                    } else {
                        ac.handleLogin(_activity);
                    }
                }
            }, userId);
        } else {
            ac.handleLogin(_activity);
        }
        // Removed right away, before the server replies, so the sticky login event is not
        // delivered again on the next sticky registration.
        EventBusUtil.removeStickyEvent(LoginExpiredEvent.class);
    }
}
