/*
 * Renders one list row of up to three scenic photo thumbnails, with the first slot tall and the
 * other two short, and opens an image viewer when a slot is tapped. onLayoutAfter sizes the three
 * ImageViews from the screen size and stores those sizes in fields that onClick reuses. render
 * fills or hides each slot from the bound bean. onClick walks every visible row of the shared list
 * to build the viewer's image list, including each thumbnail's position in the window, so
 * onLayoutAfter must have run before any click.
 */
package com.t20000.lvji.tpl;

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
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

import java.util.ArrayList;

public class ScenicPhotoOneTpl extends BaseTpl<ScenicPicList.ScenicPicForUI> {
    @BindView(R.id.photoOne)
    ImageView photoOne;
    @BindView(R.id.photoTwo)
    ImageView photoTwo;
    @BindView(R.id.photoThree)
    ImageView photoThree;

    /**
     * Width shared by all three slots: half the screen width after removing 12dp.
     */
    private int width;
    /**
     * Tall slot height is 37.2% of screen height; the short height is half of that after a 4dp
     * gap, so two short slots plus the gap match one tall slot.
     */
    private int typeOneHeight;
    private int typeTwoHeight;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Example: a 1080x1920 screen at density 3 gives width (1080-36)/2 = 522, typeOneHeight
        // 714 and typeTwoHeight (714.24-12)/2 = 351.
        width = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(12)) / 2f);
        typeOneHeight = (int) (TDevice.getScreenHeight() * 0.372f);
        typeTwoHeight = (int) ((TDevice.getScreenHeight() * 0.372f - TDevice.dpToPixel(4)) / 2);
        ViewGroup.LayoutParams photoOneParams = photoOne.getLayoutParams();
        photoOneParams.height = typeOneHeight;
        photoOneParams.width = width;
        ViewGroup.LayoutParams photoTwoParams = photoTwo.getLayoutParams();
        photoTwoParams.height = typeTwoHeight;
        photoTwoParams.width = width;
        ViewGroup.LayoutParams photoThreeParams = photoThree.getLayoutParams();
        photoThreeParams.height = typeTwoHeight;
        photoThreeParams.width = width;
        // Changing LayoutParams fields alone does not start a layout pass, so the row is asked to
        // lay out again.
        root.requestLayout();
    }

    @Override
    public void render() {
        // A slot is shown only if the bean has that many contents; INVISIBLE keeps the slot's
        // space so the row keeps its shape, and contents past the third are never shown.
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
        // The index into the list built below counts three images for each visible row above this
        // one. Example: position 5, first visible 3, photoTwo gives (5-3)*3+1 = 7. An empty tapped
        // slot leaves the index at 0.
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
        // Only visible rows are gathered, and the listViewData size also bounds the loop.
        for (int i = first; i <= last && i < listViewData.size(); i++) {
            ScenicPicList.ScenicPicForUI item = listViewData.get(i);
            for (int j = 0; j < item.getContents().size(); j++) {
                ScenicPicList.Content content = item.getContents().get(j);
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(ApiClient.getFileUrl(content.getPicName()));
                info.setThumbnailUrl(ApiClient.getFileUrl(content.getPicThumbName()));
                info.setImageViewWidth(width);
                // Heights follow row parity: even rows use tall, short, short and odd rows use
                // short, short, tall. A content index above 2 gets no height.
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
                // The j-th child of the row's root view is taken as the j-th image, and its window
                // coordinates go to the viewer.
                ViewGroup vg = (ViewGroup) getViewByPosition(i, (ListView) listView);
                View imageView = vg.getChildAt(j);
                int[] location = new int[2];
                imageView.getLocationInWindow(location);
                info.imageViewX = location[0];
                info.imageViewY = location[1];
                list.add(info);
            }
        }
        UIHelper.showImages(_activity, list, currentItem);
    }

    /**
     * Returns the on-screen child for a visible position, otherwise a fresh view from the adapter
     * with no recycled view. Example: first visible 3 and four children cover positions 3 to 6, so
     * pos 5 returns child 2.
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
        return R.layout.item_scenic_photo_one;
    }
}
