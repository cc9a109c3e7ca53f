package com.t20000.lvji.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

import java.util.ArrayList;

/**
 * Pins the section row (view type 0) of the rows on screen above the top of a list.
 */
class StickyHeader<T> {
    private final ListView listView;
    private final BaseListAdapter<T> adapter;
    private BaseTpl<T> header;

    StickyHeader(PullToRefreshListView pullView, ListViewHelper<T> helper, BaseListAdapter<T> adapter) {
        this.listView = pullView.getRefreshableView();
        this.adapter = adapter;
        // The list moves into a frame so the pinned row can lie on top of it.
        ViewGroup parent = (ViewGroup) pullView.getParent();
        int index = parent.indexOfChild(pullView);
        ViewGroup.LayoutParams params = pullView.getLayoutParams();
        parent.removeView(pullView);
        final FrameLayout frame = new FrameLayout(pullView.getContext());
        frame.addView(pullView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
        helper.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                update(frame, firstVisibleItem);
            }
        });
    }

    private void update(FrameLayout frame, int firstVisibleItem) {
        ArrayList<T> data = adapter.getListViewData();
        int section = -1;
        for (int i = Math.min(firstVisibleItem - listView.getHeaderViewsCount(), data.size() - 1); i >= 0; i--) {
            T item = data.get(i);
            if (item instanceof TplBase && ((TplBase) item).getViewType() == 0) {
                section = i;
                break;
            }
        }
        if (section < 0) {
            if (header != null) {
                header.getRoot().setVisibility(View.GONE);
            }
            return;
        }
        if (header == null) {
            header = adapter.newTpl(0);
            frame.addView(header.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        header.setBean(data.get(section), section);
        header.getRoot().setVisibility(View.VISIBLE);
    }
}
