/*
 * Feeds MaterialActivity a JSON database through TestSupport.useDatabase. The tests check that a
 * wait dialog shows from create until the read ends, and that the material.url value is loaded in
 * the WebView. They also cover a missing node or unparsable JSON, the bundled pages loaded by the
 * drawer items, and Back stepping through the WebView history before the screen closes. Each test
 * installs its JSON before building the activity, because the read happens while the activity
 * starts.
 */
package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Job 5: the study material page from the database, the bundled unit pages, Back through the history. */
@RunWith(RobolectricTestRunner.class)
public class MaterialActivityTest {
    /**
     * The value placed under material.url and expected as the WebView's loaded address.
     */
    private static final String URL = "https://example.org/material";

    /**
     * The database content must be set before build, since the activity reads it during setup.
     */
    private static MaterialActivity open(String json) throws Exception {
        TestSupport.useDatabase(json);
        return Robolectric.buildActivity(MaterialActivity.class).setup().get();
    }

    private static WebView web(MaterialActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void homeItemOpensMaterialThatLoadsTheDatabaseUrl() throws Exception {
        TestSupport.useDatabase("{\"material\": {\"url\": \"" + URL + "\"}}");
        Intent intent = TestSupport.tap(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.MainRecyclerView, 0);
        assertEquals(MaterialActivity.class.getName(), intent.getComponent().getClassName());

        // Only create runs here, so the dialog can be seen showing before the read has delivered.
        ActivityController<MaterialActivity> controller = Robolectric.buildActivity(MaterialActivity.class, intent).create();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        MaterialActivity activity = controller.start().resume().visible().get();
        // Runs the queued main-looper work, which lets the read finish, close the dialog and load
        // the page.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(URL, shadowOf(web(activity)).getLastLoadedUrl());
        assertEquals("المادة التعليمية", ((TextView) activity.findViewById(R.id.custom_toolbar_title)).getText().toString());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.material_native_ad_home)).getChildCount());
    }

    @Test
    public void missingNodeClosesTheWaitDialog() throws Exception {
        // "{}" has no material node, so nothing is loaded, but the dialog must still close.
        MaterialActivity activity = open("{}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(web(activity)).getLastLoadedUrl());
    }

    @Test
    public void databaseErrorShowsItsMessageAndClosesTheWaitDialogAlsoAfterStop() throws Exception {
        open("not json");
        // Unparsable JSON reports its error in a toast that begins with this text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cannot parse the database file"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A read completing after the screen has stopped must still leave the wait dialog closed.
        TestSupport.readAfterStop(MaterialActivity.class, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerItemsLoadTheBundledPagesAndCloseTheDrawer() throws Exception {
        MaterialActivity activity = open("{\"material\": {\"url\": \"" + URL + "\"}}");
        DrawerLayout drawer = activity.findViewById(R.id.materialdrawerLayout);
        // Child 1 of the drawer layout is the drawer panel, and its first child holds the 13
        // items.
        ViewGroup items = (ViewGroup) ((ViewGroup) drawer.getChildAt(1)).getChildAt(0);
        assertEquals(13, items.getChildCount());
        for (int i = 0; i < 13; i++) {
            // The drawer is reopened before every item, because each item click must close it
            // again.
            activity.findViewById(R.id.menu_grid_app).performClick();
            TestSupport.settle(drawer);
            assertTrue(drawer.isDrawerVisible(Gravity.START));
            items.getChildAt(i).performClick();
            TestSupport.settle(drawer);
            assertFalse(drawer.isDrawerVisible(Gravity.START));
            // Item 0 loads index.html and item i loads unit_i, e.g. item 3 loads
            // units/unit_3.html.
            assertEquals(i == 0 ? "file:///android_asset/index.html" : "file:///android_asset/units/unit_" + i + ".html",
                    shadowOf(web(activity)).getLastLoadedUrl());
        }
    }

    @Test
    public void backWalksTheHistoryThenLeaves() throws Exception {
        MaterialActivity activity = open("{\"material\": {\"url\": \"" + URL + "\"}}");
        // The shadow WebView keeps no history of its own: record the two pages a real one would hold.
        ShadowWebView web = shadowOf(web(activity));
        // With two entries, the first Back returns to URL and keeps the screen open; the second
        // finds no earlier page and finishes the activity.
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory("file:///android_asset/units/unit_1.html");
        activity.onBackPressed();
        assertEquals(URL, web(activity).getOriginalUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
