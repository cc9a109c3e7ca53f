/*
 * Shows a data-less row with a clear-history control that asks for confirmation and, on confirm,
 * broadcasts a ClearHistoryEvent to whatever listens, so render() has nothing to draw.
 */
package com.t20000.lvji.tpl;

import android.view.View;

import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.event.ClearHistoryEvent;
import com.t20000.lvji.widget.ConfirmDialog;

public class ClearHistoryTpl extends BaseTpl<Object> {
    @Override
    public int onLayoutId() {
        return R.layout.item_seach_clear_history;
    }

    @Override
    public void render() {

    }

    @OnClick(R.id.clearHistory)
    protected void clearHistory(){
        new ConfirmDialog(_activity)
                .render("确认删除全部历史记录?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClearHistoryEvent.send();
                    }
                })
                .show();
    }
}
