/*
 * Lists official notices in pages of 20 through BaseListActivity, drawing each row with
 * OfficialNoticeTpl. Each successful page load also pushes the first notice's title and publish
 * time into the official-notice chat conversation. On finish it clears the unread red dot and
 * posts a NewOfficialMsgEvent with 0 and a ConversationUpdateEvent before the screen closes.
 */
package com.t20000.lvji.ui.common;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.OfficialNoticeList;
import com.t20000.lvji.event.NewOfficialMsgEvent;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.ui.common.tpl.OfficialNoticeTpl;
import com.t20000.lvji.util.ChatUtil;
import com.t20000.lvji.util.OfficialNoticeUnReadRedDotUtil;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OfficialNoticeActivity extends BaseListActivity {
    @BindView(R.id.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("官方公告", true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList list = new ArrayList();
                OfficialNoticeList result = ApiClient.getApi().getOfficialNotices("" + page, "" + 20);
                if (result.isOK()) {
                    if (result.getContent().size() > 0) {
                        // The first item of every loaded page, not only page one, updates the
                        // conversation. publishTime must match yyyy-MM-dd HH:mm:ss, or parse
                        // throws and the exception leaves load.
                        OfficialNoticeList.OfficialNotice officialNotice = result.getContent().get(0);
                        String time = officialNotice.getPublishTime();
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
                        ChatUtil.getInstance().addAndUpdateOfficialNoticeConversation(officialNotice.getTitle(), date.getTime());
                    }

                    list.addAll(result.getContent());
                    this.page = page;
                    // A full page means more may follow. For example, 20 items set hasMore to
                    // true, while 19 or fewer set it to false.
                    this.hasMore = list.size() == 20 ? true : false;
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> list = new ArrayList<>();
        list.add(OfficialNoticeTpl.class);
        return list;
    }

    @Override
    public void finish() {
        // These run before super.finish(), so the red dot and both events are updated while the
        // activity is still open.
        OfficialNoticeUnReadRedDotUtil.getInstance().clearUnReadRedDot();
        NewOfficialMsgEvent.send(0);
        ConversationUpdateEvent.send();
        super.finish();
    }
}
