package com.t20000.lvji.ui.user;

import android.graphics.Color;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyRightList;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.ui.user.tpl.MyRightDividerTpl;
import com.t20000.lvji.ui.user.tpl.MyRightsTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

/** My rights (VIP, scenics, ...), all in one page; each right is preceded by a divider row. */
public class MyRightsActivity extends BaseListActivity {

    /** View-type ids are also indexes into the class list. */
    public static final int TPL_RIGHT = 0;
    public static final int TPL_DIVIDER = 1;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ((TopBarView) findView(R.id.topBar)).setTitle("我的权益", true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<TplBase> items = new ArrayList<>();
                MyRightList res = ApiClient.getApi().getMyRights(AuthHelper.getInstance().getUserId());
                if (res.isOK()) {
                    this.page = page;
                    this.hasMore = false;
                    for (MyRightList.MyRight right : res.getContent()) {
                        items.add(new TplBase(TPL_DIVIDER));
                        right.setViewType(TPL_RIGHT);
                        items.add(right);
                    }
                } else {
                    ac.handleErrorCode(_activity, res.status, res.msg);
                }
                return items;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(TPL_RIGHT, MyRightsTpl.class);
        classes.add(TPL_DIVIDER, MyRightDividerTpl.class);
        return classes;
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.parseColor("#F0F0F0"));
    }
}
