/*
 * Drives ViewQuizActivity under Robolectric through whole quiz sessions against a local database
 * holding one three-question quiz. build writes that database and the launch intent, and start
 * runs the activity's full lifecycle on it. The helpers read and tap views, answer right or wrong
 * by comparing each option's text with the question text, and read the status counts and grid
 * cells from the right menu. pass advances the main looper's clock, so the timer ticks and posted
 * callbacks run only when a test calls it.
 */
package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 8: taking a quiz read from quizzes/<unit>/<quiz>. Each question's text is its answer. */
@RunWith(RobolectricTestRunner.class)
public class ViewQuizTest {
    /**
     * Parallel to TEXTS: index i is option i's tappable layout, and answer taps OPTIONS[i] after
     * matching TEXTS[i].
     */
    private static final int[] OPTIONS = {R.id.option1Layout, R.id.option2Layout, R.id.option3Layout, R.id.option4Layout};
    private static final int[] TEXTS = {R.id.option1Tx, R.id.option2Tx, R.id.option3Tx, R.id.option4Tx};
    private ViewQuizActivity quiz;

    /**
     * setup runs the whole lifecycle, so the first test can read the question total at once.
     */
    private void start(String time) throws Exception {
        quiz = build(time).setup().get();
    }

    /** The quiz screen before it starts: its three questions are read once it is shown. */
    private static ActivityController<ViewQuizActivity> build(String time) throws Exception {
        // Options are always a, b, c, d, so question "a" is answered by option 1, "b" by 2 and "c"
        // by 3, while option 4 is always wrong.
        String questions = "";
        for (String q : new String[]{"a", "b", "c"}) {
            // Only the second and later entries get a leading comma, giving "a": {...},"b":
            // {...},"c": {...}.
            questions += (questions.isEmpty() ? "" : ",") + "\"" + q + "\": {\"question\": \"" + q
                    + "\", \"option1\": \"a\", \"option2\": \"b\", \"option3\": \"c\", \"option4\": \"d\", \"answer\": \"" + q + "\"}";
        }
        // The quiz length is in seconds, written as a string; for example, "3725" is 1 h 2 min 5
        // s, shown as 01:02:05.
        TestSupport.useDatabase("{\"quizzes\": {\"unit2\": {\"quiz1\": {\"time\": \"" + time + "\", \"questions\": {" + questions + "}}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewQuizActivity.class)
                .putExtra("unit_index", "unit2").putExtra("quiz_name", "quiz1").putExtra("unit_name", "U2")
                .putExtra("quiz_count", 1).putExtra("quiz_number", 0);
        // The controller is returned unstarted so that a test can run the lifecycle steps itself.
        return Robolectric.buildActivity(ViewQuizActivity.class, intent);
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        quiz.findViewById(id).performClick();
    }

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the right option of the current question, or a wrong one. */
    private void answer(boolean right) {
        // Takes the first option that matches; for question "a", a wrong answer taps option 2
        // ("b").
        for (int i = 0; i < 4; i++) {
            if (text(TEXTS[i]).equals(text(R.id.question)) == right) {
                tap(OPTIONS[i]);
                return;
            }
        }
    }

    /** Opens the right menu; its counts: answered, unanswered, review, answered+review, not visited. */
    private String counts() {
        // For example, "01002" at the start reads: 0 answered, 1 unanswered (the shown question),
        // 0 review, 0 answered with review and 2 not visited.
        tap(R.id.right_menu);
        return text(R.id.rightMenuAnswer) + text(R.id.rightMenuUnanswer) + text(R.id.rightMenuReview)
                + text(R.id.rightMenuReviewAnswer) + text(R.id.rightMenuNotVisited);
    }

    /** The right menu's cells: each one's background, "*" where the current-question dot shows. */
    private List<String> grid() {
        GridView grid = quiz.findViewById(R.id.questionListGV);
        // Without a layout pass, the GridView has no child views to read.
        TestSupport.layout(grid);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // The cell background is mapped back to its drawable resource name, and the
            // "round_back_" prefix is stripped to keep the expected lists short.
            cells.add(quiz.getResources().getResourceEntryName(shadowOf(cell.getBackground()).getCreatedFromResId())
                    .replace("round_back_", "") + (cell.findViewById(R.id.current_dot).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return cells;
    }

    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Confirms Submit's open dialog and returns the score that the result screen shows. */
    private String score() {
        dialogView(R.id.btn_okay).performClick();
        // The result screen is built from the intent that the okay tap started.
        QuizResultActivity done = Robolectric.buildActivity(QuizResultActivity.class, shadowOf(quiz).getNextStartedActivity()).setup().get();
        return ((TextView) done.findViewById(R.id.number_of_questions)).getText().toString();
    }

    @Test
    public void takeQuizAndSubmit() throws Exception {
        start("3725");
        assertEquals("3", text(R.id.totalQuestionTx));
        assertEquals("1", text(R.id.currentQusetionTx));
        // The first tick comes a few milliseconds after the start; the seconds are truncated.
        assertTrue(text(R.id.quizTimer).matches("01:02:0[45]"));
        // Only question 1 has been visited so far.
        assertEquals("01002", counts());
        TestSupport.layout(quiz.getWindow().getDecorView());
        assertTrue("the options show", quiz.findViewById(R.id.option4Layout).getGlobalVisibleRect(new Rect()));
        assertEquals(List.of("red_no_answer_question_circle*", "no_answer_circle_gridview", "no_answer_circle_gridview"), grid());
        ((GridView) quiz.findViewById(R.id.questionListGV)).getChildAt(2).performClick();
        assertEquals("3", text(R.id.currentQusetionTx));
        answer(false);
        // Next on the last question wraps round to question 1.
        tap(R.id.next_btn);
        assertEquals("1", text(R.id.currentQusetionTx));
        answer(true);
        // Each mark_review tap also moves on, so two taps go from question 1 through 2 to 3.
        tap(R.id.mark_review);
        tap(R.id.mark_review);
        assertEquals("3", text(R.id.currentQusetionTx));
        // Question 3 is answered, 2 is marked for review and 1 is answered and marked.
        assertEquals("10110", counts());
        assertEquals(List.of("yallow_review_answer_circle", "yallow_answer_circle_100", "blue_answer_circle_100*"), grid());

        tap(R.id.submit_btn);
        assertEquals("1", ((TextView) dialogView(R.id.unanswered_Question)).getText().toString());
        // Only question 1 got its right option.
        assertEquals("1 / 3", score());
    }

    @Test
    public void statusesAndTheUnansweredCount() throws Exception {
        start("60");
        tap(R.id.previous_btn);
        assertEquals("1", text(R.id.currentQusetionTx));
        // Previous does nothing on the first question and is disabled there.
        assertFalse(quiz.findViewById(R.id.previous_btn).isEnabled());
        answer(true);
        answer(false); // a second tap in the same visit is not counted again
        tap(R.id.next_btn);
        assertTrue(quiz.findViewById(R.id.previous_btn).isEnabled());
        tap(R.id.previous_btn);
        tap(R.id.mark_review); // answered on an earlier visit
        // Question 2 is unanswered and question 3 is still not visited.
        assertEquals("01011", counts());
        tap(R.id.previous_btn); // showing it again turns it back into ANSWERED
        assertEquals("11001", counts());
        tap(R.id.submit_btn);
        // Not-visited question 3 counts as unanswered along with question 2.
        assertEquals("2", ((TextView) dialogView(R.id.unanswered_Question)).getText().toString());
    }

    @Test
    public void theLastOptionTappedInAVisitIsScored() throws Exception {
        start("60");
        answer(false);
        answer(true);
        tap(R.id.submit_btn);
        // The wrong tap was replaced by the right one, so question 1 scores.
        assertEquals("1 / 3", score());
    }

    @Test
    public void answeringAgainOnALaterVisitKeepsTheUnansweredCount() throws Exception {
        start("60");
        answer(true);
        tap(R.id.next_btn);
        tap(R.id.previous_btn);
        answer(false);
        tap(R.id.submit_btn);
        // Question 1 still counts once as answered, leaving questions 2 and 3.
        assertEquals("2", ((TextView) dialogView(R.id.unanswered_Question)).getText().toString());
    }

    @Test
    public void submitWithAllAnsweredAndCancelResumes() throws Exception {
        start("60");
        for (int i = 0; i < 3; i++) {
            answer(true);
            tap(R.id.next_btn);
        }
        // Offline, Submit opens no confirm dialog and shows the offline snackbar instead.
        TestSupport.setOnline(false);
        tap(R.id.submit_btn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.assertOfflineSnackbar(quiz);
        TestSupport.setOnline(true);
        pass(5);
        String shown = text(R.id.quizTimer);
        tap(R.id.submit_btn);
        // With nothing unanswered, the dialog hides its unanswered line.
        assertEquals(View.GONE, dialogView(R.id.unAnswered_layout).getVisibility());
        pass(5);
        // The timer is frozen while the submit dialog is open.
        assertEquals(shown, text(R.id.quizTimer));
        dialogView(R.id.btn_cancel).performClick();
        pass(2);
        // 60 s less 5 s gives 54 (the first tick is late and the value truncated), then 2 more
        // seconds after cancel gives 52.
        assertEquals("00:00:52", text(R.id.quizTimer));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void backAsksToExit() throws Exception {
        start("60");
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
        dialogView(R.id.btn_okay).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void leavingBeforeTheQuestionsLoadStartsNoQuiz() throws Exception {
        // Runs create, start and resume without setup's remaining steps; with a 3-second quiz,
        // pass(5) is longer than the quiz, so a running timer would have expired and opened the
        // result.
        quiz = build("3").create().start().resume().get();
        quiz.onBackPressed();
        dialogView(R.id.btn_okay).performClick();
        pass(5); // the questions arrive after the user has left
        assertTrue(quiz.isFinishing());
        assertNull(shadowOf(quiz).getNextStartedActivity());

        quiz = build("3").create().start().resume().get();
        quiz.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN); // no timer to pause yet
        quiz.onBackPressed();
        dialogView(R.id.btn_cancel).performClick(); // no timer to resume: the questions start it
        ShadowLooper.idleMainLooper();
        // Once the posted questions are run, the quiz loads even though the pause came before it.
        assertEquals("3", text(R.id.totalQuestionTx));
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void hidingTheAppPausesTheTimer() throws Exception {
        start("60");
        pass(5);
        assertEquals("00:00:54", text(R.id.quizTimer));
        // Hiding the UI stops the timer and opens a dialog with resume and exit choices.
        quiz.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        pass(5);
        assertEquals("00:00:54", text(R.id.quizTimer));
        dialogView(R.id.onpause_dialog_resume).performClick();
        pass(2);
        assertEquals("00:00:52", text(R.id.quizTimer));
        quiz.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        dialogView(R.id.onpause_dialog_exit).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void timeRunningOutOpensTheResult() throws Exception {
        start("3");
        // A 3-second quiz has run out after 4 seconds.
        pass(4);
        assertEquals(QuizResultActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }
}
