/*
 * Shows one sub-scenic spot's name, a voice icon, an indoor tag and an animated indicator while
 * that spot's audio is the one playing.
 */
package com.t20000.lvji.tpl;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.MusicEvent;

public class ScenicTpl extends BaseTpl<SubScenic> {
    @BindView(R.id.hasVoice)
    ImageView hasVoice_iv;
    @BindView(R.id.name)
    TextView name_tv;
    @BindView(R.id.isIndoor)
    TextView isIndoor;
    @BindView(R.id.voiceIndicator)
    ImageView voiceIndicator;

    @Override
    public int onLayoutId() {
        return R.layout.item_scenic;
    }

    @Override
    public void render() {
        hasVoice_iv.setVisibility(bean.isVoice() ? View.VISIBLE : View.INVISIBLE);
        name_tv.setText(bean.getName());
        // The indicator's drawable must be an AnimationDrawable. It is started for the playing
        // spot and stopped otherwise, because recycled rows keep the previous animation state.
        if (MusicEvent.isCurrentPlaying(bean.getPlayId())) {
            voiceIndicator.setVisibility(View.VISIBLE);
            ((AnimationDrawable) voiceIndicator.getDrawable()).start();

        } else {
            ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
            voiceIndicator.setVisibility(View.INVISIBLE);
        }
        // GONE, unlike the INVISIBLE voice icon, gives up the tag's space for outdoor spots.
        if (bean.isIndoor()) {
            isIndoor.setVisibility(View.VISIBLE);
        } else {
            isIndoor.setVisibility(View.GONE);
        }
    }

}
