/*
 * Builds one DAO per entity for a single session over a shared database. For each entity, the
 * constructor clones the configuration from DaoMaster's map and gives the clone an identity scope
 * of the requested type. It then constructs the DAO on that clone and registers it by entity
 * class, so generic session calls can route an entity to its DAO. The getters return these same
 * instances for the session's lifetime.
 */
package com.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.gtdev5.zgjt.bean.BankCardBean;
import com.gtdev5.zgjt.bean.ShopUserBean;
import com.gtdev5.zgjt.bean.ZfbShopUserBean;

/**
 * Holds one DAO per entity over one database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig shopUserBeanDaoConfig;
    private final DaoConfig zfbShopUserBeanDaoConfig;
    private final DaoConfig bankCardBeanDaoConfig;

    private final ShopUserBeanDao shopUserBeanDao;
    private final ZfbShopUserBeanDao zfbShopUserBeanDao;
    private final BankCardBeanDao bankCardBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's shared configuration
        // and from other sessions. The map must already hold the DAO class, which DaoMaster's
        // constructor ensures.
        shopUserBeanDaoConfig = daoConfigMap.get(ShopUserBeanDao.class).clone();
        shopUserBeanDaoConfig.initIdentityScope(type);

        zfbShopUserBeanDaoConfig = daoConfigMap.get(ZfbShopUserBeanDao.class).clone();
        zfbShopUserBeanDaoConfig.initIdentityScope(type);

        bankCardBeanDaoConfig = daoConfigMap.get(BankCardBeanDao.class).clone();
        bankCardBeanDaoConfig.initIdentityScope(type);

        shopUserBeanDao = new ShopUserBeanDao(shopUserBeanDaoConfig, this);
        zfbShopUserBeanDao = new ZfbShopUserBeanDao(zfbShopUserBeanDaoConfig, this);
        bankCardBeanDao = new BankCardBeanDao(bankCardBeanDaoConfig, this);

        registerDao(ShopUserBean.class, shopUserBeanDao);
        registerDao(ZfbShopUserBean.class, zfbShopUserBeanDao);
        registerDao(BankCardBean.class, bankCardBeanDao);
    }

    public ShopUserBeanDao getShopUserBeanDao() {
        return shopUserBeanDao;
    }

    public ZfbShopUserBeanDao getZfbShopUserBeanDao() {
        return zfbShopUserBeanDao;
    }

    public BankCardBeanDao getBankCardBeanDao() {
        return bankCardBeanDao;
    }

}
