/*
 * Fills one hot-recommendation scenic item from a ScenicRecommendInfo and opens that scenic's page
 * when the item is tapped. The picture comes from a mipmap resource looked up by name. The level
 * badge is shown only for "5A" and "4A". bindData can be called again when the view is reused; it
 * resets image and badge visibility and replaces the click listener each time.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.ScenicRecommendInfo;
import com.t20000.lvji.util.ResourceUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.RCRelativeLayout;

public class GroupScenicHotRecommendItemHolder extends BaseHolder {
    @BindView(R.ViewIds.image)
    ImageView image;
    @BindView(R.ViewIds.level)
    TextView level;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.desc)
    TextView desc;
    @BindView(R.ViewIds.scenicType)
    TextView scenicType;
    @BindView(R.ViewIds.voiceSize)
    TextView voiceSize;
    @BindView(R.ViewIds.contentLayout)
    RCRelativeLayout contentLayout;

    public GroupScenicHotRecommendItemHolder(Context context) {
        super(context);
    }

    public GroupScenicHotRecommendItemHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_group_scenic_hot_recommend_item;
    }

    public void bindData(final ScenicRecommendInfo info) {
        // A zero id is treated as no matching image. The slot is made INVISIBLE so the layout
        // keeps its size.
        int id = ResourceUtil.getMipmapId(_activity, info.getPicName());
        if (id != 0) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(id);
        } else {
            image.setVisibility(View.INVISIBLE);
        }
        desc.setText(info.getDesc());
        name.setText(info.getName());
        scenicType.setText(info.getType());
        // The voice count is shown with a fixed suffix appended, so "12" is displayed as 12
        // followed by that label.
        voiceSize.setText(info.getVoiceSize().concat("个讲解点"));
        // Badge text is set only for the two accepted levels. Other values hide the badge, so a
        // reused view never shows the previous item's level.
        if (info.getLevel().equals("5A") || info.getLevel().equals("4A")) {
            level.setText(info.getLevel());
            level.setVisibility(View.VISIBLE);
        } else {
            level.setVisibility(View.INVISIBLE);
        }
        // The listener captures this call's info, so a reused root opens the scenic id from the
        // latest bind.
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showScenic(_activity, info.getScenicId());
            }
        });
    }
}
