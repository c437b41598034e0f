/*
 * Robolectric tests of persistence. The first SplashActivity start seeds the greenDAO tables, the
 * config AppConfigManager saves survives a restart, and VIP dates add days across month ends.
 * config builds an UpdateBean from JSON shaped like the update server's answer, with only the VIP
 * time varying. resetAppState between steps acts as a restart, so anything still visible after it
 * was read back from storage.
 */
package com.gtdev5.zgjt.data;

import com.google.gson.Gson;
import com.greendao.gen.DaoSession;
import com.gtdev5.zgjt.TestSupport;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.ShopUserBean;
import com.gtdev5.zgjt.bean.netbean.UpdateBean;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.ui.activity.main.SplashActivity;
import com.gtdev5.zgjt.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /** A config as the update server answers it. */
    private static UpdateBean config(String vipTime) {
        // Gson parses its input leniently, which is why the single-quoted JSON is accepted.
        return new Gson().fromJson("{'issucc':true,'vip':{'count':0,'time':'" + vipTime + "','isout':false},"
                + "'gds':[{'name':'一个月VIP','price':'28','select':false,'gid':364}],"
                + "'ads':[{'img':'a.png','link':'http://127.0.0.1/','name':'','pos':'144'}],"
                + "'contract':{'txt':'用户协议'}}", UpdateBean.class);
    }

    @Test
    public void firstStartSeedsTheTablesOnceAndASecondStartAddsNothing() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        DaoSession session = BaseActivity.getDaoSession();
        List<ShopUserBean> persons = session.getShopUserBeanDao().loadAll();
        // Seeding gives 60 people, each with a different avatar, 8 Alipay people and 3 bank cards.
        assertEquals(60, persons.size());
        Set<String> avatars = new HashSet<>();
        for (ShopUserBean person : persons) {
            avatars.add(person.getImage());
        }
        assertEquals("each person has its own avatar", 60, avatars.size());
        assertEquals(8, session.getZfbShopUserBeanDao().count());
        assertEquals(3, session.getBankCardBeanDao().count());
        // The person_1_id preference must point at the id of the first seeded person row.
        assertEquals(persons.get(0).get_id(),
                SpUtil.get(RuntimeEnvironment.getApplication(), "person_1_id", 0L));

        // A second start finds the tables filled and adds nothing, so every count stays the same.
        Robolectric.buildActivity(SplashActivity.class).setup();
        session = BaseActivity.getDaoSession();
        assertEquals(60, session.getShopUserBeanDao().count());
        assertEquals(8, session.getZfbShopUserBeanDao().count());
        assertEquals(3, session.getBankCardBeanDao().count());
    }

    @Test
    public void theConfigSurvivesARestart() throws Exception {
        AppConfigManager.getInstance().saveConfig(config("2099-01-31"));
        // Clears the in-memory state, so the getInstance call that follows has to load the saved
        // config.
        TestSupport.resetAppState();

        AppConfigManager restarted = AppConfigManager.getInstance();
        assertEquals("2099-01-31", restarted.getVip().getTime());
        assertFalse(restarted.isVipExpired());
        assertEquals(364, restarted.getGds().get(0).getGid());
        assertEquals("28", restarted.getGds().get(0).getPrice());
        assertEquals("a.png", restarted.getBannerAds().get(0).getImg());
        assertEquals("用户协议", restarted.getContractText());
    }

    @Test
    public void vipDaysRollOverMonthEndsAndOnlyAPastDateExpires() {
        AppConfigManager manager = AppConfigManager.getInstance();
        manager.saveConfig(config("2000-01-31"));
        // 2000-01-31 plus 1 day is 2000-02-01; adding 29 more reaches 2000-03-01 because February
        // 2000 has 29 days.
        manager.addVipDays(1);
        assertEquals("2000-02-01", manager.getVip().getTime());
        manager.addVipDays(29);
        assertEquals("2000-03-01", manager.getVip().getTime());
        // A date already in the past counts as expired.
        assertTrue(manager.isVipExpired());

        // A time that is not a date, here 永久, never expires.
        manager.saveConfig(config("永久"));
        assertFalse(manager.isVipExpired());
    }
}
