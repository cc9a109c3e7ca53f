/*
 * List row for one of the user's groups: render shows the group picture cropped to a circle and
 * the group name. A click opens the group's chat, but first makes sure a local conversation record
 * keyed by group id and current user id exists, doing that database work on a worker thread while
 * a wait dialog is shown.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.MyGroupContactList;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;

/**
 * 我的群组列表
 */

public class GroupContactTpl extends BaseTpl<MyGroupContactList.MyGroupContact> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;

    @Override
    public int onLayoutId() {
        return R.layout.item_group_contact;
    }

    @Override
    public void render() {
        // The stored picture name is turned into a loadable address by ApiClient.getFileUrl before
        // display.
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getPicName()), avatar);
        name.setText(bean.getName());
    }

    @Override
    protected void onItemClick() {
        // The dialog shown here is hidden only after showChat, inside the inner Runnable, so it
        // covers the whole lookup-and-insert step.
        _activity.showWaitDialog();
        ThreadManager.getInstance().executeShortTask(new Runnable() {
            @Override
            public void run() {
                // create the group conversation locally if it does not exist yet
                if (DaoOperate.getInstance().getConversation(bean.getGroupId(), AuthHelper.getInstance().getUserId()) == null) {
                    // Both time fields take the current time, and the group id and current user id
                    // fill the same key pair the lookup above uses, so a later click finds this
                    // record instead of adding another.
                    Conversation conversation = new Conversation(null, System.currentTimeMillis(), bean.getName(), bean.getPicName(), "2", 1, bean.getGroupId(), System.currentTimeMillis(), false, 0L, 0, "", 0, "", AuthHelper.getInstance().getUserId(), "", "", false, false, false);
                    DaoOperate.getInstance().addConversation(conversation);
                }
                ac.post(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.showChat(_activity, bean.getGroupId(), bean.getName(), bean.getPicName(), 1);
                        _activity.hideWaitDialog();
                    }
                });
            }
        });
    }
}
