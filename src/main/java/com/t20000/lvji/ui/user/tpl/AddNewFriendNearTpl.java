package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.NearStrangerList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

// A stranger near the user: avatar, nickname and distance; the button asks to add them as a friend.
public class AddNewFriendNearTpl extends BaseTpl<ObjectWrapper<NearStrangerList.NearStranger>> {
    private ImageView avatar;
    private TextView name;
    private TextView distance;

    @Override
    public int onLayoutId() {
        return R.layout.item_new_friend;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        avatar = (ImageView) root.findViewById(R.id.avatar);
        name = (TextView) root.findViewById(R.id.name);
        distance = (TextView) root.findViewById(R.id.message);
        TextView action = (TextView) root.findViewById(R.id.action);
        action.setText("加好友");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showAddFriendReason(_activity, bean.getObject().getId());
            }
        });
    }

    @Override
    public void render() {
        NearStrangerList.NearStranger stranger = bean.getObject();
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(stranger.getHeadPicThumbName()), avatar);
        name.setText(stranger.getNickname());
        distance.setText(stranger.getDistanceDesc());
    }

    @Override
    protected void onItemClick() {
        UIHelper.showUserDetail(_activity, RequestUserInfoWrapper.getBuilder()
                .setOtherUserId(bean.getObject().getId()).build());
    }
}
