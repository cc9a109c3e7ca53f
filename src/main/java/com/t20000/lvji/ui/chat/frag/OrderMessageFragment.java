/*
 * Shows order notices as a paged list with two templates, chosen by each message's type. load
 * fetches pages of 14 for the current user, maps type "1" to the pay-success template and type "2"
 * to the need-pay template, and drops null entries and any other type. For the first entry of page
 * 1 it also stores a fixed summary text and the entry's time in the order notice conversation
 * through ChatUtil, but only when a stored conversation exists. Refreshes end by posting
 * NewOrderMsgEvent and ConversationUpdateEvent. An OrderDeleteEvent schedules a reload.
 */
package com.t20000.lvji.ui.chat.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.MyOrderMsgList;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.NewOrderMsgEvent;
import com.t20000.lvji.event.OrderDeleteEvent;
import com.t20000.lvji.loadview.NotifyMessageLoadViewFactory;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.ui.chat.tpl.OrderMsgNeedPayTpl;
import com.t20000.lvji.ui.chat.tpl.OrderMsgPaySuccessTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ChatUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderMessageFragment extends BaseListFragment {

    /**
     * 订单消息——需支付
     */
    public static final int TPL_ORDER_NEED_PAY = 0;
    /**
     * 订单消息——订单支付成功
     */
    public static final int TPL_ORDER_PAY_SUCCESS = 1;
    /**
     * Set up in onLayoutBefore, before load can run. load discards its parse result, but a
     * createTime that does not match the pattern makes it throw ParseException, which aborts that
     * load.
     */
    private SimpleDateFormat sdf;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy. Only while registered does onEventMainThread receive
        // OrderDeleteEvent.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The cast works only while getDateInstance returns a SimpleDateFormat. applyPattern then
        // replaces the locale's date-only pattern with a full date-time pattern.
        sdf = (SimpleDateFormat) DateFormat.getDateInstance();
        sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int requestPage) throws Exception {
                ArrayList temp = new ArrayList();
                // The page size "14" must match the 14 in the hasMore test. The user id comes from
                // AuthHelper on each load.
                MyOrderMsgList result = ApiClient.getApi().getMyOrderMsgList(requestPage + "", "14", AuthHelper.getInstance().getUserId());
                if (result.isOK()) {
                    // getContent() is rechecked on every pass, so null content yields an empty
                    // page instead of an exception.
                    for (int i = 0; result.getContent() != null && i < result.getContent().size(); i++) {
                        MyOrderMsgList.MyOrderMsg orderMsg = result.getContent().get(i);
                        // A null entry is skipped entirely: it is neither shown nor, as the first
                        // entry, used for the notice.
                        if (orderMsg != null) {
                            //第一条消息
                            if (i == 0 && requestPage == 1 && !TextUtils.isEmpty(orderMsg.getCreateTime())) {
                                Conversation conversation = DaoOperate.getInstance().getCircleNoticeConversation();
                                sdf.parse(orderMsg.getCreateTime());
                                // With no stored conversation, the first entry is still shown, but
                                // no summary is saved.
                                if (conversation != null) {
                                    Date createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderMsg.getCreateTime());
                                    // Type "1" stores the paid text and type "2" the unpaid text.
                                    // Any other type leaves the conversation unchanged even though
                                    // its time was parsed.
                                    if ("1".equals(orderMsg.getType())) {
                                        ChatUtil.getInstance().addAndUpdateOrderNoticeConversation("您的订单已支付成功", createDate.getTime());
                                    } else if ("2".equals(orderMsg.getType())) {
                                        ChatUtil.getInstance().addAndUpdateOrderNoticeConversation("您有一笔订单尚未支付", createDate.getTime());
                                    }
                                }
                            }
                            //设置消息类型
                            if ("1".equals(orderMsg.getType())) {
                                orderMsg.setViewType(TPL_ORDER_PAY_SUCCESS);
                            } else if ("2".equals(orderMsg.getType())) {
                                orderMsg.setViewType(TPL_ORDER_NEED_PAY);
                            } else {
                                continue;
                            }

                            temp.add(orderMsg);
                        }
                    }

                    this.page = requestPage;
                    // Fourteen kept entries give hasMore true; fewer give false and stop paging.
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
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.setDividerHeight((int) TDevice.dpToPixel(10f));
        listView.setPadding(0, (int) TDevice.dpToPixel(12), 0, 0);
        listView.setClipToPadding(false);
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> types = new ArrayList<>();
        // Entries are added by index in ascending order, so each list position equals its view
        // type constant. Adding index 1 before index 0 would throw IndexOutOfBoundsException.
        types.add(TPL_ORDER_NEED_PAY, OrderMsgNeedPayTpl.class);
        types.add(TPL_ORDER_PAY_SUCCESS, OrderMsgPaySuccessTpl.class);
        return types;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new NotifyMessageLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, Object data) {
        // load has already updated the notice conversation when the refresh ends, so
        // ConversationUpdateEvent follows that write.
        NewOrderMsgEvent.send(0);
        ConversationUpdateEvent.send();
    }

    @Override
    protected String getTitle() {
        return "通知消息-订单消息";
    }

    public void onEventMainThread(OrderDeleteEvent event) {
        // The refresh is not run inline. It is scheduled through ac.postDelayed to run 1000 ms
        // after the delete event arrives.
        ac.postDelayed(new Runnable() {
            @Override
            public void run() {
                listViewHelper.refresh();
            }
        }, 1000);
    }
}
