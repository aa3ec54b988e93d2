/*
 * Drives the brand screen through Robolectric. A tap on row 3 of the home grid gives the intent
 * that builds MobileCodeActivity, and its list is laid out so that view holders exist. Each row's
 * texts and logo are then compared, and a row tap is checked for the intent it starts. The second
 * test swaps in an adapter over nine made-up brands to check the row count with two ad rows.
 */
package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Adapter.MobileCodeAdapter;
import com.telridor.smartphonesoftware.Model.MobileSecretCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Job 12: the home grid's item 3 opens the seven brands, and a brand opens its secret codes. */
@RunWith(RobolectricTestRunner.class)
public class MobileCodeTest {
    @Test
    public void homeOpensSevenBrandsWithAnAdRowAndABrandOpensItsCodes() {
        // tap lays the home list out first, because findViewHolderForAdapterPosition gives null
        // for rows that have not been laid out yet.
        Intent opened = TestSupport.tap(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.MainRecyclerView, 3);
        assertEquals(MobileCodeActivity.class.getName(), opened.getComponent().getClassName());

        MobileCodeActivity activity = Robolectric.buildActivity(MobileCodeActivity.class, opened).setup().get();
        RecyclerView list = activity.findViewById(R.id.MobileCodeRecyclerView);
        TestSupport.layout(list);
        // Seven brands plus the ad row at position 4 make 8 rows. The arrays hold null and 0 at
        // index 4, so array index equals row index for every brand row.
        assertEquals(8, list.getAdapter().getItemCount());
        String[] arabic = {"سامسونج", "تكنو", "إنفينكس", "شاومي", null, "فيفو", "ون بلس", "أوبو"};
        String[] english = {"Samsung Phones", "Tecno Phones", "Infinix Phones", "Xiaomi Phones", null,
                "VIVO Phones", "OnePlus Phones", "Oppo Phones"};
        int[] logo = {R.drawable.samsung_logo, R.drawable.tecno_logo, R.drawable.infinix_logo,
                R.drawable.xiaomi_logo, 0, R.drawable.vivo_logo, R.drawable.oneplus_logo, R.drawable.oppo_logo};
        for (int row = 0; row < 8; row++) {
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            if (row == 4) {
                assertNotNull(item.findViewById(R.id.native_ad_frame));
                continue;
            }
            assertEquals(arabic[row], ((TextView) item.findViewById(R.id.arabic_mobile_code)).getText().toString());
            assertEquals(english[row], ((TextView) item.findViewById(R.id.english_mobile_code)).getText().toString());
            BitmapDrawable shown = (BitmapDrawable) ((ImageView) item.findViewById(R.id.secret_code_image)).getDrawable();
            // Bitmaps are compared with sameAs, pixel by pixel, because the shown drawable is a
            // different object from a fresh getDrawable. The brand name is the failure message, so
            // a failing row names itself.
            assertTrue(english[row], shown.getBitmap().sameAs(((BitmapDrawable) activity.getDrawable(logo[row])).getBitmap()));
        }

        // Row 5 is the first row after the ad row, Vivo. Its extras carry the Arabic name and the
        // key "VIVO", without the " Phones" the row shows.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent codes = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecretCodeActivity.class.getName(), codes.getComponent().getClassName());
        assertEquals("فيفو", codes.getStringExtra("Mobile_Name"));
        assertEquals("VIVO", codes.getStringExtra("Mobile_Phones"));
    }

    /** Nine brands take eleven rows, ads at 4 and 9: the ninth was lost behind a last ad row. */
    @Test
    public void nineBrandsKeepTheLastOneAfterTheSecondAdRow() {
        MobileCodeActivity activity = Robolectric.buildActivity(MobileCodeActivity.class).setup().get();
        ArrayList<MobileSecretCode> brands = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            brands.add(new MobileSecretCode("ماركة " + i, "Brand " + i, R.drawable.samsung_logo));
        }
        RecyclerView list = activity.findViewById(R.id.MobileCodeRecyclerView);
        // The new adapter replaces the one onCreate built, so the layout that follows makes
        // holders for these nine brands.
        list.setAdapter(new MobileCodeAdapter(brands, activity));
        TestSupport.layout(list);
        // Nine brands with ads at 4 and 9 give 11 rows. Row 10 minus the two ad rows before it is
        // index 8, which is "Brand 9".
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("Brand 9", TestSupport.text(list.findViewHolderForAdapterPosition(10).itemView, R.id.english_mobile_code));
    }
}
