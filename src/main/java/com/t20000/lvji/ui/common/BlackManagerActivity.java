/*
 * Lists the current user's blacklisted users in pages of 14 and lets them be removed in bulk. A
 * top-bar text button switches the shared list adapter between mode 0 and edit mode 1. In edit
 * mode, the edit bar's select-all and delete controls act on the adapter's checked positions.
 * deleteBlack turns those positions into user ids, sends deleteBlacks and removes the matching
 * rows. Add and cancel blacklist events trigger a full reload, and the event-bus registration
 * spans onCreate to onDestroy.
 */
package com.t20000.lvji.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyBlackList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.AddUserBlackEvent;
import com.t20000.lvji.event.CancelUserBlackEvent;
import com.t20000.lvji.loadview.BlackListLoadViewFactory;
import com.t20000.lvji.tpl.BlackManagerTpl;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BlackManagerActivity extends BaseListActivity<Object> {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.checkAllIcon)
    ImageView checkAllIcon;
    @BindView(R.id.checkAllText)
    TextView checkAllText;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.editBar)
    RelativeLayout editBar;

    /**
     * Leaves edit mode: the right text switches back to the edit handler, and the checks are
     * cleared before the redraw, so no stale selection survives.
     */
    private View.OnClickListener cancelAction = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            topBar.setRightText("编辑", editAction);
            listViewAdapter.setMode(0);
            editBar.setVisibility(View.GONE);
            listViewAdapter.getCheckedItemPositions().clear();
            listViewAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Enters edit mode; clearing the checks first makes the delete counter start at zero each
     * time.
     */
    private View.OnClickListener editAction = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            topBar.setRightText("取消", cancelAction);
            listViewAdapter.setMode(1);
            editBar.setVisibility(View.VISIBLE);
            listViewAdapter.getCheckedItemPositions().clear();
            listViewAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets the onEventMainThread handlers below receive events; onDestroy
        // undoes it.
        EventBusUtil.register(this);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_black_manager;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The right text stays hidden until onEndRefresh sees at least one row, so edit mode
        // cannot be opened on an empty list.
        topBar.setTitle("黑名单管理", true)
                .setRightText("编辑", editAction).hideRight_tv();
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Both pull gestures are off; reloads here come from listViewHelper.refresh in the event
        // handlers.
        pulltoRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);
        // Runs on adapter notifications to keep the edit bar in step. With 5 rows and 2 checked,
        // the label shows the count 2 and the check-all icon is unchecked; with 5 of 5 checked,
        // the icon turns checked.
        listViewAdapter.setNotifyRunnable(new Runnable() {
            @Override
            public void run() {
                delete.setText("删除(" + listViewAdapter.getCheckedItemPositions().size() + ")");
                if (listViewData.size() == listViewAdapter.getCheckedItemPositions().size()) {
                    checkAllIcon.setImageResource(R.mipmap.ic_c_checkbox_checked);
                } else {
                    checkAllIcon.setImageResource(R.mipmap.ic_c_checkbox_normal);
                }
                // When the last row is gone, edit mode is left and the edit button is hidden; with
                // 0 rows and 0 checked, the icon above was still set to checked.
                if (listViewData.size() == 0) {
                    topBar.hideRight_tv();
                    listViewAdapter.setMode(0);
                    editBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public IDataSource<Object> onListViewDataSourceReady() {
        return new BaseListDataSource<Object>(_activity) {
            @Override
            protected ArrayList<Object> load(int page) throws Exception {
                ArrayList<Object> models = new ArrayList<>();
                // The page number and the page size 14 are sent to the API as strings.
                MyBlackList result = ApiClient.getApi().getMyBlackList(AuthHelper.getInstance().getUserId(), page + "", 14 + "");
                if (result.isOK()) {
                    for (int i = 0; i < result.getContent().size(); i++) {
                        models.add(result.getContent().get(i));
                    }
                    // page is recorded only when the request succeeds.
                    this.page = page;

                    // A full page means more may follow: 14 items sets hasMore and 9 clears it, so
                    // a last page of exactly 14 costs one further empty request.
                    hasMore = (result.getContent().size() == 14);
                } else {
                    // On failure the error is reported and an empty list is returned.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
                return models;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> types = new ArrayList<>();
        // Only one row template is registered, so BlackManagerTpl renders every row.
        types.add(BlackManagerTpl.class);
        return types;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new BlackListLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter<ArrayList<Object>> dataAdapter, ArrayList<Object> data) {
        // Shows the edit button once data exists; hiding it again is left to the notify runnable
        // when the rows run out.
        if (listViewData.size() > 0) {
            topBar.showRight_tv();
        }
    }

    @OnClick({R.id.checkAllIcon, R.id.checkAllText, R.id.delete})
    public void onClick(View view) {
        ArrayList<Integer> checkedPositions = listViewAdapter.getCheckedItemPositions();

        switch (view.getId()) {
            case R.id.checkAllText:
            case R.id.checkAllIcon:
                // Acts as a toggle: if every row is checked, all checks are cleared; otherwise
                // positions 0 to size-1 are all checked, so 2 of 5 becomes 5 of 5.
                if (checkedPositions.size() == listViewData.size()) {
                    checkedPositions.clear();
                    checkAllIcon.setImageResource(R.mipmap.ic_c_checkbox_normal);
                } else {
                    checkedPositions.clear();
                    for (int i = 0; i < listViewData.size(); i++) {
                        checkedPositions.add(i);
                    }
                    checkAllIcon.setImageResource(R.mipmap.ic_c_checkbox_checked);
                }
                listViewAdapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                // The confirm dialog only appears when there is a selection, and its button calls
                // deleteBlack.
                if(checkedPositions.size() > 0) {
                    new ConfirmDialog(_activity).render("你确定要移除选中的用户吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteBlack();
                        }
                    }).show();
                }else{
                    AppContext.showToast(R.string.tip_select_delete_blacks);
                }
                break;
        }

    }

    private void deleteBlack() {
        // Three stages: runBefore shows the wait dialog, running builds the id list, and runAfter
        // sends deleteBlacks with that list.
        AsyncExecutor.AsyncCallback callback = new AsyncExecutor.AsyncCallback<ArrayList<String>>() {

            @Override
            protected void runBefore() {
                super.runBefore();
                showWaitDialog("正在处理...");
            }

            @Override
            protected ArrayList<String> running() {
                ArrayList<Integer> checkedPositions = listViewAdapter.getCheckedItemPositions();
                ArrayList<String> ids = new ArrayList<String>();

                for (int i = 0; i < checkedPositions.size(); i++) {
                    // Each checked row is cast to MyBlackList.BlackUser, so the items in
                    // listViewData must be of that type; each id is sent as a string.
                    int position = checkedPositions.get(i);
                    ids.add(((MyBlackList.BlackUser) listViewData.get(position)).getBlackUserId() + "");
                }
                return ids;
            }

            @Override
            protected void runAfter(ArrayList<String> data) {
                ApiCallbackAdapter apiCallback = new ApiCallbackAdapter() {

                    @Override
                    protected void onApiError(String functionName) {
                        // Results are filtered by function name, so only deleteBlacks outcomes are
                        // acted on here.
                        if (functionName.equals("deleteBlacks")) {
                            hideWaitDialog();
                        }
                    }

                    @Override
                    public void onApiSuccess(Result result, String functionName) {
                        if (functionName.equals("deleteBlacks")) {
                            if (result.isOK()) {
                                hideWaitDialog();
                                ArrayList<Integer> checkedPositions = listViewAdapter.getCheckedItemPositions();
                                // Remove from the highest index down so earlier removals don't shift later ones
                                Collections.sort(checkedPositions, new Comparator<Integer>() {
                                    @Override
                                    public int compare(Integer o1, Integer o2) {
                                        return o2 - o1;
                                    }
                                });
                                // position is a primitive int, so remove(int) deletes by index
                                // rather than by Integer value; with checks [1,4,2] sorted to
                                // [4,2,1], index 4 goes first while 2 and 1 still point at the
                                // chosen rows.
                                for (int i = 0; i < checkedPositions.size(); i++) {
                                    int position = checkedPositions.get(i);
                                    listViewData.remove(position);
                                }
                                // Clearing the checks before notifying lets the notify runnable
                                // reset the counter to zero.
                                checkedPositions.clear();
                                listViewAdapter.notifyDataSetChanged();
                                AppContext.showToastWithIcon(R.string.tip_delete_blacks_success);
                                hideWaitDialog();
                            } else {
                                hideWaitDialog();
                                AppContext.showToast(R.string.tip_delete_blacks_failure);
                                // On failure the list and the checks are left as they were, so the
                                // same selection can be retried.
                                ac.handleErrorCode(_activity, result.status, result.msg);
                            }
                        }
                    }
                };
                ApiClient.getApi().deleteBlacks(apiCallback, data, AuthHelper.getInstance()
                        .getUserId());
            }
        };
        AsyncExecutor.getInstance().execute(_activity, callback);
    }


    /**
     * Both events mean the blacklist changed elsewhere, so the list is reloaded from the server
     * rather than patched locally.
     */
    public void onEventMainThread(AddUserBlackEvent event) {
        listViewHelper.refresh();
    }

    public void onEventMainThread(CancelUserBlackEvent event) {
        listViewHelper.refresh();
    }
}
