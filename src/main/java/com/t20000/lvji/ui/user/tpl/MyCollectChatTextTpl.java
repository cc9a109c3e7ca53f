/*
 * Renders one row of a collected-items list for a chat text message. It shows the avatar,
 * nickname, date, the collected text, an optional group label and a selection checkbox. The
 * checked positions and the mode are read from the shared adapter. In mode 1 a row tap toggles
 * selection and redraws all rows. In mode 0 it opens the collect detail. An avatar tap opens the
 * user's profile.
 */
package com.t20000.lvji.ui.user.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

public class MyCollectChatTextTpl extends BaseTpl<Collect> {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.fromSource)
    TextView fromSource;
    @BindView(R.id.checkbox)
    ImageView checkbox;

    @Override
    public void render() {

        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()),avatar);
        name.setText(bean.getNickname());
        date.setText(bean.getCollectDate());
        // The body is the collected text, set as it is.
        content.setText(bean.getText());
        // The source label appears only when the item came from a group. Otherwise it is hidden
        // with GONE, not left blank, so the row takes no space for it.
        if (!TextUtils.isEmpty(bean.getFrom().getGroupName())) {
            fromSource.setText("群-" + bean.getFrom().getGroupName());
            fromSource.setVisibility(View.VISIBLE);
        } else {
            fromSource.setVisibility(View.GONE);
        }

        // Checkbox images follow the adapter's shared checked list, so a reused row never keeps a
        // stale checked state.
        ArrayList<Integer> checkedList = listViewAdapter.getCheckedItemPositions();
        if (checkedList.contains(position)) {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
        } else {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
        }

        if (listViewAdapter.getMode() == 1) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.avatar})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(bean.getUserId())
                        .build();
                UIHelper.showUserDetail(_activity, wrapper);
                break;
        }
    }

    /**
     * Follows the same selection rule as the image row: mode 1 adds or removes this position, with
     * the Object cast removing by value, and then redraws all rows. Mode 0 opens the detail with 3
     * as the third argument.
     */
    @Override
    protected void onItemClick() {
        super.onItemClick();
        if (listViewAdapter.getMode() == 1) {
            ArrayList<Integer> checkedList = listViewAdapter.getCheckedItemPositions();
            if (checkedList.contains(position)) {
                checkedList.remove((Object) position);
            } else {
                checkedList.add(position);
            }
            listViewAdapter.notifyDataSetChanged();
        }
        if (listViewAdapter.getMode() == 0) {
            UIHelper.showCollectDetail(_activity, bean, 3);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_my_collect_chat_text;
    }
}
