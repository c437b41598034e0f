/*
 * Maps ZfbShopUserBean objects to the ZFB_SHOP_USER_BEAN SQLite table. Its seven columns are the
 * _id key, four nullable text fields, and two NOT NULL integers for level and verified. Schema
 * creation, statement binding and cursor reading all follow one column order. A change to a field
 * therefore has to be made in Properties, createTable, bindValues and readEntity together. After
 * an insert, updateKeyAfterInsert copies the assigned row id into the entity.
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

import com.gtdev5.zgjt.bean.ZfbShopUserBean;

/**
 * DAO for table "ZFB_SHOP_USER_BEAN".
 */
public class ZfbShopUserBeanDao extends AbstractDao<ZfbShopUserBean, Long> {

    public static final String TABLENAME = "ZFB_SHOP_USER_BEAN";

    /**
     * Level and Verified use primitive types. That is why their columns are NOT NULL and why they
     * are bound and read without null checks.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Level = new Property(3, int.class, "level", false, "LEVEL");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Account = new Property(5, String.class, "account", false, "ACCOUNT");
        public final static Property Verified = new Property(6, boolean.class, "verified", false, "VERIFIED");
    }

    public ZfbShopUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The boolean verified has no SQL type of its own and is kept as an INTEGER holding 1 or
        // 0.
        db.execSQL("CREATE TABLE " + constraint + "\"ZFB_SHOP_USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE\" TEXT," + // 2: image
                "\"LEVEL\" INTEGER NOT NULL ," + // 3: level
                "\"TIME\" TEXT," + // 4: time
                "\"ACCOUNT\" TEXT," + // 5: account
                "\"VERIFIED\" INTEGER NOT NULL );"); // 6: verified
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZFB_SHOP_USER_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZfbShopUserBean entity) {
        // Clearing old bindings lets a null text field stay unbound and become NULL. Level and
        // verified are always bound, so the NOT NULL constraints are always met.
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
        // Bound unconditionally because an int field can never be null.
        stmt.bindLong(4, entity.getLevel());
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
        // Encodes the boolean as a number: true is stored as 1 and false as 0.
        stmt.bindLong(7, entity.getVerified() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZfbShopUserBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ZfbShopUserBean readEntity(Cursor cursor, int offset) {
        ZfbShopUserBean entity = new ZfbShopUserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZfbShopUserBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No NULL check here, since the column is NOT NULL and the value comes back as a Java int.
        entity.setLevel(cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Reverses the 1/0 encoding from bindValues: any nonzero value reads as true, so a stored
        // 1 gives true and 0 gives false.
        entity.setVerified(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ZfbShopUserBean entity, long rowId) {
        // Writes the row id SQLite assigned into the entity and returns it as the key.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZfbShopUserBean entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(ZfbShopUserBean entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
