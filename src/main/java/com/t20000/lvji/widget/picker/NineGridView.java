package com.t20000.lvji.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.t20000.lvji.adapter.picker.ClickNineGridViewAdapter;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.util.ImageDisplayUtil;

import java.util.List;

// Up to nine thumbnails in a grid: one image at its own ratio (capped by the single image size),
// four in a 2 x 2 grid, others three to a row. A tap goes to the adapter.
public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9;

    private final int gridSpacing;
    private int singleImageSize;
    private float singleImageRatio = 1.0f;
    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;
    private ClickNineGridViewAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gridSpacing = (int) (3 * density);
        singleImageSize = (int) (250 * density);
    }

    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
    }

    // Width / height of a lone image.
    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
    }

    public void setAdapter(ClickNineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> infos = adapter.getImageInfo();
        int count = infos == null ? 0 : Math.min(infos.size(), MAX_SIZE);
        rowCount = count / 3 + (count % 3 == 0 ? 0 : 1);
        columnCount = 3;
        if (count == 4) {
            rowCount = 2;
            columnCount = 2;
        } else if (count < 3) {
            columnCount = count;
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            image.setOnClickListener(v -> this.adapter.onImageItemClick(getContext(), this, index, this.adapter.getImageInfo()));
            addView(image);
            ImageDisplayUtil.displayCenterCrop(getContext(), infos.get(i).getThumbnailUrl(), image);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        if (count == 1) {
            gridWidth = Math.min(singleImageSize, totalWidth);
            gridHeight = (int) (gridWidth / singleImageRatio);
            if (gridHeight > singleImageSize) {
                gridWidth = (int) (gridWidth * (singleImageSize / (float) gridHeight));
                gridHeight = singleImageSize;
            }
        } else {
            gridWidth = gridHeight = (totalWidth - gridSpacing * 2) / 3;
        }
        int width = 0;
        int height = 0;
        if (count > 0) {
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (gridWidth + gridSpacing) * (i % columnCount);
            int top = getPaddingTop() + (gridHeight + gridSpacing) * (i / columnCount);
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }
}
