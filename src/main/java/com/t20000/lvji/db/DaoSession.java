/*
 * Holds one working DAO per entity for a single greenDAO session. The constructor copies each DAO
 * configuration from the master's map, gives the copy its own identity scope of the requested
 * type, builds the DAO on it, and registers that DAO under its entity class. The generic session
 * methods inherited from AbstractDaoSession can then find the right DAO from an entity's class.
 * The getters return these same DAO objects for the life of the session. clear empties every
 * per-entity cache at once without touching stored rows.
 */
package com.t20000.lvji.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies, so their identity scopes belong to this session alone and are
     * not shared with the DaoMaster or other sessions.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig scenicInfoDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig hotCityDaoConfig;
    private final DaoConfig captureHistoryDaoConfig;
    private final DaoConfig requestFriendDaoConfig;
    private final DaoConfig baiduPushMsgDaoConfig;
    private final DaoConfig chatGroupInfoDaoConfig;
    private final DaoConfig localContactDaoConfig;
    private final DaoConfig scenicOfflineDaoConfig;
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig chatGroupMemberInfoDaoConfig;
    private final DaoConfig distributorInfoDaoConfig;
    private final DaoConfig translationInfoDaoConfig;

    /**
     * These DAOs are created once in the constructor and reused; each holds this session and its
     * own cloned config.
     */
    private final UserInfoDao userInfoDao;
    private final ScenicInfoDao scenicInfoDao;
    private final ConversationDao conversationDao;
    private final ContactDao contactDao;
    private final HotCityDao hotCityDao;
    private final CaptureHistoryDao captureHistoryDao;
    private final RequestFriendDao requestFriendDao;
    private final BaiduPushMsgDao baiduPushMsgDao;
    private final ChatGroupInfoDao chatGroupInfoDao;
    private final LocalContactDao localContactDao;
    private final ScenicOfflineDao scenicOfflineDao;
    private final ChatMessageDao chatMessageDao;
    private final ChatGroupMemberInfoDao chatGroupMemberInfoDao;
    private final DistributorInfoDao distributorInfoDao;
    private final TranslationInfoDao translationInfoDao;

    /**
     * daoConfigMap must contain an entry for every DAO class used below. A class not registered in
     * DaoMaster gives null from get, and the clone call then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope so the master's shared config never
        // receives this session's cache.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        scenicInfoDaoConfig = daoConfigMap.get(ScenicInfoDao.class).clone();
        scenicInfoDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        hotCityDaoConfig = daoConfigMap.get(HotCityDao.class).clone();
        hotCityDaoConfig.initIdentityScope(type);

        captureHistoryDaoConfig = daoConfigMap.get(CaptureHistoryDao.class).clone();
        captureHistoryDaoConfig.initIdentityScope(type);

        requestFriendDaoConfig = daoConfigMap.get(RequestFriendDao.class).clone();
        requestFriendDaoConfig.initIdentityScope(type);

        baiduPushMsgDaoConfig = daoConfigMap.get(BaiduPushMsgDao.class).clone();
        baiduPushMsgDaoConfig.initIdentityScope(type);

        chatGroupInfoDaoConfig = daoConfigMap.get(ChatGroupInfoDao.class).clone();
        chatGroupInfoDaoConfig.initIdentityScope(type);

        localContactDaoConfig = daoConfigMap.get(LocalContactDao.class).clone();
        localContactDaoConfig.initIdentityScope(type);

        scenicOfflineDaoConfig = daoConfigMap.get(ScenicOfflineDao.class).clone();
        scenicOfflineDaoConfig.initIdentityScope(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        chatGroupMemberInfoDaoConfig = daoConfigMap.get(ChatGroupMemberInfoDao.class).clone();
        chatGroupMemberInfoDaoConfig.initIdentityScope(type);

        distributorInfoDaoConfig = daoConfigMap.get(DistributorInfoDao.class).clone();
        distributorInfoDaoConfig.initIdentityScope(type);

        translationInfoDaoConfig = daoConfigMap.get(TranslationInfoDao.class).clone();
        translationInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, and each receives
        // this session as its owner.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        scenicInfoDao = new ScenicInfoDao(scenicInfoDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        hotCityDao = new HotCityDao(hotCityDaoConfig, this);
        captureHistoryDao = new CaptureHistoryDao(captureHistoryDaoConfig, this);
        requestFriendDao = new RequestFriendDao(requestFriendDaoConfig, this);
        baiduPushMsgDao = new BaiduPushMsgDao(baiduPushMsgDaoConfig, this);
        chatGroupInfoDao = new ChatGroupInfoDao(chatGroupInfoDaoConfig, this);
        localContactDao = new LocalContactDao(localContactDaoConfig, this);
        scenicOfflineDao = new ScenicOfflineDao(scenicOfflineDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        chatGroupMemberInfoDao = new ChatGroupMemberInfoDao(chatGroupMemberInfoDaoConfig, this);
        distributorInfoDao = new DistributorInfoDao(distributorInfoDaoConfig, this);
        translationInfoDao = new TranslationInfoDao(translationInfoDaoConfig, this);

        // Maps each entity class to its DAO, which lets inherited calls such as insert(entity)
        // pick the DAO from the entity's class.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(ScenicInfo.class, scenicInfoDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(Contact.class, contactDao);
        registerDao(HotCity.class, hotCityDao);
        registerDao(CaptureHistory.class, captureHistoryDao);
        registerDao(RequestFriend.class,requestFriendDao);
        registerDao(BaiduPushMsg.class,baiduPushMsgDao);
        registerDao(ChatGroupInfo.class,chatGroupInfoDao);
        registerDao(LocalContact.class,localContactDao);
        registerDao(ScenicOffline.class,scenicOfflineDao);
        registerDao(ChatMessage.class,chatMessageDao);
        registerDao(ChatGroupMemberInfo.class, chatGroupMemberInfoDao);
        registerDao(DistributorInfo.class,distributorInfoDao);
        registerDao(TranslationInfo.class,translationInfoDao);
    }
    
    /**
     * Only the in-memory entity caches are emptied; table contents stay, and the next loads read
     * rows from the database again.
     */
    public void clear() {
        userInfoDaoConfig.getIdentityScope().clear();
        scenicInfoDaoConfig.getIdentityScope().clear();
        conversationDaoConfig.getIdentityScope().clear();
        contactDaoConfig.getIdentityScope().clear();
        hotCityDaoConfig.getIdentityScope().clear();
        captureHistoryDaoConfig.getIdentityScope().clear();
        requestFriendDaoConfig.getIdentityScope().clear();
        baiduPushMsgDaoConfig.getIdentityScope().clear();
        chatGroupInfoDaoConfig.getIdentityScope().clear();
        localContactDaoConfig.getIdentityScope().clear();
        scenicOfflineDaoConfig.getIdentityScope().clear();
        chatMessageDaoConfig.getIdentityScope().clear();
        chatGroupMemberInfoDaoConfig.getIdentityScope().clear();
        distributorInfoDaoConfig.getIdentityScope().clear();
        translationInfoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Every getter here returns the same DAO instance for the whole session.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public ScenicInfoDao getScenicInfoDao() {
        return scenicInfoDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public HotCityDao getHotCityDao() {
        return hotCityDao;
    }

    public CaptureHistoryDao getCaptureHistoryDao() {
        return captureHistoryDao;
    }

    public RequestFriendDao getRequestFriendDao() {
        return requestFriendDao;
    }

    public BaiduPushMsgDao getBaiduPushMsgDao() {
        return baiduPushMsgDao;
    }

    public ChatGroupInfoDao getChatGroupInfoDao() {
        return chatGroupInfoDao;
    }

    public LocalContactDao getLocalContactDao() {
        return localContactDao;
    }

    public ScenicOfflineDao getScenicOfflineDao() {
        return scenicOfflineDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ChatGroupMemberInfoDao getChatGroupMemberInfoDao() {
        return chatGroupMemberInfoDao;
    }

    public DistributorInfoDao getDistributorInfoDao() {
        return distributorInfoDao;
    }

    public TranslationInfoDao getTranslationInfoDao() {
        return translationInfoDao;
    }
}
