/*
 * Runs a scenic-spot search screen whose single list shows either saved keyword history or server
 * results, and the type field picks which one the data source's load builds on each refresh.
 * Typing posts a SearchRunnable on the handler 350 ms after the latest change, so only the last
 * text is searched. Clearing the input returns the list to history mode. A header of hot-keyword
 * tags is filled from the cache or the API and is shown only in history mode, by switching its
 * height between 0 and WRAP_CONTENT. History is stored newest-first as one comma-joined app
 * property, and events from the list rows clear it, remove entries, add entries or start searches.
 */
package com.t20000.lvji.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.NewSearchScenics;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicHotList;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.common.SearchHotListCache;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.HomeSearchConfig;
import com.t20000.lvji.event.AddHomeSearchHistoryEvent;
import com.t20000.lvji.event.ClearHistoryEvent;
import com.t20000.lvji.event.RemoveHistoryEvent;
import com.t20000.lvji.event.SearchScenicEvent;
import com.t20000.lvji.loadview.HomeSearchLoadViewFactory;
import com.t20000.lvji.tpl.ClearHistoryTpl;
import com.t20000.lvji.tpl.SearchCityResultNewLabelTpl;
import com.t20000.lvji.tpl.SearchCityResultTpl;
import com.t20000.lvji.tpl.SearchHistoryLabelTpl;
import com.t20000.lvji.tpl.SearchHistoryTpl;
import com.t20000.lvji.tpl.SearchNameResultTpl;
import com.t20000.lvji.tpl.SearchScenicEmptyTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeSearchActivity extends BaseListActivity {

    /**
     * Keeps the typed keyword across onSaveInstanceState and onRestoreInstanceState.
     */
    private HomeSearchConfig config;
    /**
     * TYPE_HISTORY and TYPE_RESULT are the two values of type, and load branches on them.
     */
    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_RESULT = 1;
    /**
     * Starts in history mode, so the first refresh lists saved keywords rather than calling the
     * search API.
     */
    private int type = TYPE_HISTORY;
    private FlowLayout flowLayout;
    /**
     * Set only after a hot-list reply with isOK; the text watcher re-expands the header only when
     * this is non-null, so a failed or pending load keeps it collapsed.
     */
    private ScenicHotList scenicHotList;
    /**
     * Kept inside the list header; its height is toggled between 0 and WRAP_CONTENT to hide or
     * show the hot tags without removing the header.
     */
    private View headContent;
    private View headView;


    /**
     * Holds the activity weakly so a delayed post does not keep a finished activity alive;
     * setKeyWord overwrites the keyword before each post, so only the newest text is searched.
     */
    public static class SearchRunnable implements Runnable {
        private String keyWord;
        private WeakReference<HomeSearchActivity> activityWeakR;

        public SearchRunnable(HomeSearchActivity activity) {
            this.activityWeakR = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // Does nothing if the activity was collected or is finishing, or if the keyword is
            // empty; typed searches pass false so they are not saved to history.
            if (activityWeakR != null
                    && activityWeakR.get() != null
                    && !activityWeakR.get().isFinishing()) {
                if (!TextUtils.isEmpty(keyWord))
                    activityWeakR.get().searchKeyWord(keyWord, false);
            }
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }
    }

    /**
     * Adds no behaviour of its own and is used only to post the delayed search and to remove
     * pending posts.
     */
    public static class SearchHandler extends android.os.Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Both are created at the end of onLayoutAfter and nulled in onDestroy; several calls check
     * both for null first.
     */
    private SearchHandler handler;
    private SearchRunnable runnable;

    @BindView(R.ViewIds.topLayout)
    View topLayout;

    @BindView(R.ViewIds.keyword)
    EditText inputKeyWord;

    @BindView(R.ViewIds.clearInput)
    ImageView clearInput;

    /**
     * In-memory copy of the saved history, newest first; each history-mode load rebuilds it from
     * the stored property.
     */
    private ArrayList<String> historyData = new ArrayList<>();


    @Override
    public int onLayoutId() {
        return R.layout.activity_home_search;
    }

    @BindView(R.ViewIds.back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the onEventMainThread handlers below receive list-row events;
        // onDestroy unregisters.
        EventBusUtil.register(this);
        config = ConfigFactory.create(HomeSearchConfig.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // removeCallbacksAndMessages(null) drops any queued search, so the runnable cannot fire
        // after the activity is gone.
        if (handler != null && runnable != null) {
            handler.removeCallbacksAndMessages(null);
            runnable = null;
            handler = null;
        }
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // On API 21 and above the top bar is pushed below the status bar by the status-bar height
        // plus 7 dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.MarginLayoutParams marginLayoutLayoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            marginLayoutLayoutParams.topMargin = (int) (TDevice.getStatusBarHeight() + TDevice.dpToPixel(7.0f));
        }

        inputKeyWord.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input returns to history mode, reloads the history list, re-expands the
                // hot tags if they loaded, and cancels any queued search.
                if (TextUtils.isEmpty(s)) {
                    type = TYPE_HISTORY;
                    clearInput.setVisibility(View.GONE);
                    listViewHelper.refresh();
                    if (scenicHotList != null) {
                        headContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        headContent.requestLayout();
                    }
                    removeSearchTask();
                } else {
                    // Each keystroke cancels the previous post and schedules a new one 350 ms
                    // later; typing "abc" quickly therefore runs a single search for "abc".
                    clearInput.setVisibility(View.VISIBLE);
                    handler.removeCallbacksAndMessages(null);
                    if (handler != null && runnable != null) {
                        runnable.setKeyWord(inputKeyWord.getText().toString().trim());
                        handler.postDelayed(runnable, 350);
                    }
                }
            }
        });

        inputKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key only hides the keyboard; the search itself comes from the text
                // watcher.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        handler = new SearchHandler();
        runnable = new SearchRunnable(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the trimmed text, or "" when the field is not bound.
        if (config == null) {
            config = ConfigFactory.create(HomeSearchConfig.class);
        }
        config.saveInput(inputKeyWord == null ? "" : inputKeyWord.getText().toString().trim());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Re-finds the field if the binding is not set, restores the saved text and puts the
        // cursor at its end. Setting the text runs any attached text watcher, as typing does.
        if (inputKeyWord == null) {
            inputKeyWord = (EditText) findView(R.ViewIds.keyword);
        }
        if (config == null) {
            config = ConfigFactory.create(HomeSearchConfig.class);
        }
        String input = config.getInput();
        inputKeyWord.setText(input);
        inputKeyWord.setSelection(input.length());
    }

    @Override
    public void onListViewReady() {
        // Pull-to-refresh and load-more are off, so the list reloads only through
        // listViewHelper.refresh calls in this class.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.WHITE);

        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user drags or flings the list.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputKeyWord.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        });


        // The header is inflated once and starts at height 0, so nothing shows until getHotSuccess
        // fills and expands it.
        headView = LayoutInflater.from(_activity).inflate(R.layout.view_home_search_header, null);
        flowLayout = (FlowLayout) headView.findViewById(R.ViewIds.addGroupHots);
        headContent = headView.findViewById(R.ViewIds.headContent);
        listView.addHeaderView(headView);
        headContent.getLayoutParams().height = 0;
        headContent.requestLayout();

        // A cached hot list is rendered directly; otherwise the API reply is stored under the null
        // key and then rendered.
        final SearchHotListCache cache = CacheFactory.create(SearchHotListCache.class);
        Serializable result = cache.get(null);
        if (result == null) {
            ApiClient.getApi().getSearchHotList(
                    new SimpleApiCallback() {
                        @Override
                        public void onApiSuccess(Result result, String apiName) {
                            cache.put(null, result);
                            getHotSuccess(result);
                        }
                    });
        } else {
            getHotSuccess((Result) result);
        }

        super.onListViewReady();
    }


    /**
     * Adds one tag per hot group to the flow layout and does nothing when the result is not OK.
     * Tag width is the screen width minus 60 dp, divided by 4; on a 720 px screen at density 2
     * that is (720 − 120) / 4 = 150 px, each with a 20 px right margin.
     */
    private void getHotSuccess(Result result) {
        if (result.isOK()) {
            scenicHotList = (ScenicHotList) result;
            final int itemWidth = (int) (TDevice.getScreenWidth() - TDevice.dpToPixel(60)) / 4;
            final int heightPx = (int) TDevice.dpToPixel(30);
            for (int i = 0; i < scenicHotList.getContent().size(); i++) {
                final ScenicHotList.GroupHots hot = scenicHotList.getContent().get(i);
                TextView tag = new TextView(_activity);
                tag.setTextSize(13);
                tag.setTextColor(Color.parseColor("#000000"));
                tag.setText(hot.getName());
                tag.setEllipsize(TextUtils.TruncateAt.END);
                tag.setBackgroundResource(R.drawable.bg_home_search_new_hots);
                tag.setGravity(Gravity.CENTER);
                tag.setSingleLine();
                tag.setPadding((int) TDevice.dpToPixel(15),
                        (int) TDevice.dpToPixel(5),
                        (int) TDevice.dpToPixel(15),
                        (int) TDevice.dpToPixel(6));

                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(itemWidth,heightPx);
                lp.setMargins(0, (int) TDevice.dpToPixel(10), (int) TDevice.dpToPixel(10), 0);
                tag.setLayoutParams(lp);

                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText fires the text watcher, which queues a delayed search;
                        // searchKeyWord then cancels it through removeSearchTask and searches at
                        // once, adding the keyword to history, so only one search runs.
                        type = TYPE_RESULT;
                        inputKeyWord.setText(hot.getName());
                        inputKeyWord.setSelection(hot.getName().length());
                        searchKeyWord(hot.getName(), true);
                    }
                });

                flowLayout.addView(tag);
            }
            // Expands the header only if still in history mode, so a late hot-list reply does not
            // show tags above search results.
            if (type == TYPE_HISTORY) {
                headContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                headContent.requestLayout();
            }
        }
    }


    /**
     * Returns false with a toast for an empty keyword. Otherwise it optionally records history,
     * empties the list, switches to result mode, collapses the header and refreshes. load reads
     * the keyword from the input field, not from this parameter, so callers set the field first.
     */
    public boolean searchKeyWord(String keyWord, boolean addHistory) {
        removeSearchTask();
        if (TextUtils.isEmpty(keyWord)) {
            AppContext.showToast(R.string.tip_input_search_key);
            return false;
        }
        if (addHistory) {
            addSearchHistory(keyWord);
        }

        // Clearing and notifying before the refresh removes the previous rows immediately instead
        // of leaving them until the reply arrives.
        listViewData.clear();
        listViewAdapter.notifyDataSetChanged();

        type = TYPE_RESULT;
        headContent.getLayoutParams().height = 0;
        headContent.requestLayout();
        listView.removeHeaderView(headView);
        listViewHelper.refresh();
        listView.addHeaderView(headView);
        return true;
    }

    @OnClick({R.ViewIds.clearInput, R.ViewIds.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.back:
                finish();
                break;
            case R.ViewIds.clearInput:
                // Setting empty text takes the text watcher's empty branch, which restores the
                // history list.
                inputKeyWord.setText("");
                break;
        }
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList list = new ArrayList();
                switch (type) {
                    case TYPE_HISTORY:
                        historyData.clear();
                        String savedHistory = AppContext.getProperty("searchHistory", "");

                        if (!TextUtils.isEmpty(savedHistory)) {
                            String[] keywords = savedHistory.split(",");
                            for (int i = 0; keywords != null && i < keywords.length; i++) {
                                String keyword = keywords[i];
                                if (!TextUtils.isEmpty(keyword.trim()))
                                    historyData.add(keyword);
                            }
                        }


                        if (historyData.size() > 0) {
                            list.add(new TplBase(TPL_SEARCH_HISTORY_LABEL));

                            for (int i = 0; i < historyData.size(); i++) {
                                list.add(new ObjectWrapper(TPL_SEARCH_HISTORY, historyData.get(i)));
                            }

                            list.add(new TplBase(TPL_CLEAR_HISTORY));
                        }

                        break;
                    case TYPE_RESULT:
                        // Calls the API directly with the trimmed input text. Region rows come
                        // first, then keyword matches; a reply that is not OK goes to
                        // handleErrorCode and yields an empty list.
                        NewSearchScenics newSearchScenics = ApiClient.getApi().getNewSearchScenics(inputKeyWord.getText().toString().trim());
                        if (newSearchScenics.isOK()) {

                            for (int i = 0; i < newSearchScenics.getContent().getXxAllScenics().size(); i++) {
                                NewSearchScenics.Region region =newSearchScenics.getContent().getXxAllScenics().get(i);
                                region.setViewType(TPL_SEARCH_CITY_LABEL);
                                // Drops the last four characters of each region title; a
                                // 10-character title keeps its first 6.
                                region.setTitle(region.getTitle().subSequence(0,region.getTitle().length()-4)+"");
                                list.add(region);
                            }

                            ArrayList<NewSearchScenics.keywordScenics> scenics = newSearchScenics.getContent().getKeywordScenics();
                            if (scenics != null) {
                                for (int i = 0; i < scenics.size(); i++) {
                                    NewSearchScenics.keywordScenics scenic = scenics.get(i);
                                    scenic.setViewType(TPL_SEARCH_RESULT_NAME);
                                    // Each match row carries the current search text as its key.
                                    scenic.setKey(inputKeyWord.getText().toString().trim());
                                    list.add(scenic);
                                }
                            }


                            // Reached only when both the region and keyword lists added nothing,
                            // so a single row showing the searched text appears.
                            if (list.size() == 0) {
                                list.add(new ObjectWrapper(TPL_NOT_RESULT,inputKeyWord.getText().toString().trim()));
                            }

                        } else {
                            ac.handleErrorCode(_activity, newSearchScenics.status, newSearchScenics.msg);
                        }
                        break;
                }
                return list;
            }
        };
    }

    /**
     * These values are list view types and must equal each template's index in
     * onListViewTypeClassesReady.
     */
    public static final int TPL_SEARCH_HISTORY_LABEL = 0;
    public static final int TPL_SEARCH_HISTORY = 1;
    public static final int TPL_SEARCH_RESULT_CITY = 2;
    public static final int TPL_SEARCH_CITY_LABEL = 3;
    public static final int TPL_SEARCH_RESULT_NAME = 4;
    public static final int TPL_CLEAR_HISTORY = 5;
    public static final int TPL_NOT_RESULT = 6;


    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> tpls = new ArrayList<Class>();
        // add(index, item) is called with indices 0 to 6 in ascending order, so each index equals
        // the current size; a gap or a reorder would throw IndexOutOfBoundsException.
        tpls.add(TPL_SEARCH_HISTORY_LABEL, SearchHistoryLabelTpl.class);
        tpls.add(TPL_SEARCH_HISTORY, SearchHistoryTpl.class);
        tpls.add(TPL_SEARCH_RESULT_CITY, SearchCityResultTpl.class);
        tpls.add(TPL_SEARCH_CITY_LABEL, SearchCityResultNewLabelTpl.class);
        tpls.add(TPL_SEARCH_RESULT_NAME, SearchNameResultTpl.class);
        tpls.add(TPL_CLEAR_HISTORY, ClearHistoryTpl.class);
        tpls.add(TPL_NOT_RESULT,SearchScenicEmptyTpl.class);
        return tpls;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new HomeSearchLoadViewFactory();
    }

    /**
     * Moves an existing keyword to the front or inserts a new one there, then saves the whole
     * list; [b, a] plus "a" becomes [a, b], saved as "a,b". The visible list is not refreshed
     * here.
     */
    private void addSearchHistory(String keywords) {
        if (historyData.contains(keywords)) {
            historyData.remove(keywords);
            historyData.add(0, keywords);
        } else {
            historyData.add(0, keywords);
        }
        AppContext.setProperty("searchHistory", TextUtils.join(",", historyData));
    }

    /**
     * Removes every pending callback and message on the handler, which here means the queued
     * search.
     */
    private void removeSearchTask() {
        if (handler != null && runnable != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Wipes both the stored and the in-memory history and empties the list without reloading, so
     * neither the label nor the clear row stays visible.
     */
    public void onEventMainThread(final ClearHistoryEvent event) {
        historyData.clear();
        AppContext.setProperty("searchHistory", "");
        listViewData.clear();
        historyData.clear();
        type = TYPE_HISTORY;
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Behaves like tapping a hot tag: fills the field, places the cursor at the end, searches and
     * records history.
     */
    public void onEventMainThread(final SearchScenicEvent event) {
        inputKeyWord.setText(event.getKeyWord());
        inputKeyWord.setSelection(event.getKeyWord().length());
        searchKeyWord(event.getKeyWord(), true);
    }

    /**
     * Ignores a null event or empty keyword; it only saves, so the shown history updates on its
     * next refresh.
     */
    public void onEventMainThread(final AddHomeSearchHistoryEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getKeyWord())) {
            addSearchHistory(event.getKeyWord());
        }
    }

    /**
     * Removes one entry, saves the rest and refreshes whichever mode type currently selects.
     */
    public void onEventMainThread(RemoveHistoryEvent event) {
        String data = event.getHistory();
        historyData.remove(data);
        AppContext.setProperty("searchHistory",TextUtils.join(",", historyData));
        listViewHelper.refresh();
    }
}
