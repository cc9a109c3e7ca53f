package com.t20000.lvji.loadview;

import android.view.View;

import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadMoreHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadViewHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

public class CityStrategyLoadViewFactory implements ILoadViewFactory {
    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new BaseLoadMoreHelper();
    }

    @Override
    public ILoadView madeLoadView() {
        return new BaseLoadViewHelper() {

            @Override
            public void showEmpty() {
                View emptyView = makeTip("暂无城市攻略");
                emptyView.setOnClickListener(onClickRefreshListener);
                helper.showLayout(emptyView);
            }
        };
    }
}
