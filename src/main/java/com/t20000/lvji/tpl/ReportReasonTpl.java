/*
 * One row of the report-reason list. It shows the complaint text, plus a tick when its position is
 * the adapter's checked one. A click moves the checked position to this row and redraws the list
 * so other rows hide their tick. It then posts SelectReportReasonEvent with this complaint's id
 * and text.
 */
package com.t20000.lvji.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ComplaintList;
import com.t20000.lvji.event.SelectReportReasonEvent;

/**
 * @description 举报原因
 */

public class ReportReasonTpl extends BaseTpl<ComplaintList.Complain> {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tick)
    ImageView tick;

    @Override
    public int onLayoutId() {
        return R.layout.item_report_reason;
    }

    @Override
    public void render() {
        text.setText(bean.getContent());
        if (listViewAdapter.getCheckedItemPosition() == position){
            // 当前选择的
            tick.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the tick's space reserved, so row text stays aligned whether or not
            // the row is selected.
            tick.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onItemClick() {
        listViewAdapter.setCheckedItemPosition(position);
        listViewAdapter.notifyDataSetChanged();
        // 发送事件
        SelectReportReasonEvent.send(bean.getId(),bean.getContent());
    }
}
