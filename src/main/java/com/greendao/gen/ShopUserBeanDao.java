/*
 * Maps ShopUserBean objects to the SHOP_USER_BEAN SQLite table, whose three columns _id, name and
 * image come in that fixed order. createTable and dropTable manage the schema. bindValues fills
 * insert and update statements from an entity, and readEntity fills an entity from a cursor row
 * starting at a given offset. updateKeyAfterInsert stores the row id SQLite assigned back into the
 * entity, so later updates address the same row.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.gtdev5.zgjt.bean.ShopUserBean;

/**
 * DAO for table "SHOP_USER_BEAN".
 */
public class ShopUserBeanDao extends AbstractDao<ShopUserBean, Long> {

    public static final String TABLENAME = "SHOP_USER_BEAN";

    /**
     * Property ordinals equal column positions: Image at 2 is read from offset + 2 and bound at
     * statement index 3.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
    }

    public ShopUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE\" TEXT);"); // 2: image
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_USER_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopUserBean entity) {
        // Clearing first matters because the statement is reused. A null name or image is left
        // unbound and so becomes NULL, not the value bound for the previous entity.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopUserBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a row whose _id is SQL NULL, the same rule readEntity applies to the
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ShopUserBean readEntity(Cursor cursor, int offset) {
        ShopUserBean entity = new ShopUserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShopUserBean entity, int offset) {
        // Each column is read only when it is not SQL NULL, so a NULL _id yields null and not 0.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ShopUserBean entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShopUserBean entity) {
        // A null entity gives a null key without touching it.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(ShopUserBean entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
