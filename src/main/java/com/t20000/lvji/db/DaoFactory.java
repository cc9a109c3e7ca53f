/*
 * Lazily opens one SQLite database named "t20000" through ProductOpenHelper and wraps it in a
 * greenDAO session. Every getter hands out a DAO from that single DaoSession, so all DAOs share
 * one database connection and one session-scoped entity cache.
 */
package com.t20000.lvji.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DaoFactory {
    /**
     * Stays null until the first getInstance call builds the factory.
     */
    private static DaoFactory instance = null;
    private SQLiteDatabase db;
    DaoSession daoSession;

    /**
     * The order matters: getWritableDatabase opens or creates the file and runs the helper's
     * create or upgrade step, DaoMaster then registers the DAO classes, and newSession builds the
     * DAOs from them.
     */
    private DaoFactory(Context context) {
        ProductOpenHelper helper = new ProductOpenHelper(context, "t20000", null);
        db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Only the first call's context is used; later calls return the existing factory and ignore
     * their argument.
     */
    public static DaoFactory getInstance(Context context) {
        if (instance == null)
            instance = new DaoFactory(context);
        return instance;
    }

    /**
     * This is the same writable database the session's DAOs write to.
     */
    public SQLiteDatabase getDb() {
        return db;
    }
    public UserInfoDao getUserInfoDao() {
        return daoSession.getUserInfoDao();
    }
    public ContactDao getContactDao() {
        return daoSession.getContactDao();
    }

    public HotCityDao getHotCityDao() {
        return daoSession.getHotCityDao();
    }

    public CaptureHistoryDao getCaptureHistoryDao() {
        return daoSession.getCaptureHistoryDao();
    }

    /**
     * Returns the DAO for the Conversation entity.
     */
    public ConversationDao getConversationDao() {
        return daoSession.getConversationDao();
    }

    public ScenicInfoDao getScenicInfoDao() {
        return daoSession.getScenicInfoDao();
    }

    public RequestFriendDao getRequestFriendDao() {
        return daoSession.getRequestFriendDao();
    }

    public BaiduPushMsgDao getBaiduPushMsgDao() {
        return daoSession.getBaiduPushMsgDao();
    }

    public ChatGroupInfoDao getChatGroupInfoDao() {
        return daoSession.getChatGroupInfoDao();
    }
    public LocalContactDao getLocalContactDao() {
        return daoSession.getLocalContactDao();
    }

    public ScenicOfflineDao getScenicOfflineDao() {
        return daoSession.getScenicOfflineDao();
    }

    public ChatMessageDao getChatMessageDao() {
        return daoSession.getChatMessageDao();
    }

    public ChatGroupMemberInfoDao getChatGroupMemberInfoDao() {
        return daoSession.getChatGroupMemberInfoDao();
    }

    /**
     * The factory calls this getDistributorDao, while the session method it forwards to is named
     * getDistributorInfoDao.
     */
    public DistributorInfoDao getDistributorDao() {
        return daoSession.getDistributorInfoDao();
    }

    public TranslationInfoDao getTranslationInfoDao() {
        return daoSession.getTranslationInfoDao();
    }
}
