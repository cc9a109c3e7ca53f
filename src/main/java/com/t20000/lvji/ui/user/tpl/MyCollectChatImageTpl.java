/*
 * Renders one row of a collected-items list for a chat picture. It shows the avatar, nickname,
 * collect date, one image in the grid, an optional group label and a selection checkbox. Selection
 * state and the adapter mode are shared with the other rows through the adapter. In mode 1 a row
 * tap toggles selection. In mode 0 it opens the collect detail. An avatar tap opens the user's
 * profile.
 */
package com.t20000.lvji.ui.user.tpl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.picker.ClickNineGridViewAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.picker.NineGridView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;
import java.util.List;

public class MyCollectChatImageTpl extends BaseTpl<Collect> {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.nineGrid)
    NineGridView nineGrid;
    @BindView(R.id.fromSource)
    TextView fromSource;
    @BindView(R.id.checkbox)
    ImageView checkbox;

    /**
     * Widens the gap to the right of the grid only on screens wider than 720 px, using a scale of
     * 250 px per 1080 px of width. At 1080 px the right margin becomes 250, and at 1440 px it
     * becomes 333 after truncation. At 720 px or less, the margin from the layout is kept.
     */
    @Override
    public void onLayoutAfter() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)nineGrid.getLayoutParams();
        float screenWidth = TDevice.getScreenWidth();
        if(screenWidth > 720){
            layoutParams.rightMargin = (int) (screenWidth * 250 / 1080);
        }
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()),avatar);
        name.setText(bean.getNickname());
        date.setText(bean.getCollectDate());

        // The grid always gets a one-element list holding the thumbnail and full-size URLs of the
        // collected picture, so it always shows a single image.
        List<ImageInfo> imageList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setThumbnailUrl(ApiClient.getFileUrl(bean.getPic().getPicThumbName()));
        imageInfo.setBigImageUrl(ApiClient.getFileUrl(bean.getPic().getPicName()));
        imageList.add(imageInfo);
        int width = Func.toInt(bean.getPic().getWidth());
        int height = Func.toInt(bean.getPic().getHeight());
        // The ratio is set only when both sizes are nonzero, which also avoids dividing by zero.
        // An 800 by 600 picture gives a ratio of 1.333.
        if(width!=0&&height!=0) {
            float ratio = width * 1.0f / height;
            nineGrid.setSingleImageRatio(ratio);
        }
        // The single-image size is 600/1080 of the screen width: 600 px on a 1080 px screen and
        // 400 px on a 720 px screen.
        nineGrid.setSingleImageSize((int)(TDevice.getScreenWidth()*600.0f/1080.0f));
        nineGrid.setAdapter(new ClickNineGridViewAdapter(_activity, imageList));

        if (!TextUtils.isEmpty(bean.getFrom().getGroupName())) {
            fromSource.setText("群-" + bean.getFrom().getGroupName());
            fromSource.setVisibility(View.VISIBLE);
        } else {
            fromSource.setVisibility(View.GONE);
        }

        // The checked state is read from the adapter's shared position list rather than kept in
        // the row, so a reused row shows the right box. The box is visible only in mode 1.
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

    /**
     * Opens the profile of the user id stored on the collected item.
     */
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
     * In mode 1 a tap toggles this position in the shared checked list, then refreshes the whole
     * adapter so every row redraws its box. In mode 0 it opens the collect detail with 4 as the
     * third argument.
     */
    @Override
    protected void onItemClick() {
        super.onItemClick();
        if (listViewAdapter.getMode() == 1) {
            ArrayList<Integer> checkedList = listViewAdapter.getCheckedItemPositions();
            if (checkedList.contains(position)) {
                // Casting to Object calls remove(Object), which drops the matching value. Without
                // the cast, remove(int) would treat the position as a list index.
                checkedList.remove((Object) position);
            } else {
                checkedList.add(position);
            }
            listViewAdapter.notifyDataSetChanged();
        }
        if (listViewAdapter.getMode() == 0) {
            UIHelper.showCollectDetail(_activity, bean, 4);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_my_collect_chat_image;
    }
}
