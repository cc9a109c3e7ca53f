package com.t20000.lvji.loadview;

import android.content.Context;
import android.view.View;

import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadMoreHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadViewHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

public class MyActiveCardLoadViewFactory implements ILoadViewFactory {
    private final Context context;

    public MyActiveCardLoadViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new BaseLoadMoreHelper();
    }

    @Override
    public ILoadView madeLoadView() {
        // With nothing usable, the empty state leads on to the expired ones.
        return new BaseLoadViewHelper() {

            @Override
            public void showEmpty() {
                View emptyView = makeTip("暂无可用卡券，点击查看失效卡券");
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showMyPastActiveCard(context);
                    }
                });
                helper.showLayout(emptyView);
            }
        };
    }
}
