/*
 * Robolectric tests of the shared activity helpers: dialogs, toasts, the title bar, image picking
 * and loading, person selection and the update check. Also tests ScreenshotSaver and a cancelled
 * capture result. Most run on Host, a LoginActivity subclass whose pick reaches selectPerson and
 * selectPersonById. Small helpers read a TextView by id from a view or a dialog's decor view, and
 * reduce an intent's component to its simple class name. click taps a view in the latest dialog
 * and reports whether the dialog is still showing.
 */
package com.gtdev5.zgjt.dialogs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.google.gson.Gson;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.TestSupport;
import com.gtdev5.zgjt.bean.ShopUserBean;
import com.gtdev5.zgjt.bean.netbean.GetNewBean;
import com.gtdev5.zgjt.constant.Constants;
import com.gtdev5.zgjt.suggest.photo.ScreenshotSaver;
import com.gtdev5.zgjt.ui.activity.bankcard.BankCardAddActivity;
import com.gtdev5.zgjt.ui.activity.main.*;
import com.gtdev5.zgjt.ui.listener.TwoButtonListener;
import com.gtdev5.zgjt.util.PermissionHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class DialogsJobsTest {
    // no screen calls selectPerson(ById)
    public static class Host extends LoginActivity {
        /**
         * The Alipay path selects by id with request code 8; otherwise a null id means no person,
         * and the request code is 7.
         */
        void pick(Long id, boolean zfb) {
            if (zfb) selectPersonById(id, 8, true);
            else selectPerson(id == null ? null : new ShopUserBean(id, "a", ""), 7);
        }
    }

    private Host host;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        host = start(Host.class);
    }

    private static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Dialogs are searched from their window's decor view; any other root is cast to View.
     */
    private static String t(Object root, int id) {
        return ((TextView) (root instanceof Dialog ? ((Dialog) root).getWindow().getDecorView() : (View) root)
                .findViewById(id)).getText().toString();
    }

    private static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    private static String cls(Intent i) {
        // The greedy pattern removes everything up to the last dot, so com.x.PersonListActivity
        // becomes PersonListActivity.
        return i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    /**
     * True means the dialog is still open after the click, so assertFalse(click(...)) checks that
     * the button dismissed it.
     */
    private static boolean click(int id) {
        Dialog d = dialog();
        d.findViewById(id).performClick();
        return d.isShowing();
    }

    @Test
    public void showToastUsesToastLayout() {
        // Submitting an empty card form raises the validation toast, whose custom view holds
        // toast_text.
        start(BankCardAddActivity.class).findViewById(R.id.bt_card_ok).performClick();
        assertEquals("卡号后四位不能为空", t(ShadowToast.getLatestToast().getView(), R.id.toast_text));
    }

    @Test
    public void twoButtonDialogButtonsCallAndClose() {
        StringBuilder log = new StringBuilder();
        TwoButtonListener l = new TwoButtonListener() {
            public void onConfirm() { log.append("ok "); }
            public void onCancel() { log.append("cancel"); }
        };
        // The third argument labels the OK button.
        host.showTwoButtonDialog("提示", "", "购买", l);
        assertEquals("购买", t(dialog(), R.id.dialog_bt_ok));
        assertFalse(click(R.id.dialog_bt_ok));
        // A second dialog covers the cancel button; the log shows each listener method ran exactly
        // once, confirm first.
        host.showTwoButtonDialog("提示", "", "", l);
        assertFalse(click(R.id.dialog_bt_dis));
        assertEquals("ok cancel", log.toString());
    }

    @Test
    public void selectPersonOpensListOrChangeUser() {
        // With no person, the person list is started for a result with request code 7.
        host.pick(null, false);
        IntentForResult list = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("PersonListActivity7", cls(list.intent) + list.requestCode);
        // With a person, a 设置角色 dialog appears instead, and its change-user row opens the list.
        host.pick(3L, false);
        assertEquals("设置角色", t(dialog(), R.id.textView15));
        assertFalse(click(R.id.ll_group_changeuser));
        assertEquals("PersonListActivity", cls(next(host)));
        // The Alipay path's edit row opens ZfbPersonSetActivity carrying the person id.
        host.pick(5L, true);
        assertFalse(click(R.id.ll_group_edituser));
        Intent edit = next(host);
        assertEquals("ZfbPersonSetActivity5", cls(edit) + edit.getLongExtra("person_id", 0));
    }

    @Test
    public void pickImageAsksStorageThenOpensGallery() {
        host.pickImage(5);
        // 1133 is the storage request code. Robolectric records the permission request as a
        // started activity with the REQUEST_PERMISSIONS action.
        assertEquals(1133, shadowOf(host).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(host).getAction());
        // With both permissions denied, the app opens its own details page in system settings.
        host.onRequestPermissionsResult(1133, PermissionHelper.STORAGE_PERMISSIONS, new int[]{-1, -1});
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next(host).getAction());
        shadowOf(host.getApplication()).grantPermissions(PermissionHelper.STORAGE_PERMISSIONS);
        host.pickImage(5);
        // Once permissions are granted, pickImage starts ACTION_PICK with the request code it was
        // given.
        IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK + 5, pick.intent.getAction() + pick.requestCode);
        Uri uri = Uri.parse("content://pics/9");
        // The fake cursor answers only the _data column, so getPathFromUri must query that column
        // to return /sdcard/a.jpg.
        shadowOf(host.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndex(String c) { return "_data".equals(c) ? 0 : -1; }
            public String getString(int c) { return c == 0 ? "/sdcard/a.jpg" : null; }
            public void close() { }
        });
        assertEquals("/sdcard/a.jpg", host.getPathFromUri(new Intent().setData(uri)));
    }

    @Test
    public void titleWithRightTextAndTitleText() {
        StringBuilder log = new StringBuilder();
        // The click on the right text runs the callback, and setTitleText later replaces only the
        // title text.
        host.setTitleWithRightText("名片", "保存", v -> log.append("save"));
        View title = host.findViewById(R.id.title);
        title.findViewById(R.id.tv_title_right).performClick();
        host.setTitleText("名片2");
        assertEquals("save 保存 名片2", log + " " + t(title, R.id.tv_title_right) + " " + t(title, R.id.tv_title_tetxt));
        title.findViewById(R.id.iv_title_left).performClick();
        // The left icon finishes the activity.
        assertTrue(host.isFinishing());
    }

    @Test
    public void loadImageTakesResourceIdOrPath() throws Exception {
        String path = host.getCacheDir() + "/a.png";
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(path));
        ImageView byId = new ImageView(host), byPath = new ImageView(host);
        byId.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        byPath.setLayoutParams(byId.getLayoutParams());
        // A resource id passed as a decimal string and a file path must both end up as a loaded
        // drawable.
        host.loadImage(byId, "" + R.mipmap.splash);
        host.loadImage(byPath, path);
        // Loading is asynchronous, so the loop polls up to 100 times, 50 ms each.
        for (int i = 0; i < 100 && (byId.getDrawable() == null || byPath.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(byId.getDrawable() != null && byPath.getDrawable() != null);
    }

    @Test
    public void personRowsVersionCheckAndUpdateDialog() throws Exception {
        PersonActivity a = start(PersonActivity.class);
        a.findViewById(R.id.tv_user_doc).performClick();
        Intent doc = next(a);
        // The user agreement row opens the in-app browser at the agreement page.
        assertEquals("BrowserActivity http://127.0.0.1:7080/xieyi.html",
                cls(doc) + " " + doc.getStringExtra(Constants.EXTRA_URL));
        a.findViewById(R.id.tv_about).performClick();
        assertEquals("AboutActivity", cls(next(a)));
        // The version check posts its answer to the main thread, so the looper is drained before
        // the toast is read.
        a.findViewById(R.id.tv_check_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // the stand-in never has a new version
        Method show = PersonActivity.class.getDeclaredMethod("showUpdateDialog", GetNewBean.class);
        show.setAccessible(true);
        show.invoke(a, new Gson().fromJson("{vername:'3.2',log:'修复',downurl:'http://127.0.0.1/a.apk'}", GetNewBean.class));
        assertEquals("3.2修复", t(dialog(), R.id.iv_dialog_update_versionname) + t(dialog(), R.id.iv_dialog_update_context));
        // Update-now keeps the dialog open and starts an intent whose data is the download URL;
        // iv_dis then closes the dialog.
        assertTrue(click(R.id.bt_update_dialog_rightnow));
        assertEquals("http://127.0.0.1/a.apk", next(a).getDataString());
        assertFalse(click(R.id.iv_dis));
    }

    @Test
    public void loginTitleIconsBothClose() {
        // A fresh LoginActivity is built for each icon, because the first tap finishes the
        // activity.
        for (int id : new int[]{R.id.iv_title_left, R.id.iv_title_right}) {
            LoginActivity a = start(LoginActivity.class);
            assertEquals("登录", t(a.findViewById(R.id.title), R.id.tv_title_tetxt));
            a.findViewById(id).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void screenshotPaddedRowsBecomeJpeg() {
        // Two rows of 16 bytes, each with four 4-byte pixels. putInt is big-endian, so the first
        // three pixels are bytes ff 00 00 ff and the fourth is 00 ff 00 ff.
        ByteBuffer pixels = ByteBuffer.allocate(32);
        for (int i = 0; i < 32; i += 4) {
            // rows: 3 red pixels + 1 green of padding
            pixels.putInt(i, i % 16 < 12 ? 0xff0000ff : 0x00ff00ff);
        }
        String path = host.getCacheDir() + "/shots/a.JPEG";
        new ScreenshotSaver(host, -1, null, path).save(pixels, 4, 16, 3, 2);
        Bitmap b = BitmapFactory.decodeFile(path);
        int p = b.getPixel(0, 1);
        // The saved image must be 3x2 with the padding dropped, and a pixel in its second row must
        // be red.
        assertTrue(b.getWidth() == 3 && b.getHeight() == 2 && Color.red(p) > 200 && Color.green(p) < 60);
    }

    @Test
    public void aCancelledCaptureIsNotSaved() throws Exception {
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The handler records any uncaught exception from another thread instead of letting it end
        // the run; if one arrives within 500 ms, the test fails.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        host.startActivityForResult(new Intent("capture"), 10387);
        // 10387 is the capture request code; it is answered RESULT_CANCELED with null data.
        shadowOf(host).receiveResult(next(host), Activity.RESULT_CANCELED, null);
        Thread.sleep(500);
        // The previous handler is restored before asserting, so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(crash[0]);
    }
}
