/*
 * Lists the cards returned for the logged-in user under MyActiveConfig's authed filter, 14 per
 * request. Each card is preceded by a divider row, and a past-tip row follows the last card of a
 * short page. Without a login, load returns an empty list and makes no request. The title, a grey
 * list background and a custom load-view factory are supplied to the base list fragment.
 */
package com.t20000.lvji.ui.frag;

import android.graphics.Color;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.MyActiveList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.loadview.MyActiveCardLoadViewFactory;
import com.t20000.lvji.tpl.MyActiveCardDividerTpl;
import com.t20000.lvji.tpl.MyActiveCardPastTipTpl;
import com.t20000.lvji.ui.user.tpl.MyActiveCardTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class MyActiveCardFragment extends BaseListFragment {
    /**
     * These ids are also indices into the template list, so they must stay 0, 1 and 2 in the order
     * they are added.
     */
    public static final int TPL_MY_ACTIVE_CARD = 0;
    public static final int TPL_DIVIDER = 1;
    public static final int TPL_PAST_TIP = 2;

    /**
     * Read from the activity's intent extra and checked in load before the login test.
     */
    private boolean hasFromMLink = false;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        hasFromMLink = _activity.getIntent().getBooleanExtra("hasFromMLink", false);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList data = new ArrayList();
                if (hasFromMLink && !AuthHelper.getInstance().isLogin())
                    return data;

                if (AuthHelper.getInstance().isLogin()) {
                    MyActiveList apiResultData = (MyActiveList) ApiClient.getApi().getMyActiveList(page + "", "14", AuthHelper.getInstance().getUserId(), MyActiveConfig.create().getAuthedFilter());
                    if (apiResultData.isOK()) {
                        // Example: 3 cards give divider, card, divider, card, divider, card, past
                        // tip (7 rows). A full page of 14 gives 28 rows with no tip, and hasMore
                        // stays true.
                        for (int i = 0; i < apiResultData.getContent().size(); i++) {
                            data.add(new TplBase(TPL_DIVIDER));
                            data.add(new ObjectWrapper(TPL_MY_ACTIVE_CARD, apiResultData.getContent().get(i)));
                            // The tip is added only after the last card of a page shorter than 14.
                            // An empty page adds no rows at all, including no tip.
                            if (apiResultData.getContent().size() != 14 && i == apiResultData.getContent().size() - 1) {
                                data.add(new TplBase(TPL_PAST_TIP));
                            }
                        }
                        this.page = page;
                        this.hasMore = apiResultData.getContent().size() == 14;
                    } else {
                        ac.handleErrorCode(_activity, apiResultData.status, apiResultData.msg);
                    }
                }
                return data;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> templates = new ArrayList<>();
        templates.add(TPL_MY_ACTIVE_CARD, MyActiveCardTpl.class);
        templates.add(TPL_DIVIDER, MyActiveCardDividerTpl.class);
        templates.add(TPL_PAST_TIP, MyActiveCardPastTipTpl.class);
        return templates;
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Divider height is zeroed because separation comes from the divider template rows.
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.parseColor("#F0F0F0"));
    }

    @Override
    protected String getTitle() {
        return "我的卡卷-授权卡";
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyActiveCardLoadViewFactory(_activity);
    }
}
