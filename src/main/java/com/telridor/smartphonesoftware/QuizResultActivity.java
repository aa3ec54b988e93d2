/*
 * Scores a finished quiz from the answered questions passed in the intent and shows the result.
 * getCorrectAnswers counts the questions whose chosen option text equals the stored answer.
 * onCreate turns that count into a percentage, colours it red below 50 and green otherwise, and
 * fills in the unanswered, correct, incorrect and time fields. Buttons share the percentage,
 * retake the same quiz through ViewQuizActivity when online, or return to MainActivity.
 */
package com.telridor.smartphonesoftware;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.telridor.smartphonesoftware.Model.QuestionsList;
import com.telridor.smartphonesoftware.Utility.Common;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class QuizResultActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by the list from the "questions" extra before getCorrectAnswers reads
     * it.
     */
    private List<QuestionsList> questionsLists = new ArrayList<>();
    private String timer, unit_index, quiz_name, unit_name;
    private int quiz_count, quiz_number;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quiz_answer_sheet_layout);
        setContentView(R.layout.activity_quiz_result);

        ProgressBar stats_progressbar = findViewById(R.id.stats_progressbar);
        TextView number_of_questions = findViewById(R.id.number_of_questions);
        TextView result_noanswer = findViewById(R.id.result_noanswer);
        TextView result = findViewById(R.id.result);
        TextView correctTx = findViewById(R.id.correctTx);
        TextView inCorrectTx = findViewById(R.id.inCorrectTx);
        LinearLayout shareBtn = findViewById(R.id.shareBtn);
        LinearLayout result_retakequiz = findViewById(R.id.result_retakequiz);
        LinearLayout result_exit = findViewById(R.id.result_exit);
        TextView result_time = findViewById(R.id.resulttime);

        // The extra must hold a serializable List of QuestionsList; the cast is unchecked, so a
        // wrong element type only fails later, when an element is read.
        questionsLists = (List<QuestionsList>) getIntent().getSerializableExtra("questions");
        timer = (String) getIntent().getSerializableExtra("timer");
        // Read as a String, matching the unit key that QuizListActivity.startQuiz stores under
        // "unit_index".
        unit_index = (String) getIntent().getSerializableExtra("unit_index");
        quiz_name = (String) getIntent().getSerializableExtra("quiz_name");
        quiz_count = (Integer) getIntent().getSerializableExtra("quiz_count");
        quiz_number = (Integer) getIntent().getSerializableExtra("quiz_number");
        unit_name = (String) getIntent().getSerializableExtra("unit_name");
        int correctAnswers = getCorrectAnswers();
        // Float division truncated by the int cast: 7 correct of 9 gives 77.7 and shows as 77. An
        // empty list gives 0/0, which is NaN, and the cast turns that into 0.
        int percentage = (int) (((float) correctAnswers / questionsLists.size()) * 100);

        // Exactly 50 percent falls in the green branch.
        if (percentage < 50) {
            number_of_questions.setTextColor(Color.parseColor("#d10000"));
            number_of_questions.setText(correctAnswers + " / " + questionsLists.size());
            stats_progressbar.setProgress(percentage);
            stats_progressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#d10000")));
            result.setText(percentage + "%");
            result.setTextColor(Color.parseColor("#d10000"));
        } else {
            number_of_questions.setTextColor(Color.parseColor("#0fc990"));
            number_of_questions.setText(correctAnswers + " / " + questionsLists.size());
            stats_progressbar.setProgress(percentage);
            stats_progressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#0fc990")));
            result.setText(percentage + "%");
            result.setTextColor(Color.parseColor("#0fc990"));
        }


        // A selection of 0 marks a question as unanswered.
        int count = 0;

        for (int x = 0; x < questionsLists.size(); x++) {

            if (questionsLists.get(x).getUserSelectAnswer() == 0) {
                count++;
            }
        }

        result_noanswer.setText(count + "");
        result.setText(percentage + "%");
        correctTx.setText("" + correctAnswers);
        result_time.setText("" + timer);
        // Incorrect is the total minus correct minus unanswered: for 10 questions with 6 correct
        // and 1 unanswered, it shows 3.
        inCorrectTx.setText("" + Math.abs((questionsLists.size() - correctAnswers - count)));

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //share result with friends
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "النتيجة النهائية للللإختبار = " + percentage + "%");
                startActivity(Intent.createChooser(share, "مشاركة عبر"));
            }
        });

        // A retake passes the same unit and quiz identifiers but not the questions or the timer.
        // It finishes this screen, so going back from the new quiz skips the old result.
        result_retakequiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // retake quiz
                if (CheckNetConnection()) {
                    Intent intent = new Intent(QuizResultActivity.this, ViewQuizActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("unit_index", unit_index);
                    bundle.putSerializable("quiz_name", quiz_name);
                    bundle.putSerializable("quiz_count", quiz_count);
                    bundle.putSerializable("quiz_number", quiz_number);
                    bundle.putSerializable("unit_name", unit_name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    showSnackbar();
                }
            }
        });

        result_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QuizResultActivity.this, MainActivity.class));
                finish();
            }
        });

    }

    /**
     * Maps the selection 1 to 4 to the text of that option and compares it with the answer using
     * equals. The answer field must therefore hold the exact option text, case included, not the
     * option's number.
     */
    private int getCorrectAnswers() {
        int correctAnswers = 0;

        for (int i = 0; i < questionsLists.size(); i++) {
            String clickedAnswer = "";

            switch (questionsLists.get(i).getUserSelectAnswer()) {
                case 1:
                    clickedAnswer = questionsLists.get(i).getOption1();
                    break;
                case 2:
                    clickedAnswer = questionsLists.get(i).getOption2();
                    break;
                case 3:
                    clickedAnswer = questionsLists.get(i).getOption3();
                    break;
                case 4:
                    clickedAnswer = questionsLists.get(i).getOption4();
                    break;
            }

            if (clickedAnswer.equals(questionsLists.get(i).getAnswer())) {
                correctAnswers++;
            }
        }

        return correctAnswers;
    }

    private boolean CheckNetConnection() {
        return Common.isConnectedToInternet(QuizResultActivity.this);
    }

    /**
     * Same red right-to-left network warning as the quiz list screen, anchored to the quizresult
     * view, with 16sp text and no custom font.
     */
    private void showSnackbar() {

        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.quizresult), "تحقق من الإتصال بالشبكة ...", Snackbar.LENGTH_LONG);

        snackbar.setBackgroundTint(Color.parseColor("#ef5350"));
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);

        View view = snackbar.getView();
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        view.setElevation(0);
        Drawable background = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_radio_button_unchecked_24);
        view.setBackground(background);
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.exclamation_mark, 0);
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(16);
        snackbar.show();

    }

}
