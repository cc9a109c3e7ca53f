package com.t20000.lvji.widget.pulltorefresh.helper;

import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.t20000.lvji.R;
import com.t20000.lvji.base.util.IVaryViewHelper;
import com.t20000.lvji.loadview.ILoadView;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

// Default state views: put in place of the list while loading and on failure; the empty tip goes under the list's header rows, if any.
public class BaseLoadViewHelper implements ILoadView {
    protected IVaryViewHelper helper;
    protected View.OnClickListener onClickRefreshListener;
    private View tipBelowHeader;

    @Override
    public void init(View switchView, View.OnClickListener onClickRefreshListener) {
        this.helper = new VaryViewHelper(switchView);
        this.onClickRefreshListener = onClickRefreshListener;
    }

    @Override
    public void showLoading() {
        helper.showLayout(helper.inflate(R.layout.base_list_loading));
    }

    @Override
    public void showEmpty() {
        View empty = makeTip("暂无数据");
        empty.setOnClickListener(onClickRefreshListener);
        showBelowHeader(empty);
    }

    // An empty tip under the list's header rows, which stay; a list with no header gives its place to the tip.
    protected void showBelowHeader(View tip) {
        restore();
        ListView list = ((PullToRefreshListView) helper.getView()).getRefreshableView();
        if (list.getHeaderViewsCount() == 0) {
            helper.showLayout(tip);
        } else {
            list.addHeaderView(tipBelowHeader = tip, null, false);
        }
    }

    // A centred grey text filling the list's place, for empty states.
    protected TextView makeTip(String tip) {
        TextView view = new TextView(helper.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setText(tip);
        return view;
    }

    @Override
    public void showFail() {
        View fail = helper.inflate(R.layout.base_list_error);
        fail.setOnClickListener(onClickRefreshListener);
        helper.showLayout(fail);
    }

    @Override
    public void tipFail() {
        Toast.makeText(helper.getContext(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void restore() {
        helper.restoreView();
        ((PullToRefreshListView) helper.getView()).getRefreshableView().removeHeaderView(tipBelowHeader);
    }
}
