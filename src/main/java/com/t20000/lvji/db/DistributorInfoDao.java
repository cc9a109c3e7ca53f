/*
 * Maps DistributorInfo objects to rows of the DISTRIBUTOR_INFO table, which holds an
 * auto-increment _id and three text columns. Column positions must agree in four places: the
 * Properties ordinals, the CREATE TABLE order, the 1-based bind indices and the cursor offsets.
 * For example, scenicId is ordinal 2, bind index 3 and cursor column offset + 2. greenDAO calls
 * bindValues on insert and update, readEntity when loading, and updateKeyAfterInsert to store the
 * new row id back into the entity.
 */
package com.t20000.lvji.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DISTRIBUTOR_INFO".
*/
public class DistributorInfoDao extends AbstractDao<DistributorInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "DISTRIBUTOR_INFO";

    /**
     * Properties of entity DistributorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, and true marks the primary key, which is
         * stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DistributorId = new Property(1, String.class, "distributorId", false, "DISTRIBUTOR_ID");
        public final static Property ScenicId = new Property(2, String.class, "scenicId", false, "SCENIC_ID");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
    }


    /**
     * Built without a session, so entity-to-session wiring is not available through this DAO.
     */
    public DistributorInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DistributorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Turns into "IF NOT EXISTS " or nothing, so the statement either tolerates an existing
        // table or fails on one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; the three text columns accept NULL, which matches the null
        // checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"DISTRIBUTOR_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DISTRIBUTOR_ID\" TEXT," + // 1: distributorId
                "\"SCENIC_ID\" TEXT," + // 2: scenicId
                "\"USER_ID\" TEXT);"); // 3: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISTRIBUTOR_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DistributorInfo entity) {
        // Clearing first matters because greenDAO reuses statements; without it, a null field
        // would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 unbound, so it goes in as NULL and SQLite assigns the
        // AUTOINCREMENT key itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String distributorId = entity.getDistributorId();
        if (distributorId != null) {
            stmt.bindString(2, distributorId);
        }
 
        String scenicId = entity.getScenicId();
        if (scenicId != null) {
            stmt.bindString(3, scenicId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DistributorInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0 to 3 fill id, distributorId, scenicId and userId, and any SQL
        // NULL becomes a Java null.
        DistributorInfo entity = new DistributorInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // distributorId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scenicId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DistributorInfo entity, int offset) {
        // Overwrites an existing entity in place, using the same column order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistributorId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScenicId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DistributorInfo entity, long rowId) {
        // The row id from the insert becomes the entity's id; for example, a row inserted as 7
        // leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DistributorInfo entity) {
        // Returns null both for a null entity and for one whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for existing DistributorInfo rows.
        return true;
    }
    
}
