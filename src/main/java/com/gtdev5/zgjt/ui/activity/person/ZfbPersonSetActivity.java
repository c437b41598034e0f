/*
 * Points the inherited edit screen at the ZfbShopUserBean table; personId is then a key of that
 * table, as PersonListActivity passes it when isZfb is true.
 */
package com.gtdev5.zgjt.ui.activity.person;

import com.gtdev5.zgjt.bean.ZfbShopUserBean;

/**
 * PersonSetActivity for an Alipay person.
 */
public class ZfbPersonSetActivity extends PersonSetActivity {

    @Override
    protected void loadPerson() {
        ZfbShopUserBean bean = getDaoSession().getZfbShopUserBeanDao().load(personId);
        showPerson(bean.getName(), bean.getImage());
    }

    @Override
    protected void savePerson(String name, String image) {
        ZfbShopUserBean bean = getDaoSession().getZfbShopUserBeanDao().load(personId);
        bean.setName(name);
        bean.setImage(image);
        getDaoSession().getZfbShopUserBeanDao().update(bean);
    }
}
