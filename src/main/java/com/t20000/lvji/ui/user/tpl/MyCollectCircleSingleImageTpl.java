/*
 * Shows one Collect item as a list row with avatar, nickname, date, a fixed source label and a
 * single picture drawn by a NineGridView. onLayoutAfter widens the grid's right margin on large
 * screens. render builds a one-image list sized from the picture's stored width and height and the
 * screen width. Checkbox state, mode-based tap handling and the avatar link work through the
 * adapter's shared mode and checked-position list, in the same way as the cover-image row. After a
 * tap in mode 0, a Circle copied from the bean goes to the detail screen.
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
import com.t20000.lvji.bean.Circle;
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

public class MyCollectCircleSingleImageTpl extends BaseTpl<Collect> {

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

    @Override
    public void onLayoutAfter() {
        //设置边距
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) nineGrid.getLayoutParams();
        float screenWidth = TDevice.getScreenWidth();
        // Only screens wider than 720 px get a right margin, scaled as 250 per 1080: a 1080 px
        // screen gives 250 and a 1440 px screen gives 333. Narrower screens keep the margin from
        // the layout.
        if(screenWidth > 720) {
            layoutParams.rightMargin = (int) (screenWidth * 250 / 1080.f);
        }
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        name.setText(bean.getNickname());
        date.setText(bean.getCollectDate());
        fromSource.setText("驴友圈");

        // The grid is fed a one-element list: a thumbnail URL for display and a full-size URL,
        // both resolved with ApiClient.getFileUrl.
        List<ImageInfo> imageInfoList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setThumbnailUrl(ApiClient.getFileUrl(bean.getPic().getPicThumbName()));
        imageInfo.setBigImageUrl(ApiClient.getFileUrl(bean.getPic().getPicName()));
        //获取原始长宽
        int rawWidth = Func.toInt(bean.getPic().getWidth());
        int rawHeight = Func.toInt(bean.getPic().getHeight());
        // The ratio is set only when both sizes are non-zero. For example, 800 by 600 gives 1.333.
        // A zero height would produce an infinite ratio, so on such input setSingleImageRatio is
        // skipped on this pass.
        if(rawWidth != 0 && rawHeight != 0) {
            nineGrid.setSingleImageRatio(rawWidth * 1.f / rawHeight);
        }
        imageInfoList.add(imageInfo);
        // The single image size is 600 per 1080 of screen width: 600 on a 1080 px screen and 400
        // on a 720 px screen. It is set before the adapter is attached.
        nineGrid.setSingleImageSize((int) (TDevice.getScreenWidth() * 600 / 1080.f));
        // A new adapter is built on every render, because the list holds only this row's picture.
        nineGrid.setAdapter(new ClickNineGridViewAdapter(_activity, imageInfoList));

        // Both branches set an image, so the checkbox always matches the adapter's checked list
        // for this position.
        if (listViewAdapter.getCheckedItemPositions().contains(position)) {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
        } else {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
        }

        // The checkbox is visible only in mode 1, and GONE otherwise.
        if (listViewAdapter.getMode() == 1) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }

    }

    /**
     * An avatar tap opens the poster's profile for the bean's user id.
     */
    @OnClick(R.id.avatar)
    public void click(View v) {
        if (v.getId() == R.id.avatar) {
            RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder().setOtherUserId(bean.getUserId()).build();
            UIHelper.showUserDetail(_activity, wrapper);
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // In mode 1 a tap toggles the position, which stays in the list at most once, and then
        // redraws the rows.
        if (listViewAdapter.getMode() == 1) {
            ArrayList<Integer> checkedItemPositions = listViewAdapter.getCheckedItemPositions();
            if (checkedItemPositions.contains(position)) {
                // Integer.valueOf makes this remove by value, not by index.
                checkedItemPositions.remove(Integer.valueOf(position));
            } else {
                checkedItemPositions.add(position);
            }
            listViewAdapter.notifyDataSetChanged();
        }
        // In mode 0 the tap copies author, time, id and the single picture's names, suffixes and
        // sizes into a Circle for the detail screen.
        if (listViewAdapter.getMode() == 0) {
            //打开详情
            Circle circle = new Circle();
            circle.setCreateTime(bean.getPostTime());
            circle.setHeadPicThumbName(bean.getHeadPicThumbName());
            circle.setHeadPicThumbSuffix(bean.getHeadPicThumbSuffix());
            circle.setId(bean.getRecordId());
            circle.setNickname(bean.getNickname());
            String userId = bean.getUserId();
            // A null or empty user id becomes "".
            circle.setUserId(TextUtils.isEmpty(userId) ? "" : userId);

            ArrayList<Circle.Pic> pics = new ArrayList<>();
            Circle.Pic pic = new Circle.Pic();
            pic.setWidth(bean.getPic().getWidth());
            pic.setPicThumbSuffix(bean.getPic().getPicThumbSuffix());
            pic.setPicThumbName(bean.getPic().getPicThumbName());
            pic.setPicSuffix(bean.getPic().getPicSuffix());
            pic.setPicName(bean.getPic().getPicName());
            pic.setHeight(bean.getPic().getHeight());

            pics.add(pic);
            circle.setPics(pics);
            UIHelper.showCircleCollectDetail(_activity, circle, bean);
        }
    }

    @Override
    public int onLayoutId() {
        // The layout that holds the nineGrid and the other bound ids.
        return R.layout.item_my_collect_circle_single_image;
    }

}
