/*
 * Renders a child row that belongs to a group in an indoor spot list. The bean holds two wrappers:
 * object is the group and object2 is this child, whose detail must be an IndoorScenic. render
 * shows the child's name, shows a voice badge when the detail has voice, and animates an indicator
 * while its audio plays. A tap posts an event that collapses the bottom list, then posts
 * ShowScenicMapScenicInfoWindowEvent carrying the group wrapper's detail rather than the child's.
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
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.event.indoor.ToggleIndoorBottomListEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.wrapper.IndoorSubScenicWrapper;

public class IndoorSubScenicGroupItemTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.hasVoice)
    ImageView hasVoice;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.voiceIndicator)
    ImageView voiceIndicator;

    private IndoorSubScenicWrapper groupWrapper;
    private IndoorSubScenicWrapper wrapper;

    public IndoorSubScenicGroupItemTpl() {
    }

    @Override
    public void render() {
        groupWrapper = (IndoorSubScenicWrapper) bean.getObject();
        wrapper = (IndoorSubScenicWrapper) bean.getObject2();

        IndoorScenic detail = (IndoorScenic) wrapper.getDetail();

        // An empty name leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(wrapper.getName())) {
            name.setText(wrapper.getName());
        }

        // The badge is made INVISIBLE rather than GONE, so the row keeps its layout whether or not
        // the detail has voice.
        if (TextUtils.isEmpty(detail.getIsVoice()) || !detail.isVoice()) {
            hasVoice.setVisibility(View.INVISIBLE);
        } else {
            hasVoice.setVisibility(View.VISIBLE);
        }

        // The indicator's drawable must be an AnimationDrawable; it is stopped as well as hidden,
        // so a hidden indicator does not keep animating.
        if (MusicEvent.isCurrentPlaying(detail.getPlayId())) {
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
        EventBusUtil.post(new ToggleIndoorBottomListEvent(1, false));
        EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(groupWrapper.getDetail()));
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_indoor_subscenic_group_item;
    }
}
