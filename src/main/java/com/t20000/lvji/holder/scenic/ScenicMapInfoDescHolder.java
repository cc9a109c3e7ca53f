/*
 * Shows the detail text of the item carried by a ScenicDetailDataEvent in an expandable text view,
 * and hides the whole view when there is no text. load picks the detail string by the data's type.
 * The listener set in onLayoutAfter turns off the text's foreground drawing once it is expanded.
 */
package com.t20000.lvji.holder.scenic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.ForegroundTextView;

public class ScenicMapInfoDescHolder extends BaseHolder {


    @BindView(R.id.expandable_text)
    ForegroundTextView expandableTv;
    @BindView(R.id.expand_collapse)
    TextView expandCollapse;
    @BindView(R.id.expandableText)
    ExpandableTextView expandableLayout;

    public ScenicMapInfoDescHolder(Context _activity) {
        super(_activity);
    }

    public ScenicMapInfoDescHolder(Context _activity, ViewGroup container) {
        super(_activity, container);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_info_desc_holder;
    }

    @Override
    public void onLayoutAfter() {
        // Foreground drawing is turned off on expansion only; collapsing does not turn it back on.
        expandableLayout.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if(isExpanded){
                    expandableTv.setDrawForeground(false);
                }
            }
        });
    }

    public void load(ScenicDetailDataEvent event) {
        // Checks four data types in order. Null data or any other type leaves des empty.
        String des = "";
        if(event.getData() instanceof IndoorScenic){
            IndoorScenic scenic = (IndoorScenic) event.getData();
            des = scenic.getDetail();
        }else if(event.getData() instanceof SubScenic){
            SubScenic scenic = (SubScenic) event.getData();
            des = scenic.getDetail();
        }else if(event.getData() instanceof SubScenicGroup)
            des = ((SubScenicGroup)event.getData()).getDetail();
        else if(event.getData() instanceof IndoorScenicGroup)
            des = ((IndoorScenicGroup)event.getData()).getDetail();

        // A null or empty detail sets the root to GONE, so it takes no space. Otherwise the root
        // is shown again, since an earlier load may have hidden it.
        if(TextUtils.isEmpty(des)){
            getRoot().setVisibility(View.GONE);
        } else{
            getRoot().setVisibility(View.VISIBLE);
            expandableLayout.setText(des);
        }
    }

}
