/*
 * Robolectric tests of the about screen, each starting from a reset app state. One taps the help
 * row and follows the intent it started into the in-app browser, checking the loaded URL and the
 * title. The other checks the version label and that the contact row is hidden.
 */
package com.gtdev5.zgjt.about;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.TestSupport;
import com.gtdev5.zgjt.ui.activity.main.AboutActivity;
import com.gtdev5.zgjt.ui.activity.other.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
    }

    @Test
    public void helpRowOpensHelpPageInBrowser() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tv_about).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());

        // The browser is built from the exact intent the about screen started, so that intent's
        // extras decide the URL and title asserted below.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView webView = browser.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:7080/使用帮助.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("帮助", ((TextView) browser.findViewById(R.id.tv_title_tetxt)).getText().toString());
    }

    @Test
    public void showsVersionAndHidesContactWithoutNumber() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本 3.1", ((TextView) about.findViewById(R.id.tv_versionname)).getText().toString());
        // GONE rather than INVISIBLE means the contact row takes no space at all when no number is
        // set.
        assertEquals(View.GONE, about.findViewById(R.id.tv_contact).getVisibility());
    }
}
