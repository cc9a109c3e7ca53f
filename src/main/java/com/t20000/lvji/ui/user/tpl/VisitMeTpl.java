package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyVisitList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

// A user who viewed my profile, with the time of day of the visit; a tap opens that user.
public class VisitMeTpl extends BaseTpl<MyVisitList.Visit> {
    private ImageView avatar;
    private TextView name;
    private TextView time;

    @Override
    public int onLayoutId() {
        return R.layout.item_new_friend;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        avatar = (ImageView) root.findViewById(R.id.avatar);
        name = (TextView) root.findViewById(R.id.name);
        time = (TextView) root.findViewById(R.id.message);
        root.findViewById(R.id.action).setVisibility(View.GONE);
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        name.setText(bean.getNickname());
        // The day is shown by the date row above; "yyyy-MM-dd HH:mm:ss" shows "HH:mm:ss".
        String browseTime = bean.getBrowseTime();
        time.setText(browseTime.substring(browseTime.indexOf(' ') + 1));
    }

    @Override
    protected void onItemClick() {
        UIHelper.showUserDetail(_activity, RequestUserInfoWrapper.getBuilder().setOtherUserId(bean.getUserId()).build());
    }
}
