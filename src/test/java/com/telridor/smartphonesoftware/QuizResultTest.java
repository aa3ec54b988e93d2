/*
 * Builds QuizResultActivity straight from an intent that carries QuestionsList objects with the
 * user's choices. It then checks the score, the counts, the colour, the time, and the Share,
 * Retake and Exit buttons. A question counts as right when the chosen option's text equals the
 * answer text, so two options with equal text can both score.
 */
package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.telridor.smartphonesoftware.Model.QuestionsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Job 9: the result of a quiz, scored from the chosen options' texts. */
@RunWith(RobolectricTestRunner.class)
public class QuizResultTest {

    /** One question a choice (0 = unanswered); the answer is always the text "b". */
    private static QuizResultActivity open(int... choices) {
        // The options read a, b, c, b. Choices 2 and 4 are right, 1 and 3 are wrong, and 0 is
        // unanswered.
        ArrayList<QuestionsList> questions = new ArrayList<>();
        for (int choice : choices) {
            QuestionsList question = new QuestionsList("q", "a", "b", "c", "b", "b");
            question.setUserSelectAnswer(choice);
            questions.add(question);
        }
        // The timer string is shown as given. unit_index, quiz_name and the counts are what Retake
        // passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResultActivity.class)
                .putExtra("questions", questions).putExtra("timer", "00:03:10").putExtra("unit_index", "unit4")
                .putExtra("quiz_name", "quiz2").putExtra("quiz_count", 2).putExtra("quiz_number", 1).putExtra("unit_name", "U4");
        return Robolectric.buildActivity(QuizResultActivity.class, intent).setup().get();
    }

    private static TextView text(QuizResultActivity result, int id) {
        return result.findViewById(id);
    }

    @Test
    public void halfRightIsGreenAndTheButtonsWork() {
        // Options 2 and 4 both read "b": both are right. Option 3 is wrong, 0 unanswered.
        QuizResultActivity result = open(2, 4, 3, 0);
        // Two right out of four give "2 / 4" and 2 * 100 / 4 = 50%. inCorrectTx counts wrong picks
        // only, and the unanswered question goes to result_noanswer.
        assertEquals("2 / 4", text(result, R.id.number_of_questions).getText().toString());
        assertEquals("50%", text(result, R.id.result).getText().toString());
        assertEquals(Color.parseColor("#0fc990"), text(result, R.id.result).getCurrentTextColor());
        assertEquals("2", text(result, R.id.correctTx).getText().toString());
        assertEquals("1", text(result, R.id.inCorrectTx).getText().toString());
        assertEquals("1", text(result, R.id.result_noanswer).getText().toString());
        assertEquals("00:03:10", text(result, R.id.resulttime).getText().toString());

        result.findViewById(R.id.shareBtn).performClick();
        // Share starts a chooser, so the text is read from the intent wrapped in its EXTRA_INTENT.
        Intent share = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("النتيجة النهائية للللإختبار = 50%", share.getStringExtra(Intent.EXTRA_TEXT));

        result.findViewById(R.id.result_retakequiz).performClick();
        Intent retake = shadowOf(result).getNextStartedActivity();
        assertEquals(ViewQuizActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals("unit4", retake.getSerializableExtra("unit_index"));
        assertEquals("quiz2", retake.getSerializableExtra("quiz_name"));

        result.findViewById(R.id.result_exit).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void belowHalfIsRedAndRetakeNeedsTheNetwork() {
        // Choices 1, 2 and 0 give one right out of three, shown as 33%, with one wrong and one
        // unanswered.
        QuizResultActivity result = open(1, 2, 0);
        assertEquals("33%", text(result, R.id.result).getText().toString());
        assertEquals(Color.parseColor("#d10000"), text(result, R.id.number_of_questions).getCurrentTextColor());
        assertEquals("1", text(result, R.id.inCorrectTx).getText().toString());

        // With no network, Retake starts nothing and shows the snackbar instead.
        TestSupport.setOnline(false);
        result.findViewById(R.id.result_retakequiz).performClick();
        assertNull(shadowOf(result).getNextStartedActivity());
        TestSupport.assertOfflineSnackbar(result);
    }
}
