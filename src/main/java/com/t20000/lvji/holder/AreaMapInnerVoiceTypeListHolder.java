/*
 * Drives a second bottom sheet that lists every voice style of the current area, grouped by
 * language, and marks the one chosen for playback. A render event flattens the languages of the
 * sticky map configuration into one list of style rows. It then finds the checked row from the
 * language and style ids that MusicHelper stores per area. Toggle events of type 2 slide the sheet
 * in or out, and toggles of any other type hide it; unlike the search sheet, it has no text input.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.area.AreaMapInnerVoiceTypeListRenderListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapInnerBottomListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.ui.scenic.tpl.AreaMapInnerVoiceTypeTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class AreaMapInnerVoiceTypeListHolder extends BaseHolder {
    @BindView(R.id.headerDesc)
    TextView headerDesc;
    @BindView(R.id.list)
    ListView list;

    private BaseListAdapter listAdapter;

    public AreaMapInnerVoiceTypeListHolder(Context context) {
        super(context);
    }

    public AreaMapInnerVoiceTypeListHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Listens for bus events only while attached; detaching unregisters and stops the slide.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        getRoot().animate().cancel();
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // Same geometry as the search sheet: 70% of the screen height plus 50dp, pinned to the
        // bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(TDevice.getScreenHeight()*0.7f+TDevice.dpToPixel(50))) ;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Starts fully below the bottom edge; the adapter uses a single template for every row.
        getRoot().setTranslationY((int)(TDevice.getScreenHeight()*0.7f+TDevice.dpToPixel(50)));
        listAdapter = new BaseListAdapter<>(list, _activity, new ArrayList(), AreaMapInnerVoiceTypeTpl.class,null);
        list.setAdapter(listAdapter);
    }

    @OnClick({R.id.close})
    public void onClick(){
        // Type 2 addresses this sheet.
        ToggleAreaMapInnerBottomListEvent.send(2, false);
    }

    private void show(){
        getRoot().animate().setInterpolator(new SpringInterpolator(0.65)).setDuration(700).translationY(TDevice.dpToPixel(50)).start();
    }

    private void hide(){
        getRoot().animate().setInterpolator(new SpringInterpolator(0.65)).setDuration(700).translationY((int)(TDevice.getScreenHeight()*0.7f+TDevice.dpToPixel(50))).start();
    }

    public void onEventMainThread(ToggleAreaMapInnerBottomListEvent event){
        // Any toggle not of type 2 hides this sheet.
        if(event.getType() == 2){
            if(event.isShow()){
                show();
            }else{
                hide();
            }
        }else{
            hide();
        }
    }

    public void onEventMainThread(AreaMapInnerVoiceTypeListRenderListEvent event) {
        AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if(configEvent != null) {
            final ArrayList<ObjectWrapper> res = new ArrayList<>();
            listAdapter.getListViewData().clear();
            // These are the stored choices for this area; they are empty when none has been made.
            String selectLanId = MusicHelper.getInstance().getAreaLanId(configEvent.getAreaId());
            String selectStyleId = MusicHelper.getInstance().getAreaStyleId(configEvent.getAreaId());

            ArrayList<AreaMapDetail.Lan> lanList = configEvent.getAreaMapDetail().getContent().getLans();
            int checkedIndex = -1;
            for (int i = 0; i < lanList.size(); i++) {
                AreaMapDetail.Lan lan = lanList.get(i);

                ArrayList<AreaMapDetail.Style> styleList = lan.getStyles();
                for (int j = 0; j < styleList.size(); j++) {
                    AreaMapDetail.Style style = styleList.get(j);
                    if(j == 0) {
                        // Only the first style of each language carries the language icon, so each
                        // language group opens with it.
                        style.setIconName(lan.getIconName());
                    }
                    // with no stored selection, the first style of the first language becomes the default
                    if(TextUtils.isEmpty(selectLanId) && TextUtils.isEmpty(selectStyleId) && i==0 && j==0){
                        // selectLanId and selectStyleId were read before the loop, so a default
                        // stored here does not set checkedIndex during this pass.
                        MusicHelper.getInstance().setAreaLanId(configEvent.getAreaId(), lan.getLanId());
                        MusicHelper.getInstance().setAreaStyleId(configEvent.getAreaId(), style.getId());
                    }
                    // Tagging each style with its language lets the match below compare both ids.
                    style.setLanId(lan.getLanId());
                    res.add(new ObjectWrapper(style, configEvent.getAreaId()));
                    // checkedIndex is the row's position in the flattened list. With languages A
                    // (2 styles) and B (3 styles) and B's second style stored, it becomes 3; with
                    // no match it stays -1.
                    if(style.getLanId().equals(selectLanId) && style.getId().equals(selectStyleId)){
                        checkedIndex = res.size()-1;
                    }
                }

            }
            listAdapter.getListViewData().addAll(res);
            // Counts all style rows, e.g. （5种） for the five above.
            headerDesc.setText("（"+listAdapter.getListViewData().size()+"种）");
            // Set before notifyDataSetChanged so the redraw shows the mark.
            listAdapter.setCheckedItemPosition(checkedIndex);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_inner_voicetype_list;
    }
}
