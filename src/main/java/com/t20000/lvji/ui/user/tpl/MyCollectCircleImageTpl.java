/*
 * Shows one Collect item as a list row with avatar, nickname, collect date, a center-cropped cover
 * image, the item text and a fixed source label, and handles taps on it. The hosting adapter
 * (listViewAdapter) holds two pieces of shared state: a mode number and a list of checked
 * positions. render reads both to draw the checkbox. onItemClick either edits the checked list and
 * asks the adapter to redraw, or copies the bean into a Circle and opens the detail screen. The
 * companion MyCollectCircleImageTpl_ViewBinding fills the view fields and routes avatar taps to
 * click.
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

public class MyCollectCircleImageTpl extends BaseTpl<Collect> {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.fromSource)
    TextView fromSource;
    @BindView(R.id.checkbox)
    ImageView checkbox;

    @Override
    public void render() {
        // Image addresses come from ApiClient.getFileUrl applied to the stored thumbnail names.
        // The avatar is drawn through the circle-avatar helper and the cover is center-cropped.
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        name.setText(bean.getNickname());
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bean.getPic().getPicThumbName()), cover);
        date.setText(bean.getCollectDate());
        content.setText(bean.getText());
        fromSource.setText("驴友圈");

        // The image follows whether this row's position is in the adapter's shared checked list.
        // Both branches set an image, so no earlier state stays on the view.
        if (listViewAdapter.getCheckedItemPositions().contains(position)) {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
        } else {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
        }

        // The checkbox shows only in mode 1. In any other mode it is GONE, so it takes no space in
        // the row.
        if (listViewAdapter.getMode() == 1) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    /**
     * Only the avatar id is handled. It opens the poster's profile, passing the bean's user id
     * through a RequestUserInfoWrapper.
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
        // In mode 1 a tap toggles this row's position in the checked list. The contains test keeps
        // each position in the list at most once.
        if (listViewAdapter.getMode() == 1) {
            ArrayList<Integer> checkedItemPositions = listViewAdapter.getCheckedItemPositions();
            if (checkedItemPositions.contains(position)) {
                // Boxing to Integer selects List.remove(Object), which deletes the value.
                // remove(position) with an int would delete by index instead, for example the
                // element at index 5 rather than the value 5, and could throw when the list is
                // shorter than that.
                checkedItemPositions.remove(Integer.valueOf(position));
            } else {
                checkedItemPositions.add(position);
            }
            // Redraws every row so that render repaints each checkbox from the updated list.
            listViewAdapter.notifyDataSetChanged();
        }
        // In mode 0 the tap opens the detail screen with a Circle built from the Collect fields,
        // and also passes the original bean.
        if (listViewAdapter.getMode() == 0) {
            //打开详情
            Circle circle = new Circle();
            circle.setCreateTime(bean.getPostTime());
            circle.setHeadPicThumbName(bean.getHeadPicThumbName());
            circle.setHeadPicThumbSuffix(bean.getHeadPicThumbSuffix());
            circle.setId(bean.getRecordId());
            circle.setNickname(bean.getNickname());
            String userId = bean.getUserId();
            // A null or empty user id is stored as "", so the Circle never carries null for it.
            circle.setUserId(TextUtils.isEmpty(userId) ? "" : userId);

            // The row carries one picture, so the Circle gets a one-element Pic list copied from
            // bean.getPic().
            ArrayList<Circle.Pic> pics = new ArrayList<>();
            Circle.Pic pic = new Circle.Pic();
            pic.setHeight(bean.getPic().getHeight());
            pic.setPicName(bean.getPic().getPicName());
            pic.setPicSuffix(bean.getPic().getPicSuffix());
            pic.setPicThumbName(bean.getPic().getPicThumbName());
            pic.setPicThumbSuffix(bean.getPic().getPicThumbSuffix());
            pic.setWidth(bean.getPic().getWidth());
            pic.setHeight(bean.getPic().getHeight());
            pics.add(pic);
            circle.setPics(pics);
            UIHelper.showCircleCollectDetail(_activity, circle, bean);
        }
    }

    @Override
    public int onLayoutId() {
        // The row layout whose child ids match the BindView fields above.
        return R.layout.item_my_collect_circle_image;
    }
}
