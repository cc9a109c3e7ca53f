/*
 * Renders one row in a list of audio language and style choices for an area map, and applies the
 * user's pick. render() accepts either an area style or a scenic language style wrapped in the
 * bean, shows its name and icon, and marks the row the adapter holds as checked. onItemClick()
 * reads the sticky AreaMapConfigEvent, stores the picked language and style ids for that area in
 * MusicHelper, and sends a loading event with the new ids for whichever area item is currently
 * playing. It then moves the adapter's checked position to this row.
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
import com.t20000.lvji.event.area.ToggleAreaMapInnerBottomListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;

import java.util.ArrayList;

public class AreaMapInnerVoiceTypeTpl extends BaseTpl<ObjectWrapper> {


    @BindView(R.id.langIcon)
    ImageView langIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.isDefault)
    TextView isDefault;
    @BindView(R.id.isChecked)
    ImageView isChecked;


    // 配置
    private AreaMapDetail.Style areaLanStyle;


    @Override
    public void render() {
        Object obj = bean.getObject();
        // Only this branch stores the style in areaLanStyle, which is the field onItemClick reads
        // its language and style ids from.
        if (obj instanceof AreaMapDetail.Style) {
            areaLanStyle = (AreaMapDetail.Style) obj;
            name.setText(areaLanStyle.getName());
            // An empty icon name makes the icon INVISIBLE rather than GONE, so the row keeps its
            // space. The image load below still runs either way.
            langIcon.setVisibility(TextUtils.isEmpty(areaLanStyle.getIconName()) ? View.INVISIBLE : View.VISIBLE);
            ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(areaLanStyle.getIconName()), langIcon);
            // The default tag shows only on the first row, and only while that row is not the
            // checked one. Position 0 with checked position 2 shows the tag; position 0 with
            // checked position 0 hides it and shows the check mark instead.
            isDefault.setVisibility(position == 0 && listViewAdapter.getCheckedItemPosition() != position ? View.VISIBLE : View.INVISIBLE);
            // Only the row whose position equals the adapter's checked position shows the check
            // mark.
            isChecked.setVisibility(listViewAdapter.getCheckedItemPosition() != position ? View.INVISIBLE : View.VISIBLE);
        } else if (obj instanceof ScenicDetail.LangStyle) {
            // Same display rules as the area branch, but the style is kept in a local variable and
            // not stored in a field.
            ScenicDetail.LangStyle scenicLanStyle = (ScenicDetail.LangStyle) obj;
            name.setText(scenicLanStyle.getName());
            langIcon.setVisibility(TextUtils.isEmpty(scenicLanStyle.getIconName()) ? View.INVISIBLE : View.VISIBLE);
            ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(scenicLanStyle.getIconName()), langIcon);
            isDefault.setVisibility(position == 0 && listViewAdapter.getCheckedItemPosition() != position ? View.VISIBLE : View.INVISIBLE);
            isChecked.setVisibility(listViewAdapter.getCheckedItemPosition() != position ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // The bottom-list toggle event is posted first, whether or not a config event exists.
        ToggleAreaMapInnerBottomListEvent.send(2, false);
        // If no AreaMapConfigEvent has been posted as sticky, the click does nothing beyond the
        // toggle event.
        AreaMapConfigEvent event = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if (event != null) {
            // 音频类型
            String currentLangId = MusicHelper.getInstance().getAreaLanId(event.getAreaId());
            String currentStyleId = MusicHelper.getInstance().getAreaStyleId(event.getAreaId());
            // A reload is needed when either the language id or the style id differs from what
            // MusicHelper stored for this area. A null stored id counts as different, because
            // equals on a non-null id returns false. Picking the pair that is already active
            // changes nothing, not even the checked row.
            boolean needReloadVoice = !areaLanStyle.getLanId().equals(currentLangId) || !areaLanStyle.getId().equals(currentStyleId);
            if (needReloadVoice) {
                // Both ids are stored under the area id before any loading event is sent.
                MusicHelper.getInstance().setAreaLanId(event.getAreaId(), areaLanStyle.getLanId());
                MusicHelper.getInstance().setAreaStyleId(event.getAreaId(), areaLanStyle.getId());
                //播放音频重载
                AreaMapDetail areaMapDetail = event.getAreaMapDetail();

                // Area content is checked only while playback is not stopped. The play id is
                // rebuilt as "Area" plus the content id, so content id 12 gives Area12, which is
                // then compared with the current track.
                if (!MusicEvent.isStop() && areaMapDetail != null && areaMapDetail.getContent() != null) {
                    // 播放类型
                    areaMapDetail.setPlayId("Area" + areaMapDetail.getContent().getId());
                    // 概况音频
                    if (MusicEvent.isCurrent(areaMapDetail.getPlayId())) {
                        // If the area overview is the current track, only it is reloaded, and the
                        // markers and sub spots are skipped.
                        MusicEvent.sendLoading(areaMapDetail, areaLanStyle.getLanId(), areaLanStyle.getId());
                    } else {
                        // 景点标记
                        ArrayList<AreaMapDetail.Marker> markers = areaMapDetail.getContent().getMarkers();
                        if (markers != null) {
                            for (AreaMapDetail.Marker marker : markers) {
                                // Every marker whose play id is current gets a loading event; the
                                // loop does not stop at the first match.
                                if (marker != null && MusicEvent.isCurrent(marker.getPlayId())) {
                                    MusicEvent.sendLoading(marker, areaLanStyle.getLanId(), areaLanStyle.getId());
                                }
                            }
                        }
                        // 子景区 - 景点
                        ArrayList<AreaMapDetail.Sub> subList = areaMapDetail.getContent().getSubs();
                        if (subList != null) {
                            for (AreaMapDetail.Sub sub : subList) {
                                if (sub != null) {
                                    ArrayList<AreaMapDetail.Scenic> scenicList = sub.getScenics();
                                    if (scenicList != null) {
                                        for (AreaMapDetail.Scenic scenic : scenicList) {
                                            // Sub spots are nested one level deep: each sub's
                                            // scenic list is scanned, and null subs, lists or
                                            // spots are skipped.
                                            if (scenic != null && MusicEvent.isCurrent(scenic.getPlayId())) {
                                                MusicEvent.sendLoading(scenic, areaLanStyle.getLanId(), areaLanStyle.getId());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                ScenicDetail innerScenicDetail = event.getInnerScenicDetail();
                // The inner scenic detail is handled independently of the area block above, so one
                // click may send loading events from both. Its sub-scenic list must be non-null
                // before either branch runs.
                if (!MusicEvent.isStop() && innerScenicDetail != null && innerScenicDetail.getContent() != null
                        && innerScenicDetail.getContent().getSubScenics() != null) {
                    if (MusicEvent.isCurrent(innerScenicDetail.getPlayId())) {
                        MusicEvent.sendLoading(innerScenicDetail, areaLanStyle.getLanId(), areaLanStyle.getId());
                    } else {
                        ArrayList<SubScenic> scenics = innerScenicDetail.getContent().getSubScenics();
                        for (int i = 0; i < scenics.size(); i++) {
                            SubScenic scenic = scenics.get(i);
                            if (scenic != null && MusicEvent.isCurrent(scenic.getPlayId())) {
                                MusicEvent.sendLoading(scenic, areaLanStyle.getLanId(), areaLanStyle.getId());
                            }
                        }
                    }
                }
                // 更改选项
                listViewAdapter.setCheckedItemPosition(position);
                // Refreshing the adapter re-renders every row, so the check mark and default tag
                // move to this row. This happens only when a reload was needed.
                listViewAdapter.notifyDataSetChanged();
            }

        }


    }

    @Override
    public int onLayoutId() {
        return R.layout.item_area_map_inner_voice_type;
    }
}
