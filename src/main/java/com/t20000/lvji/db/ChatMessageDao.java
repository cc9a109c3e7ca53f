package com.t20000.lvji.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_MESSAGE".
*/
public class ChatMessageDao extends AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE";

    /**
     * Properties of entity ChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ConversationId = new Property(2, String.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property MessageId = new Property(3, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property ChatType = new Property(5, Integer.class, "chatType", false, "CHAT_TYPE");
        public final static Property MassageType = new Property(6, Integer.class, "massageType", false, "MASSAGE_TYPE");
        public final static Property MassageTime = new Property(7, Long.class, "massageTime", false, "MASSAGE_TIME");
        public final static Property MessageBody = new Property(8, String.class, "messageBody", false, "MESSAGE_BODY");
        public final static Property Language = new Property(9, String.class, "language", false, "LANGUAGE");
        public final static Property LanguageKey = new Property(10, String.class, "languageKey", false, "LANGUAGE_KEY");
        public final static Property LanguageType = new Property(11, String.class, "languageType", false, "LANGUAGE_TYPE");
        public final static Property HasRead = new Property(12, Boolean.class, "hasRead", false, "HAS_READ");
        public final static Property HasIgnore = new Property(13, Boolean.class, "hasIgnore", false, "HAS_IGNORE");
        public final static Property HasHide = new Property(14, Boolean.class, "hasHide", false, "HAS_HIDE");
        public final static Property HasHideTrans = new Property(15, Boolean.class, "hasHideTrans", false, "HAS_HIDE_TRANS");
        public final static Property HasTransing = new Property(16, Boolean.class, "hasTransing", false, "HAS_TRANSING");
        public final static Property CreateTime = new Property(17, Long.class, "createTime", false, "CREATE_TIME");
    }


    public ChatMessageDao(DaoConfig config) {
        super(config);
    }
    
    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"CONVERSATION_ID\" TEXT," + // 2: conversationId
                "\"MESSAGE_ID\" TEXT," + // 3: messageId
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"CHAT_TYPE\" INTEGER," + // 5: chatType
                "\"MASSAGE_TYPE\" INTEGER," + // 6: massageType
                "\"MASSAGE_TIME\" INTEGER," + // 7: massageTime
                "\"MESSAGE_BODY\" TEXT," + // 8: messageBody
                "\"LANGUAGE\" TEXT," + // 9: language
                "\"LANGUAGE_KEY\" TEXT," + // 10: languageKey
                "\"LANGUAGE_TYPE\" TEXT," + // 11: languageType
                "\"HAS_READ\" INTEGER," + // 12: hasRead
                "\"HAS_IGNORE\" INTEGER," + // 13: hasIgnore
                "\"HAS_HIDE\" INTEGER," + // 14: hasHide
                "\"HAS_HIDE_TRANS\" INTEGER," + // 15: hasHideTrans
                "\"HAS_TRANSING\" INTEGER," + // 16: hasTransing
                "\"CREATE_TIME\" INTEGER);"); // 17: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindString(3, conversationId);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(4, messageId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        Integer chatType = entity.getChatType();
        if (chatType != null) {
            stmt.bindLong(6, chatType);
        }
 
        Integer massageType = entity.getMassageType();
        if (massageType != null) {
            stmt.bindLong(7, massageType);
        }
 
        Long massageTime = entity.getMassageTime();
        if (massageTime != null) {
            stmt.bindLong(8, massageTime);
        }
 
        String messageBody = entity.getMessageBody();
        if (messageBody != null) {
            stmt.bindString(9, messageBody);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(10, language);
        }
 
        String languageKey = entity.getLanguageKey();
        if (languageKey != null) {
            stmt.bindString(11, languageKey);
        }
 
        String languageType = entity.getLanguageType();
        if (languageType != null) {
            stmt.bindString(12, languageType);
        }
 
        Boolean hasRead = entity.getHasRead();
        if (hasRead != null) {
            stmt.bindLong(13, hasRead ? 1L: 0L);
        }
 
        Boolean hasIgnore = entity.getHasIgnore();
        if (hasIgnore != null) {
            stmt.bindLong(14, hasIgnore ? 1L: 0L);
        }
 
        Boolean hasHide = entity.getHasHide();
        if (hasHide != null) {
            stmt.bindLong(15, hasHide ? 1L: 0L);
        }
 
        Boolean hasHideTrans = entity.getHasHideTrans();
        if (hasHideTrans != null) {
            stmt.bindLong(16, hasHideTrans ? 1L: 0L);
        }
 
        Boolean hasTransing = entity.getHasTransing();
        if (hasTransing != null) {
            stmt.bindLong(17, hasTransing ? 1L: 0L);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(18, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        ChatMessage entity = new ChatMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conversationId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // chatType
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // massageType
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // massageTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // messageBody
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // language
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // languageKey
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // languageType
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // hasRead
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // hasIgnore
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // hasHide
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // hasHideTrans
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // hasTransing
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConversationId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMassageType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMassageTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMessageBody(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLanguage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLanguageKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLanguageType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHasRead(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setHasIgnore(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setHasHide(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setHasHideTrans(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setHasTransing(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setCreateTime(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatMessage entity) {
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
