/*
 * Builds pull-to-refresh helpers for a list: the stock load-more helper, and a base load-view
 * helper whose only change is the near-wifi empty screen.
 */
package com.t20000.lvji.loadview;

import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadMoreHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.BaseLoadViewHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

public class NearWifiLoadViewFactory implements ILoadViewFactory {
    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new BaseLoadMoreHelper();
    }

    @Override
    public ILoadView madeLoadView() {
        return new BaseLoadViewHelper() {

            @Override
            public void showEmpty() {
                View emptyView = helper.inflate(R.layout.load_empty_near_wifi);
                // Setting a listener, even one with an empty body, makes the empty view clickable,
                // so taps on it are consumed and do nothing.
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
