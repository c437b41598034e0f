/*
 * Robolectric tests of app start-up: each test resets static state and starts PhotoServer on port
 * 8045, and tearDown stops it. start() builds the splash and polls the main looper for up to 100
 * rounds of 100 ms, about 10 s of real time, for the activity it launches. It then builds
 * MainActivity from that very intent. The tests check the tab titles, tab switching with its
 * icons, and the splash when the update call fails.
 */
package com.gtdev5.zgjt;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gtdev5.zgjt.ui.activity.main.MainActivity;
import com.gtdev5.zgjt.ui.activity.main.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.zzn.geetolsdk.yuanlilib.http.HttpManager;

import photoserver.PhotoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: SplashActivity launched under Robolectric, with the photo server beside it, followed
 * to MainActivity. README names the first test as the command that starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    private PhotoServer photoServer;

    @Before
    public void setUp() throws Exception {
        // The reset comes first so that nothing from an earlier test leaks into the activities
        // built here.
        TestSupport.resetAppState();
        photoServer = PhotoServer.start(8045);
    }

    @After
    public void tearDown() {
        photoServer.stop();
    }

    @Test
    public void startsThroughTheSplashToTheFourTabs() throws Exception {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabText(tabs, i)).append(' ');
        }
        System.out.println("tabs: " + titles.toString().trim());
        // The titles are joined by single spaces and trimmed, so the order of all four tabs is
        // compared as one string.
        assertEquals("截图 拼图 工具箱 我的", titles.toString().trim());
    }

    @Test
    public void tappingATabShowsItsPageWithItsIconHighlighted() throws Exception {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        ViewPager pager = main.findViewById(R.id.main_vp);
        int[] highlighted = {R.mipmap.jietu1, R.mipmap.pintu1, R.mipmap.gongju1, R.mipmap.wode1};
        int[] grey = {R.mipmap.jietu0, R.mipmap.pintu0, R.mipmap.gongju0, R.mipmap.wode0};
        // The order 1, 2, 3, 0 makes every step leave a different tab and ends back on the first.
        // From tab 0, selecting 1 expects pintu1 on tab 1 and jietu0 on tab 0.
        for (int i : new int[]{1, 2, 3, 0}) {
            int before = pager.getCurrentItem();
            tabs.getTabAt(i).select();
            // Idling runs the queued tab and pager callbacks before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(highlighted[i], tabIcon(tabs, i));
            assertEquals(grey[before], tabIcon(tabs, before));
        }
    }

    /** A failed config answer still leads on to MainActivity; a splash closed before its delay leads nowhere. */
    @Test
    public void splashMovesOnAfterAFailedConfigButNotOnceClosed() throws Exception {
        // The flag is set after setUp's reset, and start() itself asserts that MainActivity is
        // still reached.
        HttpManager.setUpdateFailsForTests(true);
        start();
        ActivityController<SplashActivity> closed = Robolectric.buildActivity(SplashActivity.class).setup();
        closed.pause().stop().destroy();
        // Sleeping in real time and then idling lets any pending timer of the closed splash fire
        // before the check that it started nothing.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    /** Launches the splash, waits for its timer to start MainActivity, and builds that screen. */
    private MainActivity start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        Intent next = null;
        // The loop stops as soon as an intent appears; if next is still null after 100 tries, the
        // assertion below fails.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash starts the next screen", next);
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("screen: " + main.getClass().getSimpleName());
        return main;
    }

    private static String tabText(TabLayout tabs, int i) {
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.item_main_vp_tv)).getText().toString();
    }

    private static int tabIcon(TabLayout tabs, int i) {
        ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.item_main_vp_iv);
        // getCreatedFromResId gives the resource id the drawable was created from, so it can be
        // compared with R.mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
