/*
 * Holds the main post detail view, which shows author avatar, name, date, expandable text, a
 * nine-image grid and a video preview with a play icon. It supplies its layout id to BaseHolder,
 * and CircleDetailHolder_ViewBinding fills its eight view fields; the layout must contain every
 * one of those ids.
 */
package com.t20000.lvji.ui.circle.holder;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.picker.NineGridView;

public class CircleDetailHolder extends BaseHolder {

    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.date)
    TextView date;
    @BindView(R.ViewIds.expandableText)
    ExpandableTextView expandableText;
    @BindView(R.ViewIds.nineGrid)
    NineGridView nineGrid;
    @BindView(R.ViewIds.previewImage)
    ImageView previewImage;
    @BindView(R.ViewIds.play)
    ImageView play;
    @BindView(R.ViewIds.video)
    FrameLayout video;

    public CircleDetailHolder(Context _context) {
        super(_context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_circle_detail;
    }

    public void setCircle(Circle circle) {

    }
}
