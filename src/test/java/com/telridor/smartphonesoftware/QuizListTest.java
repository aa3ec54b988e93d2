/*
 * Opens QuizListActivity for unit 5 over a JSON database and checks the toolbar title, each quiz
 * card, the intent Start sends, the wait dialog closing on empty or unreadable data, and the
 * offline snackbar. Each test goes through open, which first points TestSupport.useDatabase at the
 * JSON and only then builds the activity with the unit extras, because the activity reads the data
 * during setup.
 */
package com.telridor.smartphonesoftware;

import static com.telridor.smartphonesoftware.TestSupport.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the quiz list of one unit, read from quizzes/unit<n>. */
@RunWith(RobolectricTestRunner.class)
public class QuizListTest {
    /**
     * At 42 characters this name is over the title limit, so the toolbar is expected to show its
     * first 26 characters followed by "...".
     */
    private static final String NAME = "الهيكلية الهندسية لبيئة نظام iOS وتطبيقاته"; // 42 characters

    private QuizListActivity open() throws Exception {
        return open("""
                {"quizzes": {"unit5": {
                  "quiz1": {"counter": "10", "time": "600"},
                  "quiz2": {"counter": "11", "time": "90"}}}}""");
    }

    /**
     * quiz_count 2 matches the two quizzes in the default JSON. unit_index is the number 5, while
     * the node read is quizzes/unit5.
     */
    private QuizListActivity open(String json) throws Exception {
        TestSupport.useDatabase(json);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizListActivity.class)
                .putExtra("unit_index", 5).putExtra("unit_name", NAME).putExtra("quiz_count", 2);
        return Robolectric.buildActivity(QuizListActivity.class, intent).setup().get();
    }

    private static View card(QuizListActivity list, int position) {
        RecyclerView cards = list.findViewById(R.id.QuizListRecyclerView);
        // Laid out again on each call, so cards exist even after the list has changed.
        TestSupport.layout(cards);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void cardsShowEachQuizAndStartOpensIt() throws Exception {
        QuizListActivity list = open();
        assertEquals(NAME.substring(0, 26) + "...", text(list.getWindow().getDecorView(), R.id.custom_toolbar_title));
        View first = card(list, 0);
        // Card 1 fills quiz_list_number_1 with "  1", which has two leading spaces, while card 2
        // fills quiz_list_number_2 with "2". Ten questions read " أسئلة" and eleven read " سؤال".
        assertEquals("  1", text(first, R.id.quiz_list_number_1));
        assertEquals("10", text(first, R.id.quiz_list_question_number));
        assertEquals(" أسئلة", text(first, R.id.quiz_list_question_2));
        // The time in seconds is shown as whole minutes: 600 becomes 10, and 90 becomes 1 because
        // the remainder is dropped, not rounded.
        assertEquals("10", text(first, R.id.quiz_list_time));
        View second = card(list, 1);
        assertEquals("2", text(second, R.id.quiz_list_number_2));
        assertEquals(" سؤال", text(second, R.id.quiz_list_question_2));
        assertEquals("1", text(second, R.id.quiz_list_time));

        second.findViewById(R.id.quiz_list_start_quiz).performClick();
        Intent quiz = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewQuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The unit goes on as the string "unit5" and quiz_count as the int 2. quiz_number is
        // zero-based, so the second card sends 1.
        assertEquals("unit5", quiz.getSerializableExtra("unit_index"));
        assertEquals("quiz2", quiz.getSerializableExtra("quiz_name"));
        assertEquals(2, quiz.getSerializableExtra("quiz_count"));
        assertEquals(1, quiz.getSerializableExtra("quiz_number"));
    }

    @Test
    public void unitWithoutQuizzesOrAFailedReadClosesTheWaitDialog() throws Exception {
        QuizListActivity empty = open("{\"quizzes\": {}}");
        // The latest dialog is the wait dialog. It must be dismissed even when the unit node has
        // no quizzes and the list stays empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.QuizListRecyclerView)).getAdapter().getItemCount());
        // A second activity is built over data that is not JSON. The read fails, and the toast
        // reports the parse failure.
        open("not json");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cannot parse the database file"));
    }

    @Test
    public void startOfflineShowsTheSnackbar() throws Exception {
        QuizListActivity list = open();
        // The network goes off only after the screen has loaded, so only the Start click sees no
        // network.
        TestSupport.setOnline(false);
        card(list, 0).findViewById(R.id.quiz_list_start_quiz).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        TestSupport.assertOfflineSnackbar(list);
    }
}
