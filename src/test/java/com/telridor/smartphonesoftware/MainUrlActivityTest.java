/*
 * Reaches MainUrlActivity the way a user does: tile 4 of the home grid, then its three categories.
 * The first category starts FirmwareActivity. The other two start UrlActivity with a website name
 * and MainUrlActivity as the screen to return to. Offline, a tap starts nothing and the offline
 * snackbar shows.
 */
package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the three website categories, reached from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class MainUrlActivityTest {
    @Test
    public void homeOpensWebsitesAndEachCategoryOpensItsScreen() {
        // Tile 4 (Software Website) is tapped, and the intent it started builds MainUrlActivity
        // with the same extras real navigation gives.
        Intent websites = TestSupport.tap(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.MainRecyclerView, 4);
        MainUrlActivity activity = Robolectric.buildActivity(MainUrlActivity.class, websites).setup().get();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.MainUrlRecyclerView)).getAdapter().getItemCount());
        // Position 0 goes straight to FirmwareActivity, with no website extra checked.
        assertEquals(FirmwareActivity.class.getName(), TestSupport.tap(activity, R.id.MainUrlRecyclerView, 0).getComponent().getClassName());
        String[] sites = {"Specification SITES", "USB Drivers SITES"};
        for (int i = 0; i < 2; i++) {
            // i + 1 pairs sites[0] with position 1 and sites[1] with position 2.
            Intent site = TestSupport.tap(activity, R.id.MainUrlRecyclerView, i + 1);
            assertEquals(UrlActivity.class.getName(), site.getComponent().getClassName());
            assertEquals(sites[i], site.getSerializableExtra("website"));
            assertEquals(MainUrlActivity.class, site.getSerializableExtra("urlActivityClass"));
        }
    }

    @Test
    public void offlineShowsTheSnackbarAndOpensNothing() {
        MainUrlActivity activity = Robolectric.buildActivity(MainUrlActivity.class).setup().get();
        TestSupport.setOnline(false);
        // Position 1 is a UrlActivity category, and offline it must start nothing.
        assertNull(TestSupport.tap(activity, R.id.MainUrlRecyclerView, 1));
        TestSupport.assertOfflineSnackbar(activity);
    }
}
