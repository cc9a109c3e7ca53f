/*
 * Shows the signed-in user's contacts under first-letter headers so the user can tick friends,
 * then either creates a new chat room or adds the ticked friends to an existing one. The data
 * source fetches the contacts, derives each first letter through pinyin, sorts them and inserts
 * letter header rows. It also stores the letters and their row positions for the side index bar
 * that onEndRefresh builds. A Filter swaps the rows for nickname matches. Ticked contacts live in
 * checkedItemsMap under the current select type, and the confirm button posts their ids;
 * onApiSuccess broadcasts the outcome and closes the screen, while event-bus events reload the
 * list.
 */
package com.t20000.lvji.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.CreateChatRoomInfo;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.chat.SelectFriendToChatConfig;
import com.t20000.lvji.event.AcceptAddFriendEvent;
import com.t20000.lvji.event.AddContactEvent;
import com.t20000.lvji.event.AddUserBlackEvent;
import com.t20000.lvji.event.CancelUserBlackEvent;
import com.t20000.lvji.event.DeleteContactEvent;
import com.t20000.lvji.event.SelectFriendToChatSuccessEvent;
import com.t20000.lvji.event.SelectGroupChatMemberEvent;
import com.t20000.lvji.event.UpdateRequestStateEvent;
import com.t20000.lvji.event.UserHasRemovedEvent;
import com.t20000.lvji.holder.SelectFriendToChatHeader;
import com.t20000.lvji.loadview.MyContactLoadViewFactory;
import com.t20000.lvji.ui.chat.tpl.CreateGroupChatSearchEmptyTpl;
import com.t20000.lvji.ui.chat.tpl.SearchResultLabelTpl;
import com.t20000.lvji.ui.chat.tpl.SelectGroupChatMemberTpl;
import com.t20000.lvji.ui.user.tpl.ContactLetterTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings("all")
public class SelectFriendToChatActivity extends BaseListActivity{

    /**
     * Intent extra keys read in onLayoutBefore: the select type, the ids of people already in the
     * group, and the room id used when inviting.
     */
    public static final String BUNDLE_KEY_SELECT_TYPE = "select_type";
    public static final String BUNDLE_KEY_GROUP_CHAT_NUMBERS = "group_chat_numbers";
    public static final String BUNDLE_KEY_GROUP_CHAT_ID = "group_chat_id";

    /**
     * Select type values; the join type sends only friend ids to an existing room, while the other
     * two call createChatRoom with the user's own id put first.
     */
    public static final String TYPE_CREATE_GROUP_CHAT_FOR_CODE = "1";
    public static final String TYPE_CREATE_GROUP_CHAT = "2";
    public static final String TYPE_JOIN_GROUP_CHAT = "3";

    /**
     * Row view types; each value is also the index of its template class in
     * onListViewTypeClassesReady, so they stay 0-based and contiguous.
     */
    public static final int TPL_LETTER = 0;
    public static final int TPL_CONTACT = 1;
    public static final int TPL_EMPTY = 2;
    public static final int TPL_RESULT_LABEL = 3;

    @BindView(R.id.topBar)
    TopBarView topBar;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.letterLayout)
    LinearLayout letterLayout;

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    /**
     * Replaced by the intent extra in onLayoutBefore and read back from the config store in
     * onRestoreInstanceState.
     */
    private String selectType = TYPE_CREATE_GROUP_CHAT_FOR_CODE;
    private String groupChatId;
    private ArrayList<String> groupChatMembers;
    /**
     * Checked contacts keyed by select type; onLayoutBefore creates the entry for the current
     * selectType, and every read in this class uses that same key.
     */
    private ArrayMap<String,ArrayList<MyContactList.MyContact>> checkedItemsMap  = new ArrayMap<>();
    /**
     * Ids posted to the server, rebuilt on each confirm tap.
     */
    private ArrayList<String> userIds;
    /**
     * Contacts whose ids appear in the group member extra, collected during load and exposed
     * through getUnSelectItems.
     */
    private ArrayList<MyContactList.MyContact> unSelectItems = new ArrayList<>();
    /**
     * Header letters in display order; replaced together with letterPosMap after each successful
     * load and read by the index bar.
     */
    private ArrayList<String> letterList = new ArrayList<>();
    /**
     * Maps each header letter to the row index of its header in the list data, used to jump when
     * the index bar is touched.
     */
    private ArrayMap<String,Integer> letterPosMap = new ArrayMap<>();
    /**
     * Shared filter placeholder rows: the empty row carries the search text when nothing matches,
     * and the label row is put first when something does.
     */
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY,"");
    private ObjectWrapper resultLabelData = new ObjectWrapper(TPL_RESULT_LABEL,"");

    private SelectFriendToChatHeader header;

    private SelectFriendToChatConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // bus events while the activity is alive.
        EventBusUtil.register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Config is created on first use because either save or restore may be the first to need
        // it.
        if(config == null)
            config = ConfigFactory.create(SelectFriendToChatConfig.class);
        // selectType is kept in the config store rather than in outState, and
        // onRestoreInstanceState reads it back from there.
        config.saveSelectType(selectType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(config == null)
            config = ConfigFactory.create(SelectFriendToChatConfig.class);
        selectType = config.getSelectType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Launch extras; the member list and room id come back null when they were not passed.
        selectType = _intent.getStringExtra(BUNDLE_KEY_SELECT_TYPE);
        groupChatMembers = _intent.getStringArrayListExtra(BUNDLE_KEY_GROUP_CHAT_NUMBERS);
        groupChatId = _intent.getStringExtra(BUNDLE_KEY_GROUP_CHAT_ID);
        // Creates a fresh, empty checked list for this type before either confirm handler or the
        // selection event can read it.
        checkedItemsMap.put(selectType,new ArrayList<MyContactList.MyContact>());
        unSelectItems.clear();
    }

    @Override
    public void onLayoutAfter() {
        // Title chosen by select type; any value other than the create or join type, including the
        // for-code type, takes the last branch.
        if(selectType.equals(TYPE_CREATE_GROUP_CHAT)){
            topBar.setTitle("创建群聊",true);
        }else if(selectType.equals(TYPE_JOIN_GROUP_CHAT)){
            topBar.setTitle("选择联系人",true);
        }else{
            topBar.setTitle("发起群聊",true);
        }
        topBar.setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // Double-tapping the top bar scrolls the list back to its first row.
                listView.smoothScrollToPosition(0);
            }
        }).setRightText("确定",new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // With nothing checked only a toast is shown, its text depending on whether the
                // user is inviting or creating.
                if(checkedItemsMap.get(selectType).size() == 0){
                    AppContext.showToast(selectType.equals(TYPE_JOIN_GROUP_CHAT) ? R.string.tip_select_join_group_chat_member : R.string.tip_select_group_chat_member);
                }else{
                    userIds = new ArrayList<>();
                    ArrayList avatarUrls = new ArrayList();
                    // When creating, the user's own id and avatar come first, so checking friends
                    // a and b yields the id string "me,a,b".
                    if(!selectType.equals(TYPE_JOIN_GROUP_CHAT)){
                        userIds.add(AuthHelper.getInstance().getUserId());
                        avatarUrls.add(ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")));
                    }
                    for (MyContactList.MyContact contact : checkedItemsMap.get(selectType)) {
                        userIds.add(contact.getFriendId());
                        // Avatars are capped at nine; when creating, the own avatar takes one
                        // slot, leaving room for eight friends with thumbnails.
                        if(avatarUrls.size() < 9 && !TextUtils.isEmpty(contact.getHeadPicThumbName())){
                            avatarUrls.add(ApiClient.getFileUrl(contact.getHeadPicThumbName()));
                        }
                    }

                    // The wait dialog is hidden again in onApiSuccess or onApiError.
                    showWaitDialog();
                    if(selectType.equals(TYPE_CREATE_GROUP_CHAT)){
                        // The activity is the callback, so the reply arrives in onApiSuccess under
                        // the createChatRoom tag.
                        ApiClient.getApi().createChatRoom(SelectFriendToChatActivity.this,null, AuthHelper.getInstance().getUserId(), null, null, "1", TextUtils.join(",", userIds));
                    }else if(selectType.equals(TYPE_JOIN_GROUP_CHAT)){
                        // Inviting posts only friend ids, comma-joined, and needs the room id
                        // passed at launch.
                        if(groupChatId != null)
                            ApiClient.getApi().operChatRoomUser(SelectFriendToChatActivity.this, groupChatId, "1", AuthHelper.getInstance().getUserId(), TextUtils.join(",", userIds));
                    }else{
                        ApiClient.getApi().createChatRoom(SelectFriendToChatActivity.this,null, AuthHelper.getInstance().getUserId(), null, null, "1", TextUtils.join(",", userIds));
                    }
                }
            }
        });
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_create_group_chat;
    }

    @Override
    public void onListViewReady() {
        // Pull-to-refresh and load-more are both off; the list loads once and reloads through
        // listViewHelper.refresh when bus events arrive.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        // Android runs performFiltering on a worker thread and publishResults on the UI thread.
        listViewAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both the pattern and each nickname are lowercased, so the match ignores case:
                // "Li" finds "lily".
                String pattern = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();

                // An empty pattern restores the full originData, letter headers included.
                if(pattern.length() == 0){
                    results.values = originData;
                    results.count = originData.size();
                }else{
                    ArrayList newData = new ArrayList(originData.size());
                    for(int i = 0; i < originData.size(); i++){
                        TplBase data = (TplBase) originData.get(i);
                        // Only contact rows are tested, so letter headers never appear in search
                        // results.
                        if(data.getViewType() == TPL_CONTACT){
                            MyContactList.MyContact contact = (MyContactList.MyContact) data;
                            String name = contact.getNickname();
                            if(name != null && name.toLowerCase().contains(pattern)) {
                                newData.add(contact);
                            }
                        }
                    }
                    // No match leaves one empty row holding the pattern; otherwise the label row
                    // goes on top, so two matches give three rows.
                    if(newData.size() == 0){
                        emptyItemData.setObject(pattern);
                        newData.add(emptyItemData);
                    }else{
                        newData.add(0,resultLabelData);
                    }
                    results.values = newData;
                    results.count = newData.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                listViewData = (ArrayList) results.values;
                listViewAdapter.setListViewData(listViewData);
                listViewAdapter.notifyDataSetChanged();
                // White background while the empty row is shown, the tinted color otherwise.
                if(listViewData.contains(emptyItemData)){
                    content.setBackgroundColor(Color.WHITE);
                }else{
                    content.setBackgroundColor(Color.parseColor("#F3F5F7"));
                }
            }
        });
        // The header is tied to the index bar layout and the list helper, and added to the list
        // before the base class finishes its setup.
        header = new SelectFriendToChatHeader(_activity);
        header.bind(letterLayout,listViewHelper);
        listView.addHeaderView(header.getRoot());
        super.onListViewReady();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        // load ignores page and fetches the whole contact list in a single request.
        return new BaseListDataSource(_activity){

            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList dataList = new ArrayList();
                // Local lists shadow the fields and are copied into them only after a successful
                // build.
                ArrayList letterList = new ArrayList();
                ArrayMap<String,Integer> letterMap = new ArrayMap<>();
                ArrayList newData = new ArrayList();
                MyContactList rsp = ApiClient.getApi().getMyContactList(AuthHelper.getInstance().getUserId());
                if(rsp.isOK()){
                    for(int i = 0;i < rsp.getContent().size();i ++){
                        MyContactList.MyContact contact = rsp.getContent().get(i);
                        // First letter: an empty nickname gives '#'; otherwise the pinyin of the
                        // first character is upper-cased, and a result that is not a letter, such
                        // as '7', becomes '#'.
                        if (TextUtils.isEmpty(contact.getNickname())) {
                            contact.setFirstLetter('#');
                        } else {
                            char first = Character.toUpperCase(Pinyin.toPinyin(contact.getNickname().charAt(0)).charAt(0));
                            contact.setFirstLetter(first);
                            if (!Character.isLetter(first)) {
                                contact.setFirstLetter('#');
                            }
                        }
                        // Contacts already in the group are recorded so their rows can be shown as
                        // not selectable.
                        if(groupChatMembers != null && groupChatMembers.contains(contact.getFriendId())){
                            unSelectItems.add(contact);
                        }
                    }
                    // Sorts by first letter; when either side is '#', the order is reversed, so
                    // compare('#','A') = 65 - 35 > 0 and '#' contacts sink to the end.
                    Collections.sort(rsp.getContent(), new Comparator<MyContactList.MyContact>() {
                        @Override
                        public int compare(MyContactList.MyContact o1, MyContactList.MyContact o2) {
                            if(o1.getFirstLetter() == '#' || o2.getFirstLetter() == '#'){
                                return o2.getFirstLetter() - o1.getFirstLetter();
                            }else{
                                return o1.getFirstLetter() - o2.getFirstLetter();
                            }
                        }
                    });
                    // Walks the sorted list and inserts a header whenever the letter changes; for
                    // A, A, B the rows are [A, c1, c2, B, c3], and the map holds A→0, B→3.
                    String tempLetter = "";
                    for(int i = 0; i < rsp.getContent().size(); i++){
                        MyContactList.MyContact contact = rsp.getContent().get(i);
                        String letter = contact.getFirstLetter() + "";
                        // Marks the contact as a contact row for both the adapter and the filter.
                        contact.setViewType(TPL_CONTACT);
                        if(!tempLetter.equals(letter)){
                            dataList.add(new ObjectWrapper(TPL_LETTER,letter));
                            letterList.add(letter);
                            letterMap.put(letter,dataList.size() - 1);
                        }
                        dataList.add(contact);
                        tempLetter = letter;
                    }

                    newData = dataList;

                    // The fields are swapped only on success and are read by onEndRefresh to draw
                    // the index bar.
                    SelectFriendToChatActivity.this.letterList = letterList;
                    SelectFriendToChatActivity.this.letterPosMap = letterMap;
                }else{
                    // On failure the error is passed to the app handler and an empty list is
                    // returned, leaving the previous letters in place.
                    ac.handleErrorCode(_activity,rsp.status,rsp.msg);
                }
                return newData;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        // add(index, ...) puts each class at the index equal to its view type, so the calls must
        // run in order 0 to 3.
        classes.add(TPL_LETTER, ContactLetterTpl.class);
        classes.add(TPL_CONTACT, SelectGroupChatMemberTpl.class);
        classes.add(TPL_EMPTY, CreateGroupChatSearchEmptyTpl.class);
        classes.add(TPL_RESULT_LABEL, SearchResultLabelTpl.class);
        return classes;
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList data) {
        // Rebuilds the index bar: a search icon in slot 0, then one 15sp-tall slot for each
        // letter.
        letterLayout.removeAllViews();
        for(int i = -1; i < letterList.size(); i ++){
            if(i == -1){
                ImageView searchIcon = new ImageView(_activity);
                searchIcon.setScaleType(ImageView.ScaleType.CENTER);
                searchIcon.setImageResource(R.mipmap.ic_contact_indexbar_search);
                letterLayout.addView(searchIcon,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TDevice.spToPixel(15)));
            }else{
                TextView letterView = new TextView(_activity);
                letterView.setText(letterList.get(i));
                letterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
                letterView.setTextColor(Color.parseColor("#909090"));
                letterView.setGravity(Gravity.CENTER);
                letterLayout.addView(letterView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TDevice.spToPixel(15)));
            }
        }

        letterLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_DOWN:
                        float top = event.getY();

                        // Maps the touch height to a slot: pos = floor(y / 15sp in px). At 45px
                        // per slot, y = 100 gives pos 2, which is letterList[1]; slot 0 scrolls to
                        // the top.
                        if(top > 0 && top < letterLayout.getHeight()){

                            int pos = (int) Math.floor(top / TDevice.spToPixel(15));
                            // A touch below the last letter is clamped to the last letter.
                            if(pos > letterList.size())
                                pos = letterList.size();

                            if(pos == 0){
                                listView.setSelection(0);
                            }else{
                                String letter = letterList.get(pos -1);
                                int posData = letterPosMap.get(letter);
                                listView.setSelection(posData);
                            }
                        }
                        break;
                }
                // Returning true consumes every touch, so the bar keeps receiving move events.
                return true;
            }
        });
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyContactLoadViewFactory();
    }

    @Override
    public void onApiSuccess(Result rsp, String tag) {
        // Both request types end here, and the reply tag selects the branch.
        hideWaitDialog();
        if(rsp.isOK()){
            if(tag.equals("createChatRoom")){
                // Reads the new room id; on success a select event carries the type, checked list
                // and room id, then the group chat opens and this screen closes.
                groupChatId = ((CreateChatRoomInfo)rsp).getContent().getRoomId();
                AppContext.showToast(R.string.tip_create_success);
                if(groupChatId != null){
                    SelectFriendToChatSuccessEvent.getInstance().send(selectType,checkedItemsMap.get(selectType),groupChatId);
                    UIHelper.showGroupChat(_activity, groupChatId, false);
                    finish();
                }
            }else if(tag.equals("operChatRoomUser")){
                AppContext.showToast(R.string.tip_invite_success);
                SelectFriendToChatSuccessEvent.getInstance().send(selectType,checkedItemsMap.get(selectType),groupChatId);
                // After inviting, the member list screen is also closed if it is still open.
                Activity groupChatMemberListActivity = AppManager.getActivity(GroupChatMemberListActivity.class);
                if(groupChatMemberListActivity != null)
                    groupChatMemberListActivity.finish();
                finish();
            }
        }else{
            ac.handleErrorCode(_activity, rsp.status, rsp.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        hideWaitDialog();
        // The toast tells a server error apart from having no network.
        if(TDevice.hasInternet()) {
            AppContext.showToast(R.string.tip_service_error);
        } else{
            AppContext.showToast(R.string.tip_network_exception);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the for-code screen are handled: the temporary room is left by id,
        // with an empty callback.
        if(resultCode == RESULT_OK && requestCode == CreateGroupChatForCodeActivity.REQUEST_CODE){
            String roomId = data.getStringExtra("temporaryRoomId");
            ApiClient.getApi().quitTemporaryRoom(new SimpleApiCallback(){}, roomId, AuthHelper.getInstance().getUserId());
        }
    }

    public void onEventMainThread(UpdateRequestStateEvent event){
        // Refreshes only for request state "1"; the other contact events below always refresh.
        if(event.getRequestState().equals("1"))
            listViewHelper.refresh();
    }

    public void onEventMainThread(DeleteContactEvent event){
        listViewHelper.refresh();
    }

    public void onEventMainThread(AcceptAddFriendEvent event){
        listViewHelper.refresh();
    }

    public void onEventMainThread(AddContactEvent event){
        listViewHelper.refresh();
    }

    public void onEventMainThread(AddUserBlackEvent event){
        listViewHelper.refresh();
    }

    public void onEventMainThread(CancelUserBlackEvent event){
        listViewHelper.refresh();
    }

    public void onEventMainThread(final SelectGroupChatMemberEvent event){
        // Ignores selection events for other select types.
        if(!selectType.equals(event.getSelectType()))
            return;
        // Shows the checked count in the confirm label, e.g. three checked gives "确定(3)", and
        // installs a click handler that posts the same request as the one set in onLayoutAfter.
        topBar.setRightText(checkedItemsMap.get(selectType).size() == 0 ? "确定" : "确定"  + "(" + checkedItemsMap.get(selectType).size() + ")",new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(checkedItemsMap.get(selectType).size() == 0){
                    AppContext.showToast(selectType.equals(TYPE_JOIN_GROUP_CHAT) ? R.string.tip_select_join_group_chat_member : R.string.tip_select_group_chat_member);
                }else{
                    userIds = new ArrayList<>();
                    ArrayList avatarUrls = new ArrayList();
                    StringBuilder sb = new StringBuilder();
                    if(!selectType.equals(TYPE_JOIN_GROUP_CHAT)){
                        userIds.add(AuthHelper.getInstance().getUserId());
                        avatarUrls.add(ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")));
                        sb.append(ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")));
                    }
                    for (MyContactList.MyContact contact : checkedItemsMap.get(selectType)) {
                        userIds.add(contact.getFriendId());
                        if(avatarUrls.size() < 9 && !TextUtils.isEmpty(contact.getHeadPicThumbName())){
                            avatarUrls.add(ApiClient.getFileUrl(contact.getHeadPicThumbName()));
                            sb.append(ApiClient.getFileUrl(contact.getHeadPicThumbName()));
                        }
                    }

                    showWaitDialog();
                    if(selectType.equals(TYPE_CREATE_GROUP_CHAT)){
                        ApiClient.getApi().createChatRoom(SelectFriendToChatActivity.this,null, AuthHelper.getInstance().getUserId(), null, null, "1", TextUtils.join(",", userIds));
                    }else if(selectType.equals(TYPE_JOIN_GROUP_CHAT)){
                        if(groupChatId != null)
                            ApiClient.getApi().operChatRoomUser(SelectFriendToChatActivity.this, groupChatId, "1", AuthHelper.getInstance().getUserId(), TextUtils.join(",", userIds));
                    }else{
                        ApiClient.getApi().createChatRoom(SelectFriendToChatActivity.this,null, AuthHelper.getInstance().getUserId(), null, null, "1", TextUtils.join(",", userIds));
                    }
                }
            }
        });
    }

    /**
     * Returns the live list for the current type, so callers that change it also change what
     * confirm sends.
     */
    public ArrayList<MyContactList.MyContact> getCheckedItems(){
        return checkedItemsMap.get(selectType);
    }

    /**
     * Live list filled during load.
     */
    public ArrayList<MyContactList.MyContact> getUnSelectItems() {
        return unSelectItems;
    }

    public String getSelectType() {
        return selectType;
    }

    /**
     * While inviting, this screen closes once the user is removed from the group.
     */
    public void onEventMainThread(UserHasRemovedEvent event){
        if(selectType.equals(TYPE_JOIN_GROUP_CHAT))
            finish();
    }
}
