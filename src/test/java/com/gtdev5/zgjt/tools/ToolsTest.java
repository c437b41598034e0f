/*
 * Drives the tools tab's screens end to end under Robolectric: the tab's five entries, the person
 * list and its editor, the Alipay person picker, the QR code maker, the capital-amount converter,
 * the calculator and the bank card list. Small static helpers start an activity through its whole
 * lifecycle, read and type text by view id, click and then run the main looper, and tap list rows
 * so the intent they start can be read back. Several tests change the database after a list screen
 * is already up, so they pause and resume its controller before reading rows again. Every test
 * begins from TestSupport.resetAppState.
 */
package com.gtdev5.zgjt.tools;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.TestSupport;
import com.gtdev5.zgjt.bean.ShopUserBean;
import com.gtdev5.zgjt.bean.ZfbShopUserBean;
import com.gtdev5.zgjt.config.BankCardDao;
import com.gtdev5.zgjt.dao.DaoManager;
import com.gtdev5.zgjt.ui.activity.bankcard.*;
import com.gtdev5.zgjt.ui.activity.main.MainActivity;
import com.gtdev5.zgjt.ui.activity.main.SplashActivity;
import com.gtdev5.zgjt.ui.activity.other.QCodeActivity;
import com.gtdev5.zgjt.ui.activity.other.UpperCaseTransfromActivity;
import com.gtdev5.zgjt.ui.activity.other.caculater.CaculaterActivity;
import com.gtdev5.zgjt.ui.activity.person.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    /**
     * setup() takes the activity through create, start, resume and becoming visible, so its views
     * exist and are laid out before a test reads them.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so a view anywhere in the window is found.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly as if typed; TextView.setText still runs the field's input filters
     * and text watchers, which the last-four-digits check below relies on.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as a toast, a
     * dialog or a started screen, before the caller asserts.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks the adapter for a fresh row view (null means nothing to recycle) instead of reading the
     * ListView's children, so the row reflects the adapter's current data even when the list has
     * not been laid out again.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Fires the item click with the row's view, position and id, then returns the next started
     * activity's intent, or null when the tap only set a result.
     */
    static Intent tapRow(Activity a, ListView list, int i) {
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachToolEntryOpensItsScreen() {
        MainActivity main = start(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(2).select();
        // entries and screens are parallel arrays: entry i must open screens[i], so both must keep
        // the same order and length.
        int[] entries = {R.id.jiaoseku, R.id.yinhangka, R.id.erweima, R.id.jisuanqi, R.id.zhuanhuan};
        Class<?>[] screens = {PersonListActivity.class, BankCardListActivity.class,
                QCodeActivity.class, CaculaterActivity.class, UpperCaseTransfromActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each target is also started with the intent it received, so a screen that fails on
            // create with that intent fails the test.
            start(screens[i].asSubclass(Activity.class), next);
        }
    }

    @Test
    public void editedPersonNameShowsInListOnReturn() {
        ActivityController<PersonListActivity> c = Robolectric.buildActivity(PersonListActivity.class).setup();
        // The list is already up when this person is inserted, so the row only appears after the
        // pause and resume that follow.
        long id = DaoManager.insertShopUser(new ShopUserBean(null, "小明", ""));
        c.pause().resume();
        ListView list = c.get().findViewById(R.id.lv_person);
        Intent open = tapRow(c.get(), list, 0);
        // The tap must hand over the inserted row's id as person_id; the -1 default makes a
        // missing extra fail.
        assertEquals(id, open.getLongExtra("person_id", -1));
        Activity set = start(PersonSetActivity.class, open);
        assertEquals("小明", text(set, R.id.et_person_name));
        type(set, R.id.et_person_name, "小红");
        click(set, R.id.bt_person_save);
        // Saving must report RESULT_OK to the list that opened the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        c.pause().resume();
        // row rebuilds the view from the adapter after the resume, so it shows the saved name, not
        // a stale child view.
        assertEquals("小红", text(row(list, 0), R.id.tv_person_name));
    }

    @Test
    public void pickingAnAlipayPersonHandsItsIdBack() {
        start(QCodeActivity.class, null);
        long id = DaoManager.insertZfbShopUser(new ZfbShopUserBean(null, "阿里", "", 1, "", "a", true));
        ActivityController<PersonListActivity> c = Robolectric.buildActivity(PersonListActivity.class,
                new Intent().putExtra("is_zfb_person_id", true));
        // A calling activity is set before setup, so the list runs as started for a result; the
        // tap is then expected to set a result rather than open an editor, and tapRow's return
        // value is ignored.
        shadowOf(c.get()).setCallingActivity(new ComponentName("com.gtdev5.zgjt", "Caller"));
        ListView list = c.setup().get().findViewById(R.id.lv_person);
        assertEquals("阿里", text(row(list, 0), R.id.tv_person_name));
        tapRow(c.get(), list, 0);
        // The picked person's id comes back in the result intent under person_id; -1 means it was
        // not set.
        assertEquals(id, shadowOf(c.get()).getResultIntent().getLongExtra("person_id", -1));
    }

    @Test
    public void qrCodeDecodesToTheTextTyped() throws Exception {
        QCodeActivity a = start(QCodeActivity.class, null);
        type(a, R.id.et_qcode_text, "转账 12.5 yuan");
        click(a, R.id.bt_qcode_make);
        // The QR image is expected as a BitmapDrawable in iv_qcode after the make button is
        // pressed.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qcode)).getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        // The ARGB pixels are copied out and decoded with ZXing, so the test checks what was
        // encoded, not how it is drawn; the text mixes Chinese, digits, a dot and spaces to check
        // that it survives the round trip.
        int[] pixels = new int[w * h];
        b.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals("转账 12.5 yuan", new QRCodeReader().decode(image).getText());
    }

    /**
     * One activity can serve many cases, since each call overwrites the input before pressing
     * convert.
     */
    static String capital(Activity a, String amount) {
        type(a, R.id.et_upper_number, amount);
        click(a, R.id.bt_upper_change);
        return text(a, R.id.tv_upper_result);
    }

    @Test
    public void amountInCapitals() {
        // 1234.56 is read digit by digit: 壹仟 for 1 thousand, 贰佰, 叁拾, 肆, then 元, and .56 gives
        // 伍角陆分.
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", capital(start(UpperCaseTransfromActivity.class, null), "1234.56"));
    }

    @Test
    public void capitalsReadZerosGroupsAndWhole() {
        Activity a = start(UpperCaseTransfromActivity.class, null);
        // whole yuan end in 整; a run of zeros is one 零; zeros closing a 万/亿 group are not read
        String[] cases = {"1000", "壹仟元整", "10005", "壹万零伍元整", "101000", "壹拾万壹仟元整",
                "100100", "壹拾万零壹佰元整", "100000005", "壹亿零伍元整", "200010000", "贰亿零壹万元整",
                "0.5", "伍角", "1.05", "壹元零伍分", "0", "零元整"};
        // Steps by two over the input/expected pairs, so cases must have an even length.
        for (int i = 0; i < cases.length; i += 2) {
            assertEquals(cases[i + 1], capital(a, cases[i]));
        }
    }

    /** Presses the keys with these words, one character each. */
    static String press(Activity a, String keys) {
        // findViewsWithText matches any view whose text contains the character, including the
        // display, so the last match in tree order is clicked; this assumes the key comes after
        // every other view showing that character.
        for (char k : keys.toCharArray()) {
            View root = a.findViewById(android.R.id.content);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, String.valueOf(k), View.FIND_VIEWS_WITH_TEXT);
            found.get(found.size() - 1).performClick();
        }
        return text(a, R.id.tv_caculater_show);
    }

    @Test
    public void calculatorExecutesKeysInOrder() {
        // Keys are executed in the order pressed: 12+3 gives 15, then ×2 gives 30, rather than
        // doing the multiplication first.
        assertEquals("30", press(start(CaculaterActivity.class, null), "12+3×2="));
    }

    @Test
    public void calculatorDividesClearsAndRefusesZero() {
        Activity a = start(CaculaterActivity.class, null);
        assertEquals("2.5", press(a, "7.5÷3="));
        // C clears the display to 0 before = is ever pressed.
        assertEquals("0", press(a, "9−4C"));
        // Dividing by zero must show 错误 instead of a number.
        assertEquals("错误", press(a, "1÷0="));
    }

    @Test
    public void bankCardsListedAddedEditedDeleted() {
        Robolectric.buildActivity(SplashActivity.class).create();
        ActivityController<BankCardListActivity> c = Robolectric.buildActivity(BankCardListActivity.class).setup();
        ListView list = c.get().findViewById(R.id.lv_bank_card);
        // The list is expected to start with three cards once the splash activity has been
        // created.
        assertEquals(3, list.getCount());

        click(c.get(), R.id.bt_add);
        Activity add = start(BankCardAddActivity.class, shadowOf(c.get()).getNextStartedActivity());
        click(add, R.id.bt_card_ok);
        // With no last four digits entered, OK shows a toast with a custom view, so its text is
        // read from toast_text in that view.
        assertEquals(add.getString(R.string.last4_notnull), text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
        type(add, R.id.et_card_last4, "12a345");
        // 12a345 is kept as 1234: the letter is dropped and only four digits remain.
        assertEquals("1234", text(add, R.id.et_card_last4));
        type(add, R.id.et_card_tip, "工资卡");
        click(add, R.id.bt_card_ok);
        assertTrue(add.isFinishing());
        c.pause().resume();
        // The new card is row 3, after the three existing ones, and its bank defaults to 中国银行
        // because none was chosen.
        View r = row(list, 3);
        assertEquals("中国银行 1234 工资卡", text(r, R.id.tv_bank_name) + " "
                + text(r, R.id.tv_bank_last4) + " " + text(r, R.id.tv_bank_tip));

        Intent edit = tapRow(c.get(), list, 3);
        Activity editor = start(BankCardAddActivity.class, edit);
        click(editor, R.id.cl_choose_bank);
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list);
        // Item 2 of the bank picker dialog is tapped with id 2; the following asserts expect it to
        // be 工商银行.
        banks.performItemClick(row(banks, 2), 2, 2);
        click(editor, R.id.bt_card_ok);
        c.pause().resume();
        assertEquals("工商银行", text(row(list, 3), R.id.tv_bank_name));
        long id = edit.getLongExtra("bank_card_id", -1);
        // The card's icon is stored as the mipmap resource id written as a decimal string.
        assertEquals(String.valueOf(R.mipmap.gsyh), BankCardDao.getInstance(editor).queryById(id).getIcon());

        // Deleting from the editor opened on row 3 must bring the list back to three cards.
        click(start(BankCardAddActivity.class, tapRow(c.get(), list, 3)), R.id.bt_card_del);
        c.pause().resume();
        assertEquals(3, list.getCount());
    }
}
