/*
 * Lists three message-push choices for a group, checks the one matching the current state, and
 * closes as soon as a SelectPushTypeEvent is posted. The activity is registered with the event bus
 * from onCreate until onDestroy, and it reads the group id and current state code from the intent
 * before layout.
 */
package com.t20000.lvji.ui.chat;

import android.os.Bundle;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.SelectPushTypeEvent;
import com.t20000.lvji.tpl.PushTypeTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class GroupPushStateActivity extends BaseListActivity {

    public static final String BUNDLE_GROUP_ID = "groupId";
    public static final String BUNDLE_PUSH_STATE = "pushState";

    @BindView(R.id.topBar) TopBarView topBar;

    /**
     * Order matters: the row at index i gets code i + 1, so "1", "2" and "3" match these labels in
     * turn, and the checked-row lookup below relies on that.
     */
    public static String[] typeArr = {"接收并推送", "接收不推送", "屏蔽"};

    private String groupId;
    private String pushType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        pushType = intentStr(BUNDLE_PUSH_STATE);
        groupId = intentStr(BUNDLE_GROUP_ID);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("群消息状态", true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int pageIndex) throws Exception {
                ArrayList ret = new ArrayList<>();
                for (int i = 0; i < typeArr.length; i++) {
                    // Each row carries its label, the group id and its code as a string.
                    ret.add(new ObjectWrapper(typeArr[i], groupId, (i + 1) + ""));
                }

                // A state outside "1" to "3" leaves no row checked.
                if (pushType.equals("1")) {
                    listViewAdapter.setCheckedItemPosition(0);
                } else if (pushType.equals("2")) {
                    listViewAdapter.setCheckedItemPosition(1);
                } else if (pushType.equals("3")) {
                    listViewAdapter.setCheckedItemPosition(2);
                }

                return ret;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> ret = new ArrayList<>();
        ret.add(PushTypeTpl.class);
        return ret;
    }

    /**
     * Any SelectPushTypeEvent, whatever it carries, closes this screen on the main thread.
     */
    public void onEventMainThread(SelectPushTypeEvent event) {
        finish();
    }
}
