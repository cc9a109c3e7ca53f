/*
 * Shows a searchable city picker. The data source's load builds one flat row list: a location row,
 * an optional hot-city block, then every city from the bundled region data, grouped under one
 * divider per pinyin initial. load also records the letters and the divider positions.
 * onEndRefresh turns those letters into a touchable side index that jumps the list. Typing in the
 * input runs a Filter that swaps the shown rows for matching cities. Scrolling with an empty input
 * folds the field behind an overlay, and a tap on the overlay restores it.
 */
package com.t20000.lvji.ui.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.CachedHotCityApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseStickyListActivity;
import com.t20000.lvji.bean.HotCityList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.RegionList;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.common.RegionListCache;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.SelectCityConfig;
import com.t20000.lvji.ui.common.tpl.SelectCityCityTpl;
import com.t20000.lvji.ui.common.tpl.SelectCityDividerTpl;
import com.t20000.lvji.ui.common.tpl.SelectCityEmptyTpl;
import com.t20000.lvji.ui.common.tpl.SelectCityLocTpl;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 选择城市页面
 */
public class SelectCityActivity extends BaseStickyListActivity {

    /**
     * View-type ids; they double as indexes into the template class list from
     * onListViewTypeClassesReady, so they must stay 0..3 with no gaps.
     */
    public static final int TPL_DIVIDER = 0;
    public static final int TPL_LOC_CITY = 1;
    public static final int TPL_CITY = 2;
    public static final int TPL_EMPTY = 3;

    @BindView(R.id.topBar) TopBarView topBar;
    @BindView(R.id.input) EditText input;
    @BindView(R.id.clearInput) ImageView clearInput;
    @BindView(R.id.inputOverlay) ImageView inputOverlay;
    @BindView(R.id.letterLayout) LinearLayout letterLayout;

    /**
     * Both are replaced as a whole at the end of a successful load, so onEndRefresh and the touch
     * handler read one consistent pair. letterPosMap maps a letter to the position of its divider
     * row in the unfiltered list.
     */
    private ArrayList<String> letterList = new ArrayList<>();
    private ArrayMap<String, Integer> letterPosMap = new ArrayMap<>();
    /**
     * A single shared "no match" row whose object is set to the current query each time a filter
     * finds nothing.
     */
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY, "");
    private SelectCityConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the search text across instance-state save and restore, in place of the Bundle.
        config = ConfigFactory.create(SelectCityConfig.class);
    }

    @Override
    public void onLayoutAfter() {
        topBar.setTitle("城市选择", Color.BLACK)
                .setRightImageButton(R.mipmap.ic_topbar_close, UIHelper.finish(_activity))
                .setBgColor(Color.WHITE);

        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has focus and holds text. The letter
                // index is hidden during a search because its stored positions refer to the
                // unfiltered list.
                clearInput.setVisibility(input.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    letterLayout.setVisibility(View.VISIBLE);
                } else {
                    letterLayout.setVisibility(View.GONE);
                }
                // Every edit re-runs the filter with the trimmed text. An all-space entry
                // therefore filters on "" and shows the full list.
                listViewAdapter.getFilter().filter(input.getText().toString().trim());
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                clearInput.setVisibility(input.isFocused() && input.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 强制隐藏软件盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The config is created again if it is missing, so the text can always be stored.
        if (config == null) config = ConfigFactory.create(SelectCityConfig.class);
        config.saveInput(input == null ? "" : input.getText().toString().trim());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Looks the view up directly in case the bound field is not yet set when restore runs.
        if (input == null) input = (EditText) findView(R.id.input);
        if (config == null) config = ConfigFactory.create(SelectCityConfig.class);
        String input = config.getInput();
        this.input.setText(input);
        // Puts the cursor after the restored text.
        this.input.setSelection(input.length());
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void onListViewReady() {
        // The list loads once and cannot be pulled to refresh or to load more.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listView.setDividerHeight(0);
        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger drag or a fling reacts. The settle back to idle does not.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    TDevice.hideSoftKeyboard(input);
                    // The field collapses only when it is empty, so a live search stays visible.
                    // Each property changed here is set back in click for the overlay.
                    if (input.length() == 0) {
                        inputOverlay.setVisibility(View.VISIBLE);
                        // 禁用EditText
                        input.setFocusable(false);
                        input.setFocusableInTouchMode(false);
                        input.setClickable(false);
                        input.setCursorVisible(false);
                        input.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        input.requestLayout();
                    }
                }
            }
        });
        listViewAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching ignores case and finds the query anywhere in the name. For example,
                // "zhou" (any case) matches a name containing "Zhou".
                String query = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                // 如果该参数为空直接显示全部
                if (query.length() == 0) {
                    // An empty query returns originData itself, not a copy, which restores the
                    // complete list with its dividers.
                    results.values = originData;
                    results.count = originData.size();
                } else {
                    //包含过滤内容的城市
                    ArrayList<ObjectWrapper> filterInfoList = new ArrayList<>(originData.size());
                    for (int i = 0; i < originData.size(); i++) {
                        TplBase tplBase = (TplBase) originData.get(i);
                        // Location, divider and empty rows are skipped, so a search result holds
                        // only city rows. A row whose object is not a RegionList.City is also
                        // skipped.
                        if (tplBase.getViewType() != TPL_CITY) continue;
                        ObjectWrapper objWrapper = (ObjectWrapper) tplBase;
                        if (objWrapper.getObject() instanceof RegionList.City) {
                            RegionList.City city = (RegionList.City) objWrapper.getObject();
                            if (city.getCityName().toLowerCase().contains(query))
                                filterInfoList.add(new ObjectWrapper(TPL_CITY, city));
                        }
                    }
                    // 如果没有过滤出城市则显示一个空的提示视图
                    if (filterInfoList.size() == 0) {
                        // When nothing matches, the result is the single empty row carrying the
                        // query.
                        emptyItemData.setObject(query);
                        filterInfoList.add(emptyItemData);
                    }
                    results.values = filterInfoList;
                    results.count = filterInfoList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The result list becomes the adapter's data and replaces listViewData until the
                // next filter call.
                listViewData = (ArrayList) results.values;
                listViewAdapter.setListViewData(listViewData);
                listViewAdapter.notifyDataSetChanged();
            }
        });
        super.onListViewReady();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList results = new ArrayList();
                ArrayList<String> letters = new ArrayList<>();
                ArrayMap<String,Integer> posMap = new ArrayMap<>();
                // 添加地理位置布局
                results.add(new TplBase(TPL_LOC_CITY));
                HotCityList hotCityList = CachedHotCityApiClient.getApi().getHotCityList();
                // On failure, only the location row is returned and the letter list and position
                // map keep their old values.
                if (hotCityList.isOK()) {
                    // 添加热门城市
                    if (hotCityList.getContent() != null && hotCityList.getContent().size() > 0) {
                        results.add(new ObjectWrapper(TPL_DIVIDER, "热门城市"));
                        for (int i = 0; i < hotCityList.getContent().size(); i++) {
                            results.add(new ObjectWrapper(TPL_CITY, hotCityList.getContent().get(i)));
                        }
                    }

                    // 读取assets目录下的regions文件保存的行政区域数据
                    String regionsJson = FileUtils.readAssetsText(_activity, "regions.json");
                    // The parsed region list is kept in the cache and reused on later loads; the
                    // asset is parsed only when the cache is empty.
                    RegionListCache regionCache = CacheFactory.create(RegionListCache.class);
                    RegionList regions = (RegionList) regionCache.get(null);
                    if (regions == null) {
                        regions = RegionList.parse(regionsJson);
                        regionCache.put(null, regions);
                    }
                    ArrayList<RegionList.City> cities = new ArrayList<>();
                    for (int i = 0; i < regions.getContent().size(); i++) {
                        RegionList.Privince province = regions.getContent().get(i);
                        for (int y = 0; y < province.getCities().size(); y++) {
                            RegionList.City city = province.getCities().get(y);
                            // Each city gets its province id and name and an uppercase first
                            // letter from its pinyin. For example, a name whose pinyin starts with
                            // "b" gets 'B'.
                            city.setProvinceId(province.getProvinceId());
                            city.setProvinceName(province.getProvinceName());
                            city.setFirstLetter(Character.toUpperCase(Pinyin.toPinyin(city.getCityName(), "").charAt(0)));
                            cities.add(city);
                        }
                    }

                    // 将城市列表按照拼音首字母排序
                    Collections.sort(cities, new Comparator<RegionList.City>() {
                        @Override
                        public int compare(RegionList.City o1, RegionList.City o2) {
                            return o1.getFirstLetter() - o2.getFirstLetter();
                        }
                    });
                    // 开始对包装后的城市进行分块
                    String prevLetter = "";
                    for (int i = 0; i < cities.size(); i++) {
                        RegionList.City city = cities.get(i);
                        String firstLetter = "" + city.getFirstLetter();
                        if (prevLetter.equals(firstLetter) == false) {
                            results.add(new ObjectWrapper(TPL_DIVIDER, firstLetter));
                            letters.add(firstLetter);
                            posMap.put(firstLetter, results.size() - 1);
                        }
                        results.add(new ObjectWrapper(TPL_CITY, city));
                        prevLetter = firstLetter;
                    }
                    cities.clear();
                    letterList = letters;
                    letterPosMap = posMap;
                } else {
                    // The error goes to the shared handler for its status code and message.
                    ac.handleErrorCode(_activity, hotCityList.status, hotCityList.msg);
                }
                return results;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> tplClasses = new ArrayList<>();
        // ArrayList.add(index, item) needs each index to be no larger than the current size.
        // Adding in constant order 0..3 fills the slots exactly, and any other order would throw.
        tplClasses.add(TPL_DIVIDER, SelectCityDividerTpl.class);
        tplClasses.add(TPL_LOC_CITY, SelectCityLocTpl.class);
        tplClasses.add(TPL_CITY, SelectCityCityTpl.class);
        tplClasses.add(TPL_EMPTY, SelectCityEmptyTpl.class);
        return tplClasses;
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList originData) {
        // 构建侧边栏的字母索引列表
        letterLayout.removeAllViews();
        // i = -1 produces the leading "热门" entry, so the column has letterList.size() + 1 rows,
        // each 15dp tall. The touch math below depends on that height.
        for (int i = -1; i < letterList.size(); i++) {
            String letter = i == -1 ? "热门" : letterList.get(i);
            TextView tv = new TextView(_activity);
            tv.setText(letter);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv.setTextColor(Color.parseColor("#202020"));
            tv.setGravity(Gravity.CENTER);
            letterLayout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(15)));
        }
        // 侧边栏快捷定位
        letterLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        float y = event.getY();
                        // Touches above or below the column are ignored.
                        if (y > 0 && y < letterLayout.getHeight()) {
                            // 计算落在的位置
                            int i = (int) Math.floor((y / TDevice.dpToPixel(15)));
                            // Clamps to the last letter for a touch in any space below the final
                            // row.
                            if (i > letterList.size()) i = letterList.size();
                            if (i == 0) {
                                listView.setSelection(0);
                            } else {
                                String letter = letterList.get(i - 1);
                                int pos = letterPosMap.get(letter);
                                listView.setSelection(pos);
                            }
                        }
                        break;
                }
                // Returns true so the column takes the whole gesture and keeps receiving MOVE
                // events.
                return true;
            }
        });
    }

    @OnClick({R.id.clearInput, R.id.inputOverlay}) public void click(View v) {
        switch (v.getId()) {
            case R.id.clearInput:
                // The filter is also called directly with "", which restores the full list.
                input.setText("");
                listViewAdapter.getFilter().filter("");
                break;
            // Reverses each change made while scrolling: the overlay hides, the field becomes
            // focusable and full-width again, and the keyboard opens on it.
            case R.id.inputOverlay:
                inputOverlay.setVisibility(View.GONE);
                input.setFocusable(true);
                input.setFocusableInTouchMode(true);
                input.setClickable(true);
                input.requestFocus();
                TDevice.showSoftKeyboard(input);
                input.setCursorVisible(true);
                input.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                input.requestLayout();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Exits with the close animation and no enter animation for the screen shown next.
        overridePendingTransition(0, R.anim.activity_close);
    }
}
