package com.t20000.lvji.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_GROUP_MEMBER_INFO".
*/
public class ChatGroupMemberInfoDao extends AbstractDao<ChatGroupMemberInfo, Long> {

    public static final String TABLENAME = "CHAT_GROUP_MEMBER_INFO";

    /**
     * Properties of entity ChatGroupMemberInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property GroupChatId = new Property(2, String.class, "groupChatId", false, "GROUP_CHAT_ID");
        public final static Property MemberId = new Property(3, String.class, "memberId", false, "MEMBER_ID");
        public final static Property MemberName = new Property(4, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property MemberAvatar = new Property(5, String.class, "memberAvatar", false, "MEMBER_AVATAR");
        public final static Property IsLeaveGroupChat = new Property(6, Boolean.class, "isLeaveGroupChat", false, "IS_LEAVE_GROUP_CHAT");
        public final static Property GroupUserId = new Property(7, String.class, "groupUserId", false, "GROUP_USER_ID");
        public final static Property GroupUserName = new Property(8, String.class, "groupUserName", false, "GROUP_USER_NAME");
    }


    public ChatGroupMemberInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChatGroupMemberInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_GROUP_MEMBER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"GROUP_CHAT_ID\" TEXT," + // 2: groupChatId
                "\"MEMBER_ID\" TEXT," + // 3: memberId
                "\"MEMBER_NAME\" TEXT," + // 4: memberName
                "\"MEMBER_AVATAR\" TEXT," + // 5: memberAvatar
                "\"IS_LEAVE_GROUP_CHAT\" INTEGER," + // 6: isLeaveGroupChat
                "\"GROUP_USER_ID\" TEXT," + // 7: groupUserId
                "\"GROUP_USER_NAME\" TEXT);"); // 8: groupUserName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_GROUP_MEMBER_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ChatGroupMemberInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String groupChatId = entity.getGroupChatId();
        if (groupChatId != null) {
            stmt.bindString(3, groupChatId);
        }
 
        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(4, memberId);
        }
 
        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(5, memberName);
        }
 
        String memberAvatar = entity.getMemberAvatar();
        if (memberAvatar != null) {
            stmt.bindString(6, memberAvatar);
        }
 
        Boolean isLeaveGroupChat = entity.getIsLeaveGroupChat();
        if (isLeaveGroupChat != null) {
            stmt.bindLong(7, isLeaveGroupChat ? 1L: 0L);
        }
 
        String groupUserId = entity.getGroupUserId();
        if (groupUserId != null) {
            stmt.bindString(8, groupUserId);
        }
 
        String groupUserName = entity.getGroupUserName();
        if (groupUserName != null) {
            stmt.bindString(9, groupUserName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatGroupMemberInfo readEntity(Cursor cursor, int offset) {
        ChatGroupMemberInfo entity = new ChatGroupMemberInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupChatId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // memberId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // memberName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // memberAvatar
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isLeaveGroupChat
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupUserId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // groupUserName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatGroupMemberInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupChatId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemberId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMemberName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMemberAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsLeaveGroupChat(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setGroupUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ChatGroupMemberInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatGroupMemberInfo entity) {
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
