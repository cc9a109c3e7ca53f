/*
 * Renders one top-level row of an indoor spot list, which is either a single spot or a group of
 * spots that can open. render shows an arrow for groups, turned 90 degrees when open, and styles
 * the voice badge and playing indicator by the detail's type. Tapping a group flips its open flag
 * and re-runs the adapter's filter with an empty query. Tapping any other row collapses the bottom
 * list and posts an info-window event for its detail.
 */
package com.t20000.lvji.tpl;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.event.indoor.ToggleIndoorBottomListEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.wrapper.IndoorSubScenicWrapper;

public class IndoorSubScenicTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.hasVoice)
    ImageView hasVoice;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.voiceIndicator)
    ImageView voiceIndicator;


    /**
     * Stored by render and read by onItemClick, so a tap acts on the wrapper last drawn in this
     * row.
     */
    private IndoorSubScenicWrapper wrapper;

    public IndoorSubScenicTpl() {
    }

    @Override
    public void render() {
        wrapper = (IndoorSubScenicWrapper) bean.getObject();
        // Only group rows show the arrow; GONE takes it out of the layout for other rows.
        arrow.setVisibility(wrapper.isSubScenicGroup() ? View.VISIBLE : View.GONE);
        // The rotation is set in both branches, so a redraw after a toggle never keeps the earlier
        // angle.
        if (wrapper.isOpen()) {
            arrow.setRotation(90);
        } else {
            arrow.setRotation(0);
        }
        Object detail = wrapper.getDetail();
        if (!TextUtils.isEmpty(wrapper.getName())) {
            name.setText(wrapper.getName());
        }
        // A detail of any other type, or null, leaves the badge and indicator as they were.
        if (detail instanceof IndoorScenic) {

            IndoorScenic scenic = (IndoorScenic) detail;
            if (TextUtils.isEmpty(scenic.getIsVoice()) || !scenic.isVoice()) {
                hasVoice.setVisibility(View.INVISIBLE);
            } else {
                hasVoice.setVisibility(View.VISIBLE);
                // Voice rows for a parent spot get the blue background and other spots the yellow
                // one.
                if (scenic.isParentScenic()) {
                    hasVoice.setBackgroundResource(R.drawable.bg_item_indoor_subsccenic_voice_blue);
                } else {
                    hasVoice.setBackgroundResource(R.drawable.bg_item_indoor_subsccenic_voice_yellow);
                }
            }
            // As with groups, the indicator's drawable must be an AnimationDrawable, and it is
            // stopped before being hidden.
            if (MusicEvent.isCurrentPlaying(scenic.getPlayId())) {
                voiceIndicator.setVisibility(View.VISIBLE);
                ((AnimationDrawable) voiceIndicator.getDrawable()).start();
            } else {
                ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
                voiceIndicator.setVisibility(View.INVISIBLE);
            }
        } else if (detail instanceof IndoorScenicGroup) {
            IndoorScenicGroup group = (IndoorScenicGroup) detail;
            if (TextUtils.isEmpty(group.getIsVoice()) || !group.isVoice()) {
                hasVoice.setVisibility(View.INVISIBLE);
            } else {
                hasVoice.setVisibility(View.VISIBLE);
                hasVoice.setBackgroundResource(R.drawable.bg_item_indoor_subsccenic_voice_green);
            }
            if (MusicEvent.isCurrentPlaying(group.getPlayId())) {
                voiceIndicator.setVisibility(View.VISIBLE);
                ((AnimationDrawable) voiceIndicator.getDrawable()).start();
            } else {
                ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
                voiceIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onItemClick() {
        // Group rows open or close in place; only non-group rows post the map events.
        if (wrapper.isSubScenicGroup()) {
            wrapper.setOpen(!wrapper.isOpen());
            // The filter runs after setOpen, so it sees the new open state.
            listViewAdapter.getFilter().filter("");
        } else {
            EventBusUtil.post(new ToggleIndoorBottomListEvent(1, false));
            EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(wrapper.getDetail()));
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_indoor_subscenic;
    }
}
