/*
 * Renders a contact row with a circular avatar and nickname, and opens that contact's detail
 * screen on tap. onItemClick builds a RequestUserInfoWrapper carrying the bean's friend id as the
 * other user id and hands it to UIHelper.showUserDetail. Unlike ChooseRepostUserTpl, it does not
 * call the base click handler first.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class ContactTpl extends BaseTpl<MyContactList.MyContact> {
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.name)   TextView  name;

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        name.setText(bean.getNickname());
    }

    @Override
    protected void onItemClick() {
        final RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                .setOtherUserId(bean.getFriendId())
                .build();

        UIHelper.showUserDetail(_activity, wrapper);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_contact;
    }
}
