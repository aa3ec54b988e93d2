/*
 * Lays out the flashing steps grid and checks each of its five tiles: Arabic and English names,
 * the logo resource, and the brand guide that a click starts. A second test reports no network and
 * expects a click to start nothing and show the offline snackbar. Both tests share one activity
 * built in a field, and grid lays it out before any child is read.
 */
package com.telridor.smartphonesoftware;

import static com.telridor.smartphonesoftware.TestSupport.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the five brands of the flashing steps grid and the guide each opens. */
@RunWith(RobolectricTestRunner.class)
public class FlashingStepActivityTest {
    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own activity, set up
     * before the test body runs.
     */
    private final FlashingStepActivity activity = Robolectric.buildActivity(FlashingStepActivity.class).setup().get();

    private RecyclerView grid() {
        RecyclerView grid = activity.findViewById(R.id.FlashingStepsRecyclerView);
        // Without a layout pass the RecyclerView binds no children, and getChildAt would return
        // null.
        TestSupport.layout(grid);
        return grid;
    }

    @Test
    public void fiveBrandsWithNamesAndLogosOpenTheirGuidesWhenOnline() {
        assertEquals("خطوات التفليش", ((TextView) activity.findViewById(R.id.custom_toolbar_title)).getText().toString());
        RecyclerView grid = grid();
        String[] arabic = {"هواتف سامسونج", "هواتف تكنو", "هواتف إنفينكس", "هواتف فيفو", "هواتف آيفون"};
        String[] english = {"Samsung Phones", "Tecno Phones", "Infinix Phones", "VIVO Phones", "IPhone Phones"};
        int[] logos = {R.drawable.samsung_logo, R.drawable.tecno_logo, R.drawable.infinix_logo, R.drawable.vivo_logo, R.drawable.apple_logo};
        Class<?>[] guides = {SamsungActivity.class, TecnoActivity.class, InfinixActivity.class, VivoActivity.class, AppleActivity.class};
        // The child count matches the item count only because all five tiles fit in the laid-out
        // grid.
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            View item = grid.getChildAt(i);
            assertEquals(arabic[i], text(item, R.id.arabic_flashing_step_title));
            assertEquals(english[i], text(item, R.id.english_flashing_step_title));
            // getCreatedFromResId gives the drawable resource that the ImageView was loaded from.
            assertEquals(logos[i], shadowOf(((ImageView) item.findViewById(R.id.flashing_step_image)).getDrawable()).getCreatedFromResId());
            item.performClick();
            // Reading the next started activity removes it, so each round sees only its own
            // click's intent.
            assertEquals(guides[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void offlineTapShowsTheRedSnackbarAndOpensNothing() {
        TestSupport.setOnline(false);
        // The network is turned off after setup, so only this click runs offline.
        grid().getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.assertOfflineSnackbar(activity);
    }
}
