/*
 * Lists the signed-in user's own circle posts in pages of 14 and picks an image or video row
 * template for each post. The data source tags each post with TPL_IMAGE or TPL_VIDEO, and
 * onListViewTypeClassesReady puts the template classes at those same indices, so the view type
 * selects the template.
 */
package com.t20000.lvji.ui.user;

import android.text.TextUtils;

import butterknife.BindView;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.CircleList;
import com.t20000.lvji.loadview.MyCircleLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.MyCircleImageTpl;
import com.t20000.lvji.ui.user.tpl.MyCircleVideoTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class MyCircleListActivity extends BaseListActivity<Object> {
    @BindView(ViewIds.topBar)
    TopBarView topBar;
    /**
     * These serve both as view type values and as positions in the template list, so they must
     * stay 0 and 1.
     */
    public static final int TPL_IMAGE = 0;
    public static final int TPL_VIDEO = 1;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("我的动态", true).setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.setDividerHeight((int) TDevice.dpToPixel(6));
    }

    @Override
    public IDataSource<Object> onListViewDataSourceReady() {
        return new BaseListDataSource<Object>(_activity) {
            @Override
            protected ArrayList<Object> load(int page) throws Exception {
                ArrayList<Object> list = new ArrayList<>();
                // Unlike the activation lists, the user id comes first here, then the page and
                // page size.
                CircleList res = ApiClient.getApi().getMyCircleList(
                        AuthHelper.getInstance().getUserId(),
                        page + "", "14");
                if (res.isOK()) {
                    for (int i = 0; i < res.getContent().size(); i++) {
                        Circle item = res.getContent().get(i);
                        // A post counts as video only if its video object has a non-empty name; a
                        // video object with an empty name still gets the image template.
                        if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getVideoName())) {
                            item.setViewType(TPL_VIDEO);
                        } else {
                            item.setViewType(TPL_IMAGE);
                        }
                        list.add(item);
                    }
                    this.page = page;
                    // Counted on the server content, which matches the built list because every
                    // item is added.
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
        ArrayList<Class> list = new ArrayList<>();
        // Indexed adds put each class at its constant; TPL_IMAGE (0) must go in first, since
        // adding at index 1 of an empty list throws.
        list.add(TPL_IMAGE, MyCircleImageTpl.class);
        list.add(TPL_VIDEO, MyCircleVideoTpl.class);
        return list;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyCircleLoadViewFactory();
    }
}
