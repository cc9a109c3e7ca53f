/*
 * Shows one choice in the scenic map's list of voice languages and styles and applies it when
 * tapped. render accepts a ScenicDetail.LangStyle or an IndoorDetail.LangStyle, fills the name and
 * icon, and ticks the box only on the adapter's checked position. onItemClick reads the sticky
 * ScenicMapConfigEvent to learn whether the map is indoor or outdoor, saves the chosen language
 * and style id through MusicHelper when they differ from the stored ones, and, if audio is not
 * stopped, asks the player to load the current item in the new language. It then moves the
 * adapter's checked position to this row and redraws the list.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ChildScenicDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ToggleScenicLanguageHolderEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;

import java.util.ArrayList;

public class ScenicMapVoiceTypeTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.langIcon)
    ImageView langIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.isChecked)
    CheckBox isChecked;
    /**
     * Set only by render for the matching type; onItemClick dereferences the one chosen by the
     * config event, so the row's type must agree with whether the map is indoor.
     */
    private ScenicDetail.LangStyle scenicLangStyle;
    private IndoorDetail.LangStyle indoorLangStyle;

    @Override
    public int onLayoutId() {
        return R.layout.item_scenic_map_voice_type;
    }

    @Override
    public void render() {
        Object object = bean.getObject();
        if (object instanceof ScenicDetail.LangStyle) {
            scenicLangStyle = (ScenicDetail.LangStyle) object;
            name.setText(scenicLangStyle.getName());
            // An empty or null icon name hides the icon while keeping its space.
            langIcon.setVisibility(!TextUtils.isEmpty(scenicLangStyle.getIconName()) ? View.VISIBLE : View.INVISIBLE);
            // The style whose name equals the composition voice string uses a bundled image; any
            // other loads its icon from the file url ApiClient builds from the icon name.
            if (scenicLangStyle.getName().equals(_activity.getString(R.string.str_composition_voice_name))) {
                ImageDisplayUtil.displayResource(R.mipmap.ic_scenic_map_voice_lang, langIcon);
            } else {
                ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(scenicLangStyle.getIconName()), langIcon);
            }
            // Equivalent to testing whether this row's position equals the adapter's checked
            // position, so at most one row shows a tick.
            isChecked.setChecked(!(listViewAdapter.getCheckedItemPosition() != position));
        } else if (object instanceof IndoorDetail.LangStyle) {
            indoorLangStyle = (IndoorDetail.LangStyle) object;
            name.setText(indoorLangStyle.getName());
            langIcon.setVisibility(!TextUtils.isEmpty(indoorLangStyle.getIconName()) ? View.VISIBLE : View.INVISIBLE);
            ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(indoorLangStyle.getIconName()), langIcon);
            isChecked.setChecked(!(listViewAdapter.getCheckedItemPosition() != position));
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // The language holder is hidden on every tap; without a sticky config event nothing else
        // happens and the tick does not move.
        ToggleScenicLanguageHolderEvent.send(false);
        ScenicMapConfigEvent scenicMapConfigEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        if (scenicMapConfigEvent != null) {
            if (scenicMapConfigEvent.isIndoor()) {
                // Stored choices are keyed by scenic id and indoor id, so each indoor map keeps
                // its own language and style.
                String preSetLanId = MusicHelper.getInstance().getIndoorScenicLanId(scenicMapConfigEvent.getScenicId(), scenicMapConfigEvent.getIndoorId());
                String preSetStyleId = MusicHelper.getInstance().getIndoorScenicStyleId(scenicMapConfigEvent.getScenicId(), scenicMapConfigEvent.getIndoorId());
                // Storing and reloading happen only when the language id or style id differs from
                // the stored pair; reselecting the current choice just moves the tick.
                if (!indoorLangStyle.getLanId().equals(preSetLanId) || !indoorLangStyle.getId().equals(preSetStyleId)) {
                    MusicHelper.getInstance().setIndoorScenicLanId(scenicMapConfigEvent.getScenicId(), scenicMapConfigEvent.getIndoorId(), indoorLangStyle.getLanId());
                    MusicHelper.getInstance().setIndoorScenicStyleId(scenicMapConfigEvent.getScenicId(), scenicMapConfigEvent.getIndoorId(), indoorLangStyle.getId());
                    IndoorDetail indoorDetail = scenicMapConfigEvent.getIndoorDetail();
                    // A reload is sent only while audio is not stopped; it walks every area's
                    // indoor spots for the one the player reports as current.
                    if (!MusicEvent.isStop() && indoorDetail != null && indoorDetail.getContent() != null
                            && indoorDetail.getContent().getAreas() != null) {
                        for (IndoorDetail.Area area : indoorDetail.getContent().getAreas()) {
                            if (area != null) {
                                ArrayList<IndoorScenic> indoorScenics = area.getIndoorScenics();
                                if (indoorScenics != null) {
                                    for (IndoorScenic indoorScenic : indoorScenics) {
                                        if (indoorScenic != null) {
                                            if (MusicEvent.isCurrent(indoorScenic.getPlayId())) {
                                                MusicEvent.sendLoading(indoorScenic, indoorLangStyle.getLanId(), indoorLangStyle.getId());
                                                // Returning here skips the checked-position update
                                                // and redraw at the end of this branch.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Moving the checked position and notifying the adapter re-renders the rows so
                // only this one stays ticked.
                listViewAdapter.setCheckedItemPosition(position);
                listViewAdapter.notifyDataSetChanged();
            } else if (scenicMapConfigEvent.isScenic()) {
                // Free flow is switched off on every tap of an outdoor language, even when the
                // choice does not change.
                ConfigHelper.getInstance().setFreeFlowOpen(false);
                String preSetLanId = MusicHelper.getInstance().getScenicLanId(scenicMapConfigEvent.getScenicId());
                String preSetStyleId = MusicHelper.getInstance().getScenicStyleId(scenicMapConfigEvent.getScenicId());
                if (!scenicLangStyle.getLanId().equals(preSetLanId) || !scenicLangStyle.getId().equals(preSetStyleId)) {
                    MusicHelper.getInstance().setScenicLanId(scenicMapConfigEvent.getScenicId(), scenicLangStyle.getLanId());
                    MusicHelper.getInstance().setScenicStyleId(scenicMapConfigEvent.getScenicId(), scenicLangStyle.getId());
                    ScenicDetail scenicDetail = scenicMapConfigEvent.getDetail();
                    if (!MusicEvent.isStop() && scenicDetail != null && scenicDetail.getContent() != null
                            && scenicDetail.getContent().getSubScenics() != null) {
                        // The scenic itself is checked first; only if it is not current are its
                        // sub-spots, groups and child scenics searched.
                        if (MusicEvent.isCurrent(scenicDetail.getPlayId())) {
                            MusicEvent.sendLoading(scenicDetail, scenicLangStyle.getLanId(), scenicLangStyle.getId());
                        } else {
                            // isBreak carries the first match across the three searches below:
                            // each loop checks it before its next step, and the child scenic
                            // search is skipped once it is set. For example, a match at sub-spot
                            // index 2 sets it, the sub-spot loop exits at index 3, the group loop
                            // exits on its first pass and the child search never starts, so one
                            // loading event is sent.
                            boolean isBreak = false;
                            ArrayList<SubScenic> subScenics = scenicDetail.getContent().getSubScenics();
                            for (int i = 0; i < subScenics.size(); i++) {
                                if (isBreak) break;
                                SubScenic subScenic = subScenics.get(i);
                                if (subScenic != null) {
                                    if (MusicEvent.isCurrent(subScenic.getPlayId())) {
                                        MusicEvent.sendLoading(subScenic, scenicLangStyle.getLanId(), scenicLangStyle.getId());
                                        isBreak = true;
                                    }
                                }
                            }
                            ArrayList<SubScenicGroup> subScenicGroups = scenicDetail.getContent().getSubScenicGroups();
                            loop:
                            for (int i = 0; i < subScenicGroups.size(); i++) {
                                if (isBreak) break;
                                SubScenicGroup subScenicGroup = subScenicGroups.get(i);
                                if (subScenicGroup != null) {
                                    // A matching group is reloaded itself; its own sub-spots are
                                    // then not checked, because the inner loop breaks out of both
                                    // loops on its first step.
                                    if (MusicEvent.isCurrent(subScenicGroup.getPlayId())) {
                                        MusicEvent.sendLoading(subScenicGroup, scenicLangStyle.getLanId(), scenicLangStyle.getId());
                                        isBreak = true;
                                    }
                                    ArrayList<SubScenic> subScenicArrayList = subScenicGroup.getSubScenics();
                                    if (subScenicArrayList != null)
                                        for (int j = 0; j < subScenicArrayList.size(); j++) {
                                            if (isBreak) {
                                                // The label makes this leave the group loop, not
                                                // only the inner one.
                                                break loop;
                                            }
                                            SubScenic subScenic = subScenicArrayList.get(j);
                                            if (MusicEvent.isCurrent(subScenic.getPlayId())) {
                                                MusicEvent.sendLoading(subScenic, scenicLangStyle.getLanId(), scenicLangStyle.getId());
                                                isBreak = true;
                                            }
                                        }
                                }
                            }
                            // Child scenics come from a separate detail on the config event and
                            // are searched the same way, by content and then by child.
                            ChildScenicDetail childScenicDetail = scenicMapConfigEvent.getChildScenicDetail();
                            if (childScenicDetail != null && !isBreak) {
                                ArrayList<ChildScenicDetail.Content> contents = childScenicDetail.getContent();
                                if (contents != null) {
                                    loop:
                                    for (int i = 0; i < contents.size(); i++) {
                                        if (isBreak) break;
                                        ChildScenicDetail.Content content = contents.get(i);
                                        if (content != null) {
                                            ArrayList<ChildScenicDetail.ChildScenic> childScenics = content.getChildScenics();
                                            if (childScenics != null) {
                                                for (int j = 0; j < childScenics.size(); j++) {
                                                    if (isBreak) break loop;
                                                    ChildScenicDetail.ChildScenic childScenic = childScenics.get(j);
                                                    if (childScenic != null) {
                                                        if (MusicEvent.isCurrent(childScenic.getPlayId())) {
                                                            MusicEvent.sendLoading(childScenic, scenicLangStyle.getLanId(), scenicLangStyle.getId());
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
                // Unlike the indoor branch, the tick moves here even after a reload is sent.
                listViewAdapter.setCheckedItemPosition(position);
                listViewAdapter.notifyDataSetChanged();
            }
        }
    }

}
