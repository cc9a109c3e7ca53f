package com.t20000.lvji.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BAIDU_PUSH_MSG".
*/
public class BaiduPushMsgDao extends AbstractDao<BaiduPushMsg, Long> {

    public static final String TABLENAME = "BAIDU_PUSH_MSG";

    /**
     * Properties of entity BaiduPushMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NotificationBuilderId = new Property(1, String.class, "notificationBuilderId", false, "NOTIFICATION_BUILDER_ID");
        public final static Property OpenType = new Property(2, String.class, "openType", false, "OPEN_TYPE");
        public final static Property NotificationBasicStyle = new Property(3, String.class, "notificationBasicStyle", false, "NOTIFICATION_BASIC_STYLE");
        public final static Property CustomContent = new Property(4, String.class, "customContent", false, "CUSTOM_CONTENT");
        public final static Property DescId = new Property(5, String.class, "descId", false, "DESC_ID");
        public final static Property DescTitle = new Property(6, String.class, "descTitle", false, "DESC_TITLE");
        public final static Property DescContent = new Property(7, String.class, "descContent", false, "DESC_CONTENT");
        public final static Property DescMsgType = new Property(8, String.class, "descMsgType", false, "DESC_MSG_TYPE");
        public final static Property IsReaded = new Property(9, Boolean.class, "isReaded", false, "IS_READED");
        public final static Property CreateTime = new Property(10, Long.class, "createTime", false, "CREATE_TIME");
    }


    public BaiduPushMsgDao(DaoConfig config) {
        super(config);
    }
    
    public BaiduPushMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BAIDU_PUSH_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTIFICATION_BUILDER_ID\" TEXT," + // 1: notificationBuilderId
                "\"OPEN_TYPE\" TEXT," + // 2: openType
                "\"NOTIFICATION_BASIC_STYLE\" TEXT," + // 3: notificationBasicStyle
                "\"CUSTOM_CONTENT\" TEXT," + // 4: customContent
                "\"DESC_ID\" TEXT," + // 5: descId
                "\"DESC_TITLE\" TEXT," + // 6: descTitle
                "\"DESC_CONTENT\" TEXT," + // 7: descContent
                "\"DESC_MSG_TYPE\" TEXT," + // 8: descMsgType
                "\"IS_READED\" INTEGER," + // 9: isReaded
                "\"CREATE_TIME\" INTEGER);"); // 10: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BAIDU_PUSH_MSG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BaiduPushMsg entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String notificationBuilderId = entity.getNotificationBuilderId();
        if (notificationBuilderId != null) {
            stmt.bindString(2, notificationBuilderId);
        }
 
        String openType = entity.getOpenType();
        if (openType != null) {
            stmt.bindString(3, openType);
        }
 
        String notificationBasicStyle = entity.getNotificationBasicStyle();
        if (notificationBasicStyle != null) {
            stmt.bindString(4, notificationBasicStyle);
        }
 
        String customContent = entity.getCustomContent();
        if (customContent != null) {
            stmt.bindString(5, customContent);
        }
 
        String descId = entity.getDescId();
        if (descId != null) {
            stmt.bindString(6, descId);
        }
 
        String descTitle = entity.getDescTitle();
        if (descTitle != null) {
            stmt.bindString(7, descTitle);
        }
 
        String descContent = entity.getDescContent();
        if (descContent != null) {
            stmt.bindString(8, descContent);
        }
 
        String descMsgType = entity.getDescMsgType();
        if (descMsgType != null) {
            stmt.bindString(9, descMsgType);
        }
 
        Boolean isReaded = entity.getIsReaded();
        if (isReaded != null) {
            stmt.bindLong(10, isReaded ? 1L: 0L);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(11, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BaiduPushMsg readEntity(Cursor cursor, int offset) {
        BaiduPushMsg entity = new BaiduPushMsg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // notificationBuilderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // openType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // notificationBasicStyle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // descId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // descTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // descContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // descMsgType
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isReaded
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaiduPushMsg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNotificationBuilderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpenType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotificationBasicStyle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCustomContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescMsgType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsReaded(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BaiduPushMsg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BaiduPushMsg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
