/*
 * Maps BankCardBean objects to rows of the BANK_CARD_BEAN SQLite table for greenDAO. The static
 * createTable and dropTable build the schema. bindValues turns an entity into statement arguments
 * for insert and update, and readKey and readEntity turn a cursor row back into an entity.
 * updateKeyAfterInsert writes the generated row id back into the entity. One column order runs
 * through all of them: Properties ordinals, CREATE TABLE columns, bind indexes and cursor offsets
 * all follow _id, icon, name, last4, tip.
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

import com.gtdev5.zgjt.bean.BankCardBean;

/**
 * DAO for table "BANK_CARD_BEAN".
 */
public class BankCardBeanDao extends AbstractDao<BankCardBean, Long> {

    public static final String TABLENAME = "BANK_CARD_BEAN";

    /**
     * Each Property's ordinal is its column position, so Icon at 1 is read from cursor offset + 1
     * and bound at statement index 2. _id is the only one flagged as primary key.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Icon = new Property(1, String.class, "icon", false, "ICON");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Last4 = new Property(3, String.class, "last4", false, "LAST4");
        public final static Property Tip = new Property(4, String.class, "tip", false, "TIP");
    }

    public BankCardBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means an entity inserted with a null id gets a fresh row id that
        // SQLite never reuses. All other columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"BANK_CARD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ICON\" TEXT," + // 1: icon
                "\"NAME\" TEXT," + // 2: name
                "\"LAST4\" TEXT," + // 3: last4
                "\"TIP\" TEXT);"); // 4: tip
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANK_CARD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BankCardBean entity) {
        // Bindings are cleared first because the statement is reused across entities. A null field
        // is then simply left unbound, so it is written as NULL and not as the previous entity's
        // value.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            // Statement parameters are 1-based, so each column's index is its Property ordinal
            // plus one.
            stmt.bindLong(1, _id);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String last4 = entity.getLast4();
        if (last4 != null) {
            stmt.bindString(4, last4);
        }
        String tip = entity.getTip();
        if (tip != null) {
            stmt.bindString(5, tip);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BankCardBean entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BankCardBean readEntity(Cursor cursor, int offset) {
        BankCardBean entity = new BankCardBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BankCardBean entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same reader works
        // when other columns come first. Each column is checked for SQL NULL, so a NULL _id yields
        // null and not 0.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLast4(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTip(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(BankCardBean entity, long rowId) {
        // Called after an insert to copy the new row id into the entity, so later updates and
        // deletes address the same row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BankCardBean entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(BankCardBean entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
