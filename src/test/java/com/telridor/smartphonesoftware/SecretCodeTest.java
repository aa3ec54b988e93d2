/*
 * Tests SecretCodeActivity as opened from a brand row of MobileCodeActivity. It covers the code
 * list with ad rows, a second read not duplicating rows, title trimming, search, the tap that
 * copies and dials, the note and start dialogs, and the wait dialog closing on bad or absent data.
 * Each test sets the database JSON before open, because the activity reads it during setup.
 * useSamsungCodes fills three parallel arrays, so the n-th entries of arabic_code, english_code
 * and code form one code.
 */
package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: a brand's secret codes, their search, the tap that copies a code, the two dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SecretCodeTest {
    /**
     * These are row positions in the brand list. Vivo is at 5 because the ad row takes 4.
     */
    private static final int SAMSUNG = 0, XIAOMI = 3, VIVO = 5;

    /** Opens the codes of the brand in this row of MobileCodeActivity, as a tap there does. */
    private static SecretCodeActivity open(int row) {
        // The brand screen is built without extras and relies on its default brand list.
        MobileCodeActivity brands = Robolectric.buildActivity(MobileCodeActivity.class).setup().get();
        RecyclerView list = brands.findViewById(R.id.MobileCodeRecyclerView);
        TestSupport.layout(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // This is the intent the brand row started, carrying Mobile_Name and Mobile_Phones as that
        // row set them.
        Intent intent = shadowOf(brands).getNextStartedActivity();
        SecretCodeActivity activity = Robolectric.buildActivity(SecretCodeActivity.class, intent).setup().get();
        // Laid out so the first rows exist. list() lays out again after later changes.
        TestSupport.layout(activity.findViewById(R.id.SecretCodeView));
        return activity;
    }

    /** Samsung with codes "Code n", "كود n", "*#n#" for n = 1 to count. */
    private static void useSamsungCodes(int count) throws Exception {
        // Each entry is prefixed with a comma, and substring(1) drops the first one: for a count
        // of 2, ",{1},{2}" becomes "{1},{2}". A count of 0 leaves empty strings, which
        // substring(1) cannot take.
        String[] lists = {"", "", ""};
        for (int n = 1; n <= count; n++) {
            lists[0] += ",{\"function\":\"كود " + n + "\"}";
            lists[1] += ",{\"function\":\"Code " + n + "\"}";
            lists[2] += ",{\"function\":\"*#" + n + "#\"}";
        }
        TestSupport.useDatabase("{\"secret_code\":{\"samsung\":{\"arabic_code\":[" + lists[0].substring(1)
                + "],\"english_code\":[" + lists[1].substring(1) + "],\"code\":[" + lists[2].substring(1) + "]}}}");
    }

    private static RecyclerView list(SecretCodeActivity activity) {
        RecyclerView list = activity.findViewById(R.id.SecretCodeView);
        TestSupport.layout(list);
        return list;
    }

    /**
     * Only works for rows that exist after layout and for views present in that row.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** Nine codes take eleven rows, ads at 4 and 9: the ninth code was lost behind a last ad row. */
    @Test
    public void listsEveryCodeWithAnAdInEveryFifthRow() throws Exception {
        useSamsungCodes(9);
        SecretCodeActivity activity = open(SAMSUNG);
        RecyclerView list = list(activity);
        assertEquals(11, list.getAdapter().getItemCount());
        // row and code advance separately. code grows only on code rows, so row 5 shows code 5 and
        // row 10 shows code 9.
        for (int row = 0, code = 1; row < 11; row++) {
            TextView english = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.english_secret_code_item);
            if (row == 4 || row == 9) {
                assertNull(english);
                continue;
            }
            assertEquals("Code " + code, english.getText().toString());
            assertEquals("كود " + code++, text(list, row, R.id.arabic_secret_code_item));
        }
        // "الأكواد السرية لهواتف سامسونج" has 29 characters.
        assertEquals("الأكواد السرية لهواتف سامس...",
                ((TextView) activity.findViewById(R.id.custom_toolbar_title)).getText().toString());
    }

    @Test
    public void aSecondDeliveryOfTheNodeListsEachCodeOnce() throws Exception {
        useSamsungCodes(3);
        SecretCodeActivity activity = open(SAMSUNG);
        // readAgain calls the activity's getMainList by reflection with no arguments. The count
        // must stay at 3, not grow to 6.
        TestSupport.readAgain(activity, "getMainList");
        assertEquals(3, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void titleOf27CharactersIsShortenedAndOf26Kept() throws Exception {
        // Empty data is enough here, since only the titles are checked. Xiaomi's title has 27
        // characters and is trimmed to 26 plus "...", while Vivo's 26 are kept whole.
        TestSupport.useDatabase("{}");
        assertEquals("الأكواد السرية لهواتف شاوم...",
                ((TextView) open(XIAOMI).findViewById(R.id.custom_toolbar_title)).getText().toString());
        assertEquals("الأكواد السرية لهواتف فيفو",
                ((TextView) open(VIVO).findViewById(R.id.custom_toolbar_title)).getText().toString());
    }

    @Test
    public void searchMatchesEnglishInAnyCaseOrArabicAndEmptiesOnNoMatch() throws Exception {
        TestSupport.useDatabase("""
                {"secret_code": {"samsung": {
                  "arabic_code": [{"function": "عرض رقم IMEI"}, {"function": "قائمة اختبار الهاتف"}],
                  "english_code": [{"function": "Show IMEI number"}, {"function": "Phone test menu"}],
                  "code": [{"function": "*#06#"}, {"function": "*#0*#"}]}}}""");
        SecretCodeActivity activity = open(SAMSUNG);
        TextView search = activity.findViewById(R.id.searchTextInputEditText);
        // Mixed case still matches the English text "Phone test menu", as a part of it and
        // ignoring case.
        search.setText("pHONE TEST");
        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Phone test menu", text(list, 0, R.id.english_secret_code_item));
        search.setText("عرض");
        // Laid out again after each change of the search text, so the holders reflect the filtered
        // list.
        list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("عرض رقم IMEI", text(list, 0, R.id.arabic_secret_code_item));
        // No match in either language leaves the list with no rows.
        search.setText("xyz");
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void tappingACodeCopiesItAndOpensTheDialer() throws Exception {
        useSamsungCodes(5);
        SecretCodeActivity activity = open(SAMSUNG);
        // Row 5 is code 5 because the ad row takes 4. The clipboard gets the code column "*#5#",
        // not the function text, and the dialer intent starts.
        list(activity).findViewHolderForAdapterPosition(5).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("*#5#", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void noteAndStartDialogsCloseFromTheirButtons() throws Exception {
        useSamsungCodes(1);
        SecretCodeActivity activity = open(SAMSUNG);
        // The activity's start button opens the note dialog, and that dialog's own start button
        // dismisses it.
        activity.findViewById(R.id.activity_dialog_start).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        note.findViewById(R.id.note_dialog_start).performClick();
        assertFalse(note.isShowing());

        // In the start dialog, note_dialog_start closes only the dialog, while note_dialog_exit
        // finishes the activity.
        activity.GenerateStartDialog();
        Dialog start = ShadowDialog.getLatestDialog();
        start.findViewById(R.id.note_dialog_start).performClick();
        assertFalse(start.isShowing());
        assertFalse(activity.isFinishing());
        activity.GenerateStartDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.note_dialog_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void databaseErrorOrAnAbsentBrandClosesTheWaitDialog() throws Exception {
        TestSupport.useDatabase("not json");
        open(SAMSUNG);
        // A parse failure shows the stay-online toast and still dismisses the wait dialog.
        assertEquals("أرجو ان تبقى متصلا بشبكة الانترنت حتى تظهر كودات الهواتف", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The answer arrives after the screen has stopped. The step passes as long as nothing is
        // thrown.
        TestSupport.readAfterStop(SecretCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SecretCodeActivity.class)
                .putExtra("Mobile_Phones", "Samsung").putExtra("Mobile_Name", "سامسونج"));

        TestSupport.useDatabase("{}");
        // With "{}" the samsung node is absent: the list is empty and the wait dialog is closed.
        assertEquals(0, list(open(SAMSUNG)).getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
