/*
 * Renders one contact as a row with a circular avatar and nickname, and on tap asks whether to
 * send to that contact. render fills the bound views from the MyContact bean. onItemClick first
 * runs the base class's click handling, then opens a ConfirmDialog with the nickname as its second
 * message, and that dialog's send button only shows a toast.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.widget.ConfirmDialog;

public class ChooseRepostUserTpl extends BaseTpl<MyContactList.MyContact> {
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.name)   TextView  name;

    @Override
    public void render() {
        // The stored thumbnail name is passed through ApiClient.getFileUrl to build the address
        // that is loaded into the avatar.
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        name.setText(bean.getNickname());
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        new ConfirmDialog(_activity)
                .render("确定发送给", "发送", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppContext.showToast("发送");
                    }
                })
                .setSecondMessage(bean.getNickname())
                .show();
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_choose_repost_user;
    }
}
