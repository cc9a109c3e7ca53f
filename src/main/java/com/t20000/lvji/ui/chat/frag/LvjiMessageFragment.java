/*
 * Shows Lvji messages as a paged pull-to-refresh list that uses a single item template. load asks
 * the API for pages of 14 items and shows every returned item in server order. For page 1 it also
 * writes the first item's content and creation time into the headline conversation through
 * ChatUtil. When a refresh ends, onEndRefresh posts NewLvjiMsgEvent and then
 * ConversationUpdateEvent. The fragment stays registered with EventBusUtil from onCreate to
 * onDestroy so it can react to share events.
 */
package com.t20000.lvji.ui.chat.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.LvjiMsgList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.NewLvjiMsgEvent;
import com.t20000.lvji.loadview.NotifyMessageLoadViewFactory;
import com.t20000.lvji.plugin.thirdshare.event.ShareStateEvent;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.ui.chat.tpl.LvjiMessageTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ChatUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LvjiMessageFragment extends BaseListFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy. Only between those two calls
        // does onEventMainThread get ShareStateEvent posts.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        // load gets the page number to fetch and returns the items to show for it. It also records
        // this.page and hasMore for the paging logic.
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int requestPage) throws Exception {
                ArrayList temp = new ArrayList();
                // The page number and page size go to the API as strings. The size "14" must stay
                // equal to the 14 in the hasMore test below, or paging stops too early or runs on.
                LvjiMsgList result = ApiClient.getApi().getLvjiMsgList("" + requestPage, "14");
                // On a result that is not OK, nothing is added: ac.handleErrorCode receives the
                // status and msg, and an empty list is returned.
                if (result.isOK()) {
                    // Only the first item of the first page updates the headline conversation, so the
                    // conversation always reflects the newest message.
                    for (int i = 0; i < result.getContent().size(); i++) {
                        //驴迹消息数据库
                        if (i == 0 && requestPage == 1) {
                            // getLvjiHeadLineConversation() is dereferenced directly. In either
                            // branch, a first item that is non-null with non-empty content
                            // replaces the stored push text; otherwise the stored text stays as it
                            // was.
                            String content = DaoOperate.getInstance().getLvjiHeadLineConversation().getLvjiPushMsg();
                            if (TextUtils.isEmpty(content)) {
                                if (result.getContent().get(0) != null && !TextUtils.isEmpty(result.getContent().get(0).getContent())) {
                                    // createTime must match yyyy-MM-dd HH:mm:ss in the default
                                    // locale. If it does not, parse throws ParseException, which
                                    // leaves load through its throws clause before any item of
                                    // this page is added.
                                    Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(result.getContent().get(0).getCreateTime());
                                    ChatUtil.getInstance().addAndUpdateLvjiHeadLineConversation(result.getContent().get(0).getContent(), time.getTime());
                                }
                            } else {
                                if (result.getContent().get(0) != null && !TextUtils.isEmpty(result.getContent().get(0).getContent())) {
                                    Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(result.getContent().get(0).getCreateTime());
                                    ChatUtil.getInstance().addAndUpdateLvjiHeadLineConversation(result.getContent().get(0).getContent(), time.getTime());
                                }
                            }
                        }
                        // Items are copied in server order without filtering; the checks above
                        // decide only whether the conversation is updated.
                        temp.add(result.getContent().get(i));
                    }
                    this.page = requestPage;
                    // A full page means more may follow. Fourteen items give hasMore true and keep
                    // paging; nine give false and stop. An exactly full final page leads to one
                    // more request, which returns zero items and ends paging.
                    hasMore = temp.size() == 14;
                } else
                    ac.handleErrorCode(_activity, result.status, result.msg);
                return temp;
            }
        };
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // A transparent 10dp divider works as spacing between items. The 12dp top padding with
        // clipToPadding off lets rows scroll through the padding area.
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.setDividerHeight((int) TDevice.dpToPixel(10f));
        listView.setPadding(0, (int) TDevice.dpToPixel(12), 0, 0);
        listView.setClipToPadding(false);
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> types = new ArrayList<>();
        types.add(LvjiMessageTpl.class);
        return types;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new NotifyMessageLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, Object data) {
        // By the time a refresh ends, load has already written the newest item into the headline
        // conversation, so ConversationUpdateEvent goes out after that write.
        NewLvjiMsgEvent.send(0);
        ConversationUpdateEvent.send();
    }

    public void onEventMainThread(ShareStateEvent event) {
        // The handler acts only on share events whose from-type is "11". It reports the share with
        // the same type and the current user id, and both outcomes are only logged, so the list
        // does not change.
        if ("11".equals(event.getFromType())) {
            ApiClient.getApi().sharedCallBack(new ApiCallbackAdapter() {
                @Override
                public void onApiSuccess(Result result, String tag) {
                    super.onApiSuccess(result, tag);
                    LogUtil.d("--分享驴迹头条成功，加金豆");
                }

                @Override
                protected void onApiError(String tag) {
                    super.onApiError(tag);
                    LogUtil.d("--分享驴迹头条失败");
                }
            }, "11", AuthHelper.getInstance().getUserId());
        }
    }

    @Override
    protected String getTitle() {
        return "通知消息-驴迹消息";
    }
}
