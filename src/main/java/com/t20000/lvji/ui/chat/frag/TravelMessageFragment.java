/*
 * Shows circle activity notices as a paged list with four templates, chosen by message type. load
 * fetches pages of 14 for the current user and maps types "3", "2", "4" and "1" to like, comment,
 * repost and friend-post templates; it drops null entries and any other type. When the first entry
 * has a creation time and an operator name, load also builds a summary line starting with that
 * name and writes it, with the time, into the circle notice conversation through ChatUtil.
 * onEndRefresh then posts NewTravelMsgEvent and ConversationUpdateEvent. Unlike the order and Lvji
 * lists, this fragment registers no event handlers.
 */
package com.t20000.lvji.ui.chat.frag;

import android.text.TextUtils;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.MyTravelMsgList;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.NewTravelMsgEvent;
import com.t20000.lvji.loadview.NotifyMessageLoadViewFactory;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.ui.chat.tpl.TravelsMsgCommentTpl;
import com.t20000.lvji.ui.chat.tpl.TravelsMsgFriendPostTpl;
import com.t20000.lvji.ui.chat.tpl.TravelsMsgLikedTpl;
import com.t20000.lvji.ui.chat.tpl.TravelsMsgRepostTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ChatUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TravelMessageFragment extends BaseListFragment {
    /**
     * 动态消息——喜欢了
     */
    public static final int TPL_LIKED = 0;
    /**
     * 评论类型item
     */
    public static final int TPL_COMMENT = 1;
    /**
     * 转发item类型
     */
    public static final int TPL_REPOST = 2;
    /**
     * 好友发帖item样式
     */
    public static final int TPL_FRIEND_POST = 3;
    /**
     * Prepared in onLayoutBefore. load keeps none of its parse results, but a createTime that does
     * not match the pattern makes it throw ParseException and end that load before any entry is
     * added.
     */
    private SimpleDateFormat sdf;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The cast works only while getDateInstance returns a SimpleDateFormat. The pattern then
        // switches it from date-only to full date-time.
        sdf = (SimpleDateFormat) DateFormat.getDateInstance();
        sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
    }


    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int requestPage) throws Exception {
                ArrayList temp = new ArrayList();
                // The page size "14" must equal the 14 in the hasMore test below. The user id is
                // read from AuthHelper on every load.
                MyTravelMsgList result = ApiClient.getApi().getMyTravelMsgList(requestPage + "", "14", AuthHelper.getInstance().getUserId());
                if (result.isOK()) {
                    for (int i = 0; i < result.getContent().size(); i++) {
                        MyTravelMsgList.MyTravelMsg travelMsg = result.getContent().get(i);
                        //第一条消息
                        if (i == 0 && travelMsg != null && !TextUtils.isEmpty(travelMsg.getCreateTime()) && !TextUtils.isEmpty(travelMsg.getOpUserName())) {
                            Conversation conversation = DaoOperate.getInstance().getCircleNoticeConversation();
                            sdf.parse(travelMsg.getCreateTime());
                            // With no stored conversation, no summary is written; the entry is
                            // still shown by the code below.
                            if (conversation != null) {
                                Date createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(travelMsg.getCreateTime());
                                // A repost summary also needs a non-empty forwardType. Any other
                                // type, or a type "4" entry without it, leaves the conversation
                                // unchanged.
                                if (travelMsg.getType().equals("3")) {//点赞
                                    ChatUtil.getInstance().addAndUpdateCircleNoticeConversation(travelMsg.getOpUserName() + "在驴友圈赞了我", createDate.getTime());
                                } else if (travelMsg.getType().equals("2")) {//评价了你
                                    ChatUtil.getInstance().addAndUpdateCircleNoticeConversation(travelMsg.getOpUserName() + "在驴友圈评论了你", createDate.getTime());
                                } else if (travelMsg.getType().equals("4") && !TextUtils.isEmpty(travelMsg.getForwardType())) {//转发
                                    ChatUtil.getInstance().addAndUpdateCircleNoticeConversation(travelMsg.getOpUserName() + "在驴友圈转发了您的动态", createDate.getTime());
                                } else if (travelMsg.getType().equals("1")) {//好友发贴
                                    ChatUtil.getInstance().addAndUpdateCircleNoticeConversation(travelMsg.getOpUserName() + "在驴友圈发表了一条动态", createDate.getTime());
                                }
                            }

                        }
                        // Unlike the summary, which looks only at the first entry, every non-null
                        // entry of a known type is shown. A type "4" entry is listed even when
                        // forwardType is empty.
                        if (travelMsg != null) {
                            String type = travelMsg.getType();
                            if ("3".equals(type)) {//赞
                                travelMsg.setViewType(TPL_LIKED);
                                temp.add(travelMsg);
                            } else if ("2".equals(type)) {//评论
                                travelMsg.setViewType(TPL_COMMENT);
                                temp.add(travelMsg);
                            } else if ("4".equals(type)) {//转发
                                travelMsg.setViewType(TPL_REPOST);
                                temp.add(travelMsg);
                            } else if ("1".equals(type)) {//动态
                                travelMsg.setViewType(TPL_FRIEND_POST);
                                temp.add(travelMsg);
                            }
                        }
                    }

                    this.page = requestPage;
                    // hasMore counts only kept entries: fourteen give true and continue paging,
                    // and fewer give false.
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
        // The spacing matches the other notice lists: a transparent 10dp divider and 12dp top
        // padding that rows can scroll through.
        listView.setDividerHeight((int) TDevice.dpToPixel(10f));
        listView.setPadding(0, (int) TDevice.dpToPixel(12), 0, 0);
        listView.setClipToPadding(false);
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> types = new ArrayList<>();
        // Adding in ascending index order makes each position equal its TPL_ constant. Reordering
        // these adds, so that an index is added before the one below it, would throw
        // IndexOutOfBoundsException.
        types.add(TPL_LIKED, TravelsMsgLikedTpl.class);
        types.add(TPL_COMMENT, TravelsMsgCommentTpl.class);
        types.add(TPL_REPOST, TravelsMsgRepostTpl.class);
        types.add(TPL_FRIEND_POST, TravelsMsgFriendPostTpl.class);
        return types;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new NotifyMessageLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, Object data) {
        // When the refresh ends, load has already updated the circle notice conversation, so
        // ConversationUpdateEvent follows that write.
        NewTravelMsgEvent.send(0);
        ConversationUpdateEvent.send();
    }

    @Override
    protected String getTitle() {
        return "通知消息-动态消息";
    }
}
