package com.gtdev5.zgjt.stubs;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.TestSupport;
import com.gtdev5.zgjt.bean.netbean.Ads;
import com.gtdev5.zgjt.bean.netbean.UpdateBean;
import com.gtdev5.zgjt.bean.netbean.Vip;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotBannerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /** With two banner ads the 截图 tab's banner turns every 2 s, and a tap reaches the tab's listener. */
    @Test
    public void bannerTurnsAndReportsATap() {
        UpdateBean config = new UpdateBean();
        config.setVip(new Vip(0, UpdateBean.getCurrentTime(), true));
        List<Ads> ads = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Ads ad = new Ads();
            ad.setImg("/nonexistent/ad" + i + ".png"); // a missing file: nothing is fetched
            ad.setLink("");
            ad.setName("");
            ad.setPos("144");
            ads.add(ad);
        }
        config.setAds(ads);
        AppConfigManager.getInstance().saveConfig(config);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        ViewPager banner = main.findViewById(R.id.jietu_banner);
        assertEquals(2, banner.getAdapter().getCount());
        looper.idleFor(Duration.ofMillis(1900));
        assertEquals(0, banner.getCurrentItem());
        looper.idleFor(Duration.ofMillis(200));
        assertEquals(1, banner.getCurrentItem());
        // the listener reads ads.get(position): a position past the ads would throw
        assertTrue(banner.getChildAt(banner.getChildCount() - 1).performClick());
        looper.idleFor(Duration.ofMillis(2000));
        assertEquals(0, banner.getCurrentItem());
    }
}
