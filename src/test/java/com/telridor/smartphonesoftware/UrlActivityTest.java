/*
 * Tests UrlActivity for the site lists reached from FirmwareActivity and MainUrlActivity, over
 * JSON written before each test. The firmware and USB lists show only the title, while the
 * specification list also shows Arabic text and the language. Firmware lists put an ad row after
 * every three sites, and the specification list after every two. Further tests check titles, row
 * counts, a repeated read, failed or absent data, Visit and Share, and the round trip through
 * About.
 */
package com.telridor.smartphonesoftware;

import static com.telridor.smartphonesoftware.TestSupport.text;

import static com.telridor.smartphonesoftware.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the site list, its two row kinds, ad rows, Visit, Share and the About round trip. */
@RunWith(RobolectricTestRunner.class)
public class UrlActivityTest {
    /** A node of n sites: titles prefix1..n, links https://prefix.example/i, Arabic text and language. */
    private static String sites(String prefix, int n) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 1; i <= n; i++) {
            json.append(i > 1 ? "," : "").append(String.format("\"%d\":{\"url_title\":\"%s%d\",\"url_link\":\"https://%s.example/%d\","
                    + "\"arabic_text\":\"نص %d\",\"url_lanuage\":\"Lang%d\"}", i, prefix, i, prefix, i, i, i));
        }
        return json.append("}").toString();
    }

    @Before
    public void data() throws Exception {
        // Samsung firmware has 7 sites, Motorola 1, specification 5 and USB 1. This runs before
        // every test, so each starts from this data.
        TestSupport.useDatabase("{\"samsung_firmware\":" + sites("S", 7) + ",\"motorola_firmware\":" + sites("M", 1)
                + ",\"specification_sites\":" + sites("P", 5) + ",\"usb_drivers_sites\":" + sites("U", 1) + "}");
    }

    private static UrlActivity open(Intent intent) {
        // Laid out at once, so rows can be read without a further layout.
        UrlActivity activity = Robolectric.buildActivity(UrlActivity.class, intent).setup().get();
        TestSupport.layout(list(activity));
        return activity;
    }

    /** What the firmware screen's first brand (Samsung) opens. */
    private static Intent firmwareIntent() {
        return tap(Robolectric.buildActivity(FirmwareActivity.class).setup().get(), R.id.FirmwareRecyclerView, 0);
    }

    /** What row {@code row} of the websites screen opens. */
    private static Intent websitesIntent(int row) {
        return tap(Robolectric.buildActivity(MainUrlActivity.class).setup().get(), R.id.MainUrlRecyclerView, row);
    }

    private static UrlActivity fromFirmware() {
        return open(firmwareIntent());
    }

    private static UrlActivity fromWebsites(int row) {
        return open(websitesIntent(row));
    }

    /** What opens Samsung's firmware sites, the specification sites and the USB driver sites. */
    private static Intent[] threeLists() {
        // These are Samsung firmware, websites row 1 (specification) and websites row 2 (USB).
        // Getting them taps real screens, so this must run while the data is valid.
        return new Intent[]{firmwareIntent(), websitesIntent(1), websitesIntent(2)};
    }

    private static RecyclerView list(UrlActivity activity) {
        return activity.findViewById(R.id.urlViewRV);
    }

    private static View row(UrlActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firmwareSitesShowTheTitleAloneWithAnAdAfterEveryThreeAndTheLastSite() {
        UrlActivity activity = fromFirmware();
        assertEquals("مواقع فلاشات هواتف samsung", text(activity.getWindow().getDecorView(), R.id.custom_toolbar_title));
        // Seven sites with an ad after every three put ads at 3 and 7, making 9 rows. A site row p
        // shows site p - p / 4 + 1, so row 8 gives 8 - 2 + 1 = 7.
        assertEquals(9, list(activity).getAdapter().getItemCount());
        for (int p = 0; p < 9; p++) {
            View row = row(activity, p);
            if (p % 4 == 3) {
                assertNotNull(row.findViewById(R.id.native_ad_frame));
                continue;
            }
            assertEquals("S" + (p - p / 4 + 1), text(row, R.id.url_title));
            assertEquals(View.GONE, row.findViewById(R.id.arabic_text).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.language_title).getVisibility());
        }
    }

    @Test
    public void specificationSitesAlsoShowTheArabicTextInCairoAndTheLanguage() {
        UrlActivity activity = fromWebsites(1);
        assertEquals("مواقع مواصفات الهواتف", text(activity.getWindow().getDecorView(), R.id.custom_toolbar_title));
        // Five sites with an ad after every two put ads at 2 and 5, making 7 rows. Row 6 gives 6 -
        // 2 + 1 = 5.
        assertEquals(7, list(activity).getAdapter().getItemCount());
        for (int p = 0; p < 7; p++) {
            View row = row(activity, p);
            if (p % 3 == 2) {
                assertNotNull(row.findViewById(R.id.native_ad_frame));
                continue;
            }
            int site = p - p / 3 + 1;
            assertEquals("P" + site, text(row, R.id.url_title));
            assertEquals("نص " + site, text(row, R.id.arabic_text));
            assertEquals("Lang" + site, text(row, R.id.url_lanuage));
            // assertSame holds because ResourcesCompat hands back the same cached Typeface for the
            // font.
            assertSame(ResourcesCompat.getFont(activity, R.font.cairo_medium), ((TextView) row.findViewById(R.id.arabic_text)).getTypeface());
        }
    }

    @Test
    public void usbSitesShowTheTitleAloneAndLongTitlesAreShortened() {
        UrlActivity usb = fromWebsites(2);
        assertEquals("مواقع تعريفات USB للهواتف", text(usb.getWindow().getDecorView(), R.id.custom_toolbar_title));
        assertEquals("U1", text(row(usb, 0), R.id.url_title));
        assertEquals(View.GONE, row(usb, 0).findViewById(R.id.arabic_text).getVisibility());
        // Built directly with extras. "مواقع فلاشات هواتف motorola" is over the limit, so it is
        // cut at 26 characters, which ends in "motorol", and "..." is added. Samsung's title has
        // exactly 26 characters and stays whole.
        UrlActivity motorola = open(new Intent(RuntimeEnvironment.getApplication(), UrlActivity.class).putExtra("website", "Firmware SITES")
                .putExtra("mobile_brand", "motorola_firmware").putExtra("urlActivityClass", FirmwareActivity.class));
        assertEquals("مواقع فلاشات هواتف motorol...", text(motorola.getWindow().getDecorView(), R.id.custom_toolbar_title));
        assertEquals("M1", text(row(motorola, 0), R.id.url_title));
    }

    @Test
    public void aSecondDeliveryOfTheNodeListsEachSiteOnce() throws Exception {
        // Each screen's own read method is given the activity's itemsRef as its argument.
        Intent[] intents = threeLists();
        String[] reads = {"getFirmware", "getSpecification", "getUSBDrivers"};
        for (int i = 0; i < 3; i++) {
            UrlActivity activity = open(intents[i]);
            int rows = list(activity).getAdapter().getItemCount();
            // The row count after the second delivery must equal the count after the first.
            TestSupport.readAgain(activity, reads[i], activity.itemsRef);
            assertEquals(reads[i], rows, list(activity).getAdapter().getItemCount());
        }
    }

    @Test
    public void failedReadOrAnAbsentNodeClosesTheWaitDialog() throws Exception {
        Intent[] intents = threeLists();
        TestSupport.useDatabase("not json");
        for (Intent intent : intents) {
            open(intent);
            assertEquals("أرجو ان تبقى متصلا بشبكة الانترنت حتى تظهر كودات الهواتف", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // After each failure, a read answered after the screen has stopped must not throw.
            TestSupport.readAfterStop(UrlActivity.class, intent);
        }
        TestSupport.useDatabase("{}");
        for (Intent intent : intents) {
            assertEquals(0, list(open(intent)).getAdapter().getItemCount());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void visitOpensTheLinkAndShareSendsItThroughTheChooser() {
        for (UrlActivity activity : new UrlActivity[]{fromFirmware(), fromWebsites(1)}) {
            View row = row(activity, 4);
            // Row 4 is site 4 in both lists: firmware has ad row 3 before it, and specification
            // has ad row 2 before it. The link is rebuilt from the title's first letter.
            String link = "https://" + text(row, R.id.url_title).charAt(0) + ".example/4";
            row.findViewById(R.id.visit_website).performClick();
            Intent visit = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, visit.getAction());
            assertEquals(link, visit.getDataString());
            row.findViewById(R.id.share_website).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void aboutAndItsBackIconBringTheSameListBack() {
        for (UrlActivity activity : new UrlActivity[]{fromFirmware(), fromWebsites(1)}) {
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_info, 0);
            AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            about.findViewById(R.id.back_icon).performClick();
            // The back icon's intent reopens UrlActivity. It must carry the same extras, so the
            // title, the row count and the first title all match.
            UrlActivity back = open(shadowOf(about).getNextStartedActivity());
            View decor = activity.getWindow().getDecorView();
            assertEquals(text(decor, R.id.custom_toolbar_title), text(back.getWindow().getDecorView(), R.id.custom_toolbar_title));
            assertEquals(list(activity).getAdapter().getItemCount(), list(back).getAdapter().getItemCount());
            assertEquals(text(row(activity, 0), R.id.url_title), text(row(back, 0), R.id.url_title));
        }
    }
}
