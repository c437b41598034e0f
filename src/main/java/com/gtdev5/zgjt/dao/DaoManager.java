/*
 * Static shortcuts for reading contacts and for inserting contacts and bank cards. Each call
 * fetches the DaoSession from BaseActivity, so a session must already be open.
 */
package com.gtdev5.zgjt.dao;

import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.BankCardBean;
import com.gtdev5.zgjt.bean.ShopUserBean;
import com.gtdev5.zgjt.bean.ZfbShopUserBean;

import java.util.List;

/**
 * 数据库读写，经由 BaseActivity 打开的 DaoSession
 */
public class DaoManager {

    public static List<ShopUserBean> getShopUsers() {
        return BaseActivity.getDaoSession().getShopUserBeanDao().loadAll();
    }

    /**
     * Each insert returns the row id the database assigned.
     */
    public static long insertShopUser(ShopUserBean bean) {
        return BaseActivity.getDaoSession().getShopUserBeanDao().insert(bean);
    }

    public static long insertZfbShopUser(ZfbShopUserBean bean) {
        return BaseActivity.getDaoSession().getZfbShopUserBeanDao().insert(bean);
    }

    public static long insertBankCard(BankCardBean bean) {
        return BaseActivity.getDaoSession().getBankCardBeanDao().insert(bean);
    }
}
