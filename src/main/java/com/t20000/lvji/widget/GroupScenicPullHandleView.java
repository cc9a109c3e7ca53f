package com.t20000.lvji.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.holder.group.GroupScenicHeaderHolder;
import com.t20000.lvji.ui.group.GroupScenicListActivity;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

// The scenic group list: pulling the list down past 60dp refreshes it; as the header scrolls away the
// title bar turns from transparent to white and its title, line and search button appear.
public class GroupScenicPullHandleView extends PullRefreshHandleView {

    public GroupScenicPullHandleView(Context context) {
        this(context, null);
    }

    public GroupScenicPullHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindViews(ListViewHelper listViewHelper, final GroupScenicHeaderHolder holder, final View line,
                          final View title, final View search, final View contentLayout) {
        this.listViewHelper = listViewHelper;
        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                float distance = holder.getRoot().getHeight() - contentLayout.getHeight();
                float alpha = firstVisibleItem > 0 ? 1 : clamp(Math.abs(holder.getTop()) / distance);
                contentLayout.setBackgroundColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                title.setAlpha(alpha);
                search.setAlpha(alpha);
                line.setVisibility(alpha >= 1 ? VISIBLE : INVISIBLE);
                updateStatusColor(alpha >= 1, GroupScenicListActivity.class);
            }
        });
    }

    @Override
    protected void onPull(int distance) {
        listViewHelper.getListView().setTranslationY(distance / 2f);
    }

    @Override
    protected void onRelease() {
        listViewHelper.getListView().animate().translationY(0).setDuration(200).start();
    }

    @Override
    protected int refreshDistance() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }
}
