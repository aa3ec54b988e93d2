/*
 * Opens AboutUsActivity under Robolectric with an intent whose "activityClass" extra names the
 * calling screen, plus that caller's own extras. It then checks that the back icon finishes About
 * and starts the caller again with those extras unchanged. A second test triggers the drawer's
 * home item. Both tests share the helpers open and back, and back asserts that About is finishing
 * before it reads the intent that was started.
 */
package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: About shows its title, and its back icon reopens the caller with the extras it saved. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * Extras come as alternating key and value pairs, e.g. ("unit_index", 2) adds an Integer
     * extra; an odd count throws at extras[i + 1], and every value must be Serializable for the
     * cast.
     */
    private static AboutUsActivity open(Class<?> caller, Object... extras) {
        Intent intent = new Intent().putExtra("activityClass", caller);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
        }
        // setup() runs create, start and resume, so the toolbar title and the click listeners
        // exist before the test touches them.
        return Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
    }

    private static Intent back(AboutUsActivity about) {
        about.findViewById(R.id.back_icon).performClick();
        assertTrue(about.isFinishing());
        // getNextStartedActivity removes the intent it returns, so each call reads the intent
        // started by this click alone.
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void backIconReopensEachCallerWithItsExtras() {
        // Four callers are covered: the quiz list with its unit data, the secret code screen with
        // two brand names, and UrlActivity with two different urlActivityClass values.
        AboutUsActivity about = open(QuizListActivity.class, "unit_name", "الوحدة الثانية", "unit_index", 2, "quiz_count", 1);
        assertEquals("معلومات عن التطبيق", ((TextView) about.findViewById(R.id.custom_toolbar_title)).getText().toString());
        Intent quizList = back(about);
        assertEquals(QuizListActivity.class.getName(), quizList.getComponent().getClassName());
        assertEquals("الوحدة الثانية", quizList.getSerializableExtra("unit_name"));
        assertEquals(2, quizList.getSerializableExtra("unit_index"));
        assertEquals(1, quizList.getSerializableExtra("quiz_count"));

        Intent codes = back(open(SecretCodeActivity.class, "Mobile_Name", "سامسونج", "Mobile_Phones", "Samsung"));
        assertEquals(SecretCodeActivity.class.getName(), codes.getComponent().getClassName());
        assertEquals("Samsung", codes.getSerializableExtra("Mobile_Phones"));
        assertEquals("سامسونج", codes.getSerializableExtra("Mobile_Name"));

        // This caller's own extras include a Class value, so About must carry a nested class extra
        // as well as strings and numbers.
        Intent firmware = back(open(UrlActivity.class, "urlActivityClass", FirmwareActivity.class,
                "website", "Firmware SITES", "mobile_brand", "oppo_firmware"));
        assertEquals(UrlActivity.class.getName(), firmware.getComponent().getClassName());
        assertEquals("oppo_firmware", firmware.getSerializableExtra("mobile_brand"));
        assertEquals(FirmwareActivity.class, firmware.getSerializableExtra("urlActivityClass"));

        Intent websites = back(open(UrlActivity.class, "urlActivityClass", MainUrlActivity.class, "website", "USB Drivers SITES"));
        assertEquals("USB Drivers SITES", websites.getSerializableExtra("website"));
        assertEquals(MainUrlActivity.class, websites.getSerializableExtra("urlActivityClass"));
    }

    @Test
    public void drawerHomeOpensTheHomeScreen() {
        // Only the caller class is passed, because this test looks at the drawer and not at the
        // back icon.
        AboutUsActivity about = open(MainActivity.class);
        ((NavigationView) about.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }
}
