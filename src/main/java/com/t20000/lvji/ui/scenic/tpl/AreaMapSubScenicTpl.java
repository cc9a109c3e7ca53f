/*
 * Renders one search-result row for an area map and acts on its click. The wrapped object can be a
 * scenic spot, a marker, a marker group or a sub-area. render() shows its name, shows a voice icon
 * when a marker or group has voices, and animates an indicator when its play id is the one
 * playing. render() also keeps the object in a typed field that onItemClick() reads: spots and
 * sub-areas open the inner area map with their first voice scale's picture, while markers and
 * groups post an info-window event.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.area.ToggleAreaMapSubScenicListEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

import java.util.ArrayList;

public class AreaMapSubScenicTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.hasVoice)
    ImageView hasVoice;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.voiceIndicator)
    ImageView voiceIndicator;

    // 景点子项
    private AreaMapDetail.Marker marker;
    /**
     * Each typed field holds the last object of that type rendered into this row. onItemClick
     * reads the field that matches the current bean, so render must have run first.
     */
    private AreaMapDetail.MarkersGroup markersGroup;
    private AreaMapDetail.Scenic scenic;
    private AreaMapDetail.Sub sub;

    @Override
    public void render() {
        Object obj = bean.getObject();
        boolean isCurrent = false;
        if (obj instanceof AreaMapDetail.Scenic) {
            scenic = (AreaMapDetail.Scenic) obj;
            name.setText(scenic.getName());
            // Spots and sub-areas never show the voice icon; only markers and groups do, and only
            // when their voice list is non-empty.
            hasVoice.setVisibility(View.INVISIBLE);
            isCurrent = MusicEvent.isCurrentPlaying(scenic.getPlayId());
        } else if (obj instanceof AreaMapDetail.Marker) {
            marker = (AreaMapDetail.Marker) obj;
            name.setText(marker.getTitle());
            hasVoice.setVisibility(marker.getVoices() != null && marker.getVoices().size() > 0 ? View.VISIBLE : View.INVISIBLE);
            isCurrent = MusicEvent.isCurrentPlaying(marker.getPlayId());
        } else if (obj instanceof AreaMapDetail.MarkersGroup) {
            markersGroup = (AreaMapDetail.MarkersGroup) obj;
            name.setText(markersGroup.getTitle());
            hasVoice.setVisibility(markersGroup.getVoice() != null && markersGroup.getVoice().size() > 0 ? View.VISIBLE : View.INVISIBLE);
            isCurrent = MusicEvent.isCurrentPlaying(markersGroup.getPlayId());
        } else if (obj instanceof AreaMapDetail.Sub) {
            sub = (AreaMapDetail.Sub) obj;
           name.setText(sub.getName());
            hasVoice.setVisibility(View.INVISIBLE);
            // A sub-area never counts as playing, so its indicator stays off.
            isCurrent = false;
        }
        // The indicator drawable must be an AnimationDrawable, or the cast throws. It is started
        // only while visible and stopped before being hidden, so a reused row does not keep
        // animating.
        if (isCurrent) {
            voiceIndicator.setVisibility(View.VISIBLE);
            ((AnimationDrawable) voiceIndicator.getDrawable()).start();
        } else {
            ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
            voiceIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        ToggleAreaMapSubScenicListEvent.send(false);
        // Hides the soft keyboard through TDevice, passing the voice icon view.
        TDevice.hideSoftKeyboard(hasVoice);
        if (bean.getObject() instanceof AreaMapDetail.Scenic) {
            ArrayList<AreaMapDetail.VoiceScale> voiceScales = scenic.getVoiceScales();
            // An empty or null voice-scale list makes the click do nothing, while a null first
            // entry shows the missing-map toast instead.
            if (voiceScales != null && voiceScales.size() > 0) {
                AreaMapDetail.VoiceScale voiceScale = voiceScales.get(0);
                if (voiceScale != null) {
                    // A spot passes its id as the third argument with a null second, while a
                    // sub-area below passes its id second with a null third.
                    UIHelper.showAreaMapInner(_activity, null, scenic.getId(), voiceScale.getBigPicName(), scenic.getName());
                } else {
                    AppContext.showToast(R.string.tip_map_missing);
                }
            }
        } else if (bean.getObject() instanceof AreaMapDetail.Marker) {
            // Markers and groups stay on this map and only ask for their info window to be shown.
            EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(marker));
        } else if (bean.getObject() instanceof AreaMapDetail.MarkersGroup) {
            EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(markersGroup));
        } else if (bean.getObject() instanceof AreaMapDetail.Sub) {
            ArrayList<AreaMapDetail.VoiceScale> voiceScales = sub.getVoiceScales();
            if (voiceScales != null && voiceScales.size() > 0) {
                AreaMapDetail.VoiceScale voiceScale = voiceScales.get(0);
                if (voiceScale != null) {
                    UIHelper.showAreaMapInner(_activity, sub.getId(), null, voiceScale.getBigPicName(), sub.getName());
                } else {
                    AppContext.showToast(R.string.tip_map_missing);
                }
            }
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_area_map_subscenic;
    }
}
