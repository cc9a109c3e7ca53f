package com.t20000.lvji.ui.prediction;

import android.os.Bundle;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyPredictionList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.BettingSuccessEvent;
import com.t20000.lvji.event.MyBeginPredictionExpireEvent;
import com.t20000.lvji.tpl.MyBeginRewardTpl;
import com.t20000.lvji.tpl.MyPastPredictionTpl;
import com.t20000.lvji.tpl.PredictionLabelTpl;
import com.t20000.lvji.tpl.PredictionSmallDividerTpl;
import com.t20000.lvji.ui.frag.PredictionFragment;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

// My predictions: the ones I bet on that are still open or waiting for the answer, then those with a result, 14 a page.
public class MyPredictionActivity extends BaseListActivity<Object> {
    private static final int TPL_LABEL = 0;
    private static final int TPL_BEGIN_REWARD = 1;
    private static final int TPL_PAST_PREDICTION = 2;
    private static final int TPL_SMALL_DIVIDER = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ((TopBarView) findView(R.id.topBar)).setTitle("我的预言", true);
    }

    @Override
    public void onListViewReady() {
        listView.setDividerHeight(0);
        super.onListViewReady();
    }

    @Override
    public IDataSource<Object> onListViewDataSourceReady() {
        return new BaseListDataSource<Object>(_activity) {
            private String lastLabel;

            @Override
            protected ArrayList<Object> load(int page) throws Exception {
                ArrayList<Object> list = new ArrayList<>();
                MyPredictionList res = ApiClient.getApi().getMyPredictionList(page + "", "14", AuthHelper.getInstance().getUserId());
                if (res.isOK()) {
                    if (page == 1) {
                        lastLabel = null;
                    }
                    for (MyPredictionList.Content content : res.getContent()) {
                        boolean open = "1".equals(content.getStatus()) || "2".equals(content.getStatus());
                        String label = open ? PredictionFragment.TYPE_BEGIN_REWARD_LABEL : PredictionFragment.TYPE_PAST_PREDICTION_LABEL;
                        if (!label.equals(lastLabel)) {
                            list.add(new ObjectWrapper(TPL_LABEL, label));
                            lastLabel = label;
                        }
                        list.add(new ObjectWrapper(open ? TPL_BEGIN_REWARD : TPL_PAST_PREDICTION, content));
                        list.add(new TplBase(TPL_SMALL_DIVIDER));
                    }
                    this.page = page;
                    hasMore = res.getContent().size() == 14;
                } else {
                    ac.handleErrorCode(_activity, res.status, res.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(TPL_LABEL, PredictionLabelTpl.class);
        classes.add(TPL_BEGIN_REWARD, MyBeginRewardTpl.class);
        classes.add(TPL_PAST_PREDICTION, MyPastPredictionTpl.class);
        classes.add(TPL_SMALL_DIVIDER, PredictionSmallDividerTpl.class);
        return classes;
    }

    public void onEventMainThread(MyBeginPredictionExpireEvent event) {
        listViewHelper.refresh();
    }

    public void onEventMainThread(BettingSuccessEvent event) {
        listViewHelper.refresh();
    }
}
