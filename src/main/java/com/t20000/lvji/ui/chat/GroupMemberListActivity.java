/*
 * Shows a chat group's members sorted into first-letter groups, either as a plain list or, when
 * the intent's mode extra is 0, as a multi-select picker. onLayoutBefore reads the chat id and
 * mode from the intent, onLayoutAfter sets up the top bar to match, and onListViewReady configures
 * the adapter's mode, selection callback, search filter and header. The data source fetches one
 * page of up to 14 members, tags each with an upper-case initial taken from its nickname's pinyin,
 * sorts them, and wraps each as a TPL_MEMBER row. In picker mode the two bottom buttons either
 * toggle selection of every member or send the chosen nicknames as an AtGroupMemberEvent and close
 * the screen.
 */
package com.t20000.lvji.ui.chat;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.promeg.pinyinhelper.Pinyin;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.GroupMemberList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.AtGroupMemberEvent;
import com.t20000.lvji.holder.GroupMemberHeader;
import com.t20000.lvji.ui.user.tpl.GroupMemberEmptyTpl;
import com.t20000.lvji.ui.user.tpl.GroupMemberTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GroupMemberListActivity extends BaseListActivity {

    public static final String BUNDLE_CHAT_ID = "chatId";
    public static final String BUNDLE_AT_MEMBER = "atMember";

    /**
     * The only mode value that turns on picking; any other value leaves the list read-only.
     */
    public static final int AT_MEMBER = 0;  // 艾特成员

    /**
     * View-type ids that double as indices into the list built by onListViewTypeClassesReady, so
     * the constants and that list must stay in step.
     */
    public static final int TPL_MEMBER = 0; // 群成员
    public static final int TPL_EMPTY = 1;

    @BindView(R.id.topBar) TopBarView topBar;
    @BindView(R.id.editBar) RelativeLayout editBar;
    @BindView(R.id.atAllMember) TextView atAllMember;
    @BindView(R.id.confirm) TextView confirm;

    private String chatId;
    private int state;

    /**
     * One placeholder row shared by every filter run; its text is overwritten with the latest
     * query that matched nothing.
     */
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY, "");
    /**
     * Initials in first-seen order after sorting, plus a list position recorded for each initial
     * when its group starts; a successful load replaces both as a pair.
     */
    private ArrayList<String> letterList = new ArrayList<>();
    private ArrayMap<String, Integer> letterPosMap = new ArrayMap<>();

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        chatId = intentStr(BUNDLE_CHAT_ID);
        // Defaults to -1 when the extra is absent, which selects the plain list.
        state = _intent.getIntExtra(BUNDLE_AT_MEMBER, -1);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // Only picker mode shows the edit bar with the select-all and confirm buttons, plus a
        // cancel action that closes the screen; a mode other than 0 or -1 sets no title at all.
        if (state == AT_MEMBER) {
            topBar.setTitle("成员列表").setRightText("取消", UIHelper.finish(_activity));
            editBar.setVisibility(View.VISIBLE);
        } else if (state == -1){
            topBar.setTitle("群成员列表", true);
        }

        // Double-tapping the top bar scrolls the list back to its first row.
        topBar.setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public IDataSource<Object> onListViewDataSourceReady() {
        return new BaseListDataSource<Object>(_activity) {
            @Override
            protected ArrayList<Object> load(int pageIndex) throws Exception {
                // Built in locals and copied to the fields only after a successful response, so a
                // failed load leaves the previous index untouched.
                ArrayList<String> letterList = new ArrayList<>();
                ArrayMap<String, Integer> letterPosMap = new ArrayMap<>();
                ArrayList<Object> data = new ArrayList<>();

                // The page size is sent as the string "14", and the same number decides hasMore
                // below.
                GroupMemberList list = ApiClient.getApi().getGroupMemberList(pageIndex + "", "14",
                        chatId, AuthHelper.getInstance().getUserId());
                if (list.isOK()) {
                    // Cleared first so that a short page ends paging; it becomes true again only
                    // when exactly 14 members came back.
                    hasMore = false;
                    page = pageIndex;

                    // 处理群成员首字母排序
                    for (int i = 0; i < list.getContent().size(); i++) {
                        GroupMemberList.GroupMember item = list.getContent().get(i);
                        // Empty or null nicknames, and initials that are not letters after
                        // upper-casing (digits, symbols), fall into the '#' group; for a nickname
                        // starting with a Chinese character the initial is the upper-cased first
                        // letter of that character's pinyin.
                        if (TextUtils.isEmpty(item.getNickname())) {
                            item.setFirstLetter('#');
                        } else {
                            String head = Pinyin.toPinyin(item.getNickname().charAt(0)).charAt(0) + "";
                            char first = Character.toUpperCase(head.charAt(0));
                            item.setFirstLetter(first);

                            if (!Character.isLetter(first)) {
                                item.setFirstLetter('#');
                            }
                        }
                    }

                    // Sorts by initial ascending, except that any comparison involving '#' is
                    // reversed, which moves '#' members after every letter: comparing '#' (35)
                    // with 'A' (65) returns 65 - 35 = 30, so '#' sorts later. Members sharing an
                    // initial keep their server order because Collections.sort is stable.
                    Collections.sort(list.getContent(), new Comparator<GroupMemberList.GroupMember>() {
                        @Override
                        public int compare(GroupMemberList.GroupMember lhs, GroupMemberList.GroupMember rhs) {
                            if (lhs.getFirstLetter() == '#' || rhs.getFirstLetter() == '#') {
                                return rhs.getFirstLetter() - lhs.getFirstLetter();
                            } else {
                                return lhs.getFirstLetter() - rhs.getFirstLetter();
                            }
                        }
                    });

                    // 获取信息
                    String tmp = "";
                    // Equal initials are now adjacent, so a change from the previous initial marks
                    // the start of a new group and each initial enters letterList once per page.
                    for (int j = 0; j < list.getContent().size(); j++) {
                        GroupMemberList.GroupMember item = list.getContent().get(j);
                        String first = item.getFirstLetter() + "";
                        if (!tmp.equals(first)) {
                            letterList.add(first);
                            // The value stored is data.size() - 1 taken before this member is
                            // appended, e.g. -1 for the first group and 2 for a group whose first
                            // member becomes row 3.
                            letterPosMap.put(first, data.size() - 1);
                        }
                        data.add(new ObjectWrapper(TPL_MEMBER, item));
                        tmp = first;
                    }

                    GroupMemberListActivity.this.letterList = letterList;
                    GroupMemberListActivity.this.letterPosMap = letterPosMap;

                    if (list.getContent().size() == 14)
                        hasMore = true;

                } else {
                    // On an error status the code and message go to the app context's error
                    // handler and an empty list is returned.
                    ac.handleErrorCode(_activity, list.status, list.msg);
                }

                return data;
            }
        };
    }

    @OnClick({R.id.atAllMember, R.id.confirm})
    public void onClick(View view) {
        // The adapter's own list of checked positions, edited in place by both buttons; positions
        // index into listViewData, which may be a filtered subset.
        ArrayList<Integer> selectedPositions = listViewAdapter.getCheckedItemPositions();
        switch (view.getId()) {
            // Select-all is a toggle: when the checked count equals the row count the press clears
            // the selection.
            case R.id.atAllMember:
                // 艾特全体成员
                if (selectedPositions.size() == listViewData.size()) {
                    // 全选状态
                    selectedPositions.clear();
                } else {
                    // 选中全部
                    selectedPositions.clear();
                    // Otherwise it checks each member row and skips the placeholder, so a filter
                    // with no match selects nothing.
                    for (int i = 0; i < listViewData.size(); i++) {
                        if (((TplBase) listViewData.get(i)).getViewType() == TPL_MEMBER) {
                            selectedPositions.add(i);
                        }
                    }
                }

                listViewAdapter.notifyDataSetChanged();
                break;

            case R.id.confirm:
                // 确定
                if (!selectedPositions.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    // Joins the chosen nicknames in checked order, each followed by a space, with
                    // '@' before every name except the first; for Ann then Bob the text is "Ann
                    // @Bob ".
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        ObjectWrapper wrapper = (ObjectWrapper) listViewData.get(selectedPositions.get(i));
                        GroupMemberList.GroupMember item = (GroupMemberList.GroupMember) wrapper.getObject();

                        if (i == 0) {
                            sb.append(item.getNickname()).append(" ");
                        } else {
                            sb.append("@").append(item.getNickname()).append(" ");
                        }
                    }

                    LogUtil.d("艾特: " + sb.toString());
                    // Delivers the text through the event and closes the picker; with nothing
                    // checked a toast is shown instead and the screen stays open.
                    AtGroupMemberEvent.send(sb.toString());
                    finish();
                } else {
                    AppContext.showToast(R.string.tip_select_care_user);
                }
                break;
        }
    }

    @Override
    public void onEndRefresh(IDataAdapter mgr, ArrayList old) {

    }

    @Override
    public void onListViewReady() {
        // Both pull-to-refresh and pull-to-load are turned off for this list.
        pulltoRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);

        if (state == AT_MEMBER) {
            // 艾特成员
            listViewAdapter.setMode(1);
            // Picker mode starts with nothing checked.
            listViewAdapter.getCheckedItemPositions().clear();
            listViewAdapter.notifyDataSetChanged();
            // On adapter notifications, shows the checked count on the confirm button, e.g.
            // "确定(3)", and gives select-all the second colour only when every row is checked.
            listViewAdapter.setNotifyRunnable(new Runnable() {
                @Override
                public void run() {
                    // 校准底部菜单
                    confirm.setText("确定(" + listViewAdapter.getCheckedItemPositions().size() + ")");

                    // 校准topbar
                    if (listViewData.size() != listViewAdapter.getCheckedItemPositions().size()) {
                        atAllMember.setTextColor(Color.parseColor("#727272"));
                    } else {
                        atAllMember.setTextColor(Color.parseColor("#72400b"));
                    }
                }
            });
        } else {
            listViewAdapter.setMode(0);
        }

        // 过滤器
        listViewAdapter.setFilter(new Filter() {
            // Always scans originData rather than listViewData, so each query starts from the full
            // loaded list instead of narrowing the previous result.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is lowercased like the nicknames, so matching ignores case.
                String query = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();

                // An empty query restores the unfiltered rows.
                if (query.length() == 0) {
                    results.values = originData;
                    results.count = originData.size();
                } else {
                    final ArrayList<TplBase> filteredItems = new ArrayList<TplBase>(originData.size());
                    for (int i = 0; i < originData.size(); i++) {
                        TplBase item = (TplBase) originData.get(i);

                        // Only member rows are tested, by a case-insensitive substring match on
                        // the nickname; members without a nickname never match, and each hit is
                        // rewrapped in a new ObjectWrapper.
                        if (item.getViewType() == TPL_MEMBER) {
                            final GroupMemberList.GroupMember bean = (GroupMemberList.GroupMember) ((ObjectWrapper) item).getObject();
                            if (bean.getNickname() != null && bean.getNickname().toLowerCase().contains(query)) {
                                filteredItems.add(new ObjectWrapper(TPL_MEMBER, bean));
                            }
                        }
                    }

                    // When nothing matches, the result is the single placeholder row carrying the
                    // query text as typed, not lower-cased.
                    if (filteredItems.size() == 0) {
                        emptyItemData.setObject(constraint.toString());
                        filteredItems.add(emptyItemData);
                    }

                    results.values = filteredItems;
                    results.count = filteredItems.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // The filtered list replaces listViewData, so checked positions and the select-all
                // count refer to it from then on.
                listViewData = (ArrayList) results.values;
                listViewAdapter.setListViewData(listViewData);
                listViewAdapter.notifyDataSetChanged();
            }
        });

        // The header is bound to the list helper and added to the list before the base class's own
        // setup runs.
        GroupMemberHeader header = new GroupMemberHeader(_activity);
        header.bind(null, listViewHelper);
        listView.addHeaderView(header.getRoot());

        super.onListViewReady();
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> listTypes = new ArrayList<>();
        // Each list index must equal its view-type constant: TPL_MEMBER goes in at 0 before
        // TPL_EMPTY at 1, or add throws IndexOutOfBoundsException.
        listTypes.add(TPL_MEMBER, GroupMemberTpl.class);
        listTypes.add(TPL_EMPTY, GroupMemberEmptyTpl.class);
        return listTypes;
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_member_list;
    }

}
