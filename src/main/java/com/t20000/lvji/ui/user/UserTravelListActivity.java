/*
 * Lists another user's travel posts page by page. onLayoutBefore reads the other user's id from
 * the intent. The data source loads pages of 14 posts for that id and wraps each post with a type
 * code. onListViewTypeClassesReady maps those codes to the image and video templates, and a double
 * tap on the top bar scrolls the list back to the top.
 */
package com.t20000.lvji.ui.user;

import android.text.TextUtils;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.UserTravelList;
import com.t20000.lvji.loadview.UserTravelLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.UserTravelImageTpl;
import com.t20000.lvji.ui.user.tpl.UserTravelVideoTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class UserTravelListActivity extends BaseListActivity {
    public static final String BUNDLE_KEY_OTHER_USER_ID = "otherUserId";


    /**
     * The type codes double as indexes into the template list, so they must stay 0 and 1 in this
     * order.
     */
    public static final int TPL_IMAGE = 0;
    public static final int TPL_VIDEO = 1;
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    private String otherUserId;


    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        otherUserId = intentStr(BUNDLE_KEY_OTHER_USER_ID);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("动态列表", true).setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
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
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {

            @Override
            protected ArrayList load(int page) throws Exception {

                ArrayList<ObjectWrapper> list = new ArrayList<>();

                // Page number and page size are sent as strings; the size 14 must match the
                // hasMore check below.
                UserTravelList result = ApiClient.getApi().getUserTravelList(otherUserId, AuthHelper.getInstance().getUserId(), page + "", "14");
                if (result.isOK()) {
                    for (int i = 0; i < result.getContent().size(); i++) {
                        UserTravelList.Content travel = result.getContent().get(i);
                        // A post counts as video only when it has a video with a non-empty name;
                        // everything else, including a video with an empty name, uses the image
                        // template.
                        if (travel.getVideo() != null && !TextUtils.isEmpty(travel.getVideo().getVideoName())) {
                            list.add(new ObjectWrapper(TPL_VIDEO, travel));
                        } else {
                            list.add(new ObjectWrapper(TPL_IMAGE, travel));
                        }
                    }
                    // hasMore is true only for a full page: 14 posts means another page may
                    // follow, while 9 means this was the last. A non-OK result leaves page and
                    // hasMore unchanged and returns an empty list.
                    this.page = page;
                    this.hasMore = result.getContent().size() == 14;
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> items = new ArrayList<Class>();
        // add(index, ...) needs ascending indexes from 0; adding TPL_VIDEO first would throw,
        // since index 1 is past the end of an empty list.
        items.add(TPL_IMAGE, UserTravelImageTpl.class);
        items.add(TPL_VIDEO, UserTravelVideoTpl.class);
        return items;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new UserTravelLoadViewFactory();
    }


}
