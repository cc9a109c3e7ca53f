package com.t20000.lvji.loadview;

import android.view.View;

import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadMoreHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadViewHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

public class HomeSearchLoadViewFactory implements ILoadViewFactory {
    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new BaseLoadMoreHelper();
    }

    @Override
    public ILoadView madeLoadView() {
        return new BaseLoadViewHelper() {

            @Override
            public void showEmpty() {
                View emptyView = makeTip("没有找到相关结果");
                emptyView.setOnClickListener(onClickRefreshListener);
                showBelowHeader(emptyView);
            }
        };
    }
}
