/*
 * Supplies pull-to-refresh helpers for the order list: the stock load-more helper, and a load-view
 * helper whose empty screen inflates the order layout.
 */
package com.t20000.lvji.loadview;

import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadMoreHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadViewHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

public class OrderLoadViewFactory implements ILoadViewFactory {
    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new BaseLoadMoreHelper();
    }

    @Override
    public ILoadView madeLoadView() {
        return new BaseLoadViewHelper() {

            @Override
            public void showEmpty() {
                View emptyView = helper.inflate(R.layout.load_empty_order);
                // Wires the child with id refresh to onClickRefreshListener inherited from
                // BaseLoadViewHelper; the layout must contain that id, or findViewById returns
                // null and the call throws NullPointerException.
                emptyView.findViewById(R.id.refresh).setOnClickListener(onClickRefreshListener);
                helper.showLayout(emptyView);
            }
        };
    }
}
