/*
 * Drives a bottom sheet that lists the places inside the current area or scenic spot and lets the
 * user narrow them by typed text. A render event rebuilds the rows from the sticky map
 * configuration and installs a filter over that snapshot. Each keystroke then runs the filter, and
 * its results replace the adapter data. Toggle events slide the sheet in or out with a spring
 * animation, and any toggle not of type 1 hides it. The search text is kept in a config object
 * across activity recreation rather than in the Bundle.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.scenic.AreaInnerSubScenicListConfig;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.area.AreaMapInnerScenicListRenderListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapInnerBottomListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.ui.scenic.tpl.AreaMapInnerSubScenicEmptyTpl;
import com.t20000.lvji.ui.scenic.tpl.AreaMapInnerSubScenicTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class AreaMapInnerSubScenicListHolder extends BaseHolder {
    /**
     * View-type indexes; each must equal the position of its template class in the list built in
     * onLayoutAfter, because that list is indexed by them.
     */
    private static final int TPL_SCENIC = 0;
    private static final int TPL_SCENIC_EMPTY = 1;

    @BindView(R.id.headerDesc)
    TextView headerDesc;
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.clearKeyword)
    ImageView clearKeyword;
    @BindView(R.id.list)
    ListView list;

    private BaseListAdapter listAdapter;

    private AreaInnerSubScenicListConfig config;
    /**
     * One shared row is reused for every no-match result; the filter overwrites its object with
     * the current search text instead of creating a new wrapper.
     */
    private ObjectWrapper emptyScenicData = new ObjectWrapper(TPL_SCENIC_EMPTY, "");

    public AreaMapInnerSubScenicListHolder(Context context) {
        super(context);
    }

    public AreaMapInnerSubScenicListHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Subscribes to bus events only while the sheet is attached; the matching unregister is in
        // onViewDetachedFromWindow.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        // Cancels any running slide so the animation does not keep driving a detached view.
        getRoot().animate().cancel();
    }

    @Override
    protected void onActivitySaveInstanceState(Bundle outState) {
        super.onActivitySaveInstanceState(outState);
        // Saving can happen before onLayoutAfter has created config, so it is created here when
        // still null; an unbound keyword field saves an empty string.
        if(config == null) config = ConfigFactory.create(AreaInnerSubScenicListConfig.class);
        config.saveInput(keyword == null ? "" : keyword.getText().toString());
    }

    @Override
    protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
        super.onActivityRestoreInstanceState(savedInstanceState);
        // Restore may run before the fields are bound, hence the lookup by id; the selection at
        // input.length() leaves the cursor after the restored text.
        if(keyword == null) keyword = (EditText) findView(R.id.keyword);
        if(config == null) config = ConfigFactory.create(AreaInnerSubScenicListConfig.class);
        String input = config.getInput();
        keyword.setText(input);
        keyword.setSelection(input.length());
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // Height is 70% of the screen plus 50dp, and the sheet is pinned to the parent's bottom.
        // For a 1920-pixel screen where dpToPixel(50) gives 150, that is 1344 + 150 = 1494 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(TDevice.getScreenHeight()*0.7f+TDevice.dpToPixel(50))) ;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        config = ConfigFactory.create(AreaInnerSubScenicListConfig.class);
        // Starts hidden: shifting down by its own full height puts the whole sheet below the
        // bottom edge. show() later moves it to a 50dp offset, so its lowest 50dp stays off
        // screen.
        getRoot().setTranslationY((int)(TDevice.getScreenHeight()*0.7f+TDevice.dpToPixel(50)));

        keyword.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears only while the field has focus and holds text.
                clearKeyword.setVisibility(keyword.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                // Covers text changes that arrive before the adapter below exists.
                if(listAdapter != null){
                    listAdapter.getFilter().filter(s);
                }
            }
        });

        // Applies the same visibility rule when focus moves, so losing focus hides the button even
        // with text present.
        keyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearKeyword.setVisibility(keyword.isFocused() && keyword.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Template classes are added at their view-type index, so TPL_SCENIC must go in before
        // TPL_SCENIC_EMPTY.
        ArrayList listTpl = new ArrayList<>();
        listTpl.add(TPL_SCENIC, AreaMapInnerSubScenicTpl.class);
        listTpl.add(TPL_SCENIC_EMPTY, AreaMapInnerSubScenicEmptyTpl.class);

        // The list starts empty; rows arrive with AreaMapInnerScenicListRenderListEvent.
        listAdapter = new BaseListAdapter<>(list, _activity, new ArrayList(), listTpl,null);
        list.setAdapter(listAdapter);
    }

    @OnClick({R.id.close,R.id.clearKeyword})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.close:
                // Type 1 addresses this sheet, so close hides it through the same event path that
                // other callers use.
                ToggleAreaMapInnerBottomListEvent.send(1, false);
                break;
            case R.id.clearKeyword:
                // Clearing fires the text watcher, which hides the clear button and refilters with
                // empty text, restoring the full list.
                keyword.setText("");
                break;
        }
    }

    private void show(){
        // Slides to a 50dp offset over 700 ms with a spring curve; a new translationY animation
        // replaces one still running.
        getRoot().animate().setInterpolator(new SpringInterpolator(0.65)).setDuration(700).translationY(TDevice.dpToPixel(50)).start();
    }

    private void hide(){
        getRoot().animate().setInterpolator(new SpringInterpolator(0.65)).setDuration(700).translationY((int)(TDevice.getScreenHeight()*0.7f+TDevice.dpToPixel(50))).start();
        // Also dismisses the soft keyboard that the search field may have opened.
        TDevice.hideSoftKeyboard(getRoot());
    }

    public void onEventMainThread(ToggleAreaMapInnerBottomListEvent event){
        // Type 1 belongs to this sheet; a toggle of any other type, whether show or hide, hides
        // this one.
        if(event.getType() == 1){
            if(event.isShow()){
                show();
            }else{
                hide();
            }
        }else{
            hide();
        }
    }

    public void onEventMainThread(AreaMapInnerScenicListRenderListEvent event) {
        // Rows come from the latest sticky AreaMapConfigEvent; without one the handler does
        // nothing and the old rows stay.
        AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if(configEvent != null){
            listAdapter.getListViewData().clear();

            final ArrayList<ObjectWrapper> res = new ArrayList<>();
            // For an inner area, a city lists its subs and a district lists the scenics of its
            // first sub only. In either case the area's markers and then its marker groups follow.
            if(configEvent.isInnerArea()) {
                if(configEvent.getInnerAreaDetail().isCity()){
                    ArrayList<AreaMapDetail.Sub> subList = configEvent.getInnerAreaDetail().getContent().getSubs();
                    if(subList != null){
                        for(int i=0;i<subList.size();i++){
                            AreaMapDetail.Sub item = subList.get(i);
                            res.add(new ObjectWrapper(item));
                        }
                    }
                }else if(configEvent.getInnerAreaDetail().isDistrict()){
                    ArrayList<AreaMapDetail.Sub> subList = configEvent.getInnerAreaDetail().getContent().getSubs();
                    if (subList != null && subList.size() > 0) {
                        AreaMapDetail.Sub item = subList.get(0);
                        if(item != null) {
                            ArrayList<AreaMapDetail.Scenic> list = item.getScenics();
                            if(list != null){
                                for(int i=0;i<list.size();i++){
                                    AreaMapDetail.Scenic scenic = list.get(i);
                                    res.add(new ObjectWrapper(scenic));
                                }
                            }
                        }
                    }
                }
                ArrayList<AreaMapDetail.Marker> markList = configEvent.getInnerAreaDetail().getContent().getMarkers();
                if(markList != null){
                    for(int i=0;i<markList.size();i++){
                        AreaMapDetail.Marker mark = markList.get(i);
                        res.add(new ObjectWrapper(mark));
                    }
                }

                ArrayList<AreaMapDetail.MarkersGroup> markGroupList = configEvent.getInnerAreaDetail().getContent().getMarkersGroups();
                if(markGroupList != null){
                    for(int i=0;i<markGroupList.size();i++){
                        AreaMapDetail.MarkersGroup item = markGroupList.get(i);
                        // Groups lacking a latitude or longitude are left out, and the ones kept
                        // are forced onto the TPL_SCENIC row template.
                        if(!TextUtils.isEmpty(item.getLat()) && !TextUtils.isEmpty(item.getLon())) {
                            ObjectWrapper object = new ObjectWrapper(item);
                            object.setViewType(TPL_SCENIC);
                            res.add(object);
                        }
                    }
                }
            }else if(configEvent.isInnerScenic()){
                // For an inner scenic spot, there is one row per sub scenic and no markers.
                ArrayList<SubScenic> subList = configEvent.getInnerScenicDetail().getContent().getSubScenics();
                if(subList != null && subList.size() > 0){
                    for(int i=0;i<subList.size();i++){
                        SubScenic item = subList.get(i);
                        res.add(new ObjectWrapper(item));
                    }
                }
            }
            listAdapter.getListViewData().addAll(res);
            listAdapter.notifyDataSetChanged();
            // The header shows the unfiltered count, e.g. 12 rows give （12个）.
            headerDesc.setText("（"+listAdapter.getListViewData().size()+"个）");
            // The filter closes over res, so each search runs against this full snapshot, not
            // against whatever the list currently shows.
            listAdapter.setFilter(new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<ObjectWrapper> items = res;
                    // The filter text is trimmed and lowercased, like the titles and names it is
                    // compared against.
                    String filter = constraint.toString().trim().toLowerCase();
                    FilterResults result = new FilterResults();
                    if (filter.length() == 0) {
                        // Empty text restores the whole snapshot, e.g. after the clear button is
                        // pressed.
                        result.values = items;
                        result.count = items.size();
                    } else {
                        final ArrayList<ObjectWrapper> newItems = new ArrayList<>(items.size());
                        Object obj;
                        for (int i = 0; i < items.size(); i++) {
                            obj = items.get(i).getObject();
                            if(obj instanceof AreaMapDetail.Marker) {
                                AreaMapDetail.Marker temp = (AreaMapDetail.Marker) obj;
                                if(temp.getTitle().toLowerCase().contains(filter)){
                                    newItems.add(new ObjectWrapper(temp));
                                }
                            }else if(obj instanceof AreaMapDetail.MarkersGroup) {
                                AreaMapDetail.MarkersGroup temp = (AreaMapDetail.MarkersGroup) obj;
                                if(temp.getTitle().toLowerCase().contains(filter)){
                                    newItems.add(new ObjectWrapper(temp));
                                }
                            }else if(obj instanceof AreaMapDetail.Sub) {
                                AreaMapDetail.Sub temp = (AreaMapDetail.Sub) obj;
                                if(temp.getName().toLowerCase().contains(filter)){
                                    newItems.add(new ObjectWrapper(temp));
                                }
                            }else if(obj instanceof AreaMapDetail.Scenic) {
                                AreaMapDetail.Scenic temp = (AreaMapDetail.Scenic) obj;
                                if(temp.getName().toLowerCase().contains(filter)){
                                    newItems.add(new ObjectWrapper(temp));
                                }
                            }else if(obj instanceof SubScenic) {
                                SubScenic temp = (SubScenic) obj;
                                if(temp.getName().toLowerCase().contains(filter)){
                                    newItems.add(new ObjectWrapper(temp));
                                }
                            }
                        }
                        // No match yields one empty-template row carrying the text as typed, so
                        // the list is never blank while searching.
                        if(newItems.size() == 0){
                            // Uses the trimmed text with its original case, unlike the lowercased
                            // match key.
                            emptyScenicData.setObject(constraint.toString().trim());
                            newItems.add(emptyScenicData);
                        }
                        result.values = newItems;
                        result.count = newItems.size();
                    }
                    return result;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the main thread and swaps the adapter's data list for the filter
                    // result.
                    listAdapter.setListViewData((ArrayList<ObjectWrapper>) results.values);
                    listAdapter.notifyDataSetChanged();
                }
            });
            // Resetting the search runs the new filter with empty text, so the full snapshot shows
            // and any old query is dropped.
            keyword.setText("");
            // Reuses the MusicEvent handler to redraw the rows.
            onEventMainThread(MusicEvent.getInstance());
        }
    }

    public void onEventMainThread(MusicEvent event) {
        // Rebinds all visible rows each time a MusicEvent arrives; the list data itself is
        // untouched.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_inner_subscenic_list;
    }
}
