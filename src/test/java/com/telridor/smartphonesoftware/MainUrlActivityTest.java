package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 14: the three website categories, reached from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class MainUrlActivityTest {
    /** Taps row {@code row} of the list {@code listId} and returns the intent it started, if any. */
    static Intent tap(Activity activity, int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        TestSupport.layout(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOfflineSnackbar(Activity activity) {
        ShadowLooper.idleMainLooper();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("تحقق من الإتصال بالشبكة ...", text.getText().toString());
    }

    @Test
    public void homeOpensWebsitesAndEachCategoryOpensItsScreen() {
        Intent websites = tap(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.MainRecyclerView, 4);
        MainUrlActivity activity = Robolectric.buildActivity(MainUrlActivity.class, websites).setup().get();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.MainUrlRecyclerView)).getAdapter().getItemCount());
        assertEquals(FirmwareActivity.class.getName(), tap(activity, R.id.MainUrlRecyclerView, 0).getComponent().getClassName());
        String[] sites = {"Specification SITES", "USB Drivers SITES"};
        for (int i = 0; i < 2; i++) {
            Intent site = tap(activity, R.id.MainUrlRecyclerView, i + 1);
            assertEquals(UrlActivity.class.getName(), site.getComponent().getClassName());
            assertEquals(sites[i], site.getSerializableExtra("website"));
            assertEquals(MainUrlActivity.class, site.getSerializableExtra("urlActivityClass"));
        }
    }

    @Test
    public void offlineShowsTheSnackbarAndOpensNothing() {
        MainUrlActivity activity = Robolectric.buildActivity(MainUrlActivity.class).setup().get();
        TestSupport.setOnline(false);
        assertNull(tap(activity, R.id.MainUrlRecyclerView, 1));
        assertOfflineSnackbar(activity);
    }
}
