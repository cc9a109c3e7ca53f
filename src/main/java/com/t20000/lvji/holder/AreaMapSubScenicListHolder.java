/*
 * Shows a slide-in panel listing the map's places, with a keyword box that filters the list. After
 * inflation, onLayoutAfter sizes the panel, parks it off-screen and builds the adapter. From then
 * on bus events drive the holder, and they arrive only between attach and detach. A toggle event
 * animates the panel in or out. A render event rebuilds the rows from the sticky map config and
 * installs a filter over them, and a music event redraws the rows. The typed keyword survives
 * activity recreation through a config object.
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

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.scenic.AreaSubScenicListConfig;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.area.AreaMapScenicListRenderListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapSubScenicListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.ui.scenic.tpl.AreaMapSubScenicEmptyTpl;
import com.t20000.lvji.ui.scenic.tpl.AreaMapSubScenicTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

/**
 * 景区子景点列表
 */
public class AreaMapSubScenicListHolder extends BaseHolder {
    /**
     * View-type numbers; they are also the indexes at which the template classes are added in
     * onLayoutAfter, so each constant must match its template's position.
     */
    private static final int TPL_SCENIC = 0;
    private static final int TPL_SCENIC_EMPTY = 1;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.dim)
    ImageView dim;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.clearKeyword)
    ImageView clearKeyword;
    /**
     * 记录用户输入数据
     */
    private AreaSubScenicListConfig config;

    /**
     * Created in onLayoutAfter; holds the displayed rows, and its filter is replaced on every
     * render event.
     */
    private BaseListAdapter listAdapter;

    /**
     * One shared row shown when a query matches nothing; its payload is overwritten with the
     * trimmed query on each such search instead of creating a new row.
     */
    private ObjectWrapper emptyScenicData = new ObjectWrapper(TPL_SCENIC_EMPTY, "");

    public AreaMapSubScenicListHolder(Context _activity) {
        super(_activity);
    }

    public AreaMapSubScenicListHolder(Context _activity, ViewGroup parent) {
        super(_activity, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registration spans attach to detach, so toggle, render and music events reach this
        // holder only while its view is in a window.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        // Stops any animation still running on the root view once it leaves the window.
        getRoot().animate().cancel();
    }

    @Override
    protected void onActivitySaveInstanceState(Bundle outState) {
        super.onActivitySaveInstanceState(outState);
        // config is normally created in onLayoutAfter; this lazy creation covers a save that runs
        // before it.
        if (config == null)
            config = ConfigFactory.create(AreaSubScenicListConfig.class);
        // Stores the current text, or "" when the field is not bound, so restore can put it back.
        config.saveInput(keyword == null ? "" : keyword.getText().toString());
    }

    @Override
    protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
        super.onActivityRestoreInstanceState(savedInstanceState);
        // Restore may run before binding, so the field is looked up directly while still null.
        if (keyword == null)
            keyword = (EditText) findView(R.id.keyword);
        if (config == null)
            config = ConfigFactory.create(AreaSubScenicListConfig.class);
        String savedInput = config.getInput();
        keyword.setText(savedInput);
        // Puts the cursor after the restored text; e.g. "lake" places it at 4.
        keyword.setSelection(savedInput.length());
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        config = ConfigFactory.create(AreaSubScenicListConfig.class);
        // Panel width is 333/414 of the screen width, truncated; on a 1080-px-wide screen that is
        // 1080 × 333 / 414 ≈ 868.7, giving 868.
        contentLayout.getLayoutParams().width = (int) (TDevice.getScreenWidth() * 333.0F / 414.0F);
        contentLayout.requestLayout();
        // Starts hidden: root gone and panel shifted right by its own width, the same off-screen
        // position hide() returns it to.
        getRoot().setVisibility(View.GONE);
        contentLayout.setTranslationX(contentLayout.getLayoutParams().width);
        keyword.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box has focus and holds text.
                clearKeyword.setVisibility(keyword.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                // The filter runs only once the adapter exists.
                if (listAdapter != null)
                    listAdapter.getFilter().filter(s);
            }
        });
        keyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rule as the text watcher, re-checked on focus change so the button also
                // hides when the box loses focus.
                clearKeyword.setVisibility(keyword.isFocused() && keyword.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        ArrayList<Class> classList = new ArrayList<>();
        // Each template goes in at the index of its TPL_ constant, pairing row type numbers with
        // template classes.
        classList.add(TPL_SCENIC, AreaMapSubScenicTpl.class);
        classList.add(TPL_SCENIC_EMPTY, AreaMapSubScenicEmptyTpl.class);
        listAdapter = new BaseListAdapter<>(list, _activity, new ArrayList<>(), classList, null);
        list.setAdapter(listAdapter);
    }

    @OnClick({R.id.clearKeyword, R.id.dim, R.id.contentLayout})
    public void onClick(View v) {
        // contentLayout is bound to this method too but matches no case, so a tap on it does
        // nothing here.
        switch (v.getId()) {
            case R.id.clearKeyword:
                // Clearing the text fires the watcher, which hides this button and filters with an
                // empty query, restoring the full list.
                keyword.setText("");
                break;
            case R.id.dim:
                // Tapping the backdrop asks over the bus for the panel to close; the toggle
                // handler below then calls hide().
                ToggleAreaMapSubScenicListEvent.send(false);
                break;
        }
    }

    /**
     * Fades the backdrop in and slides the panel to x = 0, both over 450 ms with the same
     * interpolator; the root becomes visible when the fade starts so both animations can be seen.
     */
    private void show() {
        dim
                .animate()
                .setInterpolator(new ViscousFluidInterpolator())
                .setDuration(450)
                .alpha(1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                    }
                })
                .start();
        // No start() is needed here: a ViewPropertyAnimator starts by itself on the next frame.
        contentLayout
                .animate()
                .setInterpolator(new ViscousFluidInterpolator())
                .setDuration(450)
                .translationX(0);
    }

    /**
     * Reverse of show(): fades the backdrop out and slides the panel right by its width; the root
     * turns GONE only when the fade ends, so the slide-out stays visible.
     */
    private void hide() {
        dim
                .animate()
                .setInterpolator(new ViscousFluidInterpolator())
                .setDuration(450)
                .alpha(0)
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
        //隐藏键盘
        TDevice.hideSoftKeyboard(getRoot());
    }

    /**
     * event.isShow() picks the direction.
     */
    public void onEventMainThread(ToggleAreaMapSubScenicListEvent event) {
        if (event.isShow()) show();
        else hide();
    }

    /**
     * Rebuilds the rows from the sticky AreaMapConfigEvent; with no such event the list is left
     * untouched.
     */
    public void onEventMainThread(AreaMapScenicListRenderListEvent event) {
        AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if (configEvent != null) {
            listAdapter.getListViewData().clear();
            final ArrayList<ObjectWrapper> res = new ArrayList<>();
            AreaMapDetail detail = configEvent.getAreaMapDetail();
            // With no detail or content, res stays empty, so the list is cleared and later
            // filtering works over nothing.
            if (detail != null && detail.getContent() != null) {
                ArrayList<AreaMapDetail.Sub> subs = detail.getContent().getSubs();
                //全景地图中的地级市 需要添加城市名称
                if (detail.isCity()) {
                    // On city maps a sub is listed only with latitude, longitude and a first voice
                    // scale whose four corner coordinates are all non-empty; any other sub is
                    // skipped.
                    for (int i = 0; subs != null && i < subs.size(); i++) {
                        AreaMapDetail.Sub sub = subs.get(i);
                        if (TextUtils.isEmpty(sub.getLat()) || TextUtils.isEmpty(sub.getLon()) || sub.getVoiceScales() == null || sub.getVoiceScales().size() == 0 || TextUtils.isEmpty(sub.getVoiceScales().get(0).getRightTopLat())
                                || TextUtils.isEmpty(sub.getVoiceScales().get(0).getLeftBottomLon()) || TextUtils.isEmpty(sub.getVoiceScales().get(0).getLeftBottomLat()) || TextUtils.isEmpty(sub.getVoiceScales().get(0).getRightTopLon()))
                            continue;
                        ObjectWrapper w = new ObjectWrapper(sub);
                        w.setViewType(TPL_SCENIC);
                        res.add(w);
                    }
                }
                //区县地图 需要添加子景点
                else if (detail.isDistrict()) {
                    // District maps list the scenics inside every sub instead of the subs
                    // themselves, using the same coordinate and voice-scale check.
                    for (int i = 0; subs != null && i < subs.size(); i++) {
                        ArrayList<AreaMapDetail.Scenic> scenics = subs.get(i).getScenics();
                        for (int j = 0; scenics != null && j < scenics.size(); j++) {
                            AreaMapDetail.Scenic scenic = scenics.get(j);
                            if (TextUtils.isEmpty(scenic.getLat()) || TextUtils.isEmpty(scenic.getLon()) || scenic.getVoiceScales() == null || scenic.getVoiceScales().size() == 0 || TextUtils.isEmpty(scenic.getVoiceScales().get(0).getRightTopLat())
                                    || TextUtils.isEmpty(scenic.getVoiceScales().get(0).getLeftBottomLon()) || TextUtils.isEmpty(scenic.getVoiceScales().get(0).getLeftBottomLat()) || TextUtils.isEmpty(scenic.getVoiceScales().get(0).getRightTopLon()))
                                continue;
                            ObjectWrapper w = new ObjectWrapper(scenic);
                            w.setViewType(TPL_SCENIC);
                            res.add(w);
                        }
                    }
                }
                // Markers and marker groups are appended after the subs or scenics for every map
                // type and need only latitude and longitude.
                ArrayList<AreaMapDetail.Marker> markers = detail.getContent().getMarkers();
                for (int i = 0; markers != null && i < markers.size(); i++) {
                    AreaMapDetail.Marker marker = markers.get(i);
                    if (TextUtils.isEmpty(marker.getLat()) || TextUtils.isEmpty(marker.getLon()))
                        continue;
                    ObjectWrapper w = new ObjectWrapper(marker);
                    w.setViewType(TPL_SCENIC);
                    res.add(w);
                }
                ArrayList<AreaMapDetail.MarkersGroup> markerGroups = detail.getContent().getMarkersGroups();
                if (markerGroups != null) {
                    for (int i = 0; i < markerGroups.size(); i++) {
                        AreaMapDetail.MarkersGroup markersGroup = markerGroups.get(i);
                        if (TextUtils.isEmpty(markersGroup.getLat()) || TextUtils.isEmpty(markersGroup.getLon()))
                            continue;
                        ObjectWrapper w = new ObjectWrapper(markersGroup);
                        w.setViewType(TPL_SCENIC);
                        res.add(w);
                    }
                }
            }
            // res stays the unfiltered list; the filter below captures it, so each query searches
            // this full set, not the currently filtered rows.
            listAdapter.getListViewData().addAll(res);
            listAdapter.notifyDataSetChanged();
            listAdapter.setFilter(new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<ObjectWrapper> originItems = res;
                    // Surrounding spaces are dropped, so a query of "   " counts as empty and
                    // returns the full list.
                    String f = constraint.toString().trim();

                    FilterResults fr = new FilterResults();
                    if (f.length() == 0) {
                        fr.values = originItems;
                        fr.count = originItems.size();
                    } else {
                        //忽略大小写匹配
                        String lowerF = f.toLowerCase();
                        // Keeps items whose title (markers, groups) or name (subs, scenics)
                        // contains the query ignoring case; e.g. "lake" matches "West Lake".
                        ArrayList<ObjectWrapper> temp = new ArrayList<>(originItems.size());
                        for (int i = 0; i < originItems.size(); i++) {
                            Object o = originItems.get(i).getObject();
                            if (o instanceof AreaMapDetail.Marker) {
                                AreaMapDetail.Marker marker = (AreaMapDetail.Marker) o;
                                if (marker.getTitle().toLowerCase().contains(lowerF))
                                    temp.add(new ObjectWrapper(marker));
                            } else if (o instanceof AreaMapDetail.MarkersGroup) {
                                AreaMapDetail.MarkersGroup markerGroup = (AreaMapDetail.MarkersGroup) o;
                                if (markerGroup.getTitle().toLowerCase().contains(lowerF))
                                    temp.add(new ObjectWrapper(markerGroup));
                            } else if (o instanceof AreaMapDetail.Sub) {
                                AreaMapDetail.Sub sub = (AreaMapDetail.Sub) o;
                                if (sub.getName().toLowerCase().contains(lowerF))
                                    temp.add(new ObjectWrapper(sub));
                            } else if (o instanceof AreaMapDetail.Scenic) {
                                AreaMapDetail.Scenic scenic = (AreaMapDetail.Scenic) o;
                                if (scenic.getName().toLowerCase().contains(lowerF))
                                    temp.add(new ObjectWrapper(scenic));
                            }
                        }
                        // When nothing matches, the single empty row carrying the query text
                        // replaces an empty list.
                        if (temp.size() == 0) {
                            emptyScenicData.setObject(f);
                            temp.add(emptyScenicData);
                        }
                        fr.values = temp;
                        fr.count = temp.size();
                    }
                    return fr;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces the adapter data with the result list; for an empty query that list
                    // is res itself.
                    listAdapter.setListViewData((ArrayList<ObjectWrapper>) results.values);
                    listAdapter.notifyDataSetChanged();
                }
            });
            // Drops any previous query; the text watcher then re-filters so the new list is not
            // shown narrowed by an old keyword. The direct music call after it redraws the rows.
            keyword.setText("");
            //刷新音乐状态
            onEventMainThread(MusicEvent.getInstance());
        }
    }

    /**
     * Redraws all rows when playback state changes; the render handler also calls this directly.
     */
    public void onEventMainThread(MusicEvent event) {
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_subscenic_list;
    }
}
