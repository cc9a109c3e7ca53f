/*
 * Shows one contact in a picker and, after the user confirms, posts a ChatSendContact event
 * carrying that contact's id, nickname, traveller number and avatar details. render unwraps the
 * contact and keeps it in a field, and onItemClick reads that same field.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.ui.chat.event.ChatSendContact;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.widget.ConfirmDialog;

public class SelectContactTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;

    /**
     * Set only in render, so onItemClick depends on render having run for the current bean.
     */
    private MyContactList.MyContact contact;

    @Override
    public void render() {
        // The cast assumes the wrapper holds a MyContactList.MyContact; any other object throws a
        // ClassCastException.
        contact = (MyContactList.MyContact) bean.getObject();
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(contact.getHeadPicThumbName()),
                avatar);
        name.setText(contact.getNickname());
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Nothing is sent on a plain tap; the event is posted only when the dialog's send button
        // is pressed.
        new ConfirmDialog(_activity).render("推荐“"+contact.getNickname()+"”给好友吗?", "发送",
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event reads the contact field when the button is pressed, not when the
                // dialog is built.
                EventBusUtil.post(new ChatSendContact(contact.getFriendId(),
                        contact.getNickname(), contact.getTravellerSn(),
                contact.getHeadPicThumbName(), contact.getHeadPicThumbSuffix()));
            }
        }).show();
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_select_contact;
    }
}
