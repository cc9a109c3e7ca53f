/*
 * Lets the user pick members of a group chat and remove them. load() takes the member list cached
 * by GroupChatHelper for this room, or else fetches it synchronously. It tags each member with an
 * uppercase pinyin initial, sorts by it and interleaves letter header rows. The letter list and
 * header positions built there drive the side index bar drawn in onEndRefresh. A text filter
 * narrows the rows, and confirm sends the ids of checkedItems to the API; on success, onApiSuccess
 * broadcasts RemoveChatMemberSuccessEvent and closes the screen.
 */
package com.t20000.lvji.ui.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.RemoveChatMemberSuccessEvent;
import com.t20000.lvji.event.SelectRemoveGroupChatMemberEvent;
import com.t20000.lvji.event.UpdateRequestStateEvent;
import com.t20000.lvji.holder.RemoveGroupChatMemberHeader;
import com.t20000.lvji.loadview.MyContactLoadViewFactory;
import com.t20000.lvji.ui.chat.tpl.CreateGroupChatSearchEmptyTpl;
import com.t20000.lvji.ui.chat.tpl.SelectRemoveGroupChatMemberTpl;
import com.t20000.lvji.ui.user.tpl.ContactLetterTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RemoveChatMemberListActivity extends BaseListActivity {

    /**
     * Intent extra holding the room id; load() calls groupChatId.equals, so the extra must be
     * present.
     */
    public static final String BUNDLE_KEY_CHAT_ID = "group_chat_id";

    /**
     * View-type ids; each one is also the index of its template class in
     * onListViewTypeClassesReady.
     */
    public static final int TPL_LETTER = 0;
    public static final int TPL_CONTACT = 1;
    public static final int TPL_EMPTY = 2;

    /**
     * Members selected for removal; both confirm handlers read it to build the comma-joined id
     * list, and the success event carries it.
     */
    ArrayList<ChatGroupMemberList.ChatGroupMember> checkedItems = new ArrayList<>();

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.content)
    View content;
    @BindView(R.ViewIds.letterLayout)
    LinearLayout letterLayout;

    private String groupChatId;
    private ArrayList<ChatGroupMemberList.ChatGroupMember> members;
    /**
     * Index-bar letters in list order and, per letter, the adapter position of its header row;
     * load() replaces both with new instances rather than editing them.
     */
    private ArrayList<String> letterList = new ArrayList<>();
    private ArrayMap<String, Integer> letterPosMap = new ArrayMap<>();
    private ArrayList<String> userIds;

    /**
     * One shared instance serves every empty search, so publishResults can find it with
     * contains(); its object is overwritten with the latest query.
     */
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY, "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity lifetime so both onEventMainThread handlers receive
        // events; unregistered in onDestroy.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_remove_chat_member_list;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Read before layout, so it is already set when the top bar handler and the data source
        // use it.
        groupChatId = _intent.getStringExtra(BUNDLE_KEY_CHAT_ID);
    }

    @Override
    public void onLayoutAfter() {
        topBar.setTitle("删除成员", true)
                .setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
                    @Override
                    public void onDoubleClick() {
                        listView.smoothScrollToPosition(0);
                    }
                })
                .setRightText("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty selection only shows a tip; no request is sent.
                        if (checkedItems.size() == 0) {
                            AppContext.showToast(R.string.tip_select_remove_group_chat_member);
                            return;
                        }
                        // A fresh list on each click; onApiSuccess reads userIds later for the
                        // success event.
                        userIds = new ArrayList<>();
                        for (ChatGroupMemberList.ChatGroupMember item : checkedItems) {
                            userIds.add(item.getUserId());
                        }
                        showWaitDialog();
                        ApiClient.getApi().operChatRoomUser(RemoveChatMemberListActivity.this, groupChatId,
                                "2", AuthHelper.getInstance().getUserId(), TextUtils.join(",", userIds));
                    }
                });
    }

    @Override
    public void onListViewReady() {
        // The whole member list comes from one load, so pull-to-refresh and paging are both
        // switched off.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);

        listViewAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                // An empty query restores originData unchanged, letter headers included.
                if (filterString.length() == 0) {
                    results.values = originData;
                    results.count = originData.size();
                } else {
                    // Otherwise only contact rows whose lowercased nickname contains the query
                    // survive, and letter headers are dropped; for "li", a member named "Lily"
                    // stays.
                    ArrayList newValues = new ArrayList<>(originData.size());
                    for (int i = 0; i < originData.size(); i++) {
                        TplBase item = (TplBase) originData.get(i);
                        if (item.getViewType() == TPL_CONTACT) {
                            MyContactList.MyContact contact = (MyContactList.MyContact) item;
                            if (contact.getNickname().toLowerCase().contains(filterString)) {
                                newValues.add(contact);
                            }
                        }
                    }
                    // No matches yields a single row: the shared empty marker holding the query
                    // text.
                    if (newValues.size() == 0) {
                        emptyItemData.setObject(filterString);
                        newValues.add(emptyItemData);
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                listViewData = (ArrayList) results.values;
                listViewAdapter.setListViewData(listViewData);
                listViewAdapter.notifyDataSetChanged();
                // White background behind the empty-result row, the grey list colour otherwise.
                if (listViewData.contains(emptyItemData)) {
                    content.setBackgroundColor(Color.WHITE);
                } else {
                    content.setBackgroundColor(Color.parseColor("#F3F5F7"));
                }
            }
        });

        RemoveGroupChatMemberHeader headerView = new RemoveGroupChatMemberHeader(_activity);
        // The header is wired to the index bar and list helper and added to the list before
        // super.onListViewReady() runs.
        headerView.bind(letterLayout, listViewHelper);
        listView.addHeaderView(headerView.getRoot());

        super.onListViewReady();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {

            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<String> letterList = new ArrayList<>();
                ArrayMap<String, Integer> letterPosMap = new ArrayMap<>();
                ArrayList resultList = new ArrayList<>();
                members = new ArrayList<>();
                // The helper's cached list is reused only when its room id matches this chat; when
                // it doesn't, or yields no members, the list is fetched synchronously.
                ChatGroupMemberList memberList = GroupChatHelper.getInstance().getMemberList();
                if (memberList != null && groupChatId.equals(memberList.getRoomId())) {
                    members.addAll(memberList.getContent());
                }
                if (members.size() == 0) {
                    ChatGroupMemberList result = ApiClient.getApi()
                            .getSyncChatGroupMemberList(groupChatId, AuthHelper.getInstance().getUserId());
                    if (result.isOK()) {
                        members.addAll(result.getContent());
                    } else {
                        // On a failed fetch the error code is handled and null is returned instead
                        // of a list.
                        ac.handleErrorCode(_activity, result.status, result.msg);
                        return null;
                    }
                }
                for (int i = 0; i < members.size(); i++) {
                    ChatGroupMemberList.ChatGroupMember item = members.get(i);
                    // Members without a nickname, or whose initial is not a letter (a digit, say),
                    // are grouped under '#'.
                    if (TextUtils.isEmpty(item.getNickname())) {
                        item.setFirstLetter('#');
                        continue;
                    }
                    // Takes the pinyin of the first character and uppercases its first char, so a
                    // Chinese nickname files under its romanised initial and "bob" files under
                    // 'B'.
                    char firstLetter = Character.toUpperCase(Pinyin.toPinyin(item.getNickname().charAt(0)).charAt(0));
                    item.setFirstLetter(firstLetter);
                    if (!Character.isLetter(firstLetter)) {
                        item.setFirstLetter('#');
                    }
                }

                // Letters sort ascending, but when either side is '#' the order flips, which puts
                // '#' (code 35) after the letters; for '#' against 'A' the result is 65 - 35 = 30,
                // so '#' comes second.
                Collections.sort(members, new Comparator<ChatGroupMemberList.ChatGroupMember>() {
                    @Override
                    public int compare(ChatGroupMemberList.ChatGroupMember lhs, ChatGroupMemberList.ChatGroupMember rhs) {
                        if (lhs.getFirstLetter() == '#' || rhs.getFirstLetter() == '#') {
                            return rhs.getFirstLetter() - lhs.getFirstLetter();
                        }
                        return lhs.getFirstLetter() - rhs.getFirstLetter();
                    }
                });
                String letter = "";
                for (int i = 0; i < members.size(); i++) {
                    ChatGroupMemberList.ChatGroupMember item = members.get(i);
                    // The current user is skipped, so they never appear as removable and never
                    // start a header.
                    if (item.getUserId().equals(AuthHelper.getInstance().getUserId())) {
                        continue;
                    }
                    String curLetter = item.getFirstLetter() + "";
                    item.setViewType(TPL_CONTACT);
                    // A header row is emitted whenever the initial changes; sorted A, A, B gives
                    // rows A-header(0), A, A, B-header(3), B, with letterPosMap A→0 and B→3.
                    if (!letter.equals(curLetter)) {
                        letter = curLetter;
                        resultList.add(new ObjectWrapper(TPL_LETTER, letter));
                        letterList.add(letter);
                        letterPosMap.put(letter, resultList.size() - 1);
                    }
                    resultList.add(item);

                }
                // Copied to the fields only after the whole list is built.
                RemoveChatMemberListActivity.this.letterList = letterList;
                RemoveChatMemberListActivity.this.letterPosMap = letterPosMap;
                return resultList;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> resultList = new ArrayList<>();
        // add(index, element) needs index ≤ size, so these calls must stay in ascending order 0,
        // 1, 2.
        resultList.add(TPL_LETTER, ContactLetterTpl.class);
        resultList.add(TPL_CONTACT, SelectRemoveGroupChatMemberTpl.class);
        resultList.add(TPL_EMPTY, CreateGroupChatSearchEmptyTpl.class);
        return resultList;
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList data) {
        // Rebuilds the index bar on each refresh: a search icon, then one label per letter, each
        // 15sp tall, the row height the touch handler divides by.
        letterLayout.removeAllViews();
        for (int i = -1; i < letterList.size(); i++) {
            if (i == -1) {
                ImageView imageView = new ImageView(_activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(R.mipmap.ic_contact_indexbar_search);
                letterLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TDevice.spToPixel(15)));
            } else {
                TextView textView = new TextView(_activity);
                textView.setText(letterList.get(i));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setTextColor(Color.parseColor("#909090"));
                textView.setGravity(Gravity.CENTER);
                letterLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TDevice.spToPixel(15)));
            }
        }
        letterLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        float y = event.getY();
                        // Touches above or below the bar are ignored.
                        if (y > 0 && y < letterLayout.getHeight()) {
                            // row 0 is the search icon, the letters follow it
                            int letterIndex = (int) Math.floor(y / TDevice.spToPixel(15));
                            // Clamps positions past the last letter; with 3 letters and 45px rows,
                            // y=200 gives row 4, clamped to 3, i.e. letterList.get(2).
                            if (letterIndex > letterList.size()) {
                                letterIndex = letterList.size();
                            }
                            // Row 0, the search icon, jumps to the top of the list.
                            if (letterIndex == 0) {
                                listView.setSelection(0);
                                break;
                            }
                            String letter = letterList.get(letterIndex - 1);
                            // Jumps to the header row that load() recorded for this letter.
                            int pos = letterPosMap.get(letter);
                            listView.setSelection(pos);
                        }
                        break;
                }
                // Consuming every touch on the bar keeps MOVE events arriving during a drag.
                return true;
            }
        });
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyContactLoadViewFactory();
    }

    @Override
    public void onApiSuccess(Result baseBean, String actionName) {
        hideWaitDialog();
        if (baseBean.isOK()) {
            AppContext.showToast(R.string.tip_remove_success);
            // The event carries the room id, the removed ids and the selected members, then the
            // screen finishes.
            RemoveChatMemberSuccessEvent.getEvent().send(groupChatId, userIds, checkedItems);
            finish();

        } else {
            ac.handleErrorCode(_activity, baseBean.status, baseBean.msg);
        }
    }

    @Override
    protected void onApiError(String actionName) {
        hideWaitDialog();
        // The toast depends on connectivity: a service error when online, a network exception
        // otherwise.
        if (TDevice.hasInternet()) {
            AppContext.showToast(R.string.tip_service_error);
        } else {
            AppContext.showToast(R.string.tip_network_exception);
        }
    }

    public void onEventMainThread(UpdateRequestStateEvent event) {
        // Only request state "1" reloads the member list.
        if (event.getRequestState().equals("1")) {
            listViewHelper.refresh();
        }
    }

    public void onEventMainThread(SelectRemoveGroupChatMemberEvent event) {
        // Relabels the confirm button with the selection count, so three selected appends "(3)",
        // and rebinds the id-collecting click handler.
        topBar.setRightText(checkedItems.size() == 0 ? "确定" : "确定" + "(" + checkedItems.size() + ")", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedItems.size() == 0) {
                    AppContext.showToast(R.string.tip_select_remove_group_chat_member);
                    return;
                }
                userIds = new ArrayList<>();
                for (ChatGroupMemberList.ChatGroupMember item : checkedItems) {
                    userIds.add(item.getUserId());
                }
                ApiClient.getApi().operChatRoomUser(RemoveChatMemberListActivity.this, groupChatId,
                        "2", AuthHelper.getInstance().getUserId(), TextUtils.join(",", userIds));
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so changes made through it change what confirm
     * sends.
     */
    public ArrayList<ChatGroupMemberList.ChatGroupMember> getCheckedItems() {
        return checkedItems;
    }
}
