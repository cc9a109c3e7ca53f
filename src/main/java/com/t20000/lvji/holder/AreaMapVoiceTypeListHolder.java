/*
 * A full-screen overlay that lists an area map's voice types, which are styles grouped by
 * language, and lets the user pick one. It stays hidden until a ToggleAreaMapVoiceTypeListEvent
 * asks to show it, then fades and scales in. Tapping the dim background or the close button sends
 * the hide event. While attached it listens on the event bus, and a render event rebuilds the list
 * from the sticky AreaMapConfigEvent, checking the row that matches the language and style
 * MusicHelper has stored for that area.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.area.AreaMapVoiceTypeListRenderListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapVoiceTypeListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.ui.scenic.tpl.AreaMapVoiceTypeTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class AreaMapVoiceTypeListHolder extends BaseHolder {

    @BindView(R.ViewIds.list)
    ListView list;
    @BindView(R.ViewIds.dim)
    ImageView dim;
    @BindView(R.ViewIds.contentLayout)
    CardView contentLayout;
    @BindView(R.ViewIds.close)
    ImageView close;

    private BaseListAdapter listAdapter;

    public AreaMapVoiceTypeListHolder(Context context) {
        super(context);
    }

    public AreaMapVoiceTypeListHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_voice_type_list;
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Sticky registration also delivers events posted before the view was attached, so the
        // overlay picks up state it missed.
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
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Sizes the card against a 414 x 736 reference screen. On a 1080 x 1920 screen it becomes
        // 1080*298/414 = 777 wide and 1920*360/736 = 939 tall, truncated to int.
        contentLayout.getLayoutParams().width = (int) (TDevice.getScreenWidth() * 298.0f / 414.0f);
        contentLayout.getLayoutParams().height = (int) (TDevice.getScreenHeight() * 360.0f / 736.0f);
        contentLayout.requestLayout();
        // Starts hidden; show() makes it visible only when the dim animation begins.
        getRoot().setVisibility(View.GONE);
        listAdapter = new BaseListAdapter<>(list, _activity, new ArrayList(), AreaMapVoiceTypeTpl.class, null);
        list.setAdapter(listAdapter);
    }

    @OnClick({R.ViewIds.dim, R.ViewIds.contentLayout, R.ViewIds.close})
    public void onClick(View v) {
        switch(v.getId()){
            case R.ViewIds.dim:
            case R.ViewIds.close:
                ToggleAreaMapVoiceTypeListEvent.send(false);
                break;
            //- 屏蔽内容区域的事件传递
            case R.ViewIds.contentLayout:
                break;
        }
    }

    private void show() {
        // Visibility and the 0.8 start scale are set in onAnimationStart, so the card grows from
        // 80% to full size during the same 400 ms in which the dim fades in.
        dim.animate().setInterpolator(new ViscousFluidInterpolator()).setDuration(400).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                getRoot().setVisibility(View.VISIBLE);
                contentLayout.setScaleX(0.8f);
                contentLayout.setScaleY(0.8f);
            }
        }).start();
        contentLayout.animate().setInterpolator(new ViscousFluidInterpolator()).setDuration(400).alpha(1).scaleX(1).scaleY(1).start();
    }

    private void hide() {
        // The root goes GONE only when the 300 ms dim fade ends, so the card fades out on screen
        // first. Scale is not reset here because show() sets it again.
        dim.animate().setDuration(300).alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getRoot().setVisibility(View.GONE);
            }
        }).start();
        contentLayout.animate().setDuration(300).alpha(0).start();
    }

    /**
     * The event bus calls this on the main thread; isShow() picks the show or hide animation.
     */
    public void onEventMainThread(ToggleAreaMapVoiceTypeListEvent e) {
        if (e.isShow()) {
            show();
        } else {
            hide();
        }
    }

    public void onEventMainThread(AreaMapVoiceTypeListRenderListEvent e) {
        AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        // With no sticky config event posted yet, the list is left as it was.
        if (areaMapConfigEvent != null) {
            ArrayList data = new ArrayList();
            listAdapter.getListViewData().clear();
            // Stays -1, meaning no row is checked, when no style matches the stored language and
            // style.
            int checkedItemPosition = -1;
            String currentLanId = MusicHelper.getInstance().getAreaLanId(areaMapConfigEvent.getAreaId());
            String currentStyleId = MusicHelper.getInstance().getAreaStyleId(areaMapConfigEvent.getAreaId());
            ArrayList<AreaMapDetail.Lan> lans = areaMapConfigEvent.getAreaMapDetail().getContent().getLans();
            for (int i = 0; i < lans.size(); i++) {
                AreaMapDetail.Lan lan = lans.get(i);
                ArrayList<AreaMapDetail.Style> styles = lan.getStyles();
                for (int j = 0; j < styles.size(); j++) {
                    AreaMapDetail.Style style = styles.get(j);
                    // Only the first style of each language gets that language's icon, which marks
                    // where each language group starts in the flat list.
                    if(j == 0){
                        style.setIconName(lan.getIconName());
                    }
                    // When the area has no stored language and style yet, the first style of the
                    // first language is saved as the selection.
                    if (TextUtils.isEmpty(currentLanId) && TextUtils.isEmpty(currentStyleId) && i == 0 && j == 0) {
                        MusicHelper.getInstance().setAreaLanId(areaMapConfigEvent.getAreaId(), lan.getLanId());
                        MusicHelper.getInstance().setAreaStyleId(areaMapConfigEvent.getAreaId(), style.getId());
                    }
                    style.setLanId(lan.getLanId());
                    // Rows are flattened in language order. For example, language A with 2 styles
                    // and language B with 1 give 3 rows, and if B's style matches,
                    // checkedItemPosition = 2.
                    data.add(new ObjectWrapper(style, areaMapConfigEvent.getAreaId()));
                    if (style.getLanId().equals(currentLanId) && style.getId().equals(currentStyleId)) {
                        checkedItemPosition = data.size() - 1;
                    }
                }
            }
            // Rows are built in a separate list and then swapped in, followed by one notify.
            listAdapter.getListViewData().addAll(data);
            listAdapter.setCheckedItemPosition(checkedItemPosition);
            listAdapter.notifyDataSetChanged();
        }
    }
}
