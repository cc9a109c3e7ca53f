package com.t20000.lvji.widget.pulltorefresh.helper;

import com.t20000.lvji.loadview.ILoadMoreView;
import com.t20000.lvji.loadview.ILoadView;

// Makes the state views of one list screen.
public interface ILoadViewFactory {
    ILoadMoreView madeLoadMoreView();

    ILoadView madeLoadView();
}
