/*
 * List row for one language and voice-style option in an indoor guide. render shows the option's
 * name, its icon and a check mark driven by the adapter's checked position. A click reads the
 * sticky indoor map config event and, when the option differs from the saved one, saves the
 * language and style ids for that scenic and indoor pair. It then re-sends the currently playing
 * audio item with the new ids, moves the check mark and posts an event to the bottom list.
 */
package com.t20000.lvji.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.IndoorChildScenicDetail;
import com.t20000.lvji.bean.IndoorChildScenicDetail.ChildScenic;
import com.t20000.lvji.bean.IndoorChildScenicDetail.Content;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorDetail.Area;
import com.t20000.lvji.bean.IndoorDetail.LangStyle;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.indoor.ToggleIndoorBottomListEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;

import java.util.ArrayList;

public class IndoorVoiceTypeTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.langIcon)
    ImageView langIcon_iv;
    @BindView(R.id.name)
    TextView name_tv;
    @BindView(R.id.isChecked)
    ImageView isChecked_iv;

    /**
     * Option shown by this row; render sets it and onItemClick reads it, so render must run before
     * a click.
     */
    private LangStyle langStyle;

    @Override
    public int onLayoutId() {
        return R.layout.item_indoor_voice_type;
    }

    @Override
    public void render() {
        langStyle = (LangStyle)bean.getObject();

        name_tv.setText(langStyle.getName());
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned across rows
        // with and without icons; the image load still runs either way.
        langIcon_iv.setVisibility(TextUtils.isEmpty(langStyle.getIconName())? View.INVISIBLE: View.VISIBLE);
        ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(langStyle.getIconName()), langIcon_iv);
        // A row is marked when its position is the adapter's checked position, or when nothing is
        // checked yet (-1) and it is row 0. So with -1 the first row shows selected, and after a
        // click on row 3 only row 3 does.
        isChecked_iv.setImageResource(
                (listViewAdapter.getCheckedItemPosition() == -1  && position == 0)
                        || listViewAdapter.getCheckedItemPosition() == position?
                        R.mipmap.ic_indoor_list_item_select: R.mipmap.ic_indoor_list_item_unselect);

    }

    @Override
    protected void onItemClick() {
        // The sticky event holds the scenic id, indoor id, area index and loaded details; without
        // it the click does nothing, not even moving the check mark.
        final IndoorMapConfigEvent indoorMapConfigEvent = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
        if (indoorMapConfigEvent != null) {
            final String savedLanId = MusicHelper.getInstance().getIndoorScenicLanId(
                    indoorMapConfigEvent.getScenicId(), indoorMapConfigEvent.getIndoorId());
            final String savedStyleId = MusicHelper.getInstance().getIndoorScenicStyleId(
                    indoorMapConfigEvent.getScenicId(), indoorMapConfigEvent.getIndoorId());
            // Saved ids are kept per scenic id and indoor id pair; clicking the option that
            // already matches both skips saving and the playback refresh but still updates the
            // selection below.
            if (!langStyle.getLanId().equals(savedLanId)
                    || !langStyle.getId().equals(savedStyleId)) {

                // 设置语言id
                MusicHelper.getInstance().setIndoorScenicLanId(
                        indoorMapConfigEvent.getScenicId(), indoorMapConfigEvent.getIndoorId(), langStyle.getLanId());
                // 设置风格id
                MusicHelper.getInstance().setIndoorScenicStyleId(
                        indoorMapConfigEvent.getScenicId(), indoorMapConfigEvent.getIndoorId(), langStyle.getId());

                // 根据音乐播放状态处理
                final IndoorDetail indoorDetail = indoorMapConfigEvent.getDetail();
                // Playback is only refreshed when audio is not stopped and the detail has an area
                // list; otherwise only the new ids are saved.
                if (MusicEvent.isStop() || indoorDetail == null
                        || indoorDetail.getContent() == null || indoorDetail.getContent().getAreas() == null) {
                    // ignore
                } else {
                    final ArrayList<Area> areas = indoorDetail.getContent().getAreas();
                    // Area at the config's area index; child scenics from the event are only
                    // searched while the loop is on this area.
                    final Area curArea = areas.get(indoorMapConfigEvent.getAreaIndex());
                    for (Area area : areas) {
                        if (area != null) {
                            // Set once the playing item has been re-sent with the new ids in this
                            // area; the group and child-scenic loops test it to stop, and it
                            // starts as false again for each area.
                            boolean isBreak = false;
                            // 导览点
                            final ArrayList<IndoorScenic> indoorScenics = area.getIndoorScenics();
                            if (indoorScenics != null) {
                                for (IndoorScenic indoorScenic : indoorScenics) {
                                    if (indoorScenic != null) {
                                        // isCurrent matches the item's play id against the audio
                                        // now playing; sendLoading re-sends that item with the
                                        // chosen language and style ids.
                                        if (MusicEvent.isCurrent(indoorScenic.getPlayId())) {
                                            MusicEvent.sendLoading(indoorScenic, langStyle.getLanId(), langStyle.getId());
                                            isBreak = true;
                                        }
                                    }
                                }
                            }
                            // 导览组 + 导览点
                            final ArrayList<IndoorScenicGroup> indoorScenicGroups = area.getIndoorScenicGroup();
                            // Each group is matched by its own play id first, then each scenic
                            // inside it.
                            for (int i = 0; indoorScenicGroups != null && i < indoorScenicGroups.size() && !isBreak; i++) {
                                final IndoorScenicGroup indoorScenicGroup = indoorScenicGroups.get(i);
                                if (indoorScenicGroup != null) {
                                    if (MusicEvent.isCurrent(indoorScenicGroup.getPlayId())) {
                                        MusicEvent.sendLoading(indoorScenicGroup, langStyle.getLanId(), langStyle.getId());
                                        isBreak = true;
                                    }
                                    final ArrayList<IndoorScenic> groupIndoorScenics = indoorScenicGroup.getIndoorScenics();
                                    if (groupIndoorScenics != null) {
                                        for (int j = 0; j < groupIndoorScenics.size() && !isBreak; j++) {
                                            final IndoorScenic indoorScenic = groupIndoorScenics.get(j);
                                            if (MusicEvent.isCurrent(indoorScenic.getPlayId())) {
                                                MusicEvent.sendLoading(indoorScenic, langStyle.getLanId(), langStyle.getId());
                                                isBreak = true;
                                            }
                                        }
                                    }
                                }
                            }
                            // 子导览点
                            final IndoorChildScenicDetail indoorChildScenicDetail = indoorMapConfigEvent.getIndoorChildScenicDetail();
                            // Child scenic details come from the config event rather than from the
                            // area, so they are matched only while on the current area.
                            if (indoorChildScenicDetail != null) {
                                if (area.equals(curArea)) {
                                    final ArrayList<Content> contents = indoorChildScenicDetail.getContent();
                                    if (contents != null) {
                                        for (int i = 0; i < contents.size() && !isBreak; i++) {
                                            final Content content = contents.get(i);
                                            if (content != null) {
                                                final ArrayList<ChildScenic> indoorChildScenics = content.getIndoorChildScenics();
                                                if (indoorChildScenics != null) {
                                                    for (int j = 0; j < indoorChildScenics.size() && !isBreak; j++) {
                                                        final ChildScenic indoorChildScenic = indoorChildScenics.get(j);
                                                        if (indoorChildScenic != null) {
                                                            if (MusicEvent.isCurrent(indoorChildScenic.getPlayId())) {
                                                                MusicEvent.sendLoading(indoorChildScenic, langStyle.getLanId(), langStyle.getId());
                                                                isBreak = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }
            // The check mark moves and the list redraws whether or not the ids changed, then
            // ToggleIndoorBottomListEvent(2, false) is posted.
            listViewAdapter.setCheckedItemPosition(position);
            listViewAdapter.notifyDataSetChanged();
            EventBusUtil.post(new ToggleIndoorBottomListEvent(2, false));
        }
    }
}
