/*
 * Searches points of interest by keyword within a city and hands the chosen place to listeners of
 * SelectLocEvent. Pressing Enter stores the keyword in mKeyWord and refreshes the list. The list's
 * data source then runs a blocking AMap POI search for that keyword and city, wrapping each hit as
 * a location row, or adding a single not-found row when there are none. Clearing the field empties
 * the keyword and the rows. Tapping a location row posts its id, coordinates, title and snippet,
 * then closes the screen. The row-type constants must match their positions in the template class
 * list.
 */
package com.t20000.lvji.ui.chat;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.SelectLocEvent;
import com.t20000.lvji.ui.chat.tpl.SearchLocNotResultTpl;
import com.t20000.lvji.ui.chat.tpl.SelectLocTpl;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class SearchLocActivity extends BaseListActivity {

    /**
     * Row types, which double as indexes into onListViewTypeClassesReady's list, so they must stay
     * 0 and 1 in this order.
     */
    public static final int TPL_LOC = 0;
    public static final int TPL_NOT_RESULT = 1;
    @BindView(R.id.keyword)
    EditText inputKeyWord;
    @BindView(R.id.clearInput)
    ImageView clearInput;
    @BindView(R.id.topLayout)
    View topLayout;

    /**
     * Both are replaced on every load.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * City code from the intent, passed as the city argument of every query.
     */
    private String cityCode;
    /**
     * Keyword of the current search; while it is empty, load returns no rows.
     */
    private String mKeyWord = "";

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        cityCode = intentStr("cityCode");
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // From Lollipop on, the top margin becomes the status bar height plus 7 dp converted to
        // pixels, truncated to an int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            int statusBarHeight = TDevice.getStatusBarHeight();
            float dpToPixel = TDevice.dpToPixel(7);
            layoutParams.topMargin = (int) (statusBarHeight + dpToPixel);
        }
        inputKeyWord.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the text hides the clear button and shows the empty view; mKeyWord and
                // the rows are left as they are.
                if (TextUtils.isEmpty(s)) {
                    clearInput.setVisibility(View.GONE);
                    listViewHelper.getLoadView().showEmpty();
                } else {
                    clearInput.setVisibility(View.VISIBLE);
                }
            }
        });

        inputKeyWord.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and starts a search; the event counts as consumed only
                // when searchKeyWord accepts a non-empty keyword.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
                    TDevice.hideSoftKeyboard(inputKeyWord);

                    // 执行搜索
                    String keyword = inputKeyWord.getText().toString();
                    return searchKeyWord(keyword);
                }
                return false;
            }
        });
    }

    @Override
    public void onListViewReady() {
        // Pull-to-refresh is disabled, so loads start only from searchKeyWord's refresh.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listViewHelper.getLoadView().showEmpty();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {

        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList list = new ArrayList();
                if (!TextUtils.isEmpty(mKeyWord)) {
                    query = new PoiSearch.Query(mKeyWord, "", cityCode);
                    poiSearch = new PoiSearch(SearchLocActivity.this, query);
                    PoiResult result = poiSearch.searchPOI();
                    ArrayList<PoiItem> pois = result.getPois();
                    for (int i = 0; i < pois.size(); i++) {
                        ObjectWrapper objectWrapper = new ObjectWrapper(TPL_LOC, pois.get(i));
                        list.add(objectWrapper);
                    }
                    // With no hits, the list holds exactly one row: the keyword under
                    // TPL_NOT_RESULT.
                    if (pois.size() == 0) {
                        ObjectWrapper objectWrapper = new ObjectWrapper(TPL_NOT_RESULT, mKeyWord);
                        list.add(objectWrapper);
                    }
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        // add(index, element) places each template at the index equal to its type constant:
        // SelectLocTpl at 0, SearchLocNotResultTpl at 1.
        classes.add(TPL_LOC, SelectLocTpl.class);
        classes.add(TPL_NOT_RESULT, SearchLocNotResultTpl.class);
        return classes;
    }


    @Override
    public int onLayoutId() {
        return R.layout.activity_search_loc;
    }

    @OnClick({R.id.clearInput, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearInput:
                // The rows are cleared directly rather than refreshed, and the keyword is reset so
                // later loads return nothing.
                inputKeyWord.setText("");
                mKeyWord = "";
                listViewData.clear();
                listViewAdapter.notifyDataSetChanged();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    /**
     * Returns whether the key was handled; an empty keyword leaves the list untouched.
     */
    private boolean searchKeyWord(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        } else {
            // Old rows are dropped and redrawn before the refresh, so earlier results are not
            // shown during the new search.
            listViewData.clear();
            listViewAdapter.notifyDataSetChanged();
            mKeyWord = keyword;
            listViewHelper.refresh();
            return true;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The tapped row is marked checked before its type is examined, so the not-found row is
        // marked as well.
        listViewAdapter.setCheckedItemPosition(position);
        listViewAdapter.notifyDataSetChanged();
        // Only a POI row sends a location; the not found row holds a String and is ignored.
        ObjectWrapper objectWrapper = (ObjectWrapper) listViewAdapter.getItem(position);
        if (!(objectWrapper.getObject() instanceof PoiItem)) {
            return;
        }
        PoiItem poiItem = (PoiItem) objectWrapper.getObject();
        LatLonPoint point = poiItem.getLatLonPoint();
        // Sends the POI id, latitude, longitude, title and snippet in that order, then closes the
        // search.
        SelectLocEvent.send(poiItem.getPoiId(), point.getLatitude(), point.getLongitude(), poiItem.getTitle(), poiItem.getSnippet());
        finish();
    }
}
