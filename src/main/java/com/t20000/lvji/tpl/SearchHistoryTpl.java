/*
 * Row for one search history entry. Tapping the row reruns the search for its text through
 * SearchScenicEvent. Tapping the clear icon asks for that entry to be removed through
 * RemoveHistoryEvent. Both events carry the same string that render displays.
 */
package com.t20000.lvji.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.RemoveHistoryEvent;
import com.t20000.lvji.event.SearchScenicEvent;

public class SearchHistoryTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.clear)
    ImageView clear;

    @Override
    public void render() {
        name.setText(bean.getObject().toString());
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        SearchScenicEvent.send(bean.getObject().toString());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_search_history;
    }


    @OnClick(R.ViewIds.clear)
    public void onClick(View v) {
        // Only the clear icon is bound to this handler, so every call it receives passes this id
        // check.
        if (v.getId() == R.ViewIds.clear) {
            RemoveHistoryEvent.getInstance().send(bean.getObject().toString());
        }
    }
}
