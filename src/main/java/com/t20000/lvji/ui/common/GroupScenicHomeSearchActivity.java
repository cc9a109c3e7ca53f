/*
 * Search screen for scenic spots, scoped to a group when the intent carries a groupId. One list
 * shows either saved search history or search results, and the type field picks which one the data
 * source's load method builds on each refresh. Typing schedules a search 350 ms after the last
 * keystroke through a handler and a runnable that holds the activity weakly. The search key,
 * hot-keyword chips and event-bus messages search at once instead. A header of up to five hot
 * keywords is expanded only while history is shown, and history is kept as one comma-joined app
 * property.
 */
package com.t20000.lvji.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicHotList;
import com.t20000.lvji.bean.SearchScenics;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.common.SearchHotListCache;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.HomeSearchConfig;
import com.t20000.lvji.event.AddHomeSearchHistoryEvent;
import com.t20000.lvji.event.ClearHistoryEvent;
import com.t20000.lvji.event.RemoveHistoryEvent;
import com.t20000.lvji.event.SearchScenicEvent;
import com.t20000.lvji.tpl.ClearHistoryTpl;
import com.t20000.lvji.tpl.SearchCityResultLabelTpl;
import com.t20000.lvji.tpl.SearchCityResultTpl;
import com.t20000.lvji.tpl.SearchHistoryLabelTpl;
import com.t20000.lvji.tpl.SearchHistoryTpl;
import com.t20000.lvji.tpl.SearchNameResultTpl;
import com.t20000.lvji.tpl.SearchScenicEmptyTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GroupScenicHomeSearchActivity extends BaseListActivity {

    @BindView(ViewIds.topLayout)
    View topLayout;
    //搜索输入框
    @BindView(ViewIds.keyword)
    EditText inputKeyWord;
    //清空输入
    @BindView(ViewIds.clearInput)
    ImageView clearInput;
    //取消搜索  call -> onClick() -> finish()
    @BindView(ViewIds.cancel)
    TextView cancel;

    private SearchHandler handler;
    private SearchRunnable runnable;
    /**
     * In-memory keywords, newest first. It is rebuilt from the "searchHistory" property on each
     * history load and written back after every add or remove.
     */
    private ArrayList<String> historyData = new ArrayList<>();
    /**
     * These view-type values are also the indexes used in onListViewTypeClassesReady, so they must
     * stay a gap-free run from 0.
     */
    public static final int TPL_SEARCH_HISTORY_LABEL = 0;//搜索历史标题
    public static final int TPL_SEARCH_HISTORY = 1;//搜索历史记录
    public static final int TPL_SEARCH_RESULT_CITY = 2;//以城市搜索结果
    public static final int TPL_SEARCH_CITY_LABEL = 3;//城市搜索结果标题
    public static final int TPL_SEARCH_RESULT_NAME = 4;//以景点名字搜索结果
    public static final int TPL_CLEAR_HISTORY = 5;//清空历史
    public static final int TPL_NOT_RESULT = 6;//未搜索到景点

    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_RESULT = 1;
    /**
     * Decides what load builds and which background onEndRefresh applies.
     */
    private int type = TYPE_HISTORY;
    private String groupId;
    private HomeSearchConfig config;
    private FlowLayout flowLayout;
    private View headContent;
    /**
     * Non-null only after a successful hot-list response. The text watcher uses it to decide
     * whether the header can be expanded again.
     */
    private ScenicHotList scenicHotList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the onEventMainThread methods below receive events until onDestroy
        // unregisters.
        EventBusUtil.register(this);
        config = ConfigFactory.create(HomeSearchConfig.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (handler != null && runnable != null) {
            // Drops any pending delayed search so the runnable cannot fire after destroy.
            handler.removeCallbacksAndMessages(null);
            runnable = null;
            handler = null;
        }
    }


    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Empty or absent means a general search. The value picks the hot-list source and is
        // passed to the search API.
        groupId = getIntent().getStringExtra("groupId");
    }

    /**
     * activity已经初始化完成
     */
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((ViewGroup.MarginLayoutParams) topLayout.getLayoutParams()).topMargin = (int) (TDevice.getStatusBarHeight() + TDevice.dpToPixel(7));
        }

        inputKeyWord.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cleared input returns to history: refresh the list, re-expand the header if a
                // hot list is loaded, and cancel any pending search.
                if (TextUtils.isEmpty(s)) {
                    type = TYPE_HISTORY;
                    clearInput.setVisibility(View.GONE);
                    listViewHelper.refresh();
                    if (scenicHotList != null){
                        headContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        headContent.requestLayout();
                    }
                    removeSearchTask();
                } else {
                    clearInput.setVisibility(View.VISIBLE);
                    //一旦检测到用户输入，就移除之前的任务
                    handler.removeCallbacksAndMessages(null);
                    if (handler != null && runnable != null) {
                        // One runnable is shared, so each keystroke overwrites its keyword and
                        // reposts it. For example, typing "a" then "b" within 350 ms cancels the
                        // "a" task, and only "ab" is searched, 350 ms after the second key.
                        runnable.setKeyWord(inputKeyWord.getText().toString().trim());
                        //发一个带延时时间的任务
                        handler.postDelayed(runnable, 350);
                    }
                }

            }
        });
        inputKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) GroupScenicHomeSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(GroupScenicHomeSearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        // Setting this listener replaces the one set just above. The keyboard's search action
        // searches the trimmed input and records it in history.
        inputKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyWord(inputKeyWord.getText().toString().trim(), true);
                    return true;
                }
                return false;
            }
        });
        handler = new SearchHandler();
        runnable = new SearchRunnable(GroupScenicHomeSearchActivity.this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (config == null) {
            config = ConfigFactory.create(HomeSearchConfig.class);
        }
        // Input is kept in HomeSearchConfig, not in the bundle, and read back in
        // onRestoreInstanceState.
        config.saveInput(inputKeyWord == null ? "" : inputKeyWord.getText().toString().trim());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (inputKeyWord == null) {
            inputKeyWord = findView(ViewIds.keyword);
        }
        if (config == null) {
            config = ConfigFactory.create(HomeSearchConfig.class);
        }
        String input = config.getInput();
        // Setting the text fires the watcher, so a non-empty restored input schedules the delayed
        // search.
        inputKeyWord.setText(input);
        inputKeyWord.setSelection(input.length());
    }

    /**
     * 视图界面准备完成
     */
    @Override
    public void onListViewReady() {
        // With pull-refresh and load-more off, the list reloads only through
        // listViewHelper.refresh().
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listView.setDividerHeight(0);
        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    // Hides the keyboard as soon as the user scrolls or flings the list.
                    InputMethodManager manager = (InputMethodManager) GroupScenicHomeSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(inputKeyWord.getWindowToken(),
                            0);
                }
            }
        });

        View view = LayoutInflater.from(_activity).inflate(R.layout.view_home_search_header, null);
        flowLayout = (FlowLayout) view.findViewById(ViewIds.addGroupHots);
        headContent = view.findViewById(ViewIds.headContent);
        listView.addHeaderView(view);

        // The header starts collapsed and is expanded only by getHotSuccess or the empty-input
        // path.
        headContent.getLayoutParams().height = 0;
        headContent.requestLayout();

        final SearchHotListCache cache = CacheFactory.create(SearchHotListCache.class);
        // Only the general hot list is cached (one key for all); a group's list is always fetched,
        // so neither is shown for the other.
        Serializable serializable = TextUtils.isEmpty(groupId) ? cache.get(null) : null;
        // A cached value can only be found when there is no groupId, because group lists are never
        // cached.
        if (serializable == null) {
            if (TextUtils.isEmpty(groupId)) {
                ApiClient.getApi().getSearchHotList(new SimpleApiCallback() {
                    @Override
                    public void onApiSuccess(Result result, String msg) {
                        cache.put(null, result);
                        getHotSuccess(result);
                    }
                });
            } else {
                ApiClient.getApi().getSearchGroupHotList(new SimpleApiCallback() {
                    @Override
                    public void onApiSuccess(Result result, String msg) {
                        getHotSuccess(result);
                    }
                }, groupId);
            }

        } else {
            getHotSuccess((Result) serializable);
        }
        // The parent setup runs after the header has been added to the list.
        super.onListViewReady();
    }

    private void getHotSuccess(Result result){
        // Non-OK results are ignored, and the header stays collapsed.
        if (result.isOK()) {
            scenicHotList = (ScenicHotList) result;
            for (int i = 0; i < scenicHotList.getContent().size(); i++) {
                // Only the first five entries become chips. The rest are skipped.
                if (i < 5) {
                    final ScenicHotList.GroupHots hot = scenicHotList.getContent().get(i);
                    TextView textView = new TextView(_activity);
                    textView.setTextSize(14);
                    textView.setTextColor(Color.parseColor("#606060"));
                    textView.setText(hot.getName());
                    textView.setBackgroundResource(R.drawable.bg_home_hots);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding((int) TDevice.dpToPixel(15), (int) TDevice.dpToPixel(5), (int) TDevice.dpToPixel(15), (int) TDevice.dpToPixel(6));
                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins((int) TDevice.dpToPixel(10), (int) TDevice.dpToPixel(10),
                            (int) TDevice.dpToPixel(10), 0);
                    textView.setLayoutParams(lp);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // setText fires the watcher, which posts a delayed search.
                            // searchKeyWord then cancels it first, so the keyword is searched once
                            // and added to history.
                            type = TYPE_RESULT;
                            inputKeyWord.setText(hot.getName());
                            inputKeyWord.setSelection(hot.getName().length());
                            searchKeyWord(hot.getName(), true);
                        }
                    });
                    flowLayout.addView(textView);
                }
            }
            // If a search started before the response arrived, the header stays collapsed over the
            // results.
            if (type == TYPE_HISTORY){
                headContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                headContent.requestLayout();
            }
        }
    }


    /**
     * @param keyWord        关键字
     * @param addHistory     true:添加搜索历史记录,false:不添加搜索历史记录
     */
    public boolean searchKeyWord(final String keyWord, final boolean addHistory) {
        // Cancelling first keeps a pending typed search from running again after this one. This
        // happens even when the keyword is empty and false is returned.
        removeSearchTask();

        if (TextUtils.isEmpty(keyWord)) {
            AppContext.showToast(R.string.tip_input_search_key);
            return false;
        }

        if (addHistory) {
            addSearchHistory(keyWord);
        }
        // Clearing the rows before the refresh removes history rows at once instead of leaving
        // them until results arrive.
        listViewData.clear();
        listViewAdapter.notifyDataSetChanged();
        type = TYPE_RESULT;
        headContent.getLayoutParams().height = 0;
        headContent.requestLayout();
        listViewHelper.refresh();
        return true;
    }

    @OnClick({ViewIds.cancel, ViewIds.clearInput})
    public void onClick(View v) {
        switch (v.getId()) {
            case ViewIds.cancel:
                finish();
                break;
            case ViewIds.clearInput:
                // Empty text triggers the watcher's history branch.
                inputKeyWord.setText("");
                break;
        }
    }

    /**
     * 创建数据源
     */
    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {

            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList arrayList = new ArrayList<>();
                switch (type) {
                    case TYPE_HISTORY:
                        // Blank entries are dropped. For example, the property "a,,b" gives [a,
                        // b].
                        historyData.clear();
                        String savedHistory = AppContext.getProperty("searchHistory", "");
                        if (!TextUtils.isEmpty(savedHistory)) {
                            String[] keywords = savedHistory.split(",");
                            for (int i = 0; keywords != null && i < keywords.length; i++) {
                                String keyword = keywords[i];
                                if (!TextUtils.isEmpty(keyword.trim())) {
                                    historyData.add(keyword);
                                }
                            }
                        }
                        if (historyData.size() > 0) {
                            // The label and clear rows frame the history rows.
                            arrayList.add(new TplBase(TPL_SEARCH_HISTORY_LABEL));
                            //最多显示10个记录
                            for (int i = 0; i < historyData.size() && i < 10; i++) {
                                arrayList.add(new ObjectWrapper(TPL_SEARCH_HISTORY, historyData.get(i)));
                            }
                            arrayList.add(new TplBase(TPL_CLEAR_HISTORY));
                        }
                        break;
                    case TYPE_RESULT:
                        // The keyword is read from the input box at load time, not taken from
                        // searchKeyWord's argument. Chips and events therefore set the text before
                        // searching.
                        SearchScenics searchScenics = ApiClient.getApi().getSearchScenics(groupId,
                                inputKeyWord.getText().toString().trim());
                        if (searchScenics.isOK()) {
                            // Name matches come first, then a city label row only if there are
                            // city matches, then the city matches.
                            ArrayList<SearchScenics.NameScenics> nameScenics = searchScenics.getContent().getNameScenics();
                            if (nameScenics != null) {
                                for (int i = 0; i < nameScenics.size(); i++) {
                                    SearchScenics.NameScenics nameScenic = nameScenics.get(i);
                                    nameScenic.setViewType(TPL_SEARCH_RESULT_NAME);
                                    arrayList.add(nameScenic);
                                }
                            }
                            ArrayList<SearchScenics.CityScenics> cityScenics = searchScenics.getContent().getCityScenics();
                            if (cityScenics != null && cityScenics.size() != 0) {
                                arrayList.add(new ObjectWrapper(TPL_SEARCH_CITY_LABEL, inputKeyWord.getText().toString().trim()));
                            }
                            if (cityScenics != null) {
                                for (int i = 0; i < cityScenics.size(); i++) {
                                    SearchScenics.CityScenics cityScenic = cityScenics.get(i);
                                    cityScenic.setViewType(TPL_SEARCH_RESULT_CITY);
                                    arrayList.add(cityScenic);
                                }
                            }
                            // When nothing matched, a single empty-result row carries the keyword.
                            if (arrayList.size() == 0) {
                                arrayList.add(new ObjectWrapper(TPL_NOT_RESULT, inputKeyWord.getText().toString().trim()));
                            }
                        } else {
                            // On a failed status, the error is handed on and an empty list is
                            // returned.
                            ac.handleErrorCode(_activity, searchScenics.status, searchScenics.msg);
                        }
                        break;
                }
                return arrayList;
            }
        };
    }


    /**
     * 布局id准备
     */
    @Override
    public int onLayoutId() {
        return R.layout.activity_group_scenic_home_search;
    }

    /**
     * 添加不同的数据类型的界面元素
     */
    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        // ArrayList.add(index, …) needs the indexes added in ascending order from 0, which matches
        // the TPL_ values.
        ArrayList<Class> list = new ArrayList<>();
        list.add(TPL_SEARCH_HISTORY_LABEL, SearchHistoryLabelTpl.class);
        list.add(TPL_SEARCH_HISTORY, SearchHistoryTpl.class);
        list.add(TPL_SEARCH_RESULT_CITY, SearchCityResultTpl.class);
        list.add(TPL_SEARCH_CITY_LABEL, SearchCityResultLabelTpl.class);
        list.add(TPL_SEARCH_RESULT_NAME, SearchNameResultTpl.class);
        list.add(TPL_CLEAR_HISTORY, ClearHistoryTpl.class);
        list.add(TPL_NOT_RESULT, SearchScenicEmptyTpl.class);
        return list;
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList data) {
        // White for history, light grey for results.
        if (type == TYPE_HISTORY) {
            listView.setBackgroundColor(Color.WHITE);
        }else if (type == TYPE_RESULT){
            listView.setBackgroundColor(Color.parseColor("#F3F5F7"));
        }
    }

    /**
     * Handles no messages. It is used only to post and remove the delayed search.
     */
    public static class SearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public static class SearchRunnable implements Runnable {
        /**
         * A weak reference means a pending task does not keep a destroyed activity alive.
         */
        private WeakReference<GroupScenicHomeSearchActivity> activityWeakR;
        private String keyWord;

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public SearchRunnable(GroupScenicHomeSearchActivity activity) {
            activityWeakR = new WeakReference<GroupScenicHomeSearchActivity>(activity);
        }

        @Override
        public void run() {
            // Does nothing if the activity is gone or finishing.
            if (activityWeakR == null || activityWeakR.get() == null || activityWeakR.get().isFinishing()) {
                return;
            }
            if (!TextUtils.isEmpty(keyWord)) {
                // Typed searches pass false, so they are not added to history.
                activityWeakR.get().searchKeyWord(keyWord, false);
            }
        }
    }


    private void addSearchHistory(String keyWord) {
        // An existing keyword moves to the front instead of being duplicated. For example, [b, a]
        // plus "a" gives [a, b], stored as "a,b". The stored list has no cap; load shows only ten.
        if (historyData.contains(keyWord)) {
            historyData.remove(keyWord);
            historyData.add(0, keyWord);
        } else {
            historyData.add(0, keyWord);
        }
        AppContext.setProperty("searchHistory", TextUtils.join(",", historyData));
    }


    private void removeSearchTask() {
        if (handler != null && runnable != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onEventMainThread(ClearHistoryEvent event) {
        // Empties the property and the rows without a reload, so the list goes blank at once.
        historyData.clear();
        AppContext.setProperty("searchHistory", "");
        listViewData.clear();
        historyData.clear();
        type = TYPE_HISTORY;
        listViewAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(SearchScenicEvent event) {
        // Fills the box and searches immediately. The watcher's delayed task is cancelled by
        // searchKeyWord.
        inputKeyWord.setText(event.getKeyWord());
        inputKeyWord.setSelection(event.getKeyWord().length());
        searchKeyWord(event.getKeyWord(), true);
    }

    public void onEventMainThread(AddHomeSearchHistoryEvent event) {
        // Null events and empty keywords are ignored.
        if (event == null || TextUtils.isEmpty(event.getKeyWord())){
            return;
        }
        addSearchHistory(event.getKeyWord());
    }

    public void onEventMainThread(RemoveHistoryEvent event) {
        String history = event.getHistory();
        historyData.remove(history);
        AppContext.setProperty("searchHistory", TextUtils.join(",", historyData));
        // The refresh reloads history from the property just rewritten.
        listViewHelper.refresh();
    }
}
