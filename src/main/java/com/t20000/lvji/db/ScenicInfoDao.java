package com.t20000.lvji.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SCENIC_INFO".
*/
public class ScenicInfoDao extends AbstractDao<ScenicInfo, Long> {

    public static final String TABLENAME = "SCENIC_INFO";

    /**
     * Properties of entity ScenicInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScenicId = new Property(1, String.class, "scenicId", false, "SCENIC_ID");
        public final static Property ScenicName = new Property(2, String.class, "scenicName", false, "SCENIC_NAME");
        public final static Property PicThumbName = new Property(3, String.class, "picThumbName", false, "PIC_THUMB_NAME");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
    }


    public ScenicInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ScenicInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCENIC_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCENIC_ID\" TEXT," + // 1: scenicId
                "\"SCENIC_NAME\" TEXT," + // 2: scenicName
                "\"PIC_THUMB_NAME\" TEXT," + // 3: picThumbName
                "\"CREATE_TIME\" INTEGER);"); // 4: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENIC_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ScenicInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String scenicId = entity.getScenicId();
        if (scenicId != null) {
            stmt.bindString(2, scenicId);
        }
 
        String scenicName = entity.getScenicName();
        if (scenicName != null) {
            stmt.bindString(3, scenicName);
        }
 
        String picThumbName = entity.getPicThumbName();
        if (picThumbName != null) {
            stmt.bindString(4, picThumbName);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScenicInfo readEntity(Cursor cursor, int offset) {
        ScenicInfo entity = new ScenicInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scenicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scenicName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picThumbName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScenicInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScenicId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScenicName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicThumbName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ScenicInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScenicInfo entity) {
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
