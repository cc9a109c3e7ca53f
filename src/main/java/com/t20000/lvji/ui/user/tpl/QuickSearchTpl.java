/*
 * List row that shows a quick-search keyword and starts a user search with it when tapped. The row
 * listens for keyword updates only while it is attached to a window. curInput holds the text on
 * screen: the first render takes it from the bound ObjectWrapper, each UpdateQuickSearchEvent
 * replaces it, and detaching resets it.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.SearchUserEvent;
import com.t20000.lvji.event.UpdateQuickSearchEvent;
import com.t20000.lvji.util.EventBusUtil;

public class QuickSearchTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.keyword)
    TextView keyword;

    /**
     * Null means "not yet taken from bean"; render uses that to decide where the text comes from.
     */
    private String curInput;


    @Override
    public int onLayoutId() {
        return R.layout.item_quick_search;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        EventBusUtil.unregister(this);
        // With this reset, the next render after reattaching reloads the keyword from bean and
        // does not keep an old event value.
        curInput = null;
    }

    @Override
    public void render() {
        // A value set by an update event wins over the bean's own object until the row is
        // detached.
        if (curInput == null) {
            curInput = (String) bean.getObject();
            keyword.setText(curInput);
        } else {
            keyword.setText(curInput);
        }
    }

    public void onEventMainThread(UpdateQuickSearchEvent event) {
        curInput = event.getCurInput();
        keyword.setText(curInput);
        render();
        // listViewAdapter comes from BaseTpl; refreshing it lets the other rows redraw after the
        // keyword changes.
        listViewAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onItemClick() {
        // Searches with the text currently shown, which may be the event value and not the bean's.
        SearchUserEvent.send(curInput);
    }
}
