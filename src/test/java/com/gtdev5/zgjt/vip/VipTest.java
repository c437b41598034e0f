/*
 * Checks the VIP flow under Robolectric: the mine tab's status texts and goods list, buying a plan
 * only while a network is up, VipActivity buying through the same path so that the mine tab
 * follows, and the dialog an expired member gets on a VIP-only function. Before each test the app
 * state is reset and a config is saved whose Vip holds 0 and the current time, which the tests
 * treat as not a paying member. The active NetworkInfo is kept at setup so a test can clear it to
 * go offline and put it back afterwards. Payment success is switched on through
 * SdkManager.setPaidForTests.
 */
package com.gtdev5.zgjt.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.TestSupport;
import com.gtdev5.zgjt.base.BaseActivity;
import com.gtdev5.zgjt.bean.netbean.UpdateBean;
import com.gtdev5.zgjt.bean.netbean.Vip;
import com.gtdev5.zgjt.config.AppConfigManager;
import com.gtdev5.zgjt.config.FunctionAccessChecker;
import com.gtdev5.zgjt.ui.activity.main.MainActivity;
import com.gtdev5.zgjt.ui.activity.main.PersonActivity;
import com.gtdev5.zgjt.ui.activity.other.VipActivity;
import com.gtdev5.zgjt.ui.dialog.VipDialog;
import com.zzn.geetolsdk.yuanlilib.util.SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * The connectivity service and the network it reported at setup; buyFirst sets the active
     * network to null and then restores this value.
     */
    private ConnectivityManager cm;
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        UpdateBean config = new UpdateBean();
        // With 0 and the current time, the member counts as expired, which buyFirst confirms after
        // the unpaid tap.
        config.setVip(new Vip(0, UpdateBean.getCurrentTime(), true));
        AppConfigManager.getInstance().saveConfig(config);
        cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Tab 3 is the mine page; idling afterwards runs what the tab selection posted before any view
     * is read.
     */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(3).select();
        idle();
        return main;
    }

    /** "一个月VIP ¥28,..." as the goods list shows them. */
    private static String goods(RecyclerView list) {
        // Only attached children are read, so this lists the goods laid out on screen; every entry
        // ends with a comma, the last one included.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            s.append(text(list.getChildAt(i), R.id.item_vip_name)).append(' ')
                    .append(text(list.getChildAt(i), R.id.item_vip_price)).append(',');
        }
        return s.toString();
    }

    /** Taps goods 0 offline, online unpaid, then online paid; returns the offline toast. */
    private String buyFirst(RecyclerView list, boolean customToast) {
        // With no active network, the first tap must take the offline path and only show a toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        list.getChildAt(0).performClick();
        idle();
        // The VipActivity toast uses a custom view and the mine tab's toast is plain text, hence
        // the flag.
        String toast = customToast ? text(ShadowToast.getLatestToast().getView(), R.id.toast_text)
                : ShadowToast.getTextOfLatestToast();
        shadowOf(cm).setActiveNetworkInfo(network);
        list.getChildAt(0).performClick();
        idle();
        // Online but unpaid, the tap must leave the membership expired.
        assertTrue(AppConfigManager.getInstance().isVipExpired());
        // From here payment reports success, so the third tap grants the plan.
        SdkManager.setPaidForTests(true);
        list.getChildAt(0).performClick();
        idle();
        return toast;
    }

    @Test
    public void mineTabShowsGoodsScrollsToThemAndOpensSettings() {
        MainActivity main = mineTab();
        View mine = main.findViewById(R.id.mine_scrollview);
        assertEquals("您还不是VIP会员", text(mine, R.id.mine_vip_tv));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.mine_day_tv).getVisibility());
        assertEquals("立即开通", text(mine, R.id.mine_buy_tv));
        assertEquals("一个月VIP ¥28,三个月VIP ¥48,一年VIP ¥68,终身VIP ¥98,",
                goods(main.findViewById(R.id.mine_vip_recycle)));
        ScrollView scroll = main.findViewById(R.id.mine_scrollview);
        // With smooth scrolling off, the scroll the buy button triggers lands at once, so
        // getScrollY is already positive after the click.
        scroll.setSmoothScrollingEnabled(false);
        main.findViewById(R.id.mine_buy_tv).performClick();
        assertTrue(scroll.getScrollY() > 0);
        main.findViewById(R.id.mine_setting).performClick();
        assertEquals(PersonActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabBuysOnlyOnlineAndShowsThePaidDays() {
        MainActivity main = mineTab();
        View mine = main.findViewById(R.id.mine_scrollview);
        // Goods 0 is the one-month plan, so after the paid tap the tab shows 30 days and the renew
        // label.
        assertEquals("网络连接失败，请先开启网络", buyFirst(main.findViewById(R.id.mine_vip_recycle), false));
        assertEquals("VIP剩余时间", text(mine, R.id.mine_vip_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_day_tv).getVisibility());
        assertEquals("30天", text(mine, R.id.mine_day_tv));
        assertEquals("马上续费", text(mine, R.id.mine_buy_tv));
    }

    @Test
    public void vipActivityBuysThroughBuyVipAndTheMineTabFollows() {
        MainActivity main = mineTab();
        View mine = main.findViewById(R.id.mine_scrollview);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        idle();
        RecyclerView list = vip.findViewById(R.id.vip_recycle);
        // Both screens must list the same goods in the same order.
        assertEquals(goods(main.findViewById(R.id.mine_vip_recycle)), goods(list));
        assertEquals("网络连接失败，请先开启网络", buyFirst(list, true));
        // Unlike the mine tab test, this one also checks that the paid tap cleared the expiry.
        assertFalse(AppConfigManager.getInstance().isVipExpired());
        assertEquals("VIP剩余时间", text(mine, R.id.mine_vip_tv));
        assertEquals("30天", text(mine, R.id.mine_day_tv));
    }

    /** A function screen as the function screens use checkFunctionVip. */
    public static class FunctionScreen extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_vip;
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initView() {
            // checkFunctionVip runs from initView, so the VIP dialog must already be up when setup
            // returns.
            checkFunctionVip();
        }
    }

    @Test
    public void expiredVipOnAVipFunctionGetsTheDialogWhoseCloseFinishesTheScreen() {
        // Takes the lowest id the checker calls a VIP function; the 1000 cap stops the search even
        // if none is found.
        int funId = 0;
        while (!FunctionAccessChecker.getInstance(RuntimeEnvironment.getApplication()).isVipFunction(funId) && funId < 1000) {
            funId++;
        }
        // The function id is passed as a long extra under fun_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionScreen.class).putExtra("fun_id", (long) funId);
        Activity screen = Robolectric.buildActivity(FunctionScreen.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog && dialog.isShowing());
        // Closing the VIP dialog must finish the function screen instead of leaving the locked
        // function open.
        dialog.findViewById(R.id.iv_vipdialog_dis).performClick();
        assertTrue(screen.isFinishing());
    }
}
