/*
 * Lists complaint reasons from the API as single-type rows and marks as checked the row whose id
 * equals the "preSelectReasonId" intent extra. The list cannot be pulled to refresh, and tapping
 * any row closes the screen.
 */
package com.t20000.lvji.ui.common;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ComplaintList;
import com.t20000.lvji.tpl.ReportReasonTpl;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class SelectRepReasonActivity extends BaseListActivity {

    /**
     * The only view type; it is also the index of ReportReasonTpl in the template list.
     */
    public static final int TPL_REASON = 0;

    @BindView(R.id.topBar) TopBarView topBar;
    private String preSelectReasonId;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("投诉问题", true);
        // The id is read here and compared with each reason during load.
        preSelectReasonId = intentStr("preSelectReasonId");
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Set after the base setup so the base cannot turn pull-to-refresh back on.
        pulltoRefreshListView.setPullRefreshEnabled(false);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList originData = new ArrayList();
                ComplaintList cList = ApiClient.getApi().getComplaintList();
                // On an error status, the handler gets the status and message, and the list stays
                // empty.
                if (!cList.isOK()) {
                    ac.handleErrorCode(_activity, cList.status, cList.msg);
                    return originData;
                }
                for (int i = 0; i < cList.getContent().size(); i++) {
                    ComplaintList.Complain complain = cList.getContent().get(i);
                    complain.setViewType(TPL_REASON);
                    // Because no header rows are added, the loop index equals the row's position
                    // in the adapter. If no id matches, nothing is checked.
                    if (complain.getId().equals(preSelectReasonId)) {
                        listViewAdapter.setCheckedItemPosition(i);
                    }
                    originData.add(complain);
                }
                return originData;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> tplClasses = new ArrayList<>();
        tplClasses.add(TPL_REASON, ReportReasonTpl.class);
        return tplClasses;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Any row tap closes the screen; this method does not read the tapped position.
        finish();
    }
}
