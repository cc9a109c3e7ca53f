package com.t20000.lvji.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_GROUP_INFO".
*/
public class ChatGroupInfoDao extends AbstractDao<ChatGroupInfo, Long> {

    public static final String TABLENAME = "CHAT_GROUP_INFO";

    /**
     * Properties of entity ChatGroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Intro = new Property(3, String.class, "intro", false, "INTRO");
        public final static Property PicName = new Property(4, String.class, "picName", false, "PIC_NAME");
        public final static Property PicSuffix = new Property(5, String.class, "picSuffix", false, "PIC_SUFFIX");
        public final static Property JoinCount = new Property(6, String.class, "joinCount", false, "JOIN_COUNT");
        public final static Property MsgStatus = new Property(7, String.class, "msgStatus", false, "MSG_STATUS");
    }


    public ChatGroupInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChatGroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_GROUP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" TEXT," + // 1: groupId
                "\"NAME\" TEXT," + // 2: name
                "\"INTRO\" TEXT," + // 3: intro
                "\"PIC_NAME\" TEXT," + // 4: picName
                "\"PIC_SUFFIX\" TEXT," + // 5: picSuffix
                "\"JOIN_COUNT\" TEXT," + // 6: joinCount
                "\"MSG_STATUS\" TEXT);"); // 7: msgStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_GROUP_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChatGroupInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(4, intro);
        }
 
        String picName = entity.getPicName();
        if (picName != null) {
            stmt.bindString(5, picName);
        }
 
        String picSuffix = entity.getPicSuffix();
        if (picSuffix != null) {
            stmt.bindString(6, picSuffix);
        }
 
        String joinCount = entity.getJoinCount();
        if (joinCount != null) {
            stmt.bindString(7, joinCount);
        }
 
        String msgStatus = entity.getMsgStatus();
        if (msgStatus != null) {
            stmt.bindString(8, msgStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatGroupInfo readEntity(Cursor cursor, int offset) {
        ChatGroupInfo entity = new ChatGroupInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // intro
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // picName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // picSuffix
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // joinCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // msgStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatGroupInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntro(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPicSuffix(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJoinCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChatGroupInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatGroupInfo entity) {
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
