/*
 * Wraps the bank card table's DAO in one shared instance. Each call asks BaseActivity for the
 * current DaoSession, so a session must be open before any call.
 */
package com.gtdev5.zgjt.config;

import android.content.Context;

import com.greendao.gen.BankCardBeanDao;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.BankCardBean;

import java.util.List;

/**
 * 银行卡的增删改查，每次经由 BaseActivity 当前的 DaoSession
 */
public class BankCardDao {
    private static BankCardDao instance;

    public static BankCardDao getInstance(Context context) {
        if (instance == null) {
            instance = new BankCardDao();
        }
        return instance;
    }

    /**
     * Fetched again on every call rather than cached, so it always follows the session
     * BaseActivity holds.
     */
    private BankCardBeanDao dao() {
        return BaseActivity.getDaoSession().getBankCardBeanDao();
    }

    public List<BankCardBean> queryAll() {
        return dao().loadAll();
    }

    /**
     * Null when no row has this key.
     */
    public BankCardBean queryById(Long id) {
        return dao().load(id);
    }

    public long insert(BankCardBean card) {
        return dao().insert(card);
    }

    public void update(BankCardBean card) {
        dao().update(card);
    }

    public void deleteById(Long id) {
        dao().deleteByKey(id);
    }
}
