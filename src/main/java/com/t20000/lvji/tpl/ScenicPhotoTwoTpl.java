/*
 * Renders one list row of up to three scenic photo thumbnails, with the last slot tall and the
 * first two short, and opens ImagePreviewActivity when a slot is tapped. onLayoutAfter sizes the
 * ImageViews from the screen and stores the sizes in fields that onClick reuses. render fills or
 * hides each slot from the bound bean. onClick gathers every image of the visible rows, along with
 * their window positions, and passes them to the preview screen with the tapped index.
 */
package com.t20000.lvji.tpl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.ScenicPicList;
import com.t20000.lvji.ui.common.picker.ImagePreviewActivity;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class ScenicPhotoTwoTpl extends BaseTpl<ScenicPicList.ScenicPicForUI> {
    @BindView(R.id.photoOne)
    ImageView photoOne;
    @BindView(R.id.photoTwo)
    ImageView photoTwo;
    @BindView(R.id.photoThree)
    ImageView photoThree;
    /**
     * Slot width is half the screen width after removing 12dp. The tall height is 37.2% of screen
     * height, and the short height is half of that after a 4dp gap.
     */
    private int width;
    private int typeOneHeight;
    private int typeTwoHeight;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Example: a 1080x1920 screen at density 3 gives width 522, a tall height of 714 and a
        // short height of 351.
        width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(12)) / 2f);
        typeOneHeight = (int) (TDevice.getScreenHeight() * 0.372f);
        typeTwoHeight = (int) ((TDevice.getScreenHeight() * 0.372f - TDevice.dpToPixel(4)) / 2);
        ViewGroup.LayoutParams photoOneParams = photoOne.getLayoutParams();
        // This layout puts the two short slots first and the tall slot last.
        photoOneParams.height = typeTwoHeight;
        photoOneParams.width = width;
        ViewGroup.LayoutParams photoTwoParams = photoTwo.getLayoutParams();
        photoTwoParams.height = typeTwoHeight;
        photoTwoParams.width = width;
        ViewGroup.LayoutParams photoThreeParams = photoThree.getLayoutParams();
        photoThreeParams.height = typeOneHeight;
        photoThreeParams.width = width;
        // The row is asked to lay out again so the new LayoutParams take effect.
        root.requestLayout();
    }

    @Override
    public void render() {
        // Each slot is visible only when its content index exists; INVISIBLE keeps the empty
        // slot's space.
        if (bean.getContents().size() > 0) {
            photoOne.setVisibility(View.VISIBLE);
            ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bean.getContents().get(0).getPicThumbName()), photoOne);
        } else {
            photoOne.setVisibility(View.INVISIBLE);
        }
        if (bean.getContents().size() > 1) {
            photoTwo.setVisibility(View.VISIBLE);
            ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bean.getContents().get(1).getPicThumbName()), photoTwo);
        } else {
            photoTwo.setVisibility(View.INVISIBLE);
        }
        if (bean.getContents().size() > 2) {
            photoThree.setVisibility(View.VISIBLE);
            ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bean.getContents().get(2).getPicThumbName()), photoThree);
        } else {
            photoThree.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.photoOne, R.id.photoTwo, R.id.photoThree})
    public void onClick(View view) {
        final int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        // The index assumes every visible row above this one added three images. Example: position
        // 4, first visible 2, photoThree gives (4-2)*3+2 = 8. An empty tapped slot leaves the
        // index at 0.
        int currentItem = 0;
        switch (view.getId()) {
            case R.id.photoOne:
                if (bean.getContents().size() > 0) {
                    currentItem = (position - first) * 3;
                }
                break;
            case R.id.photoTwo:
                if (bean.getContents().size() > 1) {
                    currentItem = (position - first) * 3 + 1;
                }
                break;
            case R.id.photoThree:
                if (bean.getContents().size() > 2) {
                    currentItem = (position - first) * 3 + 2;
                }
                break;
        }
        ArrayList<ImageInfo> list = new ArrayList<>();
        // Only rows from the first to the last visible position are gathered, and the listViewData
        // size also bounds the loop.
        for (int i = first; i <= last && i < listViewData.size(); i++) {
            ScenicPicList.ScenicPicForUI item = listViewData.get(i);
            for (int j = 0; j < item.getContents().size(); j++) {
                ScenicPicList.Content content = item.getContents().get(j);
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(ApiClient.getFileUrl(content.getPicName()));
                info.setThumbnailUrl(ApiClient.getFileUrl(content.getPicThumbName()));
                info.setImageViewWidth(width);
                // Heights follow row parity, not this class's own layout: even rows get tall,
                // short, short and odd rows get short, short, tall.
                if (i % 2 == 0) {
                    switch (j) {
                        case 0:
                            info.setImageViewHeight(typeOneHeight);
                            break;
                        case 1:
                            info.setImageViewHeight(typeTwoHeight);
                            break;
                        case 2:
                            info.setImageViewHeight(typeTwoHeight);
                            break;
                    }
                } else {
                    switch (j) {
                        case 0:
                            info.setImageViewHeight(typeTwoHeight);
                            break;
                        case 1:
                            info.setImageViewHeight(typeTwoHeight);
                            break;
                        case 2:
                            info.setImageViewHeight(typeOneHeight);
                            break;
                    }
                }
                // The row root's j-th child is read as the j-th image so the preview can start
                // from its on-screen location.
                ViewGroup vg = (ViewGroup) getViewByPosition(i, (ListView) listView);
                View imageView = vg.getChildAt(j);
                int[] location = new int[2];
                imageView.getLocationInWindow(location);
                info.imageViewX = location[0];
                info.imageViewY = location[1];
                list.add(info);
            }
        }
        Intent intent = new Intent(_activity, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        // The list is stored as a Serializable, so its ImageInfo items must be serializable too.
        bundle.putSerializable("IMAGE_INFO", list);
        bundle.putInt("CURRENT_ITEM", currentItem);
        intent.putExtras(bundle);
        _activity.startActivity(intent);
        // Zero animation resources turn off the default activity transition.
        _activity.overridePendingTransition(0, 0);
    }

    /**
     * Visible positions return the attached child at pos minus the first visible position; any
     * other position gets a new view from the adapter.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_scenic_photo_two;
    }
}
