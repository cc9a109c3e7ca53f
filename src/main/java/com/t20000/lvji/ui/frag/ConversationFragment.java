/*
 * Shows three conversations from DaoOperate (the lvji headline, customer service and official
 * notice ones), wrapped in ObjectWrapper and sorted newest first, and reports their unread total.
 * The data source calls the API for the latest messages and fills two of the conversations from
 * it. Their unread counts come from app properties. A runnable set on the adapter sums the unread
 * counts and posts UnReadCountChangeEvent. Event bus handlers, registered in onCreate and removed
 * in onDestroy, reload the list on conversation update, login and logout. On
 * UnreadCountChangeEvent they patch the conversation with chat id "1" in place.
 */
package com.t20000.lvji.ui.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.base.event.UnreadCountChangeEvent;
import com.t20000.lvji.bean.LatestMsgs;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.holder.VoiceControlBar;
import com.t20000.lvji.loadview.ConversationLoadViewFactory;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.ui.chat.event.UnReadCountChangeEvent;
import com.t20000.lvji.ui.chat.tpl.ConversationTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ConversationFragment extends BaseListFragment<ObjectWrapper> {
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.voiceControlBarArea)
    FrameLayout voiceControlBarArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and paired with the unregister in onDestroy;
        // the onEventMainThread methods are the receivers.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_home_conversation;
    }


    @Override
    public void onLayoutAfter() {
        topBar.setTitle("通知消息");

        VoiceControlBar barHolder = new VoiceControlBar(_activity);
        // The bar fills the width and is 34 dp high, converted to pixels for the layout params.
        voiceControlBarArea.addView(barHolder.getRoot(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int) TDevice.dpToPixel(34)));
    }

    @Override
    public void onListViewReady() {

        // The runnable is installed before super.onListViewReady runs. It casts every item to
        // Conversation and adds only unread counts of types 3 and 4; for example, counts 2 and 5
        // give a total of 7.
        listViewAdapter.setNotifyRunnable(new Runnable() {
            @Override
            public void run() {
                int size = listViewData.size();
                int totalUnread = 0;
                // only conversation types 3 and 4 count towards the unread total
                for (int i = 0; i < size; i++) {
                    Conversation con = (Conversation) listViewData.get(i).getObject();
                    if (con.getType() == 3) {
                        totalUnread += con.getUnReadMsgCount();
                    } else if (con.getType() == 4) {
                        totalUnread += con.getUnReadMsgCount();
                    }
                }
                EventBusUtil.post(new UnReadCountChangeEvent(totalUnread));
            }
        });

        super.onListViewReady();
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new ConversationLoadViewFactory();
    }

    @Override
    protected String getTitle() {
        return "通知消息";
    }


    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<ObjectWrapper> data = new ArrayList<>();

                // One request per load; page is ignored, so every load rebuilds the same three
                // items, and this response feeds two of them.
                LatestMsgs msgs = ApiClient.getApi().getLatestMsgs(AuthHelper.getInstance().getUserId());

                Conversation lvjiConversation = DaoOperate.getInstance().getLvjiHeadLineConversation();
                // The unread count comes from the app property "hasNewLvjiMsg", defaulting to 0,
                // not from the API response.
                lvjiConversation.setUnReadMsgCount(AppContext.getProperty("hasNewLvjiMsg",0));
                // Last message text and time are overwritten only when the response is OK and both
                // title and formatted date are non-empty; otherwise the values stored in the DAO
                // object stay. The date is parsed with the pattern yyyy-MM-dd HH:mm:ss.
                if (msgs.isOK() && msgs.getContent() != null && msgs.getContent().getLvjiMsg()!= null
                        && !TextUtils.isEmpty(msgs.getContent().getLvjiMsg().getTitle()) && !TextUtils.isEmpty(msgs.getContent().getLvjiMsg().getFormatCreateDate())) {
                    lvjiConversation.setLastMsg(msgs.getContent().getLvjiMsg().getTitle());
                    lvjiConversation.setLastMsgType(0);
                    lvjiConversation.setLastMsgTime(TimeUtil.getInstance()
                            .string2Millis(msgs.getContent().getLvjiMsg().getFormatCreateDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                }
                data.add(new ObjectWrapper(lvjiConversation));

                // Added as the DAO returns it, with no data from the API response.
                Conversation customerService = DaoOperate.getInstance().getCustomerServiceConversation();
                data.add(new ObjectWrapper(customerService));



                Conversation officialNoticeConversation = DaoOperate.getInstance().getOfficialNoticeConversation();
                // Same rule as the headline conversation, with the unread count taken from the
                // property "hasNewOfficialMsg".
                officialNoticeConversation.setUnReadMsgCount(AppContext.getProperty("hasNewOfficialMsg",0));
                if (msgs.isOK() && msgs.getContent() != null && msgs.getContent().getOfficialNotice() != null
                        && !TextUtils.isEmpty(msgs.getContent().getOfficialNotice().getTitle()) && !TextUtils.isEmpty(msgs.getContent().getOfficialNotice().getFormatCreateDate())) {
                    officialNoticeConversation.setLastMsg(msgs.getContent().getOfficialNotice().getTitle());
                    officialNoticeConversation.setLastMsgType(0);
                    officialNoticeConversation.setLastMsgTime(TimeUtil.getInstance()
                            .string2Millis(msgs.getContent().getOfficialNotice().getFormatCreateDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                }
                data.add(new ObjectWrapper(officialNoticeConversation));
                // Sorted before returning so the list order follows last message time.
                sortConversation(data);

                return data;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(ConversationTpl.class);
        return classes;
    }


    public void onEventMainThread(ConversationUpdateEvent event) {
        // Each of these events triggers a full reload through listViewHelper, which runs load
        // again.
        listViewHelper.refresh();
    }

    public void onEventMainThread(LoginEvent event) {
        listViewHelper.refresh();
    }

    public void onEventMainThread(LogoutEvent event) {
        listViewHelper.refresh();
    }

    /**
     * Updates in place the first Conversation whose chat id is "1": its unread count, last message
     * text and time. Nothing is re-sorted here, so the order can be out of date until the next
     * reload.
     */
    public void onEventMainThread(UnreadCountChangeEvent event) {

        int size = listViewData.size();
        for (int i = 0; i < size; i++) {
            if (!(listViewData.get(i).getObject() instanceof Conversation)) {
                continue;
            }
            Conversation con = (Conversation) listViewData.get(i).getObject();
            if (!"1".equals(con.getChatId())){
                continue;
            }
            con.setUnReadMsgCount(event.getCount());

            if (!TextUtils.isEmpty(event.getLastMsgContent())){
                con.setLastMsg(event.getLastMsgContent());
            } else {
                // Fixed placeholder used when the event carries no message text.
                con.setLastMsg("[非文本消息]");
            }

            con.setLastMsgTime(event.getLastMsgTime());


            // Notifying the adapter redraws the changed row.
            listViewAdapter.notifyDataSetChanged();

            // Only one conversation is updated per event.
            break;
        }
    }


    // newest conversation first
    private void sortConversation(ArrayList<ObjectWrapper> data) {
        Collections.sort(data, new Comparator<ObjectWrapper>() {
            @Override
            public int compare(ObjectWrapper x, ObjectWrapper y) {
                Conversation xConversation = (Conversation)x.getObject();
                Conversation yConversation = (Conversation)y.getObject();
                // y is compared before x to get descending order; for example, times 200 and 100
                // put the 200 item first. Long.compare avoids the overflow that subtracting longs
                // and casting to int could cause.
                return Long.compare(yConversation.getLastMsgTime(), xConversation.getLastMsgTime());
            }
        });
    }


}
