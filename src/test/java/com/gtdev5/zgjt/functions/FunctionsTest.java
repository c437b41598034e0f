/*
 * Robolectric tests of the function catalogue screens. They cover the main screen's platform
 * buttons and grids, the Alipay and QQ shot list, and the often-used editor that keeps its
 * choices. They also cover the grid fragment across recreation and the VIP lookup. Grids are
 * compared as their adapters' item ids joined into strings like "9,11,", so both order and
 * membership matter. The main looper is drained after changes, so adapters and visibility are
 * current before they are read.
 */
package com.gtdev5.zgjt.functions;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.TestSupport;
import com.gtdev5.zgjt.config.FunctionAccessChecker;
import com.gtdev5.zgjt.ui.activity.main.FunctionEditActivity;
import com.gtdev5.zgjt.ui.activity.main.MainActivity;
import com.gtdev5.zgjt.ui.activity.main.OtherShotListActivity;
import com.gtdev5.zgjt.ui.fragment.FunctionGridFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ids a grid shows, "9,11,". */
    private static String ids(GridView grid) {
        StringBuilder s = new StringBuilder();
        // Reads the adapter rather than child views, so items that are not on screen still count.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            s.append(grid.getAdapter().getItemId(i)).append(',');
        }
        return s.toString();
    }

    private static void tap(GridView grid, int position) {
        // Passes the child view, position and adapter id just as a real tap would, then drains the
        // looper so grids rebind.
        grid.performItemClick(grid.getChildAt(position), position, grid.getAdapter().getItemId(position));
        idle();
    }

    private static String section(ViewGroup content, int i) {
        View item = content.getChildAt(i);
        TextView title = item.findViewById(R.id.item_jietu_title_tv);
        // The title prefix appears only when the section's header row is visible; the QQ and
        // Alipay sections show bare ids.
        String shown = item.findViewById(R.id.item_jietu_title).getVisibility() == View.VISIBLE ? title.getText() + ":" : "";
        return shown + ids(item.findViewById(R.id.item_jietu_gridview));
    }

    /** Only button `chosen` (0 微信, 1 QQ, 2 支付宝) has the chosen background, icon and white text. */
    private static void assertChosen(MainActivity main, int chosen) {
        int[] buttons = {R.id.jietu_weixin, R.id.jietu_qq, R.id.jietu_zfb};
        int[] icons = {R.id.jietu_weixin_iv, R.id.jietu_qq_iv, R.id.jietu_zfb_iv};
        int[] texts = {R.id.jietu_weixin_tv, R.id.jietu_qq_tv, R.id.jietu_zfb_tv};
        // Row 0 holds the unchosen icons and row 1 the chosen ones, each indexed by platform.
        int[][] art = {{R.mipmap.weixin0, R.mipmap.qq0, R.mipmap.zfb0}, {R.mipmap.weixin1, R.mipmap.qq1, R.mipmap.zfb1}};
        for (int i = 0; i < 3; i++) {
            boolean on = i == chosen;
            assertEquals(on ? R.drawable.jietu_choose : R.drawable.jietu_unchoose,
                    shadowOf(main.findViewById(buttons[i]).getBackground()).getCreatedFromResId());
            assertEquals(art[on ? 1 : 0][i], shadowOf(((ImageView) main.findViewById(icons[i])).getDrawable()).getCreatedFromResId());
            // The chosen button's text is opaque white; the others use 0xff8c9ba7.
            assertEquals(on ? 0xffffffff : 0xff8c9ba7, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
        }
    }

    @Test
    public void screenshotTabSwitchesPlatformGrids() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewGroup content = main.findViewById(R.id.jietu_framlayout);
        // WeChat is chosen at start and shows two sections, chat and fund.
        assertEquals(2, content.getChildCount());
        assertEquals("聊天类:9,11,12,13,14,15,16,17,", section(content, 0));
        assertEquals("资金类:18,19,20,21,22,24,25,", section(content, 1));
        assertChosen(main, 0);

        main.findViewById(R.id.jietu_qq).performClick();
        // QQ and Alipay each replace the content with a single, untitled section.
        assertEquals(1, content.getChildCount());
        assertEquals("31,33,34,", section(content, 0));
        assertChosen(main, 1);

        main.findViewById(R.id.jietu_zfb).performClick();
        assertEquals(1, content.getChildCount());
        assertEquals("26,27,28,29,30,40,41,", section(content, 0));
        assertChosen(main, 2);
    }

    private static OtherShotListActivity otherList(long funId) {
        // fun_id selects the platform: 42 shows Alipay and 43 shows QQ.
        Intent intent = new Intent().putExtra("fun_id", funId);
        return Robolectric.buildActivity(OtherShotListActivity.class, intent).setup().get();
    }

    @Test
    public void otherShotListShowsAlipayFor42AndQqFor43() {
        OtherShotListActivity zfb = otherList(42);
        assertEquals("支付宝截图", ((TextView) zfb.findViewById(R.id.tv_title_tetxt)).getText().toString());
        assertEquals("26,27,28,29,30,40,41,", ids(zfb.findViewById(R.id.gv_wx_chat)));
        // Alipay fills the chat grid and hides the cash grid; QQ does the reverse.
        assertEquals(View.GONE, zfb.findViewById(R.id.gv_wx_cash).getVisibility());

        OtherShotListActivity qq = otherList(43);
        assertEquals("QQ截图", ((TextView) qq.findViewById(R.id.tv_title_tetxt)).getText().toString());
        assertEquals("31,33,34,", ids(qq.findViewById(R.id.gv_wx_cash)));
        assertEquals(View.GONE, qq.findViewById(R.id.gv_wx_chat).getVisibility());
    }

    private static boolean marked(GridView grid, int position) {
        return grid.getChildAt(position).findViewById(R.id.iv_function_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void functionEditTogglesAndKeepsTheOftenUsedFunctions() {
        ActivityController<FunctionEditActivity> c = Robolectric.buildActivity(FunctionEditActivity.class).setup();
        idle();
        FunctionEditActivity edit = c.get();
        GridView used = edit.findViewById(R.id.gv_often_use);
        GridView wx = edit.findViewById(R.id.gv_wx_shot);
        GridView zfb = edit.findViewById(R.id.gv_zfb_shot);
        assertEquals("", ids(used));

        // Tapping WeChat position 1, id 11, adds it and marks it; tapping it again removes it and
        // clears the mark.
        tap(wx, 1);
        assertEquals("11,", ids(used));
        assertEquals(true, marked(wx, 1));
        tap(wx, 1);
        assertEquals("", ids(used));
        assertEquals(false, marked(wx, 1));

        // Adds the first WeChat item and Alipay position 2, then taps the first often-used tile to
        // remove the WeChat item. This leaves 28 and clears the WeChat mark.
        tap(wx, 0);
        tap(zfb, 2);
        tap(used, 0);
        assertEquals("28,", ids(used));
        assertEquals(false, marked(wx, 0));
        assertEquals(true, marked(zfb, 2));
        // The activity is destroyed and a new one is built, so 28 must have been stored, not just
        // held in memory.
        c.pause().stop().destroy();

        FunctionEditActivity again = Robolectric.buildActivity(FunctionEditActivity.class).setup().get();
        idle();
        assertEquals("28,", ids(again.findViewById(R.id.gv_often_use)));
        assertEquals(true, marked(again.findViewById(R.id.gv_zfb_shot), 2));
    }

    private static String fragmentIds(String type, boolean recreated) {
        // A bare FragmentActivity hosts the fragment, so only FunctionGridFragment decides which
        // ids appear.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FunctionGridFragment(type)).commitNow();
        if (recreated) {
            // Recreating destroys the activity and builds a new one, and the fragment manager
            // restores the fragment into it.
            host.recreate();
        }
        return ids(host.get().findViewById(R.id.gv_wx_list));
    }

    @Test
    public void functionGridFragmentShowsChatOrFundFunctions() {
        assertEquals("9,11,12,13,14,15,16,17,", fragmentIds("聊天类", false));
        // 生活类 gives the fund ids, the same set the main screen shows under 资金类.
        assertEquals("18,19,20,21,22,24,25,", fragmentIds("生活类", false));
        // the system rebuilds the fragment after a rotation, keeping its type
        assertEquals("18,19,20,21,22,24,25,", fragmentIds("生活类", true));
    }

    @Test
    public void onlyCatalogVipFunctionsAreVip() {
        FunctionAccessChecker checker = FunctionAccessChecker.getInstance(RuntimeEnvironment.getApplication());
        // Only a function marked VIP in the catalogue is VIP: 19 is, 9 is not, and -1, not in the
        // catalogue, is not.
        assertEquals(true, checker.isVipFunction(19));
        assertEquals(false, checker.isVipFunction(9));
        assertEquals(false, checker.isVipFunction(-1));
    }
}
