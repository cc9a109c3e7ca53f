/*
 * Lists the user's past cards one page at a time, with a divider row before each card and a
 * closing tip row after the final short page. The data source requests pages of 14 and passes a
 * filter value from MyActiveConfig. A full page signals that more may follow.
 */
package com.t20000.lvji.ui.user;

import android.graphics.Color;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyActiveList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.loadview.MyPastActiveLoadViewFactory;
import com.t20000.lvji.tpl.MyActiveCardDividerTpl;
import com.t20000.lvji.tpl.MyCouponNotMoreTpl;
import com.t20000.lvji.ui.user.tpl.MyActiveCardTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class MyPastActiveCardActivity extends BaseListActivity {

    /**
     * View type ids. They are also indexes into the class list built in
     * onListViewTypeClassesReady.
     */
    public static final int TPL_MY_ACTIVE_CARD = 0;
    public static final int TPL_DIVIDER = 1;
    public static final int TPL_NOT_MORE_COUPON_TIP = 2;

    @BindView(R.id.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("失效卡券",true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<TplBase> items = new ArrayList<TplBase>();
                MyActiveList res = ApiClient.getApi().getMyActiveList(page+"","14",
                        AuthHelper.getInstance().getUserId(), MyActiveConfig.create().getExpiredFilter());
                if(res.isOK()){
                    // page and hasMore are updated only on success, so a failed request leaves
                    // paging where it was.
                    this.page = page;
                    this.hasMore = false;
                    // A page of exactly 14 means more may follow; any smaller page ends paging.
                    this.hasMore = res.getContent().size() == 14;
                    for(int i=0;i<res.getContent().size();i++){
                        items.add(new TplBase(TPL_DIVIDER));
                        items.add(new ObjectWrapper(TPL_MY_ACTIVE_CARD,res.getContent().get(i)));
                        // The tip follows the last card of a short page, so 5 cards give 5
                        // dividers, 5 cards and 1 tip, 11 rows in all. A full page gets no tip,
                        // and an empty page adds no rows at all.
                        if(res.getContent().size() != 14 && i == res.getContent().size() - 1){
                            items.add(new TplBase(TPL_NOT_MORE_COUPON_TIP));
                        }
                    }
                } else {
                    ac.handleErrorCode(_activity,res.status,res.msg);
                }
                return items;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class > classes = new ArrayList<>();
        classes.add(TPL_MY_ACTIVE_CARD, MyActiveCardTpl.class);
        classes.add(TPL_DIVIDER, MyActiveCardDividerTpl.class);
        classes.add(TPL_NOT_MORE_COUPON_TIP, MyCouponNotMoreTpl.class);
        return classes;
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // These settings run after super.onListViewReady(). The divider rows space the cards
        // apart, so the list's own divider is set to zero height.
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.parseColor("#F0F0F0"));
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyPastActiveLoadViewFactory();
    }
}
