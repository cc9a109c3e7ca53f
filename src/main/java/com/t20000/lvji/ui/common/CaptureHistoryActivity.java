/*
 * Lists capture history records from the local database in pages of 14, rendered with
 * CaptureHistoryTpl and a dedicated load-view factory, with both pull gestures turned off. The top
 * bar's clear action asks for confirmation, then deletes every record and the capture directory on
 * a background executor while emptying the on-screen list at once. The clear button is disabled
 * whenever the list ends up empty.
 */
package com.t20000.lvji.ui.common;

import android.view.View;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.CaptureHistory;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.loadview.CaptureHistoryLoadViewFactory;
import com.t20000.lvji.ui.common.tpl.CaptureHistoryTpl;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.io.File;
import java.util.ArrayList;

public class CaptureHistoryActivity extends BaseListActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("历史记录", true)
                .setRightText("清空", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ConfirmDialog(_activity).render("确定要清空吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //异步删除
                                AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Void>() {
                                    @Override
                                    protected Void running() {
                                        DaoOperate.getInstance().removeAllCaptureHistory();
                                        // A failure while deleting files is only logged, and by
                                        // then the database records have already been removed.
                                        try {
                                            FileUtils.deleteDir(new File(FileUtils.getCaptureDir(_activity)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void runAfter(Void aVoid) {

                                    }
                                });

                                // The visible list is emptied right away, before the background
                                // deletion finishes. The button is then disabled so clearing
                                // cannot be repeated on an empty list.
                                listViewData.clear();
                                listViewAdapter.notifyDataSetChanged();

                                topBar.getRight_tv().setEnabled(false);
                            }
                        }).show();
                    }
                });
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
    }


    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {

                ArrayList<Object> modules = new ArrayList<>();

                // With page size 14, a page returning 14 rows sets hasMore true, and one returning
                // 9 sets it false. A total that is an exact multiple of 14 ends on an extra empty
                // page.
                ArrayList<CaptureHistory> list = DaoOperate.getInstance().getCaptureHistoryList(page, 14);
                modules.addAll(list);
                this.hasMore = list.size() == 14;
                this.page = page;

                return modules;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> tplList = new ArrayList<>();
        tplList.add(CaptureHistoryTpl.class);

        return tplList;
    }


    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new CaptureHistoryLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList list) {
        // This runs after each load, so an empty history starts with the clear button disabled.
        // Nothing here enables it again.
        if (listViewData.size() == 0) {//没数据就禁用掉清空按钮
            topBar.getRight_tv().setEnabled(false);
        }
    }
}
