/*
 * Shows the sub-sights of a scenic map in a searchable ListView: outdoor sub-sights and sub-sight
 * groups, or the indoor sights of one area. A ScenicMapConfigEvent rebuilds the rows. renderScenic
 * or renderIndoor wraps each item in an ObjectWrapper carrying audition and authed flags and sorts
 * it with the shared comparator. sort() then recomputes distances from the current location and
 * re-sorts. initFilter installs a keyword filter that shows one placeholder row when nothing
 * matches, and other events re-run sort(). The event handlers dereference listAdapter and keyword,
 * which onLayoutAfter creates and wires. The keyword text is saved and restored through
 * ScenicSubScenicListConfig.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.scenic.ScenicSubScenicListConfig;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.event.scenic.ScenicMapBottomPageChangeEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapBottomListEvent;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.ui.scenic.tpl.ScenicMapSubScenicEmptyTpl;
import com.t20000.lvji.ui.scenic.tpl.ScenicMapSubScenicTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.wrapper.ScenicSubScenicWrapper;

import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * manager scenic's listView data,sort list.
 */
public class ScenicMapSubScenicListHolder extends BaseHolder {
    /**
     * Each view type is also an index into the template list built in onLayoutAfter: 0 selects
     * ScenicMapSubScenicTpl and 1 selects ScenicMapSubScenicEmptyTpl, so these values and that
     * list order must stay in step.
     */
    private static final int TPL_SCENIC = 0;
    private static final int TPL_SCENIC_EMPTY = 1;

    /**
     * Caps how many sub-sights get audition=true in renderScenic when the scenic needs auth and
     * has not been bought; only sub-sights that are neither indoor nor parent scenics count toward
     * it.
     */
    private final int AUDITION_DEFAULT = 3;
    @BindView(R.ViewIds.keyword)
    EditText keyword;
    @BindView(R.ViewIds.clearKeyword)
    ImageView clearKeyword;
    @BindView(R.ViewIds.list)
    ListView list;
    private ScenicSubScenicListConfig config;
    private BaseListAdapter listAdapter;
    /**
     * One placeholder row is reused by every filter pass; when nothing matches, its object is set
     * to the typed key and it becomes the only row shown.
     */
    private ObjectWrapper emptyScenicData = new ObjectWrapper(TPL_SCENIC_EMPTY, "");
    /**
     * Set by both constructors. Audition rows come first, ordered among themselves by China-locale
     * collation of the name. Other rows are ordered by numeric distance, ascending, with ties
     * broken by name. Example: non-audition rows with distances "120.0" and "85.0" give 85 first.
     */
    private Comparator comparator;

    public ScenicMapSubScenicListHolder(Context context) {
        super(context);
        comparator = new Comparator<ObjectWrapper>() {
            @Override
            public int compare(ObjectWrapper o1, ObjectWrapper o2) {
                if (o1.getViewType() == TPL_SCENIC && o2.getViewType() == TPL_SCENIC) {
                    ScenicSubScenicWrapper s1 = (ScenicSubScenicWrapper) o1.getObject();
                    ScenicSubScenicWrapper s2 = (ScenicSubScenicWrapper) o2.getObject();
                    if (s1.isAudition() && s2.isAudition()) {//对于始终在试听范围内的子景点排个名称升序， 方便查找
                        String subTitle1 = s1.getName();
                        String subTitle2 = s2.getName();
                        return Collator.getInstance(Locale.CHINA).compare(subTitle1, subTitle2);
                    }

                    if (s1.isAudition() && !s2.isAudition()) {
                        return -1;//往前排
                    }

                    if (!s1.isAudition() && s2.isAudition()) {
                        return 1;//往后排
                    }
                    // Distances are the metre strings that sort() stores through setDistance, so
                    // the comparison is numeric rather than textual: "85.0" sorts before "120.0",
                    // although it would sort after it as text.
                    double dis1 = Func.toDouble(s1.getDistance());
                    double dis2 = Func.toDouble(s2.getDistance());
                    if (dis1 == dis2) {
                        String subTitle1 = s1.getName();
                        String subTitle2 = s2.getName();
                        return Collator.getInstance(Locale.CHINA).compare(subTitle1, subTitle2);
                    } else {
                        return Double.compare(dis1, dis2);
                    }
                }
                // Pairs where either row is not TPL_SCENIC, such as the empty placeholder, are not
                // ranked by content and get -1.
                return -1;
            }
        };
    }

    /**
     * Builds the same comparator as the single-argument constructor; this variant only passes the
     * parent ViewGroup on to BaseHolder.
     */
    public ScenicMapSubScenicListHolder(Context context, ViewGroup parent) {
        super(context, parent);
        comparator = new Comparator<ObjectWrapper>() {
            @Override
            public int compare(ObjectWrapper o1, ObjectWrapper o2) {
                if (o1.getViewType() == TPL_SCENIC && o2.getViewType() == TPL_SCENIC) {
                    ScenicSubScenicWrapper s1 = (ScenicSubScenicWrapper) o1.getObject();
                    ScenicSubScenicWrapper s2 = (ScenicSubScenicWrapper) o2.getObject();
                    if (s1.isAudition() && s2.isAudition()) {//对于始终在试听范围内的子景点排个名称升序， 方便查找
                        String subTitle1 = s1.getName();
                        String subTitle2 = s2.getName();
                        return Collator.getInstance(Locale.CHINA).compare(subTitle1, subTitle2);
                    }

                    if (s1.isAudition() && !s2.isAudition()) {
                        return -1;//往前排
                    }

                    if (!s1.isAudition() && s2.isAudition()) {
                        return 1;//往后排
                    }
                    double dis1 = Func.toDouble(s1.getDistance());
                    double dis2 = Func.toDouble(s2.getDistance());
                    if (dis1 == dis2) {
                        String subTitle1 = s1.getName();
                        String subTitle2 = s2.getName();
                        return Collator.getInstance(Locale.CHINA).compare(subTitle1, subTitle2);
                    } else {
                        return Double.compare(dis1, dis2);
                    }
                }
                return -1;
            }
        };
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // The onEventMainThread handlers receive events only between attach and detach. Detaching
        // also cancels any running animation on the root view.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        getRoot().animate().cancel();
    }

    @Override
    protected void onActivitySaveInstanceState(Bundle outState) {
        super.onActivitySaveInstanceState(outState);
        // State can be saved before onLayoutAfter has created config, so it is created on demand
        // here. A keyword field that is not bound yet saves "".
        if (config == null) {
            config = ConfigFactory.create(ScenicSubScenicListConfig.class);
        }
        String input = keyword == null ? "" : keyword.getText().toString().trim();
        config.saveInput(input);
    }

    @Override
    protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
        super.onActivityRestoreInstanceState(savedInstanceState);
        // Restore can run before binding has filled keyword, so the view is looked up directly.
        if (keyword == null) {
            keyword = (EditText) findView(R.ViewIds.keyword);
        }
        if (config == null) {
            config = ConfigFactory.create(ScenicSubScenicListConfig.class);
        }
        String key = config.getInput();
        // If onLayoutAfter has already added the text watcher, this setText also re-runs the
        // filter with the restored key. setSelection then puts the cursor at the end of the text.
        keyword.setText(key);
        keyword.setSelection(key.length());
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Wires the search box and creates listAdapter. sort(), initFilter and the event handlers
        // all use listAdapter without a null check.
        config = ConfigFactory.create(ScenicSubScenicListConfig.class);
        keyword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box has focus and holds text. Every
                // edit filters the adapter with the full current text, not with the changed range.
                clearKeyword.setVisibility(keyword.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                if (listAdapter != null) {
                    listAdapter.getFilter().filter(s.toString());
                }
            }
        });
        keyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Re-applies the same visibility rule on focus change, so leaving the box hides
                // the clear button even when text remains.
                clearKeyword.setVisibility(keyword.isFocused() && keyword.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action hides the soft keyboard and consumes the event. Any other action
                // returns false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) _activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(_activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        // ArrayList.add(index, element) must add index 0 before index 1; on an empty list, adding
        // at index 1 first would throw IndexOutOfBoundsException.
        ArrayList tpls = new ArrayList<>();
        tpls.add(TPL_SCENIC, ScenicMapSubScenicTpl.class);
        tpls.add(TPL_SCENIC_EMPTY, ScenicMapSubScenicEmptyTpl.class);
        // The adapter starts with an empty list; rows only appear once a ScenicMapConfigEvent is
        // handled.
        listAdapter = new BaseListAdapter<>(list, _activity, new ArrayList(), tpls, null);
        list.setAdapter(listAdapter);
    }

    @SuppressWarnings("unused")
    @OnClick({R.ViewIds.clearKeyword})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.clearKeyword:
                // Clearing the text fires the watcher, and filtering with "" makes the filter
                // return the adapter's origin data, so every row comes back.
                keyword.setText("");
                break;
        }
    }

    /**
     * Recomputes each scenic row's distance from the current location, stores it on both the
     * wrapper and its detail object, then re-sorts the adapter's current list in place and
     * redraws. While a keyword is active, that list is the filtered result that publishResults
     * installed.
     */
    private void sort() {
        //如果不在景区内，则不排序，也不显示距离
        if(!((ScenicMapActivity)_activity).userIsInScenic()){
            return;
        }

        if (_activity != null && !_activity.isFinishing() && _activity instanceof ScenicMapActivity) {
            if (listAdapter.getListViewData() != null && listAdapter.getListViewData().size() > 0) {
                ArrayList items = listAdapter.getListViewData();
                //更新列表距离
                LatLng myLocation = null;
                AMapLocation aMapLocation = ac.getManagerFactory().getLocationManager().getLocation();
                // A location is used only when both latitude and longitude are positive; otherwise
                // myLocation stays null and the rows are handled as having no known location.
                if (aMapLocation != null && aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                    myLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }

                String distanceDesc;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    ObjectWrapper wrapper = (ObjectWrapper) items.get(i);
                    if (wrapper.getViewType() == TPL_SCENIC) {
                        ScenicSubScenicWrapper subScenic = (ScenicSubScenicWrapper) wrapper.getObject();
                        if (subScenic.getDetail() instanceof SubScenicGroup) {
                            SubScenicGroup subScenicGroup = (SubScenicGroup) subScenic.getDetail();
                            if (myLocation != null) {
                                LatLng itemDestination = new LatLng(Func.toDouble(subScenicGroup.getLat()), Func.toDouble(subScenicGroup.getLon()));
                                // The distance text is parsed back into metres, so values above 1
                                // km are rounded to 100 m. Example: 1534 m gives "1.5km", which
                                // parses to 1500.0 and is stored as "1500.0".
                                distanceDesc = createSubScenicDistance(myLocation, itemDestination);
                                String distance = parseDistance(distanceDesc) + "";
                                subScenic.setDistance(distance).setDistanceDesc(distanceDesc);
                                subScenicGroup.setDistance(distance);
                            } else {
                                // Without a location only the group's own distance is cleared; the
                                // wrapper keeps its earlier distance and description, and the
                                // comparator keeps using them.
                                subScenicGroup.setDistance("");
                            }
                        } else if (subScenic.getDetail() instanceof SubScenic) {
                            SubScenic subScenicDetail = (SubScenic) subScenic.getDetail();
                            if (myLocation != null) {
                                LatLng itemDestination = new LatLng(Func.toDouble(subScenicDetail.getLat()), Func.toDouble(subScenicDetail.getLon()));
                                distanceDesc = createSubScenicDistance(myLocation, itemDestination);
                                String distance = parseDistance(distanceDesc) + "";
                                subScenic.setDistance(distance).setDistanceDesc(distanceDesc);
                                subScenicDetail.setDistance(distance);
                            } else {
                                subScenicDetail.setDistance("");
                            }
                        }
                    }
                }
                // Sorts even when no distance changed, so the list order always follows the
                // comparator after this method.
                Collections.sort(items, comparator);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the current rows and rebuilds them for indoor or outdoor mode, then installs a filter
     * bound to this event. Clearing the keyword afterwards runs that new filter with "", which
     * shows the full origin list. If the event is neither indoor nor scenic, no rows are added,
     * but the filter is still replaced.
     */
    public void onEventMainThread(ScenicMapConfigEvent e) {
        if (e != null) {
            listAdapter.getListViewData().clear();
            if (e.isIndoor()) {
                renderIndoor(e);
            } else if (e.isScenic()) {
                renderScenic(e);
            }
            initFilter(e);
            keyword.setText("");
            //refresh list icon
            onEventMainThread(MusicEvent.getInstance());
        }
    }

    /**
     * Uses one of three layouts. When the scenic needs auth and has not been bought, groups are
     * not authed, the first AUDITION_DEFAULT eligible sub-sights become audition rows, and the
     * remaining sub-sights are added without audition. When the scenic has been bought, or needs
     * no auth, every group and sub-sight is added as authed with no audition. Groups never get
     * audition in any branch.
     */
    private void renderScenic(ScenicMapConfigEvent e) {
        // Rows are collected in a list and sorted with the comparator before use, so entries the
        // comparator ranks as equal are all kept.
        ArrayList<ObjectWrapper> treeSet = new ArrayList<>();// 会让集合中的数据按照自定义的比较器规则进行排列
        //Adding treeSet data
        if (AuthHelper.getInstance().isScenicNeedAuth(e.getScenicId())) {
            //这里给景区的子景点和子景点分组 添加置顶数据
            if (!AuthHelper.getInstance().isUserAuthScenic(e.getScenicId())) {//再判断此景区是否已经被购买
                //Adding SubScenicGroup data
                ArrayList<SubScenicGroup> subScenicGroups = e.getDetail().getContent().getSubScenicGroups();
                if (subScenicGroups != null) {
                    for (int i = 0; i < subScenicGroups.size(); i++) {
                        SubScenicGroup subScenicGroup = subScenicGroups.get(i);
                        if (subScenicGroup != null) {
                            ObjectWrapper model = new ObjectWrapper();
                            ScenicSubScenicWrapper modelDetail = ScenicSubScenicWrapper.create()
                                    .setAudition(false)
                                    .setAuthed(false)
                                    .setDetail(subScenicGroup)
                                    .setName(subScenicGroup.getTitle());
                            model.setViewType(TPL_SCENIC);
                            model.setObject(modelDetail);
                            treeSet.add(model);
                        }
                    }
                }
                //Adding subScenic data
                ArrayList<SubScenic> subScenics = e.getDetail().getContent().getSubScenics();
                if (subScenics == null) subScenics = new ArrayList<>();
                //只取前AUDITION_DEFAULT个非室内子景点
                int auditionSize = 0;
                // A missing subScenics list is treated as empty here.
                for (int i = 0; i < subScenics.size(); i++) {
                    SubScenic subScenic = subScenics.get(i);
                    if (!subScenic.isIndoor() && !subScenic.isParentScenic()) {
                        // The flag is also set on the SubScenic itself so that the next loop can
                        // skip it. Example: with five eligible sub-sights, the first three become
                        // audition rows and the next loop adds the other two.
                        subScenic.setAudition(true);
                        ObjectWrapper model = new ObjectWrapper();
                        ScenicSubScenicWrapper modelDetail = ScenicSubScenicWrapper.create()
                                .setAudition(true)
                                .setDetail(subScenic)
                                .setName(subScenic.getName());
                        model.setViewType(TPL_SCENIC);
                        model.setObject(modelDetail);
                        treeSet.add(model);
                        auditionSize++;
                        // Stops scanning once the third audition row is added, so eligible
                        // sub-sights later in the list are left to the next loop.
                        if (auditionSize == AUDITION_DEFAULT) {
                            break;
                        }
                    }
                }
                //Adding subScenic data
                for (int i = 0; i < subScenics.size(); i++) {
                    SubScenic subScenic = subScenics.get(i);
                    // Adds every sub-sight that the first loop did not mark, including indoor and
                    // parent sub-sights, as a non-audition row.
                    if (!subScenic.isAudition()) {
                        subScenic.setAudition(false);
                        ObjectWrapper model = new ObjectWrapper();
                        ScenicSubScenicWrapper modelDetail = ScenicSubScenicWrapper.create()
                                .setAudition(false)
                                .setDetail(subScenic)
                                .setName(subScenic.getName());
                        model.setViewType(TPL_SCENIC);
                        model.setObject(modelDetail);
                        treeSet.add(model);
                    }
                }
            } else {//已购买，全部标记为已授权
                //Adding SubScenicGroup data
                ArrayList<SubScenicGroup> subScenicGroups = e.getDetail().getContent().getSubScenicGroups();
                if (subScenicGroups != null) {
                    for (int i = 0; i < subScenicGroups.size(); i++) {
                        SubScenicGroup subScenicGroup = subScenicGroups.get(i);
                        if (subScenicGroup != null) {
                            ObjectWrapper model = new ObjectWrapper();
                            ScenicSubScenicWrapper modelDetail = ScenicSubScenicWrapper.create()
                                    .setAudition(false)
                                    .setAuthed(true)
                                    .setDetail(subScenicGroup)
                                    .setName(subScenicGroup.getTitle());
                            model.setViewType(TPL_SCENIC);
                            model.setObject(modelDetail);
                            treeSet.add(model);
                        }
                    }
                }
                //Adding subScenic data
                ArrayList<SubScenic> subScenics = e.getDetail().getContent().getSubScenics();
                if (subScenics != null) {
                    for (int i = 0; i < subScenics.size(); i++) {
                        SubScenic subScenic = subScenics.get(i);
                        // Resets the flags on the shared SubScenic object, clearing any audition
                        // mark left there by an earlier render, so the detail and the wrapper
                        // agree.
                        subScenic.setAudition(false);
                        subScenic.setAuthed(true);
                        ObjectWrapper model = new ObjectWrapper();
                        ScenicSubScenicWrapper modelDetail = ScenicSubScenicWrapper.create()
                                .setAudition(false)
                                .setAuthed(true)
                                .setDetail(subScenic)
                                .setName(subScenic.getName());
                        model.setViewType(TPL_SCENIC);
                        model.setObject(modelDetail);
                        treeSet.add(model);
                    }
                }
            }
        } else {//景区无需授权，全部标记为已授权
            //Adding SubScenicGroup data
            ArrayList<SubScenicGroup> subScenicGroups = e.getDetail().getContent().getSubScenicGroups();
            if (subScenicGroups != null) {
                for (int i = 0; i < subScenicGroups.size(); i++) {
                    SubScenicGroup subScenicGroup = subScenicGroups.get(i);
                    if (subScenicGroup != null) {
                        ObjectWrapper model = new ObjectWrapper();
                        ScenicSubScenicWrapper modelDetail = ScenicSubScenicWrapper.create()
                                .setAudition(false)
                                .setAuthed(true)
                                .setDetail(subScenicGroup)
                                .setName(subScenicGroup.getTitle());
                        model.setViewType(TPL_SCENIC);
                        model.setObject(modelDetail);
                        treeSet.add(model);
                    }
                }
            }
            //Adding subScenic data
            ArrayList<SubScenic> subScenics = e.getDetail().getContent().getSubScenics();
            if (subScenics != null) {
                for (int i = 0; i < subScenics.size(); i++) {
                    SubScenic subScenic = subScenics.get(i);
                    subScenic.setAudition(false);
                    subScenic.setAuthed(true);
                    ObjectWrapper model = new ObjectWrapper();
                    ScenicSubScenicWrapper modelDetail = ScenicSubScenicWrapper.create()
                            .setAudition(false)
                            .setAuthed(true)
                            .setDetail(subScenic)
                            .setName(subScenic.getName());
                    model.setViewType(TPL_SCENIC);
                    model.setObject(modelDetail);
                    treeSet.add(model);
                }
            }
        }

        // sort() returns early when the user is outside the scenic, so this first sort alone
        // decides the order in that case.
        Collections.sort(treeSet, comparator);
        listAdapter.getListViewData().addAll(treeSet);
        sort();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Lists the indoor sights of the area at getAreaIndex(), which must be a valid index into the
     * areas list. No row is an audition row, and sort() sets no distance for IndoorScenic details,
     * so rows are ordered by their wrapper distances, with ties broken by name.
     */
    private void renderIndoor(ScenicMapConfigEvent e) {
        ArrayList<ObjectWrapper> treeSet = new ArrayList<>();
        //adding treeSet data
        int areaIndex = e.getAreaIndex();
        ArrayList<IndoorScenic> indoorScenics = ((IndoorDetail.Area) e.getIndoorDetail().getContent().getAreas().get(areaIndex)).getIndoorScenics();
        if (indoorScenics != null) {
            int size = indoorScenics.size();
            for (int i = 0; i < size; i++) {
                IndoorScenic indoorScenic = indoorScenics.get(i);
                if (indoorScenic != null) {
                    ObjectWrapper model = new ObjectWrapper();
                    //-- 是否授权过景区
                    boolean authed = AuthHelper.getInstance().isScenicNeedAuth(e.getScenicId()) ? AuthHelper.getInstance().isUserAuthScenic(e.getScenicId()) : true;
                    ScenicSubScenicWrapper modelDetail = ScenicSubScenicWrapper.create()
                            .setAudition(false)
                            .setAuthed(authed)
                            .setDetail(indoorScenic)
                            .setName(indoorScenic.getName());
                    model.setViewType(TPL_SCENIC);
                    model.setObject(modelDetail);
                    treeSet.add(model);
                }
            }
        }

        Collections.sort(treeSet, comparator);
        listAdapter.getListViewData().addAll(treeSet);
        sort();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread. Each pass starts from getOriginData, so typing a longer key does not narrow an
     * already filtered list. The captured event fixes the mode (indoor or outdoor) until the next
     * config event replaces the filter.
     */
    private void initFilter(final ScenicMapConfigEvent scenicMapConfigEvent) {
        listAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<ObjectWrapper> origin = listAdapter.getOriginData();
                String key = constraint.toString().trim();
                FilterResults results = new FilterResults();
                if (key.length() == 0) {
                    // An empty or all-space key returns the origin list itself, restoring every
                    // row.
                    results.values = origin;
                    results.count = origin.size();
                } else {
                    ArrayList<ObjectWrapper> newList = new ArrayList<>();
                    ObjectWrapper item;
                    ScenicSubScenicWrapper subScenic;
                    int size = origin.size();
                    for (int i = 0; i < size; i++) {
                        item = origin.get(i);
                        subScenic = (ScenicSubScenicWrapper) item.getObject();
                        if (scenicMapConfigEvent.isIndoor()) {
                            // Both the item's name and the key are lower-cased, so matching is
                            // case-insensitive.
                            if (((IndoorScenic) subScenic.getDetail()).getName().toLowerCase().contains(key.toLowerCase())) {
                                newList.add(item);
                            }
                        } else if (scenicMapConfigEvent.isScenic()) {
                            // Outdoor rows match on the sub-sight name or on the group title,
                            // depending on the detail's type, using the same case-insensitive
                            // substring test.
                            if (subScenic.getDetail() instanceof SubScenic) {
                                String subName = ((SubScenic) subScenic.getDetail()).getName();
                                if (subName.toLowerCase().contains(key.toLowerCase())) {
                                    newList.add(item);
                                }
                            } else if (subScenic.getDetail() instanceof SubScenicGroup) {
                                String title = ((SubScenicGroup) subScenic.getDetail()).getTitle();
                                if (title.toLowerCase().contains(key.toLowerCase())) {
                                    newList.add(item);
                                }
                            }
                        }
                    }
                    // A key that matches nothing yields one placeholder row carrying that key, so
                    // the list is never empty while a keyword is set.
                    if (newList.size() == 0) {
                        emptyScenicData.setObject(key);
                        newList.add(emptyScenicData);
                    }
                    results.values = newList;
                    results.count = newList.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the rows being displayed; the origin data stays as it was for the next
                // pass.
                listAdapter.setListViewData((ArrayList<ObjectWrapper>) results.values);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * create subScenic distance
     */
    private String createSubScenicDistance(LatLng myLocation, LatLng destinationLatLng) {
        // Truncates the straight-line distance to whole metres. Below 1000 it is shown in metres,
        // otherwise in km with one decimal. Examples: 999 gives "999m", 1000 gives "1.0km" and
        // 2460 gives "2.5km". A null location on either side gives "".
        if (destinationLatLng != null) {
            if (myLocation != null) {
                int calculateLineDistance = (int) AMapUtils.calculateLineDistance(myLocation, destinationLatLng);
                return calculateLineDistance >= 1000 ? new DecimalFormat("0.0").format(calculateLineDistance * 1.0 / 1000) + "km" : calculateLineDistance + "m";
            } else return "";
        } else return "";
    }

    /**
     * Reverses createSubScenicDistance. "1.5km" gives 1500.0 and "999m" gives 999.0. The "km" test
     * must come first, because "km" also contains "m". An empty string gives Double.MAX_VALUE.
     */
    private Double parseDistance(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return Double.MAX_VALUE;
        }
        return distance.contains("km") ? Func.toDouble(distance.replace("km", "")) * 1000 : Func.toDouble(distance.replace("m", ""));
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MusicEvent e) {
        // Only redraws the rows; the data and the order are unchanged.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 当底部列表显示时，调用排序
     */
    public void onEventMainThread(ShowOrHideScenicMapBottomListEvent e) {
        //如果显正在示则排序
        if (e.isShow()) {
            // Sorts only when the list is being shown. If the event also selects a scenic, the
            // list then jumps to its first row.
            sort();
            if (e.isSelectScenic()) list.setSelection(0);
        }
    }

    /**
     * 当底部ViewPager滚动到当前列表界面时，调用排序
     */
    public void onEventMainThread(ScenicMapBottomPageChangeEvent e) {
        // Sorts on every page change, whether or not the bottom list is visible.
        sort();
    }

    /**
     * 当移动位置更新，调用排序，如果底部列表可见的话
     */
    public void onEventMainThread(LocationInfoEvent e) {
        // Reads the last show/hide event kept by getEvent. If there is none yet, or the list is
        // hidden, a location update does not re-sort.
        ShowOrHideScenicMapBottomListEvent event = ShowOrHideScenicMapBottomListEvent.getEvent();
        if (event != null) {
            if (event.isShow()) {
                sort();
            }
        }
    }

    @Override
    public int onLayoutId() {
        // Layout that must contain the keyword, clearKeyword and list views bound by the generated
        // binding.
        return R.layout.view_scenic_map_subscenic_list;
    }
}
