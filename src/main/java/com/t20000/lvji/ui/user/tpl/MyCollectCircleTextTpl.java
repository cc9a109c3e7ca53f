/*
 * Renders one collected text post in the list of saved items and handles its taps. render fills
 * the row from the Collect bean. It also reads the adapter's shared checked-position list and mode
 * to draw the selection box. onItemClick toggles this row's position in that list in mode 1. In
 * mode 0 it copies fields into a new Circle and opens the collect detail screen. Tapping the
 * avatar opens the poster's profile.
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
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

public class MyCollectCircleTextTpl extends BaseTpl<Collect> {

    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.fromSource) TextView fromSource;
    @BindView(R.id.checkbox) ImageView checkbox;



    @Override
    public int onLayoutId() {
        return R.layout.item_my_collect_circle_text;
    }



    @Override
    public void render() {
        //头像
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        //昵称
        name.setText(bean.getNickname());
        //日期
        date.setText(bean.getCollectDate());
        //内容
        content.setText(bean.getText());
        //来源
        fromSource.setText("驴友圈");

        //处理编辑状态
        if (listViewAdapter.getCheckedItemPositions().contains(position)){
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


    @OnClick(R.id.avatar)
    public void click(View view) {
        // Only the avatar is wired to this handler, so the switch has a single case, which opens
        // the profile for the bean's user id.
        switch (view.getId()){
            case R.id.avatar://头像
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder().setOtherUserId(bean.getUserId())
                        .build();
                UIHelper.showUserDetail(_activity, wrapper);
                break;
        }
    }



    @Override
    protected void onItemClick() {
        // Base click handling runs before the mode-specific branches below.
        super.onItemClick();
        if (listViewAdapter.getMode() == 1) { // 编辑模式
            ArrayList<Integer> positions = listViewAdapter.getCheckedItemPositions();
            if (positions.contains(position)) {//如果已经勾选，取消勾选
                // The cast makes this call remove(Object), which deletes the entry equal to
                // position. Without the cast, remove(int) would delete by index: with position 3
                // it would drop the fourth element instead of the value 3.
                positions.remove((Integer)position);
            } else {//如果未勾选，添加勾选
                positions.add(position);
            }
            // Redraws the rows so render updates every checkbox image to match the toggled list.
            listViewAdapter.notifyDataSetChanged();
        }

        if (listViewAdapter.getMode() == 0) {//普通模式
            // The Circle is rebuilt from the collect record. recordId becomes the circle id and
            // postTime becomes its create time, which is not the collect date shown in the row.
            Circle circle = new Circle();
            circle.setCreateTime(bean.getPostTime());
            circle.setHeadPicThumbName(bean.getHeadPicThumbName());
            circle.setHeadPicThumbSuffix(bean.getHeadPicThumbSuffix());
            circle.setId(bean.getRecordId());
            circle.setNickname(bean.getNickname());
            // A null or empty user id is stored as an empty string.
            circle.setUserId(TextUtils.isEmpty(bean.getUserId()) ? "" : bean.getUserId());
            circle.setText(bean.getText());

            // The detail screen receives both the rebuilt Circle and the original Collect.
            UIHelper.showCircleCollectDetail(_activity, circle, bean);
        }

    }
}
