/*
 * Provides a single access point to the app's local greenDAO tables for users, scenic spots,
 * contacts, hot cities, capture history, conversations, friend requests, push messages, chat
 * groups and their members, offline packs, chat messages, distributor bindings and translations.
 * Each public method wraps one DAO and converts between the app's bean types and the database
 * entities, mostly through the beans' static convertToDB and mapping helpers. Reads usually take
 * the first matching row or copy the results into a new list. A few methods build on others:
 * addChatMessage and removeChatMessage look rows up through getChatMessage, getUserRequestState
 * writes through updateUserRequest, addAllChatGroupMemberInfo diffs against
 * getAllChatGroupMemberInfoMap, and getUnBindDistributorInfo filters with isBindExist.
 */
package com.t20000.lvji.db;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.CaptureHistory;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.bean.HotCityList;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.bean.MyLocalContact;
import com.t20000.lvji.bean.MyRequestFriend;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.bean.PushMsg;
import com.t20000.lvji.bean.ScenicChatGroupDetail;
import com.t20000.lvji.bean.SimpleScenicInfo;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.util.BeanUtils;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds one DAO per table, all assigned in the constructor. Methods run on the
 * caller's thread. Only addConversation is synchronized; the other methods that read before they
 * write take no lock.
 */
public class DaoOperate {

    /**
     * Sentinel returned by getUserRequestState when no row for the user pair carries state "0",
     * "1" or "3", including when there is no row at all.
     */
    public static final String REQUEST_STATE_NOT_FOUND = "-1";
    UserInfoDao userInfoDao;
    ScenicInfoDao scenicInfoDao;
    ContactDao contactDao;
    HotCityDao hotCityDao;
    CaptureHistoryDao captureHistoryDao;
    ConversationDao conversationDao;
    private final RequestFriendDao requestFriendDao;
    private final BaiduPushMsgDao baiduPushMsgDao;
    private final ChatGroupInfoDao chatGroupInfoDao;
    private final LocalContactDao localContactDao;
    private final ScenicOfflineDao scenicOfflineDao;
    ChatMessageDao chatMessageDao;
    ChatGroupMemberInfoDao chatGroupMemberInfoDao;
    DistributorInfoDao distributorInfoDao;
    TranslationInfoDao translationInfoDao;

    /**
     * Each DAO is fetched from DaoFactory.getInstance(context), called once per field with the
     * same context.
     */
    private DaoOperate(Context context) {
        userInfoDao=DaoFactory.getInstance(context).getUserInfoDao();
        scenicInfoDao=DaoFactory.getInstance(context).getScenicInfoDao();
        contactDao=DaoFactory.getInstance(context).getContactDao();
        hotCityDao=DaoFactory.getInstance(context).getHotCityDao();
        captureHistoryDao=DaoFactory.getInstance(context).getCaptureHistoryDao();
        conversationDao=DaoFactory.getInstance(context).getConversationDao();
        requestFriendDao=DaoFactory.getInstance(context).getRequestFriendDao();
        baiduPushMsgDao=DaoFactory.getInstance(context).getBaiduPushMsgDao();
        chatGroupInfoDao=DaoFactory.getInstance(context).getChatGroupInfoDao();
        localContactDao=DaoFactory.getInstance(context).getLocalContactDao();
        scenicOfflineDao=DaoFactory.getInstance(context).getScenicOfflineDao();
        chatMessageDao=DaoFactory.getInstance(context).getChatMessageDao();
        chatGroupMemberInfoDao = DaoFactory.getInstance(context).getChatGroupMemberInfoDao();
        distributorInfoDao = DaoFactory.getInstance(context).getDistributorDao();
        translationInfoDao = DaoFactory.getInstance(context).getTranslationInfoDao();
    }

    /**
     * Initialization-on-demand holder: the instance is built the first time getInstance reads
     * SingletonHolder, and class initialization runs only once even with concurrent callers. It
     * uses AppContext.getInstance(), so that must already return a usable context at first access.
     */
    private static class SingletonHolder {
        private final static DaoOperate instance = new DaoOperate(AppContext.getInstance());
    }

    public static DaoOperate getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Inserts without first looking up the UserId. If several rows later share an id, getUserInfo
     * and updateUserInfo act only on the first one returned.
     */
    public void addUserInfo(SimpleUserInfo userInfo) {
        UserInfo dbUserInfo= SimpleUserInfo.convertToDB(userInfo);
        userInfoDao.insert(dbUserInfo);
    }

    /**
     * Changes only the first row whose UserId matches: it copies the nickname, the head thumbnail
     * name and suffix, and stamps createTime with the current millis. When no row exists nothing
     * is written, and there is no fallback insert. userInfo.getContent() must not be null.
     */
    public void updateUserInfo(SimpleUserInfo userInfo){
        String userId=userInfo.getContent().getId();
        QueryBuilder<UserInfo> builder=userInfoDao.queryBuilder();
        builder.where(UserInfoDao.Properties.UserId.eq(userId));
        List<UserInfo> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            UserInfo dbUserInfo= list.get(0);
            dbUserInfo.setNick(userInfo.getContent().getNickname());
            dbUserInfo.setHead(userInfo.getContent().getHeadPicThumbName());
            dbUserInfo.setHeadSuffix(userInfo.getContent().getHeadPicThumbSuffix());
            dbUserInfo.setCreateTime(System.currentTimeMillis());
            userInfoDao.update(dbUserInfo);
        }
    }
    /**
     * Maps the first matching row back to a bean, or returns null when the user is not stored.
     */
    public SimpleUserInfo getUserInfo(String userId) {
        QueryBuilder<UserInfo> builder=userInfoDao.queryBuilder();
        builder.where(UserInfoDao.Properties.UserId.eq(userId));
        List<UserInfo> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return SimpleUserInfo.mapping(list.get(0));
        }else{
            return null;
        }
    }

    /**
     * Plain insert; no existing row for the same scenicId is checked or replaced.
     */
    public void addScenicInfo(SimpleScenicInfo scenicInfo) {
        ScenicInfo info= SimpleScenicInfo.convertToDB(scenicInfo);
        scenicInfoDao.insert(info);
    }

    /**
     * Returns the first row for scenicId mapped to a bean, or null when there is none.
     */
    public SimpleScenicInfo getScenicInfo(String scenicId) {
        QueryBuilder<ScenicInfo> builder=scenicInfoDao.queryBuilder();
        builder.where(ScenicInfoDao.Properties.ScenicId.eq(scenicId));
        List<ScenicInfo> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return SimpleScenicInfo.mapping(list.get(0));
        }else{
            return null;
        }
    }
    /**
     * Always returns an object whose content list is non-null; it is empty when the user has no
     * Contact rows. Rows are mapped in query order.
     */
    public MyContactList getMyContactList(String userId){
        QueryBuilder<Contact> builder=contactDao.queryBuilder();
        builder.where(ContactDao.Properties.UserId.eq(userId));
        List<Contact> list= builder.list();
        MyContactList myContactList=new MyContactList();
        myContactList.setContent(new ArrayList<>());
        for (int i = 0; list!=null&& i<list.size(); i++) {
            MyContactList.MyContact item= MyContactList.mapping(list.get(i));
            myContactList.getContent().add(item);
        }
        return myContactList;
    }
    public void addMyContact(String userId,MyContactList.MyContact item){
        Contact contact= MyContactList.convertToDB(item,userId);
        contactDao.insert(contact);
    }
    /**
     * Converts every item first and then writes them all in one insertInTx transaction. Rows
     * already stored for userId are left in place, unlike addHotCityList, which clears the table
     * first.
     */
    public void addMyContactList(String userId,ArrayList<MyContactList.MyContact> items){
        ArrayList<Contact> list=new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Contact item=MyContactList.convertToDB(items.get(i),userId);
            list.add(item);
        }
        contactDao.insertInTx(list);
    }
    /**
     * Builds "delete from <table> where <userId column>=? and <friendId column>=?" from the DAO's
     * own table and column names and binds both ids as arguments. Every matching row is removed,
     * not only the first.
     */
    public void removeMyContact(String userId,String friendId){
        StringBuilder builder = new StringBuilder();
        builder.append("delete from ")
                .append(contactDao.getTablename())
                .append(" where ")
                .append(ContactDao.Properties.UserId.columnName).append("=?")
                .append(" and ")
                .append(ContactDao.Properties.FriendId.columnName).append("=?");
        String sql=builder.toString();
        contactDao.getDatabase().execSQL(sql, new Object[]{userId, friendId});
    }
    /**
     * Never returns null content; an empty table yields an empty list.
     */
    public HotCityList getHotCityList() {
        List<HotCity> list=hotCityDao.queryBuilder().list();
        HotCityList hotCityList=new HotCityList();
        hotCityList.setContent(new ArrayList<>());
        for (int i = 0; list!=null&& i<list.size(); i++) {
            HotCityList.HotCity item=HotCityList.mapping(list.get(i));
            hotCityList.getContent().add(item);
        }
        return hotCityList;
    }

    /**
     * Replaces the whole table. deleteAll runs before the conversion loop and outside the insert
     * transaction, so a failure during conversion or insert leaves the table empty.
     */
    public void addHotCityList(ArrayList<HotCityList.HotCity> hotCities) {
        hotCityDao.deleteAll();
        ArrayList<HotCity> cities=new ArrayList<>();
        for (int i = 0; i < hotCities.size(); i++) {
            HotCity hotCity= HotCityList.convertToDB(hotCities.get(i));
            cities.add(hotCity);
        }
        hotCityDao.insertInTx(cities);
    }

    /**
     * The db entity is named by its full name because the bean with the same simple name is
     * imported. createTime is set to the current millis, and getCaptureHistoryList sorts on it.
     */
    public void addCaptureHistory(CaptureHistory history) {
        com.t20000.lvji.db.CaptureHistory captureHistory=new com.t20000.lvji.db.CaptureHistory();
        captureHistory.setCreateTime(System.currentTimeMillis());
        captureHistory.setContent(history.getContent());
        captureHistory.setPreviewName(history.getPreviewName());
        captureHistory.setType(history.getType());
        captureHistoryDao.insert(captureHistory);
    }

    public void removeAllCaptureHistory() {
        captureHistoryDao.deleteAll();
    }

    /**
     * pageIndex is 1-based. offset = (pageIndex-1)*pageSize, so pageIndex 3 with pageSize 20 gives
     * offset 40 and returns the 41st to 60th newest rows. createTime is not copied back into the
     * beans.
     */
    public ArrayList<CaptureHistory> getCaptureHistoryList(int pageIndex, int pageSize) {
        QueryBuilder<com.t20000.lvji.db.CaptureHistory> builder=captureHistoryDao.queryBuilder();
        int limit=pageSize;
        int offset=(pageIndex-1)*pageSize;
        builder.orderDesc(CaptureHistoryDao.Properties.CreateTime).offset(offset).limit(limit);
        List<com.t20000.lvji.db.CaptureHistory> list=builder.list();
        ArrayList<CaptureHistory> historyList=new ArrayList<>();
        for (int i = 0; list!=null&&i<list.size(); i++) {
            com.t20000.lvji.db.CaptureHistory history=list.get(i);
            CaptureHistory captureHistory=new CaptureHistory();
            captureHistory.setType(history.getType());
            captureHistory.setPreviewName(history.getPreviewName());
            captureHistory.setContent(history.getContent());
            historyList.add(captureHistory);
        }
        LogUtil.d("扫描历史");
    return historyList;
    }

    /**
     * greenDAO update and delete find the row by the entity's primary key, so the object should
     * come from this DAO, for example from getConversation.
     */
    public void updateConversation(Conversation conversation){
        conversationDao.update(conversation);
    }
    public void removeConversation(Conversation conversation){
        conversationDao.delete(conversation);
    }
    /**
     * Synchronized so that two concurrent callers on the singleton cannot both pass the existence
     * check and insert the same chatId/userId pair. Returns 0 when the pair already exists;
     * otherwise returns the row id from insert.
     */
    public synchronized long addConversation(Conversation conversation) {
        QueryBuilder<Conversation> builder=conversationDao.queryBuilder();
        builder.where(ConversationDao.Properties.ChatId.eq(conversation.getChatId())
                ,ConversationDao.Properties.UserId.eq(conversation.getUserId()));
        List<Conversation> list=builder.list();
        if(list!=null&&list.size()!=0){
            return 0;
        }
        return conversationDao.insert(conversation);
    }
    /**
     * Matches both chatId and userId and returns the first row, or null.
     */
    public Conversation getConversation(String chatId,String userId) {
        QueryBuilder<Conversation> builder=conversationDao.queryBuilder();
        builder.where(ConversationDao.Properties.ChatId.eq(chatId),ConversationDao.Properties.UserId.eq(userId));
        List<Conversation> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return list.get(0);
        }else{
            return null;
        }
    }
    /**
     * whereOr means a row matches if its UserId equals userId or its Type is 2 or 3, whatever its
     * user, so rows of type 2 and 3 appear in every user's list. The result is a fresh ArrayList
     * and is never null.
     */
    public ArrayList<Conversation> getAllConversationList(String userId) {
        QueryBuilder<Conversation> builder=conversationDao.queryBuilder();
        builder.whereOr(ConversationDao.Properties.UserId.eq(userId)
                ,ConversationDao.Properties.Type.eq(2)
                ,ConversationDao.Properties.Type.eq(3));
        List<Conversation> list=builder.list();
        if(list==null){
            return new ArrayList<>();
        }else{
            return new ArrayList<>(list);
        }
    }

    /**
     * Matches only on Type 2 with no user filter and returns the first such row, or null.
     */
    public Conversation getCircleNoticeConversation() {
        QueryBuilder<Conversation> builder=conversationDao.queryBuilder();
        builder.where(ConversationDao.Properties.Type.eq(2));
        List<Conversation> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return list.get(0);
        }else{
            return null;
        }
    }

    /**
     * Same pattern as the lookup above, with Type 5.
     */
    public Conversation getOrderNoticeConversation() {
        QueryBuilder<Conversation> builder=conversationDao.queryBuilder();
        builder.where(ConversationDao.Properties.Type.eq(5));
        List<Conversation> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return list.get(0);
        }else{
            return null;
        }
    }

    /**
     * Same pattern with Type 3; these rows are also included by getAllConversationList for every
     * user.
     */
    public Conversation getLvjiHeadLineConversation() {
        QueryBuilder<Conversation> builder=conversationDao.queryBuilder();
        builder.where(ConversationDao.Properties.Type.eq(3));
        List<Conversation> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return list.get(0);
        }else{
            return null;
        }
    }


    /**
     * Looks up by the fixed ChatId "-3" rather than by type, again without a user filter.
     */
    public Conversation getOfficialNoticeConversation() {
        QueryBuilder<Conversation> builder=conversationDao.queryBuilder();
        builder.where(ConversationDao.Properties.ChatId.eq("-3"));
        List<Conversation> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return list.get(0);
        }else{
            return null;
        }
    }

    /**
     * Looks up by the fixed ChatId "1", with no user filter; returns the first match or null.
     */
    public Conversation getCustomerServiceConversation() {
        QueryBuilder<Conversation> builder=conversationDao.queryBuilder();
        builder.where(ConversationDao.Properties.ChatId.eq("1"));
        List<Conversation> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return list.get(0);
        }else{
            return null;
        }
    }

    /**
     * Inserts without checking for an existing row for the pair. Duplicates are tolerated by
     * getUserRequestState, which scans every row for the pair.
     */
    public void addRequestFriend(String userId,String loginUserId ,MyRequestFriend requestFriend) {
        RequestFriend dbRequestFriend=MyRequestFriend.convertToDB(requestFriend,userId,loginUserId);
        requestFriendDao.insert(dbRequestFriend);
    }

    /**
     * Returns every request stored for loginUserId, mapped to beans; an empty or null query result
     * gives an empty list, never null.
     */
    public ArrayList<MyRequestFriend> getRequestFriendList(String loginUserId) {
        QueryBuilder<RequestFriend> builder=requestFriendDao.queryBuilder();
        builder.where(RequestFriendDao.Properties.LoginUserId.eq(loginUserId));
        List<RequestFriend> list=builder.list();
        ArrayList<MyRequestFriend> requestFriendList=new ArrayList<>();
        if (list==null) {
            return requestFriendList;
        }
        for (RequestFriend requestFriend:list) {
            requestFriendList.add(MyRequestFriend.mapping(requestFriend));
        }
        return requestFriendList;
    }

    /**
     * True when any row exists for the pair, whatever its requestState.
     */
    public boolean checkUserIsRequest(String userId,String loginUserId) {
        QueryBuilder<RequestFriend> builder=requestFriendDao.queryBuilder();
        builder.where(RequestFriendDao.Properties.UserId.eq(userId),RequestFriendDao.Properties.LoginUserId.eq(loginUserId));
        List<RequestFriend> list=builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Scans the pair's rows in query order. A null or empty state is first rewritten to "0", so
     * that row then returns "0". Rows whose state is not "0", "1" or "3" are skipped: rows with
     * states "2" then "1" yield "1", while rows holding only "2" yield REQUEST_STATE_NOT_FOUND.
     */
    public String getUserRequestState(String userId, String loginUserId) {
        QueryBuilder<RequestFriend> builder=requestFriendDao.queryBuilder();
        builder.where(RequestFriendDao.Properties.UserId.eq(userId),RequestFriendDao.Properties.LoginUserId.eq(loginUserId));
        List<RequestFriend> list= builder.list();
        if(BeanUtils.checkListNotEmpty(list)){//返回第一个已知的请求状态
            for (int i = 0; i < list.size(); i++) {
                RequestFriend requestFriend= list.get(i);
                if(TextUtils.isEmpty(requestFriend.getRequestState())){//修复不加好友的状态
                    requestFriend.setRequestState("0");
                    // The local row already holds "0" before this update, so the check below sees
                    // "0" even though the update works on a separate entity rebuilt from the
                    // mapped bean.
                    updateUserRequest(MyRequestFriend.mapping(requestFriend));
                }
                if(requestFriend.getRequestState().equals("0")
                        ||requestFriend.getRequestState().equals("1")
                        ||requestFriend.getRequestState().equals("3")){
                    return requestFriend.getRequestState();
                }
            }
            return REQUEST_STATE_NOT_FOUND;//未找到
        }else{
            return REQUEST_STATE_NOT_FOUND;//未找到
        }
    }

    /**
     * Rebuilds an entity from the bean, and greenDAO update locates the row by that entity's key.
     * It therefore affects a stored row only if convertToDB carries the key over.
     */
    public void updateUserRequest(MyRequestFriend requestFriend) {
        requestFriendDao.update(MyRequestFriend.convertToDB(requestFriend,requestFriend.getUserId(),requestFriend.getLoginUserId()));
    }

    /**
     * Uses an explicitly built Query for the same pair filter as checkUserIsRequest. Returns the
     * first row mapped to a bean, or null.
     */
    public MyRequestFriend getUserRequest(String userId, String loginUserId) {
        Query<RequestFriend> query=requestFriendDao.queryBuilder().where(RequestFriendDao.Properties.UserId.eq(userId)
                , RequestFriendDao.Properties.LoginUserId.eq(loginUserId)).build();
        List<RequestFriend> list= query.list();
        if(list!=null&&!list.isEmpty()){
            return MyRequestFriend.mapping(list.get(0));
        }
        return null;
    }

    /**
     * Plain insert of the converted push message, with no duplicate check.
     */
    public void addBaiduPushMsg(PushMsg pushMsg) {
        BaiduPushMsg baiduPushMsg=PushMsg.convertToDB(pushMsg);
        baiduPushMsgDao.insert(baiduPushMsg);
    }
    /**
     * Copies all rows into a new list; never returns null.
     */
    public ArrayList<BaiduPushMsg> getAllBaiduPushMsg() {
        List<BaiduPushMsg> list= baiduPushMsgDao.queryBuilder().list();
        if(list==null){
            return new ArrayList<>();
        }else{
            return new ArrayList<>(list);
        }
    }

    /**
     * Despite the name this is an update by primary key, so the entity must come from
     * getAllBaiduPushMsg.
     */
    public void setPushMsg(BaiduPushMsg baiduPushMsg) {
        baiduPushMsgDao.update(baiduPushMsg);
    }
    /**
     * Returns the first row for groupId mapped to a detail bean, or null when the group is not
     * cached.
     */
    public ScenicChatGroupDetail getGroupDetail(String groupId) {
        QueryBuilder<ChatGroupInfo> builder=chatGroupInfoDao.queryBuilder();
        builder.where(ChatGroupInfoDao.Properties.GroupId.eq(groupId));
        List<ChatGroupInfo> list=builder.list();
        if (BeanUtils.checkListNotEmpty(list)) {
            ChatGroupInfo info=list.get(0);
            return ScenicChatGroupDetail.mapping(info);
        }else{
            return null;
        }
    }

    /**
     * Plain insert; an existing row for the same group is neither looked up nor replaced.
     */
    public void addChatGroupInfo(ScenicChatGroupDetail chatGroupDetail) {
        ChatGroupInfo info = ScenicChatGroupDetail.convertToDB(chatGroupDetail);
        chatGroupInfoDao.insert(info);
    }

    /**
     * Only the phone number is stored, and the same number can be inserted more than once.
     */
    public void addLocalContact(MyLocalContact myLocalContact) {
        LocalContact localContact = new LocalContact();
        localContact.setPhone(myLocalContact.getPhone());
        localContactDao.insert(localContact);
    }


    /**
     * Replaces the table like addHotCityList does: deleteAll runs first and outside the insert
     * transaction, and only phone numbers are copied.
     */
    public void addContactList(ArrayList<MyLocalContact> list) {
        localContactDao.deleteAll();
        ArrayList<LocalContact> localContactList=new ArrayList<>() ;
        for (int i = 0; i <list.size() ; i++) {
            LocalContact localContact=new LocalContact();
            localContact.setPhone(list.get(i).getPhone());
            localContactList.add(localContact);
        }
        localContactDao.insertInTx(localContactList);
    }

    /**
     * Unlike the other list getters, this returns null both when the table is empty and when the
     * query throws; the exception is only printed. Callers must check for null.
     */
    public ArrayList<LocalContact> getAllContactList() {
        try {
            List<LocalContact> list = localContactDao.queryBuilder().list();
            ArrayList<LocalContact> localContactList = new ArrayList<>();
            if (list == null|| list.isEmpty()) {
                return null;
            }
            for (int i=0;i<list.size();i++)
            localContactList.add(list.get(i));
            return localContactList;
        }catch (Exception e){
           e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns every offline pack row in a new list, empty but never null when none are stored.
     */
    public ArrayList<ScenicOffline> getAllScenicOfflineList(){
        List<ScenicOffline> list=scenicOfflineDao.queryBuilder().list();
         ArrayList<ScenicOffline> offlineArrayList = new ArrayList<>() ;
        if (list != null && !list.isEmpty()) {
            offlineArrayList.addAll(list);
        }
        return offlineArrayList;
    }
    /**
     * A pack is identified by scenicId together with type. Returns the first match mapped to a
     * bean, or null.
     */
    public OffLinePack getOfflinePack(String scenicId,String type) {
        List<ScenicOffline> list=scenicOfflineDao.queryBuilder().where(ScenicOfflineDao.Properties.ScenicId.eq(scenicId),ScenicOfflineDao.Properties.Type.eq(type)).list();
        if (BeanUtils.checkListNotEmpty(list)) {
            ScenicOffline info=list.get(0);
            return OffLinePack.mapping(info);
        }else{
            return null;
        }
    }

    /**
     * Inserts without looking for an existing scenicId/type row; updateOfflinePack is the path
     * that changes a stored pack.
     */
    public void addOfflinePack(OffLinePack offLinePack) {
        ScenicOffline offline = OffLinePack.convertToDB(offLinePack);
        scenicOfflineDao.insert(offline);
    }

    /**
     * scenicId comes from the argument but type comes from the pack. Only name, suffix, size and
     * version are copied onto the first match, and nothing is written when no row matches.
     */
    public void updateOfflinePack(String scenicId,OffLinePack offLinePack) {
        List<ScenicOffline> list=scenicOfflineDao.queryBuilder().where(ScenicOfflineDao.Properties.ScenicId.eq(scenicId),ScenicOfflineDao.Properties.Type.eq(offLinePack.getType())).list();
        if (BeanUtils.checkListNotEmpty(list)) {
            ScenicOffline offline = list.get(0);
            offline.setOfflineName(offLinePack.getOfflineName());
            offline.setOfflineSuffix(offLinePack.getOfflineSuffix());
            offline.setSize(offLinePack.getSize());
            offline.setVersion(offLinePack.getVersion());
            scenicOfflineDao.update(offline);
        }
    }
    /**
     * Builds one condition per id joined by "or": ids ("a","b") give "delete from <table> where
     * <scenicId column>=? or <scenicId column>=?". The varargs array is then bound in the same
     * order. Rows of every type for those scenic ids are removed.
     */
    public void deleteOfflinePack(String ... scenicIds){
        StringBuilder builder = new StringBuilder();
        builder.append("delete from ")
                .append(scenicOfflineDao.getTablename())
                .append(" where ");
        for (int i = 0; i < scenicIds.length; i++) {
            StringBuilder temp=new StringBuilder();
            // The last id gets no trailing " or ", so the statement ends on a complete condition.
            if(i==scenicIds.length-1){
                temp.append(ScenicOfflineDao.Properties.ScenicId.columnName).append("=?");
            }else{
                temp.append(ScenicOfflineDao.Properties.ScenicId.columnName).append("=? or ");
            }
            builder.append(temp);
        }
        String sql = builder.toString();
        scenicOfflineDao.getDatabase().execSQL(sql, scenicIds);
    }

    /**
     * Works as an upsert keyed by userId, conversation id and message id. For an existing row, the
     * language fields are replaced when the key or type differ, or when a non-blank language
     * differs. hasHideTrans is reset and the row is updated in every case, and hasRead is kept.
     * The stored languageKey, languageType and language and the language argument must be
     * non-null, because equals and trim are called on them.
     */
    public ChatMessage addChatMessage(String userId, EMMessage message,String languageKey,String languageType,String language,boolean hasRead) {
        ChatMessage chatMessage = getChatMessage(userId, message.conversationId(), message.getMsgId());
        if (chatMessage != null){
            if(!chatMessage.getLanguageKey().equals(languageKey)||
                    !chatMessage.getLanguageType().equals(languageType)||
                    (!TextUtils.isEmpty(language.trim())&&!chatMessage.getLanguage().equals(language))) {
                chatMessage.setLanguage(language);
                chatMessage.setLanguageKey(languageKey);
                chatMessage.setLanguageType(languageType);
            }
            chatMessage.setHasHideTrans(false);
            chatMessageDao.update(chatMessage);
            return chatMessage;
        }
        ChatMessage info = new ChatMessage();
        info.setCreateTime(System.currentTimeMillis());
        info.setMassageType(0);
        // Chat is stored as 0, GroupChat as 1, and every other chat type as 2.
        if(message.getChatType()== EMMessage.ChatType.Chat){
            info.setChatType(0);
        }else if(message.getChatType()== EMMessage.ChatType.GroupChat){
            info.setChatType(1);
        }else{
            info.setChatType(2);
        }
        info.setMassageTime(message.getMsgTime());
        info.setHasRead(hasRead);
        info.setHasIgnore(false);
        info.setHasHideTrans(false);
        info.setHasTransing(false);
        info.setHasHide(false);
        info.setUserName(message.getUserName());
        info.setLanguageKey(languageKey);
        info.setLanguageType(languageType);
        info.setLanguage(language);
        // Only text bodies are stored; for other body types messageBody stays unset.
        if(message.getBody() instanceof  EMTextMessageBody){
            info.setMessageBody(((EMTextMessageBody)message.getBody()).getMessage());
        }
        info.setMessageId(message.getMsgId());
        info.setUserId(userId);
        info.setConversationId(message.conversationId());
        long id = chatMessageDao.insert(info);
        // A negative row id from insert is treated as failure, and null is returned instead of the
        // entity.
        if(id<0){
            return null;
        }
        return info;
    }

    /**
     * Excludes rows marked hidden or with a hidden translation. The map is keyed by message id, so
     * a later row with the same id replaces an earlier one. It is empty, never null, when nothing
     * matches.
     */
    public ArrayMap<String, ChatMessage> getAllChatMessages(String userId, String conversationId) {
        ArrayMap<String ,ChatMessage> messageMap = new ArrayMap<>();
        QueryBuilder<ChatMessage> builder = chatMessageDao.queryBuilder();
        builder.where(
                ChatMessageDao.Properties.HasHide.eq(false),
                ChatMessageDao.Properties.HasHideTrans.eq(false),
                ChatMessageDao.Properties.UserId.eq(userId),
                ChatMessageDao.Properties.ConversationId.eq(conversationId));
        List<ChatMessage> messageList = builder.list();
        if(BeanUtils.checkListNotEmpty(messageList)){
            for (ChatMessage message : messageList) {
                messageMap.put(message.getMessageId(),message);
            }
        }
        return messageMap;
    }

    /**
     * Loads the matching rows and deletes them one at a time with no transaction, hidden rows
     * included.
     */
    public void clearChatMessage(String userId, String conversationId) {
        QueryBuilder<ChatMessage> builder = chatMessageDao.queryBuilder();
        builder.where(
                ChatMessageDao.Properties.UserId.eq(userId),
                ChatMessageDao.Properties.ConversationId.eq(conversationId));
        List<ChatMessage> messageList = builder.list();
        if(BeanUtils.checkListNotEmpty(messageList)){
            for (ChatMessage message : messageList) {
                chatMessageDao.delete(message);
            }
        }
    }

    /**
     * Writes the entity back by primary key; use an object obtained from this DAO.
     */
    public void updateChatMessage(ChatMessage chatMessage) {
        chatMessageDao.update(chatMessage);
    }

    /**
     * Deletes the first matching message; a missing message leaves the table untouched.
     */
    public void removeChatMessage(String userId, String conversationId, String messageId) {
        ChatMessage chatMessage = getChatMessage(userId,conversationId,messageId);
        if (chatMessage != null) {
            chatMessageDao.delete(chatMessage);
        }
    }

    /**
     * All three ids must match. When duplicates exist, the first row returned wins, and
     * addChatMessage and removeChatMessage act on that row.
     */
    public ChatMessage getChatMessage(String userId, String conversationId, String messageId) {
        QueryBuilder<ChatMessage> builder = chatMessageDao.queryBuilder();
        builder.where(
                ChatMessageDao.Properties.MessageId.eq(messageId),
                ChatMessageDao.Properties.UserId.eq(userId),
                ChatMessageDao.Properties.ConversationId.eq(conversationId));
        List<ChatMessage> list = builder.list();
        if(BeanUtils.checkListNotEmpty(list)){
            return list.get(0);
        }else {
            return null;
        }
    }

    /**
     * Passing two nulls selects the branch below that returns unread, non-ignored messages for
     * every user and conversation.
     */
    public List<ChatMessage> getAllUnReadChatMessage() {
        return getAllUnReadChatMessage(null,null);
    }
    /**
     * With both arguments empty, only the unread and not-ignored filters apply. With both given,
     * the results are also restricted to that user and conversation. When exactly one is given, no
     * condition is added at all, so builder.list() returns every row, read or not.
     */
    public List<ChatMessage> getAllUnReadChatMessage(String userId,String conversationId) {
        List<ChatMessage> list;
        QueryBuilder<ChatMessage> builder = chatMessageDao.queryBuilder();
        if(TextUtils.isEmpty(userId)&&TextUtils.isEmpty(conversationId)){
            builder.where(ChatMessageDao.Properties.HasIgnore.eq(false), ChatMessageDao.Properties.HasRead.eq(false));
        }else if(!TextUtils.isEmpty(userId)&&!TextUtils.isEmpty(conversationId)){
            builder.where(
                    ChatMessageDao.Properties.HasIgnore.eq(false),
                    ChatMessageDao.Properties.HasRead.eq(false),
                    ChatMessageDao.Properties.UserId.eq(userId),
                    ChatMessageDao.Properties.ConversationId.eq(conversationId)
            );
        }
        list = builder.list();
        return list;
    }

    /**
     * Keyed by memberId, so a duplicate member row replaces the earlier one. The loop expects
     * builder.list() to return a list.
     */
    public ArrayMap<String, ChatGroupMemberInfo> getAllChatGroupMemberInfoMap(String userId, String groupChatId){
        ArrayMap<String,ChatGroupMemberInfo>map = new ArrayMap<>();
        QueryBuilder<ChatGroupMemberInfo> builder = chatGroupMemberInfoDao.queryBuilder();
        builder.where(ChatGroupMemberInfoDao.Properties.UserId.eq(userId),ChatGroupMemberInfoDao.Properties.GroupChatId.eq(groupChatId));
        List<ChatGroupMemberInfo> list = builder.list();
        for (ChatGroupMemberInfo chatGroupMemberInfo : list) {
            map.put(chatGroupMemberInfo.getMemberId(),chatGroupMemberInfo);
        }
        return map;
    }

    /**
     * Returns the raw entity list for the user and group; clearAllChatGroupMemberInfo deletes from
     * this list.
     */
    public List<ChatGroupMemberInfo> getAllChatGroupMemberInfo(String userId, String groupChatId){
        QueryBuilder<ChatGroupMemberInfo> builder = chatGroupMemberInfoDao.queryBuilder();
        builder.where(ChatGroupMemberInfoDao.Properties.UserId.eq(userId),ChatGroupMemberInfoDao.Properties.GroupChatId.eq(groupChatId));
        return builder.list();
    }

    /**
     * Merges a fetched member list into the stored rows for userId and roomId. Existing rows are
     * loaded once into a map, then each member is updated or inserted. Stored members that are
     * missing from the fetched list are left untouched, including their leave flag.
     */
    public void addAllChatGroupMemberInfo( String userId, ChatGroupMemberList chatGroupMemberList) {

        ArrayMap<String, ChatGroupMemberInfo> map = getAllChatGroupMemberInfoMap(userId,chatGroupMemberList.getRoomId());
        for (ChatGroupMemberList.ChatGroupMember chatGroupMember : chatGroupMemberList.getContent()) {
            ChatGroupMemberInfo chatGroupMemberInfo = map.get(chatGroupMember.getUserId());
            if(chatGroupMemberInfo!=null) {
                // A nickname change, or no stored name, updates the name and clears the leave flag
                // in one write. Otherwise, a null or true leave flag alone is cleared. Unchanged
                // rows cause no write.
                if (chatGroupMemberInfo.getMemberName() == null || !chatGroupMemberInfo.getMemberName().equals(chatGroupMember.getNickname())) {
                    chatGroupMemberInfo.setMemberName(chatGroupMember.getNickname());
                    chatGroupMemberInfo.setIsLeaveGroupChat(false);
                    chatGroupMemberInfoDao.update(chatGroupMemberInfo);
                }else if(chatGroupMemberInfo.getIsLeaveGroupChat()==null||chatGroupMemberInfo.getIsLeaveGroupChat()){
                    chatGroupMemberInfo.setIsLeaveGroupChat(false);
                    chatGroupMemberInfoDao.update(chatGroupMemberInfo);
                }
            }else{
                ChatGroupMemberInfo info = ChatGroupMemberList.convertToDB(chatGroupMember, userId, chatGroupMemberList.getRoomId());
                chatGroupMemberInfoDao.insert(info);
            }
        }

    }

    /**
     * Updates by primary key; the entity should come from one of the member getters above.
     */
    public void updateChatGroupMemberInfo(ChatGroupMemberInfo chatGroupMemberInfo) {
        chatGroupMemberInfoDao.update(chatGroupMemberInfo);
    }

    /**
     * Deletes row by row, one statement per member and with no transaction.
     */
    public void clearAllChatGroupMemberInfo(String userId, String groupChatId) {
        List<ChatGroupMemberInfo> list = getAllChatGroupMemberInfo(userId, groupChatId);
        for (ChatGroupMemberInfo chatGroupMemberInfo : list) {
            chatGroupMemberInfoDao.delete(chatGroupMemberInfo);
        }
    }

    /**
     * Inserts the (distributor, scenic, user) triple only when no equal row exists. A null or
     * empty userId is stored as a null UserId and matched with isNull, because an SQL equality
     * test never matches NULL.
     */
    public void addDistributorInfo(String distributorId, String scenicId, String userId) {
        QueryBuilder<DistributorInfo> builder = distributorInfoDao.queryBuilder();
        if(TextUtils.isEmpty(userId)){
           builder.where(
                   DistributorInfoDao.Properties.DistributorId.eq(distributorId),
                   DistributorInfoDao.Properties.ScenicId.eq(scenicId),
                   DistributorInfoDao.Properties.UserId.isNull());
            if(builder.count()==0){
                DistributorInfo info = new DistributorInfo();
                info.setDistributorId(distributorId);
                info.setScenicId(scenicId);
                distributorInfoDao.insert(info);
            }
        }else{
            builder.where(
                    DistributorInfoDao.Properties.DistributorId.eq(distributorId),
                    DistributorInfoDao.Properties.ScenicId.eq(scenicId),
                    DistributorInfoDao.Properties.UserId.eq(userId));
            if(builder.count()==0){
                DistributorInfo info = new DistributorInfo();
                info.setDistributorId(distributorId);
                info.setScenicId(scenicId);
                info.setUserId(userId);
                distributorInfoDao.insert(info);
            }
        }
    }

    /**
     * The two arrays are paired by index, so scenicIds must be at least as long as distributorIds.
     */
    public void addDistributorInfo(String[] distributorIds, String[] scenicIds, String userId){
        for (int i = 0; i < distributorIds.length; i++) {
            String distributorId = distributorIds[i];
            String scenicId = scenicIds[i];
            addDistributorInfo(distributorId,scenicId,userId);
        }
    }

    /**
     * Takes rows with no user and keeps only those whose distributor/scenic pair has no row bound
     * to userId yet. For example, unbound (d1,s1) and (d2,s2) with a stored (d1,s1,u) give only
     * (d2,s2) for user u. Each row costs one count query in isBindExist.
     */
    public List<DistributorInfo> getUnBindDistributorInfo(String userId){
        List<DistributorInfo> list;
        ArrayList<DistributorInfo> list_real = new ArrayList<>();
        QueryBuilder<DistributorInfo> builder = distributorInfoDao.queryBuilder();
        builder.where(DistributorInfoDao.Properties.UserId.isNull());
        list = builder.list();
        if(list!=null){
            for (int i = 0; i < list.size(); i++) {
                DistributorInfo info = list.get(i);
                if(!isBindExist(info.getDistributorId(),info.getScenicId(),userId)){
                    list_real.add(info);
                }
            }
        }

        return list_real;
    }

    /**
     * Returns the rows already bound to userId, straight from the query.
     */
    public List<DistributorInfo> getBindDistributorInfo(String userId){
        QueryBuilder<DistributorInfo> builder = distributorInfoDao.queryBuilder();
        builder.where(DistributorInfoDao.Properties.UserId.eq(userId));
        return builder.list();
    }

    /**
     * Uses a count query instead of loading rows; true when at least one row holds the exact
     * triple.
     */
    public boolean isBindExist(String distributorId, String scenicId,String userId) {
        QueryBuilder<DistributorInfo> builder = distributorInfoDao.queryBuilder();
        builder.where(DistributorInfoDao.Properties.DistributorId.eq(distributorId),DistributorInfoDao.Properties.ScenicId.eq(scenicId),DistributorInfoDao.Properties.UserId.eq(userId));
        return builder.count()>0;
    }


    /**
     * The entity is inserted as given, so the caller sets createTime, which both readers below
     * sort on.
     */
    public void addTranslationInfo(TranslationInfo info) {
        translationInfoDao.insert(info);
    }

    /**
     * Pages newest-first with the same 1-based arithmetic as getCaptureHistoryList: pageIndex 2
     * with pageSize 10 gives offset 10.
     */
    public List<TranslationInfo> getTranslationInfoList(int pageIndex, int pageSize) {
        QueryBuilder<TranslationInfo> builder = translationInfoDao.queryBuilder();
        int offset = (pageIndex-1)*pageSize;
        int limit = pageSize;
        builder.orderDesc(TranslationInfoDao.Properties.CreateTime).offset(offset).limit(limit);
        return builder.list();
    }

    /**
     * Limits the query to the single newest row. Each builder.list() call runs the query again, so
     * a hit costs three queries.
     */
    public TranslationInfo getLastTranslationInfo() {
        QueryBuilder<TranslationInfo> builder = translationInfoDao.queryBuilder();
        builder.orderDesc(TranslationInfoDao.Properties.CreateTime).offset(0).limit(1);
        if(builder.list()!=null&&builder.list().size()>0){
            return builder.list().get(0);
        }
        return null;
    }

    /**
     * Deletes by the entity's primary key, so the object must have been read from this DAO.
     */
    public void deleteTranslation(TranslationInfo info) {
        translationInfoDao.delete(info);
    }
}
