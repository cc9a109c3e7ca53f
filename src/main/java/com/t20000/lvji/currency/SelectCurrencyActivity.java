/*
 * Shows a searchable, letter-indexed list of currencies to choose from. The data source takes the
 * currency list from a local store, or from the API when none is stored, and flattens it into one
 * row list. That list holds a common-currencies section, then every currency sorted by the
 * uppercased first pinyin letter of its name, with a divider row opening each letter group.
 * Divider positions go into letterPosMap and the letters go to the side LetterView, whose touches
 * scroll the list to those rows. Typing runs the adapter's Filter, which swaps the shown rows for
 * matching currency rows or a single empty-result row. Scrolling collapses an empty search box
 * behind an overlay, and tapping the overlay expands it again.
 */
package com.t20000.lvji.currency;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseStickyListActivity;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.currency.bean.CurrencyInfoList;
import com.t20000.lvji.currency.tpl.SelectCurrencyDividerTpl;
import com.t20000.lvji.currency.tpl.SelectCurrencyEmptyTpl;
import com.t20000.lvji.currency.tpl.SelectCurrencyTpl;
import com.t20000.lvji.currency.view.LetterView;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 设置当前所选货币
 */

public class SelectCurrencyActivity extends BaseStickyListActivity {

    /**
     * View-type ids carried by every row; they are also the indices used in
     * onListViewTypeClassesReady, so they must stay 0, 1 and 2 in this order.
     */
    public static final   int                    TPL_DIVIDER         = 0;
    public static final   int                    TPL_CURRENCY        = TPL_DIVIDER + 1;
    public static final   int                    TPL_EMPTY           = TPL_CURRENCY + 1;
    @BindView(R.ViewIds.topBar) TopBarView       topBar;
    @BindView(R.ViewIds.input) EditText          input;
    @BindView(R.ViewIds.clearInput) ImageView    clearInput;
    @BindView(R.ViewIds.inputOverlay) ImageView  inputOverlay;
    @BindView(R.ViewIds.letterView) LetterView   letterView;
    /**
     * Letters that received a divider in the last successful load, in sorted order; the whole list
     * is replaced on each load.
     */
    private ArrayList<String> letterList = new ArrayList<>();
    /**
     * Maps a letter to the row index of its divider in the unfiltered list, counting the
     * common-currencies rows ahead of it.
     */
    private ArrayMap<String, Integer> letterPosMap = new ArrayMap<>();
    /**
     * One shared row shown whenever a search matches nothing; each such search overwrites its
     * object with the search text.
     */
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY, "");
    private CurrencyInfoHelper helper;

    @Override public int onLayoutId() {
        return R.layout.activity_select_currency;
    }

    @Override public void onLayoutAfter() {
        helper = CurrencyInfoHelper.getInstance();
        topBar.setTitle("切换货币", 0xff000000)
              .setRightImageButton(R.mipmap.ic_topbar_close, UIHelper.finish(_activity))
              .setBgColor(0xffffffff);
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box is focused and holds text; the focus
                // listener below applies the same rule when focus changes.
                clearInput.setVisibility(input.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                // The letter index is hidden during a search because letterPosMap holds positions
                // in the unfiltered list and would point at the wrong rows.
                if (s.length() == 0)
                    letterView.setVisibility(View.VISIBLE);
                else
                    letterView.setVisibility(View.GONE);
                // Filters on the trimmed text, so a query of only spaces acts like an empty one
                // and restores the full list.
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
                // Only the Done action is consumed, closing the keyboard; any other action returns
                // false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        input.setHint("搜索");
        letterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {
            @Override public void onTouchingLetterChanged(int position, String letter) {
                // Position 0 scrolls to the very top without a lookup; any other letter scrolls
                // only when the last load recorded a divider for it.
                if (position == 0) {
                    listView.setSelection(0);
                } else if (letterPosMap != null && letterPosMap.containsKey(letter)) {
                    int pos = letterPosMap.get(letter);
                    listView.setSelection(pos);
                }
            }
        });
    }

    @Override public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource<ArrayList>(_activity) {
            // pageIndex is ignored: the whole list is built in one pass into locals, and these are
            // copied to the fields only on success.
            @Override protected ArrayList load(int pageIndex) throws Exception {
                ArrayList<String> firstLetterList = new ArrayList<>();
                ArrayMap<String, Integer> firstLetterPosMap = new ArrayMap<>();
                ArrayList tplDataList = new ArrayList();
                // The API is called only when nothing is stored locally, and its reply is saved
                // before its success status is checked.
                CurrencyInfoList currencyInfoList = helper.findLocalCurrencyList();
                if (currencyInfoList == null) {
                    currencyInfoList = (CurrencyInfoList) ApiClient.getApi().getCurrencyList();
                    helper.saveLocalCurrencyList(currencyInfoList);
                }
                if (currencyInfoList != null && currencyInfoList.isOK()) {
                    // The common section and its divider are added only when that list is non-null
                    // and non-empty.
                    List<CurrencyInfoList.CurrencyInfo> commonList = helper.findCommonCurrencyList();
                    if (commonList != null && commonList.size() > 0) {
                        tplDataList.add(new ObjectWrapper(TPL_DIVIDER, "常用货币"));
                        for (int i = 0; i < commonList.size(); i++) {
                            commonList.get(i).setViewType(TPL_CURRENCY);
                            tplDataList.add(commonList.get(i));
                        }
                    }

                    ArrayList<CurrencyInfoList.CurrencyInfo> sortList = new ArrayList<>();
                    // This is one string, so a currency counts as existing when its code occurs
                    // anywhere in it as a substring, for example "USD" inside "USD,EUR".
                    String settingCurrencyCodes = helper.findSettingCurrencyCodeStr();
                    for (int i = 0; i < currencyInfoList.getContent().size(); i++) {
                        CurrencyInfoList.CurrencyInfo ele = currencyInfoList.getContent().get(i);
                        if (settingCurrencyCodes.contains(ele.getCode()))
                            ele.setExist(true);
                        else
                            ele.setExist(false);
                        ele.setFirstLetter(Character.toUpperCase(Pinyin.toPinyin(ele.getName(), "").charAt(0)));
                        ele.setViewType(TPL_CURRENCY);
                        sortList.add(ele);
                    }
                    // Orders by first letter only; Collections.sort is stable, so currencies
                    // sharing a letter keep their source order, and the char difference cannot
                    // overflow.
                    Collections.sort(sortList, new Comparator<CurrencyInfoList.CurrencyInfo>() {
                        @Override public int compare(CurrencyInfoList.CurrencyInfo o1, CurrencyInfoList.CurrencyInfo o2) {
                            return o1.getFirstLetter() - o2.getFirstLetter();
                        }
                    });
                    // Starts empty so the first currency always opens a divider.
                    String lastFirstLetter = "";
                    for (int i = 0; i < sortList.size(); i++) {
                        CurrencyInfoList.CurrencyInfo ele = sortList.get(i);
                        String currentFirstLetter = "" + ele.getFirstLetter();
                        // Since the list is sorted, a letter change happens once per letter,
                        // giving each letter exactly one divider. Example: after three common rows
                        // (one divider, two currencies) and letters A, A, B, the A divider lands
                        // at index 3 and the B divider at index 6.
                        if (!lastFirstLetter.equals(currentFirstLetter)) {
                            tplDataList.add(new ObjectWrapper(TPL_DIVIDER, currentFirstLetter));
                            firstLetterList.add(currentFirstLetter);
                            firstLetterPosMap.put(currentFirstLetter, tplDataList.size() - 1);
                        }
                        tplDataList.add(ele);
                        lastFirstLetter = currentFirstLetter;
                    }
                    sortList.clear();
                    letterList = firstLetterList;
                    letterPosMap = firstLetterPosMap;
                    // This runs on the load thread while letterView is a UI view, so the letters
                    // are handed to it on the main thread.
                    ac.post(new Runnable() {
                        @Override public void run() {
                            letterView.setLetterList(letterList);
                        }
                    });
                } else {
                    // On a failed status the error is reported and the row list returned stays
                    // empty.
                    ac.handleErrorCode(_activity, currencyInfoList.status, currencyInfoList.msg);
                }
                return tplDataList;
            }
        };
    }

    @Override public void onListViewReady() {
        // The list is built once; pull-to-refresh and load-more are both turned off.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listView.setDividerHeight(0);
        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any drag or fling hides the keyboard. If the box is also empty, it shrinks to
                // wrap-content and becomes unfocusable under the overlay, which is the reverse of
                // the overlay tap in click.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    TDevice.hideSoftKeyboard(input);
                    if (input.length() == 0) {
                        inputOverlay.setVisibility(View.VISIBLE);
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
            // Android runs performFiltering on a worker thread and publishResults on the UI
            // thread, so only publishResults touches the adapter.
            @Override protected FilterResults performFiltering(CharSequence constraint) {
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                // An empty query returns originData itself, with dividers and the common section
                // included.
                if (filterString.length() == 0) {
                    results.values = originData;
                    results.count = originData.size();
                } else {
                    // Otherwise only currency rows are kept, in list order, and every divider is
                    // dropped. The name test compares against the lowercased query with case,
                    // while the code test ignores case, so "usd" matches code "USD". The contains
                    // checks stop one object from being added twice when both tests match.
                    List nList = new ArrayList(originData.size());
                    for (int i = 0; i < originData.size(); i++) {
                        TplBase tplBase = (TplBase) originData.get(i);
                        if (tplBase.getViewType() == TPL_CURRENCY && tplBase instanceof CurrencyInfoList.CurrencyInfo) {
                            CurrencyInfoList.CurrencyInfo info = (CurrencyInfoList.CurrencyInfo) tplBase;
                            if (info.getName().contains(filterString) && !nList.contains(info))
                                nList.add(info);
                            if (info.getCode().toUpperCase().contains(filterString.toUpperCase()) && !nList.contains(info))
                                nList.add(info);
                        }
                    }
                    if (nList.size() == 0) {
                        emptyItemData.setObject(filterString);
                        nList.add(emptyItemData);
                    }
                    results.values = nList;
                    results.count = nList.size();
                }
                return results;
            }

            @Override protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the shown data is replaced, so originData keeps the full list for later
                // searches.
                listViewData = (ArrayList) results.values;
                listViewAdapter.setListViewData(listViewData);
                listViewAdapter.notifyDataSetChanged();
            }
        });
        super.onListViewReady();
    }

    @OnClick({R.ViewIds.clearInput, R.ViewIds.inputOverlay })
    public void click(View view) {
        int id = view.getId();
        if (id == R.ViewIds.clearInput) {
            // setText("") also fires onTextChanged, which filters again and brings back the letter
            // index.
            input.setText("");
            listViewAdapter.getFilter().filter("");
        } else if (id == R.ViewIds.inputOverlay) {
            // Restores the full-width, focusable box, focuses it and opens the keyboard.
            inputOverlay.setVisibility(View.GONE);
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
            input.setClickable(true);
            input.requestFocus();
            TDevice.showSoftKeyboard(input);
            input.setCursorVisible(true);
            input.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            input.requestLayout();
        }
    }

    @Override public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> types = new ArrayList<>();
        // ArrayList.add(index, value) needs each index to be at most the current size, so these
        // adds must run in the order 0, 1, 2 that matches the TPL constants.
        types.add(TPL_DIVIDER, SelectCurrencyDividerTpl.class);
        types.add(TPL_CURRENCY, SelectCurrencyTpl.class);
        types.add(TPL_EMPTY, SelectCurrencyEmptyTpl.class);
        return types;
    }

    @Override public void onEndRefresh(IDataAdapter adapter, ArrayList data) {

    }

    @Override public void finish() {
        super.finish();
        // Plays the close animation for the leaving screen and none for the one revealed.
        overridePendingTransition(0, R.anim.activity_close);
    }

}
