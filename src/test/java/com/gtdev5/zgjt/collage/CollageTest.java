/*
 * End-to-end tests of the collage flow, run with native graphics so real bitmap pixels can be
 * read. Picked images are 40x40 solid-colour PNGs written to the cache and returned as the
 * picker's ClipData. Template models come from a local PhotoServer on port 8045; it is started for
 * each test and stopped afterwards, together with Glide. open chains startMain, pick and a polling
 * wait for the editor request. It then builds MtpjEditActivity from that intent and reads the
 * model JSON cached in SpUtils under model_data_<count>. Each window is measured and laid out by
 * hand, so child sizes and screen positions are set before they are asserted.
 */
package com.gtdev5.zgjt.collage;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.TestSupport;
import com.gtdev5.zgjt.bean.MtpjModleBean;
import com.gtdev5.zgjt.bean.MtpjModleBean.ListBean;
import com.gtdev5.zgjt.ui.activity.main.*;
import com.gtdev5.zgjt.view.*;
import com.zzn.geetolsdk.yuanlilib.util.SpUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.util.List;

import photoserver.PhotoServer;

import static android.Manifest.permission.*;
import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 拼图: pick images, edit and save a collage, list, open and delete it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * Colour of picked image i by position; four entries, so pick supports at most four images.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.GRAY};
    private PhotoServer server;
    private MainActivity main;
    /**
     * Kept so the editor's result can later be delivered to main against the same request intent
     * it was started with.
     */
    private Intent editIntent;
    private MtpjEditActivity edit;
    /**
     * The editor container whose children are the collage slots and which the tab tests rebuild.
     */
    private ViewGroup canvas;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        server = PhotoServer.start(8045);
    }

    @After
    public void tearDown() {
        server.stop();
        // Glide keeps a process-wide instance; tearing it down stops loads and caches from one
        // test leaking into the next.
        Glide.tearDown();
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // EXACTLY specs force a fixed 1080x1920 size, so measured heights and on-screen locations
        // are the same on every run.
        root.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void idle() throws Exception {
        // The short sleep gives background work, such as server replies and image decoding, time
        // to post to the main thread before the queue is drained.
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pixel (20, 20), read later in colors(), lies in the middle of this 40x40 image, so it always
     * reads the fill colour.
     */
    private static Uri png(File file, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void startMain() throws Exception {
        // Granted before the activity starts, so picking and saving never stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(1).select();
        layout(main);
    }

    /** 制作拼图, and the picker answers with count images. */
    private void pick(int count) throws Exception {
        main.findViewById(R.id.madepintu_tv).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // The first image creates the ClipData and the rest are appended in order, so a count of 3
        // yields red, green and blue.
        ClipData clip = ClipData.newRawUri("", png(new File(main.getCacheDir(), "0.png"), COLORS[0]));
        for (int i = 1; i < count; i++) {
            clip.addItem(new ClipData.Item(png(new File(main.getCacheDir(), i + ".png"), COLORS[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, data);
    }

    /** Picks count images and opens the editor the photo server's answer starts. */
    private ListBean open(int count) throws Exception {
        startMain();
        pick(count);
        // Polls up to 200 times, about 25 ms each, for the editor request that the app starts once
        // the server has answered.
        for (int i = 0; i < 200 && shadowOf(main).peekNextStartedActivityForResult() == null; i++) {
            idle();
        }
        IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // 420 is the request code main uses for the editor; doneSavesAndTheTabListsIt returns the
        // editor's result through this same intent.
        assertEquals(420, next.requestCode);
        editIntent = next.intent;
        edit = Robolectric.buildActivity(MtpjEditActivity.class, editIntent).setup().get();
        layout(edit);
        canvas = edit.findViewById(R.id.mtpj_relayout);
        // Reads the model the app cached for this image count, so the assertions compare against
        // exactly the templates the editor used.
        return new Gson().fromJson(SpUtils.getInstance().getString("model_data_" + count), MtpjModleBean.class).getList();
    }

    private void tab(int id) throws Exception {
        edit.findViewById(id).performClick();
        // Switching tabs rebuilds the canvas, so it is laid out again before its children are
        // inspected.
        layout(edit);
    }

    private int[] colors() throws Exception {
        int[] colors = new int[canvas.getChildCount()];
        for (int i = 0; i < colors.length; i++) {
            ImageView slot = (ImageView) canvas.getChildAt(i);
            // Images load asynchronously, so each slot is polled up to 200 times until it has a
            // drawable.
            for (int t = 0; t < 200 && slot.getDrawable() == null; t++) {
                idle();
            }
            colors[i] = ((BitmapDrawable) slot.getDrawable()).getBitmap().getPixel(20, 20);
        }
        return colors;
    }

    @Test
    public void pickedImagesOpenTheFirstFreeTemplate() throws Exception {
        // The whole flow runs once for 3 images and once for 4, each with its own cached model.
        for (int count = 3; count <= 4; count++) {
            List<ListBean.TemplateBean> templates = open(count).getTemplate();
            int first = 0;
            // Skips VIP templates; for example VIP, VIP, free gives first = 2. At least one
            // non-VIP template must exist, or get runs past the end of the list.
            while ("VIP".equals(templates.get(first).getCharge())) {
                first++;
            }
            assertEquals(count, canvas.getChildCount());
            for (int i = 0; i < count; i++) {
                // Slot heights are the template's dp values converted through the editor's own
                // dpToPx.
                assertEquals(edit.dpToPx(templates.get(first).getImgInfo().get(i).getHeight()), canvas.getChildAt(i).getHeight());
            }
            RecyclerView list = edit.findViewById(R.id.mtpj_recycl);
            for (int i = 0; i < templates.size(); i++) {
                View item = list.getChildAt(i);
                // Only the template that opened shows the check mark, and VIP badges follow each
                // template's charge field.
                assertEquals(i == first, item.findViewById(R.id.item_mtpj_choose).isShown());
                assertEquals("VIP".equals(templates.get(i).getCharge()), item.findViewById(R.id.item_mtpj_vip).isShown());
            }
        }
    }

    @Test
    public void eachTabRebuildsTheCanvas() throws Exception {
        ListBean model = open(3);
        tab(R.id.mtpj_hb_layout);
        // The hb tab gives four children, and the fourth is not a draggable image.
        assertEquals(4, canvas.getChildCount());
        assertFalse(canvas.getChildAt(3) instanceof DragImageView);
        tab(R.id.mtpj_zy_layout);
        assertEquals(4, canvas.getChildCount());
        // The zy tab also gives four children, with a MultiTouchView as the fourth.
        assertTrue(canvas.getChildAt(3) instanceof MultiTouchView);
        tab(R.id.mtpj_pj_layout);
        ((RecyclerView) edit.findViewById(R.id.mtpj_recycl)).getChildAt(1).performClick();
        int interval = Integer.parseInt(model.getSplicing().get(1).getInterval());
        LinearLayout images = canvas.getChildAt(0).findViewById(R.id.mtpj_pj_layout);
        assertEquals(3, images.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i < 2 ? interval : 0, ((LinearLayout.LayoutParams) images.getChildAt(i).getLayoutParams()).bottomMargin);
        }
        tab(R.id.mtpj_mb_layout);
        // Back on the mb tab, the slots are draggable images again.
        assertTrue(canvas.getChildAt(2) instanceof DragImageView);
    }

    @Test
    public void dragSwapsTwoImages() throws Exception {
        open(3);
        assertArrayEquals(new int[]{Color.RED, Color.GREEN, Color.BLUE}, colors());
        View first = canvas.getChildAt(0);
        int[] to = new int[2];
        canvas.getChildAt(2).getLocationOnScreen(to);
        // DOWN at (0, 0) on slot 0, then UP 9 ms later just inside slot 2's screen origin, is a
        // drag that swaps slots 0 and 2 and leaves green in place.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, to[0] + 5, to[1] + 5, 0));
        assertArrayEquals(new int[]{Color.BLUE, Color.GREEN, Color.RED}, colors());
    }

    @Test
    public void doneSavesAndTheTabListsIt() throws Exception {
        open(3);
        // Waits until every slot has loaded, so the saved collage contains the pictures.
        colors();
        edit.findViewById(R.id.title_done).performClick();
        assertTrue(edit.isFinishing());
        // The editor finishes with result code 200, and its result intent carries the saved file's
        // path.
        assertEquals(200, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(result.getStringExtra("path")));
        int middle = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Loose thresholds allow for encoding while still requiring the middle of the red, green,
        // blue collage to be green.
        assertTrue(Color.green(middle) > 200 && Color.red(middle) < 60);
        // Delivering the result to main must make its list show the new collage.
        shadowOf(main).receiveResult(editIntent, 200, result);
        layout(main);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.pintu_recycle)).getChildCount());
    }

    private File saved() throws Exception {
        // A file placed under 任意截图 before main starts is expected to appear as the single listed
        // collage.
        File file = new File(Environment.getExternalStorageDirectory(), "任意截图/1.jpg");
        file.getParentFile().mkdirs();
        png(file, Color.RED);
        startMain();
        return file;
    }

    private View listed() {
        return ((RecyclerView) main.findViewById(R.id.pintu_recycle)).getChildAt(0);
    }

    @Test
    public void tapShowsItAndATapCloses() throws Exception {
        File file = saved();
        listed().performClick();
        Intent show = shadowOf(main).getNextStartedActivity();
        // Tapping a listed collage opens ImageShowActivity with the file's absolute path, and a
        // tap on its image closes it.
        assertEquals(file.getAbsolutePath(), show.getStringExtra("filepath"));
        ImageShowActivity image = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get();
        image.findViewById(R.id.image_show_iv).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void inManageModeATapDeletes() throws Exception {
        File file = saved();
        // Manage mode shows a delete icon on each row.
        main.findViewById(R.id.pintu_manage).performClick();
        layout(main);
        assertTrue(listed().findViewById(R.id.item_photo_delete).isShown());
        // In manage mode a tap deletes the file, shows the empty view and starts no activity.
        listed().performClick();
        layout(main);
        assertFalse(file.exists());
        assertTrue(main.findViewById(R.id.pintu_nothing).isShown());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void oneImageOnlyAsksForTwo() throws Exception {
        startMain();
        // With one image, a toast asks for at least two and the editor is never requested.
        pick(1);
        assertEquals("最少选择两张图片!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
