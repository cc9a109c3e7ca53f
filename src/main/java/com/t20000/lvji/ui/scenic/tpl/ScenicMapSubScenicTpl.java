/*
 * Binds one row of the scenic map's list: render unpacks the row's ScenicSubScenicWrapper, whose
 * detail is a SubScenic, a SubScenicGroup or an IndoorScenic, and sets the name, indoor and
 * iBeacon marks, distance, audition mark and voice icons from it. The detail it casts is kept in
 * one of three fields, and onItemClick reads that field back, so a row must be rendered before it
 * is clicked. A click hides the bottom list and the soft keyboard and posts an event asking the
 * map to show the info window for that detail.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapBottomListEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.wrapper.ScenicSubScenicWrapper;

public class ScenicMapSubScenicTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.hasVoice)
    ImageView hasVoice;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.isIndoor)
    ImageView isIndoor;
    @BindView(R.id.voiceIndicator)
    ImageView voiceIndicator;
    @BindView(R.id.hasIbeacon)
    ImageView hasIbeacon;
    @BindView(R.id.distanceDesc)
    TextView distanceDesc;
    @BindView(R.id.auditioned)
    ImageView auditioned;
    /**
     * Only the field matching the latest detail type is set by render; the other two keep whatever
     * an earlier render left in them.
     */
    private SubScenic subScenic;
    private SubScenicGroup subScenicGroup;
    private IndoorScenic indoorSubScenic;

    @Override
    public int onLayoutId() {
        return R.layout.item_scenic_map_subscenic;
    }

    @Override
    public void render() {
        // The cast fails if the bean holds anything but a ScenicSubScenicWrapper; the defaults
        // below stand for any detail type matching no branch: no voice, no distance, not indoor,
        // not playing, not auditioned.
        ScenicSubScenicWrapper wrapper = (ScenicSubScenicWrapper) bean.getObject();
        boolean isVoice = false;
        String distanceDescStr = null;
        boolean isIndoorBoolean = false;
        boolean isCurrentPlaying = false;
        boolean isAuditioned = false;
        if (wrapper.getDetail() instanceof SubScenic) {
            subScenic = (SubScenic) wrapper.getDetail();
            isVoice = subScenic.isVoice();
            //景点名称
            name.setText(subScenic.getName());
            //是否有室内
            isIndoorBoolean = subScenic.isIndoor();
            isIndoor.setVisibility(subScenic.isIndoor() ? View.VISIBLE : View.INVISIBLE);
            hasIbeacon.setVisibility(View.GONE);
            distanceDescStr = wrapper.getDistanceDesc();
            isAuditioned = subScenic.isAudition();
            isCurrentPlaying = MusicEvent.isCurrentPlaying(subScenic.getPlayId());
        } else if (wrapper.getDetail() instanceof SubScenicGroup) {
            subScenicGroup = (SubScenicGroup) wrapper.getDetail();
            name.setText(subScenicGroup.getTitle());
            isIndoor.setVisibility(View.INVISIBLE);
            hasIbeacon.setVisibility(View.GONE);
            isVoice = subScenicGroup.isVoice();
            distanceDescStr = wrapper.getDistanceDesc();
            isCurrentPlaying = MusicEvent.isCurrentPlaying(subScenicGroup.getPlayId());
        } else if (wrapper.getDetail() instanceof IndoorScenic) {
            indoorSubScenic = (IndoorScenic) wrapper.getDetail();
            isVoice = indoorSubScenic.isVoice();
            name.setText(indoorSubScenic.getName());
            isIndoor.setVisibility(View.INVISIBLE);
            // Shown only for a non-empty beacon list; an empty or null list leaves it INVISIBLE,
            // keeping its space, while the other two types use GONE.
            hasIbeacon.setVisibility(indoorSubScenic.getIbeacons() != null && indoorSubScenic.getIbeacons().size() > 0 ? View.VISIBLE : View.INVISIBLE);
            isCurrentPlaying = MusicEvent.isCurrentPlaying(indoorSubScenic.getPlayId());
            isIndoorBoolean = false;
        }
        //是否免费
        if (wrapper.isAudition() || wrapper.isAuthed())
            hasVoice.setImageResource(R.mipmap.ic_tag_voice_play_enable);
        else
            hasVoice.setImageResource(R.mipmap.ic_tag_voice_play_disable);
        // The play tag hides when there is no voice, the spot is indoor, or its audio is already
        // playing, since the animated indicator takes its place then; for example isVoice true,
        // indoor false and playing false shows it.
        hasVoice.setVisibility(!isVoice || isIndoorBoolean || isCurrentPlaying ? View.INVISIBLE : View.VISIBLE);
        // Only the SubScenic and group branches read a distance, so indoor rows hide it.
        if (distanceDescStr != null) {
            distanceDesc.setVisibility(View.VISIBLE);
            distanceDesc.setText(distanceDescStr);
        } else {
            distanceDesc.setVisibility(View.INVISIBLE);
        }
        auditioned.setVisibility(isAuditioned ? View.VISIBLE : View.INVISIBLE);
        // The indicator's drawable must be an AnimationDrawable or the casts below throw; it is
        // stopped as well as hidden when this row's audio is not playing.
        if (isCurrentPlaying) {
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
        // The info window event posted below uses the same type test as render and the field
        // render stored for that type.
        ShowOrHideScenicMapBottomListEvent.send(false);
        TDevice.hideSoftKeyboard(hasVoice);
        ScenicSubScenicWrapper wrapper = (ScenicSubScenicWrapper) bean.getObject();
        if (wrapper.getDetail() instanceof SubScenic) {
            EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(subScenic));
        } else if (wrapper.getDetail() instanceof SubScenicGroup) {
            EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(true, subScenicGroup));
        } else if (wrapper.getDetail() instanceof IndoorScenic) {
            EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(indoorSubScenic));
        }
    }
}
