/*
 * Defines the greenDAO schema: fifteen DAO classes whose tables are created, dropped and
 * registered together, plus the SQLiteOpenHelper subclasses that apply the schema version. A new
 * entity DAO has to appear in createAllTables, dropAllTables and the constructor, and also in
 * DaoSession. newSession hands the registered configurations to a DaoSession, which builds the
 * actual DAO objects.
 */
package com.t20000.lvji.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 21): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster; a database stored at a lower
     * version goes through onUpgrade when opened.
     */
    public static final int SCHEMA_VERSION = 21;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists is forwarded to each DAO. onCreate passes false, so a table that already
        // existed would make execSQL throw.
        UserInfoDao.createTable(db, ifNotExists);
        ScenicInfoDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        HotCityDao.createTable(db,ifNotExists);
        CaptureHistoryDao.createTable(db,ifNotExists);
        RequestFriendDao.createTable(db,ifNotExists);
        BaiduPushMsgDao.createTable(db,ifNotExists);
        ChatGroupInfoDao.createTable(db,ifNotExists);
        LocalContactDao.createTable(db,ifNotExists);
        ScenicOfflineDao.createTable(db,ifNotExists);
        ChatMessageDao.createTable(db,ifNotExists);
        ChatGroupMemberInfoDao.createTable(db,ifNotExists);
        DistributorInfoDao.createTable(db,ifNotExists);
        TranslationInfoDao.createTable(db,ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, as DevOpenHelper passes, a table that is absent is skipped instead
        // of failing the drop.
        UserInfoDao.dropTable(db, ifExists);
        ScenicInfoDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        HotCityDao.dropTable(db,ifExists);
        CaptureHistoryDao.dropTable(db,ifExists);
        RequestFriendDao.dropTable(db,ifExists);
        BaiduPushMsgDao.dropTable(db,ifExists);
        ChatGroupInfoDao.dropTable(db,ifExists);
        LocalContactDao.dropTable(db,ifExists);
        ScenicOfflineDao.dropTable(db,ifExists);
        ChatMessageDao.dropTable(db,ifExists);
        ChatGroupMemberInfoDao.dropTable(db,ifExists);
        DistributorInfoDao.dropTable(db,ifExists);
        TranslationInfoDao.dropTable(db,ifExists);
    }

    /**
     * Left abstract because SQLiteOpenHelper's onUpgrade is abstract and is supplied by subclasses
     * such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only for a brand-new database file, which has no
            // tables yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every stored row in all fifteen tables is lost here, for example on any move from
            // version 20 to 21.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // The tables are rebuilt empty right after the drop so the database matches the
            // current schema.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The superclass keeps db and the version; each registerDaoClass below adds a DaoConfig
        // for that class to daoConfigMap, which newSession reads.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(ScenicInfoDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(HotCityDao.class);
        registerDaoClass(CaptureHistoryDao.class);
        registerDaoClass(RequestFriendDao.class);
        registerDaoClass(BaiduPushMsgDao.class);
        registerDaoClass(ChatGroupInfoDao.class);
        registerDaoClass(LocalContactDao.class);
        registerDaoClass(ScenicOfflineDao.class);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(ChatGroupMemberInfoDao.class);
        registerDaoClass(DistributorInfoDao.class);
        registerDaoClass(TranslationInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses the Session identity scope, so entities loaded by key are
        // cached for the session's life.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the identity scope type, which each DaoConfig in the new session is
        // initialised with.
        return new DaoSession(db, type, daoConfigMap);
    }

}
