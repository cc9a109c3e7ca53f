/*
 * Shows a slide-in side panel that lists scenic spots grouped under titles, with a keyword box
 * that filters the list. The title groups and the allowed names come from address.json, read once
 * in onLayoutAfter, which also sets up an adapter with three row templates. Each
 * AreaMapScenicListRenderListEvent rebuilds the rows from the sticky AreaMapConfigEvent and
 * installs a Filter over them; typing in the keyword box runs that filter.
 * ToggleAreaMapSubScenicListEvent slides the panel in or out, and the keyword text is saved to and
 * restored from an AreaSubScenicListConfig across activity state changes.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppException;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicNameMap;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.scenic.AreaSubScenicListConfig;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.area.AreaMapScenicListRenderListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapSubScenicListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.tpl.AreaMapScenicTitleTpl;
import com.t20000.lvji.ui.scenic.tpl.AreaMapSubScenicEmptyTpl;
import com.t20000.lvji.ui.scenic.tpl.YueXiuAreaMapSubScenicTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;
import java.util.HashMap;

public class YueXiuAreaMapSubScenicListHolder extends BaseHolder {
    /**
     * View type ids, which also serve as indices into the template list built in onLayoutAfter, so
     * they must stay 0, 1, 2 in this order.
     */
    private static final int TPL_TITLE = 0;
    private static final int TPL_SCENIC = TPL_TITLE + 1;
    private static final int TPL_SCENIC_EMPTY = TPL_SCENIC + 1;

    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.clearKeyword)
    ImageView clearKeyword;
    @BindView(R.id.list)
    ListView list;

    @BindView(R.id.dim)
    ImageView dim;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    /**
     * Persists the search keyword between instance-state save and restore; it is created on demand
     * in those callbacks because they can run while it is still null.
     */
    private AreaSubScenicListConfig config;

    private BaseListAdapter listAdapter;
    private ScenicNameMap scenicNameMap;
    /**
     * Flat list of every scenic name in address.json; a map entry whose name is not in it is never
     * shown.
     */
    private ArrayList<String> scenicNames;
    /**
     * Maps a name to a bean carrying the one detail object (sub, scenic, marker or markers group)
     * found for it in the current render.
     */
    private HashMap<String, ScenicNameMap.ScenicsBean> hashMap;

    /**
     * A single shared "no match" row; the filter overwrites its object with the current query each
     * time nothing matches.
     */
    private ObjectWrapper emptyScenicData = new ObjectWrapper(TPL_SCENIC_EMPTY, "");

    public YueXiuAreaMapSubScenicListHolder(Context context) {
        super(context);
    }

    public YueXiuAreaMapSubScenicListHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_subscenic_list;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Sticky registration means the latest sticky events of subscribed types are delivered as
        // soon as the view attaches.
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

        if (config == null) {
            config = ConfigFactory.create(AreaSubScenicListConfig.class);
        }

        // If the views are not bound yet, an empty string is saved instead of the keyword.
        config.saveInput(keyword == null ? "" : keyword.getText().toString());
    }

    @Override
    protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
        super.onActivityRestoreInstanceState(savedInstanceState);

        // Restore can run before view binding, so the EditText is looked up directly when the
        // bound field is still null.
        if (keyword == null) {
            keyword = (EditText) findView(R.id.keyword);
        }

        if (config == null) {
            config = ConfigFactory.create(AreaSubScenicListConfig.class);
        }

        String query = config.getInput();
        keyword.setText(query);
        // Puts the caret after the restored text.
        keyword.setSelection(query.length());
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        hashMap = new HashMap<>();
        scenicNames = new ArrayList<>();

        // If address.json fails to parse, scenicNameMap stays null, scenicNames stays empty and
        // the render handler returns without building rows.
        String json = FileUtils.readAssetsText(_activity, "address.json");
        try {
            scenicNameMap = ScenicNameMap.parse(json);
        } catch (AppException e) {
            e.printStackTrace();
        }

        if (scenicNameMap != null) {
            for (int i = 0; i < scenicNameMap.getContent().size(); i++) {
                ScenicNameMap.ContentBean contentBean = scenicNameMap.getContent().get(i);
                for (int j = 0; j < contentBean.getScenics().size(); j++) {
                    scenicNames.add(contentBean.getScenics().get(j).getScenic());
                }
            }
        }

        config = ConfigFactory.create(AreaSubScenicListConfig.class);

        // Panel width is 333/414 of the screen width, e.g. a 1080 px screen gives 1080 * 333 / 414
        // = 868.7, truncated to 868 px.
        contentLayout.getLayoutParams().width = (int) (TDevice.getScreenWidth() * 333f / 414f);
        contentLayout.requestLayout();

        // Starts hidden, with the content shifted right by its own width so show() can slide it in
        // to translation 0.
        getRoot().setVisibility(View.GONE);
        contentLayout.setTranslationX(contentLayout.getLayoutParams().width);

        keyword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears only while the box has focus and is not empty.
                clearKeyword.setVisibility(keyword.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);

                if (listAdapter != null) {
                    listAdapter.getFilter().filter(s);
                }
            }
        });

        keyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The same visibility rule is rechecked on focus changes, since a focus change
                // alone fires no text event.
                clearKeyword.setVisibility(keyword.isFocused() && keyword.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        ArrayList<Class> tpls = new ArrayList<>();
        // ArrayList.add(index, …) requires index <= size, so these inserts only work in ascending
        // order 0, 1, 2.
        tpls.add(TPL_TITLE, AreaMapScenicTitleTpl.class);
        tpls.add(TPL_SCENIC, YueXiuAreaMapSubScenicTpl.class);
        tpls.add(TPL_SCENIC_EMPTY,AreaMapSubScenicEmptyTpl.class);

        // The adapter starts empty; rows are filled in only by the render event.
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList(), tpls, null);
        list.setAdapter(listAdapter);
    }

    /**
     * The contentLayout case does nothing, but binding a click listener makes that view clickable,
     * so taps on it are consumed.
     */
    @OnClick({R.id.clearKeyword, R.id.contentLayout, R.id.dim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearKeyword:
                keyword.setText("");
                break;
            case R.id.dim:
                // Posts a hide event rather than calling hide(), so the request arrives through
                // onEventMainThread like any other toggle.
                ToggleAreaMapSubScenicListEvent.send(false);
                break;
            case R.id.contentLayout:
                break;
        }
    }

    /**
     * Fades the dim in and slides the content to x = 0 over 450 ms. The root becomes visible when
     * the fade starts, and the content animation starts on the next frame without an explicit
     * start().
     */
    private void show() {
        dim
                .animate()
                .setInterpolator(new ViscousFluidInterpolator())
                .setDuration(450)
                .alpha(1f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                    }
                })
                .start();

        contentLayout
                .animate()
                .setInterpolator(new ViscousFluidInterpolator())
                .setDuration(450)
                .translationX(0f);
    }

    /**
     * Fades the dim out and slides the content back out by its own width. The root is hidden only
     * when the fade ends, so the slide-out stays visible, and the soft keyboard is dismissed.
     */
    private void hide() {
        dim
                .animate()
                .setInterpolator(new ViscousFluidInterpolator())
                .setDuration(450)
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getRoot().setVisibility(View.GONE);
                    }
                })
                .start();

        contentLayout
                .animate()
                .setInterpolator(new ViscousFluidInterpolator())
                .setDuration(450)
                .translationX(contentLayout.getLayoutParams().width);

        TDevice.hideSoftKeyboard(getRoot());
    }

    public void onEventMainThread(ToggleAreaMapSubScenicListEvent event) {
        if (event.isShow()) {
            show();
        } else {
            hide();
        }
    }

    @SuppressWarnings("unchecked")
    public void onEventMainThread(AreaMapScenicListRenderListEvent event) {
        // Needs both the sticky area map config and the parsed name map; otherwise the current
        // rows are left unchanged.
        AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if (configEvent == null || scenicNameMap == null) {
            return;
        }

        // hashMap is cleared first, so only entries from this render stay in it; later entries with
        // the same name overwrite earlier ones.
        hashMap.clear();
        listAdapter.getListViewData().clear();

        final ArrayList res = new ArrayList<ObjectWrapper>();
        AreaMapDetail areaMapDetail = configEvent.getAreaMapDetail();
        if (areaMapDetail != null && areaMapDetail.getContent() != null) {
            ArrayList<AreaMapDetail.Sub> subs = areaMapDetail.getContent().getSubs();

            //市
            if (areaMapDetail.isCity()) {
                // City mode takes the subs themselves. A sub is kept only if it has lat, lon, a
                // first voice scale with all four corner values, and a name listed in
                // address.json.
                for (int i = 0; subs != null && i < subs.size(); i++) {

                    AreaMapDetail.Sub sub = subs.get(i);
                    if (TextUtils.isEmpty(sub.getLat()) ||
                            TextUtils.isEmpty(sub.getLon()) ||
                            sub.getVoiceScales() == null ||
                            sub.getVoiceScales().size() == 0 ||
                            TextUtils.isEmpty(sub.getVoiceScales().get(0).getRightTopLat()) ||
                            TextUtils.isEmpty(sub.getVoiceScales().get(0).getLeftBottomLon()) ||
                            TextUtils.isEmpty(sub.getVoiceScales().get(0).getLeftBottomLat()) ||
                            TextUtils.isEmpty(sub.getVoiceScales().get(0).getRightTopLon()) ||
                            !scenicNames.contains(sub.getName())) {
                        continue;
                    }

                    ScenicNameMap.ScenicsBean scenicsBean = new ScenicNameMap.ScenicsBean(sub.getName()).setSubDetail(sub);
                    hashMap.put(sub.getName(), scenicsBean);

                }
                //区县
            } else if (areaMapDetail.isDistrict()) {
                // District mode looks one level down at each sub's scenics and applies the same
                // coordinate, voice-scale and name checks.
                for (int i = 0; subs != null && i < subs.size(); i++) {

                    AreaMapDetail.Sub sub = subs.get(i);
                    ArrayList<AreaMapDetail.Scenic> scenics = sub.getScenics();
                    for (int j = 0; scenics != null && j < scenics.size(); j++) {
                        AreaMapDetail.Scenic scenic = scenics.get(j);

                        if (TextUtils.isEmpty(scenic.getLat()) ||
                                TextUtils.isEmpty(scenic.getLon()) ||
                                scenic.getVoiceScales() == null ||
                                scenic.getVoiceScales().size() == 0 ||
                                TextUtils.isEmpty(scenic.getVoiceScales().get(0).getRightTopLat()) ||
                                TextUtils.isEmpty(scenic.getVoiceScales().get(0).getLeftBottomLon()) ||
                                TextUtils.isEmpty(scenic.getVoiceScales().get(0).getLeftBottomLat()) ||
                                TextUtils.isEmpty(scenic.getVoiceScales().get(0).getRightTopLon()) ||
                                !scenicNames.contains(scenic.getName())) {
                            continue;
                        }

                        ScenicNameMap.ScenicsBean scenicsBean = new ScenicNameMap.ScenicsBean(scenic.getName()).setScenicDetail(scenic);
                        hashMap.put(scenic.getName(), scenicsBean);
                    }
                }
            }

            // Markers and markers groups are read for every area type and need only lat, lon and a
            // listed title. Because they are put later, they replace a sub or scenic entry with
            // the same name.
            ArrayList<AreaMapDetail.Marker> markers = areaMapDetail.getContent().getMarkers();
            for (int i = 0; markers != null && i < markers.size(); i++) {

                AreaMapDetail.Marker marker = markers.get(i);
                if (TextUtils.isEmpty(marker.getLat()) ||
                        TextUtils.isEmpty(marker.getLon()) ||
                        !scenicNames.contains(marker.getTitle())) {
                    continue;
                }

                ScenicNameMap.ScenicsBean scenicsBean = new ScenicNameMap.ScenicsBean(marker.getTitle()).setMarkerDetail(marker);
                hashMap.put(marker.getTitle(), scenicsBean);
            }

            ArrayList<AreaMapDetail.MarkersGroup> markersGroups = areaMapDetail.getContent().getMarkersGroups();
            if (markersGroups != null) {
                for (int i = 0; i < markersGroups.size(); i++) {
                    AreaMapDetail.MarkersGroup markersGroup = markersGroups.get(i);
                    if (TextUtils.isEmpty(markersGroup.getLat()) ||
                            TextUtils.isEmpty(markersGroup.getLon()) ||
                            !scenicNames.contains(markersGroup.getTitle())) {
                        continue;
                    }
                    hashMap.put(markersGroup.getTitle(), new ScenicNameMap.ScenicsBean(markersGroup.getTitle()).setMarkersGroup(markersGroup));
                }
            }
        }

        // Rows follow address.json order: a title row, then one scenic row for each name in that
        // group that has a map entry. The detail found is copied onto the name-map bean itself, so
        // that bean becomes the row object.
        for (int i = 0; i < scenicNameMap.getContent().size(); i++) {
            ScenicNameMap.ContentBean contentBean = scenicNameMap.getContent().get(i);

            ObjectWrapper title = new ObjectWrapper(contentBean);
            title.setViewType(TPL_TITLE);
            res.add(title);

            int currentTitleTplScenicSize = 0;
            for (int j = 0; j < contentBean.getScenics().size(); j++) {

                ScenicNameMap.ScenicsBean bean = contentBean.getScenics().get(j);
                ScenicNameMap.ScenicsBean scenicsBean = hashMap.get(bean.getScenic());

                if (scenicsBean != null) {
                    if (scenicsBean.getScenicDetail() != null) {
                        bean.setScenicDetail(scenicsBean.getScenicDetail());
                        addTplScenic(res, bean);
                    } else if (scenicsBean.getMarkerDetail() != null) {
                        bean.setMarkerDetail(scenicsBean.getMarkerDetail());
                        addTplScenic(res, bean);
                    } else if (scenicsBean.getSubDetail() != null) {
                        bean.setSubDetail(scenicsBean.getSubDetail());
                        addTplScenic(res, bean);
                    } else if (scenicsBean.getMarkersGroup() != null) {
                        bean.setMarkersGroup(scenicsBean.getMarkersGroup());
                        addTplScenic(res, bean);
                    }
                    // Counts names that had a map entry; a group with zero loses its title row
                    // below.
                    currentTitleTplScenicSize++;
                }
            }

            if (currentTitleTplScenicSize == 0) {
                //标题下没有tpl_scenic 则移除标题
                res.remove(title);
            }
        }

        // res is kept unchanged as the filter's source, and the adapter receives a copy of its
        // items.
        listAdapter.getListViewData().addAll(res);
        listAdapter.notifyDataSetChanged();

        listAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList data = res;
                String query = constraint.toString().trim();

                FilterResults filterResults = new FilterResults();
                if (query.length() == 0) {
                    filterResults.values = data;
                    filterResults.count = data.size();
                } else {
                    ArrayList filterData = new ArrayList(data.size());
                    for (int i = 0; i < data.size(); i++) {
                        ObjectWrapper wrapper = (ObjectWrapper) data.get(i);
                        // Title rows hold a ContentBean rather than a ScenicsBean, so this check
                        // skips them.
                        if (wrapper.getObject() instanceof ScenicNameMap.ScenicsBean) {
                            ScenicNameMap.ScenicsBean scenicsBean = (ScenicNameMap.ScenicsBean) wrapper.getObject();
                            if (scenicsBean.getMarkerDetail() != null) {

                                // Both the stored name and the query are lowercased, so matching
                                // is case-insensitive.
                                if (scenicsBean.getMarkerDetail().getTitle().toLowerCase().contains(query.toLowerCase())) {
                                    filterData.add(new ObjectWrapper(TPL_SCENIC, scenicsBean));
                                }

                            } else if (scenicsBean.getMarkersGroup() != null) {
                                if (scenicsBean.getMarkersGroup().getTitle().toLowerCase().contains(query.toLowerCase())) {
                                    filterData.add(new ObjectWrapper(TPL_SCENIC, scenicsBean));
                                }

                            } else if (scenicsBean.getSubDetail() != null) {
                                if (scenicsBean.getSubDetail().getName().toLowerCase().contains(query.toLowerCase())) {
                                    filterData.add(new ObjectWrapper(TPL_SCENIC, scenicsBean));
                                }
                            } else if (scenicsBean.getScenicDetail() != null) {
                                if (scenicsBean.getScenicDetail().getName().toLowerCase().contains(query.toLowerCase())) {
                                    filterData.add(new ObjectWrapper(TPL_SCENIC, scenicsBean));
                                }
                            }
                        }
                    }

                    // With no match, the list shows the single empty row, which carries the query
                    // text.
                    if (filterData.size() == 0) {
                        emptyScenicData.setObject(query);
                        filterData.add(emptyScenicData);
                    }

                    filterResults.values = filterData;
                    filterResults.count = filterData.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the adapter's data with the filter result; for an empty query this is
                // the res list itself.
                listAdapter.setListViewData((ArrayList) results.values);
                listAdapter.notifyDataSetChanged();
            }
        });

        // Clears any previous search, so the list starts out unfiltered after each render.
        keyword.setText("");
        // Reuses the MusicEvent handler to redraw the new rows immediately.
        onEventMainThread(MusicEvent.getInstance());
    }

    /**
     * Redraws every row in place without changing the data.
     */
    public void onEventMainThread(MusicEvent event) {
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps a bean as a TPL_SCENIC row and appends it to res.
     */
    private void addTplScenic(ArrayList<ObjectWrapper> res, ScenicNameMap.ScenicsBean bean) {
        ObjectWrapper scenic = new ObjectWrapper(bean);
        scenic.setViewType(TPL_SCENIC);
        res.add(scenic);
    }

}
