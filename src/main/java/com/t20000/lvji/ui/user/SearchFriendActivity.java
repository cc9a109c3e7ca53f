/*
 * Searches other users by keyword and lists the matches. While the user types, the list shows one
 * quick-search row holding the trimmed text; later edits reach that row through
 * UpdateQuickSearchEvent instead of rebuilding it. A search starts when Enter is pressed or when a
 * SearchUserEvent arrives on the main thread through the event bus, which is registered in
 * onCreate and unregistered in onDestroy. Starting a search stores mKeyWord and refreshes the list
 * helper, and the data source then turns the API results into result rows or a no-result row. The
 * input text survives state loss through SearchFriendConfig.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SearchUserList;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.SearchFriendConfig;
import com.t20000.lvji.event.SearchUserEvent;
import com.t20000.lvji.event.UpdateQuickSearchEvent;
import com.t20000.lvji.tpl.SearchFriendEmptyTpl;
import com.t20000.lvji.ui.user.tpl.QuickSearchTpl;
import com.t20000.lvji.ui.user.tpl.SearchUserReulstTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class SearchFriendActivity extends BaseListActivity {

    /**
     * View-type ids that double as indices in onListViewTypeClassesReady, so they must stay
     * contiguous from 0.
     */
    public static final int TPL_NOT_RESULT = 0;
    public static final int TPL_QUICK_SEARCH = 1;
    public static final int TPL_SEARCH_RESULT = 2;

    private SearchFriendConfig config;

    @BindView(R.id.input) EditText input;
    @BindView(R.id.clearInput) ImageView clearInput;
    @BindView(R.id.cancel) TextView cancel;
    /**
     * Keyword the data source queries; if it is blank after stripping, load returns an empty list.
     */
    private String mKeyWord = "";

    @OnClick({R.id.clearInput, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearInput:
                // With the keyword emptied, the refresh loads an empty list. setText("") also runs
                // the text watcher's empty branch.
                input.setText("");
                mKeyWord = "";
                listViewHelper.refresh();
                break;
            case R.id.cancel:
                finish();
                TDevice.hideSoftKeyboard(input);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The text is saved through the config rather than the Bundle, and the config is created
        // here if it is still missing.
        if (config == null){
            config = ConfigFactory.create(SearchFriendConfig.class);
        }
        String key = input == null ? "":input.getText().toString();
        config.saveInput(key);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to a direct view lookup when the bound field is still null.
        if (input == null){
            input = (EditText) findView(R.id.input);
        }
        if (config == null){
            config = ConfigFactory.create(SearchFriendConfig.class);
        }
        String key = config.getInput();
        input.setText(key);
        input.setSelection(key.length());
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive SearchUserEvent; onDestroy undoes it.
        EventBusUtil.register(this);
        config = ConfigFactory.create(SearchFriendConfig.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input clears every row. Non-empty input keeps a quick-search row at
                // position 0. It is inserted when the list is empty, replaces the rows when the
                // first row has another type, and otherwise gets the new text through the event.
                // For example, typing "a" into an empty list adds the row with "a", and typing
                // "ab" next only sends the event with "ab".
                if (TextUtils.isEmpty(s)){
                    clearInput.setVisibility(View.GONE);
                    listViewData.clear();
                    listViewAdapter.notifyDataSetChanged();
                } else {
                    clearInput.setVisibility(View.VISIBLE);
                    if (listViewData.isEmpty()){
                        listViewData.add(0, new ObjectWrapper(TPL_QUICK_SEARCH, s.toString().trim()));
                    } else {
                        // The cast assumes every row in listViewData is a TplBase.
                        if (((TplBase) listViewData.get(0)).getViewType() !=TPL_QUICK_SEARCH){
                            listViewData.clear();
                            listViewData.add(0, new ObjectWrapper(TPL_QUICK_SEARCH, s.toString().trim()));
                        }
                        UpdateQuickSearchEvent.send(s.toString().trim());
                    }
                    listViewAdapter.notifyDataSetChanged();
                }
            }
        });
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER){
                    TDevice.hideSoftKeyboard(input);
                    // Returns searchKeyWord's result, so Enter is consumed only when a search
                    // starts.
                    return searchKeyWord(input.getText().toString());
                }
                return false;
            }
        });
    }

    private boolean searchKeyWord(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            // Clearing the field drives the text watcher's empty branch. The method returns false
            // after showing the toast.
            input.getText().clear();
            AppContext.showToast(R.string.tip_input_search_key);
            return false;
        }
        mKeyWord = keyWord;
        // Dropping all rows removes the quick-search row before the results load.
        listViewData.clear();
        listViewHelper.refresh();
        return true;
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList searchUserArrayList = new ArrayList<>();
                // Newlines and surrounding spaces are stripped only to decide whether to query at
                // all; the request sends mKeyWord as stored.
                String key = mKeyWord.replaceAll("\n", "").trim();
                if (TextUtils.isEmpty(key)) return searchUserArrayList;
                SearchUserList searchUserList = ApiClient.getApi().getSearchUserList(mKeyWord, AuthHelper.getInstance().getUserId());
                if (searchUserList.isOK()) {
                    // No matches gives one TPL_NOT_RESULT row carrying the keyword; otherwise
                    // every user becomes a TPL_SEARCH_RESULT row.
                    if (searchUserList.getContent().isEmpty()){
                        searchUserArrayList.add(new ObjectWrapper(TPL_NOT_RESULT, mKeyWord));
                    }
                    for (int i = 0; i < searchUserList.getContent().size(); i++) {
                        SearchUserList.SearchUser searchUser = searchUserList.getContent().get(i);
                        searchUser.setViewType(TPL_SEARCH_RESULT);
                        searchUserArrayList.add(searchUser);
                    }
                } else {
                    // A failed response is passed to the app context's error handler, and an empty
                    // list is returned.
                    ac.handleErrorCode(_activity, searchUserList.status, searchUserList.msg);
                }
                return searchUserArrayList;
            }
        };
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listView.setOnScrollListener(new SimpleScrollAdapter(){
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user drags or flings the list.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING)
                    TDevice.hideSoftKeyboard(input);
            }
        });
    }

    @java.lang.SuppressWarnings("unchecked")
    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> typeClasses = new ArrayList<Class>();
        // add(index, e) needs index <= size, so the ids are added in ascending order.
        typeClasses.add(TPL_NOT_RESULT, SearchFriendEmptyTpl.class);
        typeClasses.add(TPL_QUICK_SEARCH, QuickSearchTpl.class);
        typeClasses.add(TPL_SEARCH_RESULT, SearchUserReulstTpl.class);
        return typeClasses;
    }

    /**
     * Runs a search with the event's keyword, then hides the keyboard.
     */
    public void onEventMainThread(SearchUserEvent event){
        searchKeyWord(event.getKeyWord());
        TDevice.hideSoftKeyboard(input);
    }

}
