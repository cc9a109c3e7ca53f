package com.t20000.lvji.adapter.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.ui.common.picker.ImagePreviewActivity;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.picker.NineGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Images of a NineGridView; a tap opens the image viewer, which zooms out of the tapped cell.
 */
public class ClickNineGridViewAdapter {
    private final List<ImageInfo> imageInfo;

    public ClickNineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // Cells past the ninth share the last cell's place.
        for (int i = 0; i < imageInfo.size(); i++) {
            View cell = nineGridView.getChildAt(Math.min(i, nineGridView.getChildCount() - 1));
            ImageInfo info = imageInfo.get(i);
            if (cell != null) {
                int[] location = new int[2];
                cell.getLocationInWindow(location);
                info.imageViewX = location[0];
                info.imageViewY = location[1] - TDevice.getStatusBarHeight();
                info.setImageViewWidth(cell.getWidth());
                info.setImageViewHeight(cell.getHeight());
            }
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", new ArrayList<>(imageInfo));
        bundle.putInt("CURRENT_ITEM", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
