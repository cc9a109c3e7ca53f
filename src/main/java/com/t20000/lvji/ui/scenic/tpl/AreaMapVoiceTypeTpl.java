/*
 * Renders one row in a list of language and style choices for an area map's audio, and applies the
 * choice when the row is tapped. render reads an AreaMapDetail.Style from the wrapped bean. It
 * shows that style's name and icon, plus a default label and a check mark taken from the adapter's
 * checked position. A tap closes the list. It then saves the new language and style ids in
 * MusicHelper, keyed by the area id from the sticky AreaMapConfigEvent, asks the item now playing
 * to reload with them, and moves the check mark. render must run before a tap, since the tap reads
 * the style render cached.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.area.ToggleAreaMapVoiceTypeListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;

import java.util.ArrayList;

public class AreaMapVoiceTypeTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.langIcon)
    ImageView langIcon;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.isDefault)
    TextView isDefault;

    @BindView(R.id.isChecked)
    ImageView isChecked;

    /**
     * Set on each render and read by onItemClick.
     */
    private AreaMapDetail.Style areaLanStyle;

    @Override
    public int onLayoutId() {
        return R.layout.item_area_map_voice_type;
    }

    @Override
    public void render() {
        areaLanStyle = (AreaMapDetail.Style) bean.getObject();
        name.setText(areaLanStyle.getName());
        // INVISIBLE rather than GONE keeps the icon's space in the row when the style has no icon
        // name.
        langIcon.setVisibility(TextUtils.isEmpty(areaLanStyle.getIconName()) ? View.INVISIBLE : View.VISIBLE);
        ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(areaLanStyle.getIconName()), langIcon);
        // The default label shows only on the first row, and only while that row is not checked.
        // With row 2 checked, row 0 shows the label and row 2 the check mark; with row 0 checked,
        // row 0 shows just the check.
        isDefault.setVisibility(position == 0 && listViewAdapter.getCheckedItemPosition() != position ? View.VISIBLE : View.INVISIBLE);
        isChecked.setVisibility(listViewAdapter.getCheckedItemPosition() == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // The list closes on every tap, even when no area configuration exists or the choice is
        // unchanged.
        ToggleAreaMapVoiceTypeListEvent.send(false);

        // Without a sticky area configuration there is no area id to store the choice under, so
        // nothing else happens.
        AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if (configEvent != null) {
            String lanId = MusicHelper.getInstance().getAreaLanId(configEvent.getAreaId());
            String styleId = MusicHelper.getInstance().getAreaStyleId(configEvent.getAreaId());
            // Tapping the pair already stored does nothing more: no ids are saved, nothing reloads
            // and the check mark stays put.
            if (!(areaLanStyle.getLanId().equals(lanId) && areaLanStyle.getId().equals(styleId))) {
                MusicHelper.getInstance().setAreaLanId(configEvent.getAreaId(), areaLanStyle.getLanId());
                MusicHelper.getInstance().setAreaStyleId(configEvent.getAreaId(), areaLanStyle.getId());

                AreaMapDetail areaMapDetail = configEvent.getAreaMapDetail();
                // Reloading is skipped when playback is stopped, but the new ids above are still
                // saved.
                if (!MusicEvent.isStop() && areaMapDetail != null && areaMapDetail.getContent() != null) {
                    // The play id is rebuilt from the content id before the comparison, so the
                    // area-level track can be matched against what is playing; content id 12 gives
                    // "Area12".
                    areaMapDetail.setPlayId("Area" + areaMapDetail.getContent().getId());
                    if (MusicEvent.isCurrent(areaMapDetail.getPlayId())) {
                        MusicEvent.sendLoading(areaMapDetail, areaLanStyle.getLanId(), areaLanStyle.getId());
                    } else {
                        final ArrayList<AreaMapDetail.Marker> markers = areaMapDetail.getContent().getMarkers();
                        if (markers != null) {
                            for (AreaMapDetail.Marker marker : markers) {
                                if (marker != null) {
                                    if (MusicEvent.isCurrent(marker.getPlayId())) {
                                        MusicEvent.sendLoading(marker, areaLanStyle.getLanId(), areaLanStyle.getId());
                                    }
                                }
                            }
                        }
                        final ArrayList<AreaMapDetail.Sub> subs = areaMapDetail.getContent().getSubs();
                        if (subs != null) {
                            for (AreaMapDetail.Sub sub : subs) {
                                if (sub != null) {
                                    final ArrayList<AreaMapDetail.Scenic> scenics = sub.getScenics();
                                    if (scenics != null) {
                                        for (AreaMapDetail.Scenic scenic : scenics) {
                                            if (scenic != null) {
                                                if (MusicEvent.isCurrent(scenic.getPlayId())) {
                                                    MusicEvent.sendLoading(scenic, areaLanStyle.getLanId(), areaLanStyle.getId());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The inner scenic detail is handled apart from the area detail above: its own
                // track first, otherwise each of its sub-scenics.
                ScenicDetail innerScenicDetail = configEvent.getInnerScenicDetail();
                if (!MusicEvent.isStop() && innerScenicDetail != null && innerScenicDetail.getContent() != null && innerScenicDetail.getContent().getSubScenics() != null) {
                    if (MusicEvent.isCurrent(innerScenicDetail.getPlayId())) {
                        MusicEvent.sendLoading(innerScenicDetail, areaLanStyle.getLanId(), areaLanStyle.getId());
                    } else {
                        ArrayList<SubScenic> subScenics = innerScenicDetail.getContent().getSubScenics();
                        for (int i = 0; i < subScenics.size(); i++) {
                            SubScenic subScenic = subScenics.get(i);
                            if (subScenic != null) {
                                if (MusicEvent.isCurrent(subScenic.getPlayId())) {
                                    MusicEvent.sendLoading(subScenic, areaLanStyle.getLanId(), areaLanStyle.getId());
                                }
                            }
                        }
                    }
                }

                // The check mark moves only after a real change. The refresh lets render redraw
                // every row's default label and check mark.
                listViewAdapter.setCheckedItemPosition(position);
                listViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
