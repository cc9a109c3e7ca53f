package com.t20000.lvji.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONVERSATION".
*/
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property GroupChatType = new Property(4, String.class, "groupChatType", false, "GROUP_CHAT_TYPE");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property ChatId = new Property(6, String.class, "chatId", false, "CHAT_ID");
        public final static Property LastMsgTime = new Property(7, Long.class, "lastMsgTime", false, "LAST_MSG_TIME");
        public final static Property IsTop = new Property(8, Boolean.class, "isTop", false, "IS_TOP");
        public final static Property TopTime = new Property(9, Long.class, "topTime", false, "TOP_TIME");
        public final static Property UnReadMsgCount = new Property(10, Integer.class, "unReadMsgCount", false, "UN_READ_MSG_COUNT");
        public final static Property LastMsg = new Property(11, String.class, "lastMsg", false, "LAST_MSG");
        public final static Property LastMsgType = new Property(12, Integer.class, "lastMsgType", false, "LAST_MSG_TYPE");
        public final static Property LastMsgFrom = new Property(13, String.class, "lastMsgFrom", false, "LAST_MSG_FROM");
        public final static Property UserId = new Property(14, String.class, "userId", false, "USER_ID");
        public final static Property LvjiPushMsg = new Property(15, String.class, "lvjiPushMsg", false, "LVJI_PUSH_MSG");
        public final static Property PushMsgType = new Property(16, String.class, "pushMsgType", false, "PUSH_MSG_TYPE");
        public final static Property HasRemoved = new Property(17, Boolean.class, "hasRemoved", false, "HAS_REMOVED");
        public final static Property IsCustomGroupName = new Property(18, Boolean.class, "isCustomGroupName", false, "IS_CUSTOM_GROUP_NAME");
        public final static Property HasDraft = new Property(19, Boolean.class, "hasDraft", false, "HAS_DRAFT");
    }


    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" INTEGER," + // 1: createTime
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"GROUP_CHAT_TYPE\" TEXT," + // 4: groupChatType
                "\"TYPE\" INTEGER," + // 5: type
                "\"CHAT_ID\" TEXT," + // 6: chatId
                "\"LAST_MSG_TIME\" INTEGER," + // 7: lastMsgTime
                "\"IS_TOP\" INTEGER," + // 8: isTop
                "\"TOP_TIME\" INTEGER," + // 9: topTime
                "\"UN_READ_MSG_COUNT\" INTEGER," + // 10: unReadMsgCount
                "\"LAST_MSG\" TEXT," + // 11: lastMsg
                "\"LAST_MSG_TYPE\" INTEGER," + // 12: lastMsgType
                "\"LAST_MSG_FROM\" TEXT," + // 13: lastMsgFrom
                "\"USER_ID\" TEXT," + // 14: userId
                "\"LVJI_PUSH_MSG\" TEXT," + // 15: lvjiPushMsg
                "\"PUSH_MSG_TYPE\" TEXT," + // 16: pushMsgType
                "\"HAS_REMOVED\" INTEGER," + // 17: hasRemoved
                "\"IS_CUSTOM_GROUP_NAME\" INTEGER," + // 18: isCustomGroupName
                "\"HAS_DRAFT\" INTEGER);"); // 19: hasDraft
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(2, createTime);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        String groupChatType = entity.getGroupChatType();
        if (groupChatType != null) {
            stmt.bindString(5, groupChatType);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(7, chatId);
        }
 
        Long lastMsgTime = entity.getLastMsgTime();
        if (lastMsgTime != null) {
            stmt.bindLong(8, lastMsgTime);
        }
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(9, isTop ? 1L: 0L);
        }
 
        Long topTime = entity.getTopTime();
        if (topTime != null) {
            stmt.bindLong(10, topTime);
        }
 
        Integer unReadMsgCount = entity.getUnReadMsgCount();
        if (unReadMsgCount != null) {
            stmt.bindLong(11, unReadMsgCount);
        }
 
        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(12, lastMsg);
        }
 
        Integer lastMsgType = entity.getLastMsgType();
        if (lastMsgType != null) {
            stmt.bindLong(13, lastMsgType);
        }
 
        String lastMsgFrom = entity.getLastMsgFrom();
        if (lastMsgFrom != null) {
            stmt.bindString(14, lastMsgFrom);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(15, userId);
        }
 
        String lvjiPushMsg = entity.getLvjiPushMsg();
        if (lvjiPushMsg != null) {
            stmt.bindString(16, lvjiPushMsg);
        }
 
        String pushMsgType = entity.getPushMsgType();
        if (pushMsgType != null) {
            stmt.bindString(17, pushMsgType);
        }
 
        Boolean hasRemoved = entity.getHasRemoved();
        if (hasRemoved != null) {
            stmt.bindLong(18, hasRemoved ? 1L: 0L);
        }
 
        Boolean isCustomGroupName = entity.getIsCustomGroupName();
        if (isCustomGroupName != null) {
            stmt.bindLong(19, isCustomGroupName ? 1L: 0L);
        }
 
        Boolean hasDraft = entity.getHasDraft();
        if (hasDraft != null) {
            stmt.bindLong(20, hasDraft ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupChatType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chatId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // lastMsgTime
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isTop
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // topTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // unReadMsgCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lastMsg
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // lastMsgType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastMsgFrom
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // lvjiPushMsg
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pushMsgType
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // hasRemoved
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // isCustomGroupName
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0 // hasDraft
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupChatType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setChatId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastMsgTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIsTop(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setTopTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUnReadMsgCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLastMsg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastMsgType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLastMsgFrom(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLvjiPushMsg(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPushMsgType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHasRemoved(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setIsCustomGroupName(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setHasDraft(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Conversation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Conversation entity) {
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
