/*
 * Checks that FirmwareActivity's grid holds seven brands. Tapping each must start UrlActivity with
 * website "Firmware SITES", a mobile_brand key and FirmwareActivity as the screen to return to.
 * While the network is reported offline, a tap starts nothing and shows the offline snackbar.
 */
package com.telridor.smartphonesoftware;

import static com.telridor.smartphonesoftware.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: seven brands, each opening its firmware site list. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareActivityTest {
    @Test
    public void eachBrandOpensTheListNamedAfterItsFirstWord() {
        FirmwareActivity activity = Robolectric.buildActivity(FirmwareActivity.class).setup().get();
        // Expected keys in adapter order; position 5 must give "oppo_firmware".
        String[] brands = {"samsung", "tecno", "infinix", "vivo", "iphone", "oppo", "xiaomi"};
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.FirmwareRecyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < 7; i++) {
            // TestSupport.tap gives the intent the tapped item started, and one tap is made per
            // position.
            Intent list = tap(activity, R.id.FirmwareRecyclerView, i);
            assertEquals(UrlActivity.class.getName(), list.getComponent().getClassName());
            assertEquals("Firmware SITES", list.getSerializableExtra("website"));
            assertEquals(brands[i] + "_firmware", list.getSerializableExtra("mobile_brand"));
            assertEquals(FirmwareActivity.class, list.getSerializableExtra("urlActivityClass"));
        }
    }

    @Test
    public void offlineShowsTheSnackbarAndOpensNothing() {
        FirmwareActivity activity = Robolectric.buildActivity(FirmwareActivity.class).setup().get();
        // Offline is set after the screen is built, so only the tap runs without a network.
        TestSupport.setOnline(false);
        // A null result means the tap started no activity.
        assertNull(tap(activity, R.id.FirmwareRecyclerView, 0));
        TestSupport.assertOfflineSnackbar(activity);
    }
}
