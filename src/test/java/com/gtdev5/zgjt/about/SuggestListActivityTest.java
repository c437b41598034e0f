/*
 * Robolectric tests of the feedback screen: picking images through a faked picker result, sending
 * feedback, and the add tile on the picked-image strip. Storage permissions are granted before the
 * activity is built, so a tap on the add tile goes straight to the picker without a permission
 * request. pick always taps the strip's last child as the add tile. It then answers the started
 * request with n content URIs and drains the main looper so the strip rebinds before the tests
 * count children.
 */
package com.gtdev5.zgjt.about;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.TestSupport;
import com.gtdev5.zgjt.suggest.SuggestListActivity;
import com.gtdev5.zgjt.suggest.photo.PhotoPickerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuggestListActivityTest {

    private SuggestListActivity activity;
    private RecyclerView picked;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PhotoPickerHelper.PERMISSIONS);
        activity = Robolectric.buildActivity(SuggestListActivity.class).setup().get();
        picked = activity.findViewById(R.id.rv_image);
    }

    /** Taps the add tile and answers the picker with n images. */
    private void pick(int n) {
        // The add tile is always the last child, so with nothing picked yet it is child 0.
        tile(picked.getChildCount() - 1, R.id.iv).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // ClipData cannot be empty, so image 0 creates it and the loop appends images 1 to n-1; n
        // = 2 gives URIs ending in /0 and /1.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://media/external/images/media/0"));
        for (int i = 1; i < n; i++) {
            clip.addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/" + i)));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        // Idling runs whatever the result handler posted, so the strip's child count is current
        // when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tile(int index, int id) {
        return picked.getChildAt(index).findViewById(id);
    }

    @Test
    public void sentFeedbackShowsInList() {
        RecyclerView types = activity.findViewById(R.id.rv_type);
        // Child 2 of the type list is the one expected to show as 内容问题 in the sent item.
        types.getChildAt(2).performClick();
        ((EditText) activity.findViewById(R.id.et_content)).setText("截图保存很慢");
        pick(2);
        activity.findViewById(R.id.bt_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View item = ((RecyclerView) activity.findViewById(R.id.rv_suggest)).getChildAt(0);
        assertEquals("内容问题", ((TextView) item.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("截图保存很慢", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(2, ((RecyclerView) item.findViewById(R.id.rv_item_image)).getChildCount());
        // After sending, the strip is back to a single child, the add tile, so the picked images
        // were cleared.
        assertEquals(1, picked.getChildCount());
    }

    @Test
    public void addTileGoneAtLimitAndBackAfterRemoval() {
        // Three images fill the strip and no add tile is shown: all three children are images, and
        // the last one shows its delete icon.
        pick(3);
        assertEquals(3, picked.getChildCount());
        assertEquals(View.VISIBLE, tile(2, R.id.iv_del).getVisibility());

        // Deleting one image leaves two images plus the returned add tile, still three children,
        // and the last child, now the tile, hides its delete icon.
        tile(0, R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, picked.getChildCount());
        assertEquals(View.GONE, tile(2, R.id.iv_del).getVisibility());
    }
}
