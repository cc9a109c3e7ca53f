package com.t20000.lvji.loadview;

import android.view.View;

import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadMoreHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadViewHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

public class NearToiletLoadViewFactory implements ILoadViewFactory {
    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new BaseLoadMoreHelper();
    }

    @Override
    public ILoadView madeLoadView() {
        return new BaseLoadViewHelper() {

            @Override
            public void showEmpty() {
                View emptyView = makeTip("附近暂无厕所");
                // Taps are consumed: refreshing needs a new location fix, not a reload.
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                helper.showLayout(emptyView);
            }
        };
    }
}
