/*
 * Runs a timed multiple-choice quiz screen. A single read of a Firebase Realtime Database
 * reference loads the chosen quiz's time limit and questions, shuffles each question's four
 * options and then the order of the questions, and starts a countdown. QuestionStatus,
 * answeredOption and questionsLists are parallel lists indexed by currentQuestionPosition. The
 * option, navigation and review handlers update these lists, and selectQuestion redraws the
 * question with its stored choice. A side drawer grid shows the status of each question, with
 * counts from SetRightMenuData. Submitting, backing out and leaving the app pause the
 * CountDownTimer behind a dialog, and finishQuiz, reached on confirm or expiry, hands the
 * questions and the remaining time to QuizResultActivity.
 */
package com.telridor.smartphonesoftware;

import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telridor.smartphonesoftware.Adapter.QuestionGridAdapter;
import com.telridor.smartphonesoftware.Model.QuestionsList;
import com.telridor.smartphonesoftware.Utility.Common;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tashila.pleasewait.PleaseWaitDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * All quiz state lives in instance fields shared by the anonymous listeners built in onCreate, so
 * every handler sees the same position, status and timer.
 */
public class ViewQuizActivity extends AppCompatActivity {

    private AdLoader adLoader;
    private ArrayAdapter<String> adapterItems;

    private TextView quizTitle, quizTimer, questionTx, totalQuestionTx, currentQuestionTx, submit_btn, rmQuizTitle;
    private TextView rmNotVisited, rmUnanswer, rmReview, rmAnswer, rmReviewAnswer;
    private ImageView rightMenu, option1Icon, option2Icon, option3Icon, option4Icon;
    private TextView option1Tx, option2Tx, option3Tx, option4Tx;
    private RelativeLayout option1Layout, option2Layout, option3Layout, option4Layout;
    private DrawerLayout drawerLayout;
    private AppCompatButton previousBtn;
    private GridView questionListGV;
    /**
     * Rebuilt each time the drawer is opened, from the live status list and the current index.
     */
    private QuestionGridAdapter questionGridAdapter;

    /**
     * Filled once by the database read and then shuffled; an index here matches the same index in
     * QuestionStatus and answeredOption.
     */
    private final List<QuestionsList> questionsLists = new ArrayList<>();
    /**
     * Scratch list reused for each question to shuffle its four options. It is cleared after each
     * question so the next one starts empty.
     */
    private final ArrayList<String> optionList = new ArrayList<>();

    /**
     * Root reference. The single read pulls the tree under it and navigates to
     * quizzes/unit_index/quiz_name for the time and the questions.
     */
    private final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/");

    /**
     * Null until the load starts it. resumeQuizTimer replaces it with a new instance after each
     * pause, so every cancel acts on the current timer.
     */
    private CountDownTimer countDownTimer;
    private int unAnsweredQuestion;

    /**
     * Zero-based index; currentQuestionTx shows it plus one.
     */
    private int currentQuestionPosition = 0;
    /**
     * Option 1 to 4 tapped during the current visit, or 0 if none. The next, previous and review
     * buttons read it to choose a branch and reset it to 0.
     */
    private int selectedOption = 0;

    private int quiz_number;
    private int quiz_count;

    private String unit_index, quiz_name, unit_name;
    /**
     * One entry per question. These strings are tested elsewhere with both contains and equals, so
     * any new status has to be checked against both kinds of test.
     */
    private ArrayList<String> QuestionStatus = new ArrayList<String>();
    //Question Status
    //Not Visited Yet --> NOT-VISITED
    //Answered -----> ANSWERED
    //UnAnswered -----> UNANSWERED
    //Marked  For Review -----> REVIEW
    //Answered Question Marked for Review -----> REVIEWANSWER

    private int FLAG = 0;
    /**
     * Stored option 1 to 4 for each question, or 0 when none. It redraws the choice on a return
     * visit and decides whether a first answer lowers unAnsweredQuestion.
     */
    private ArrayList<Integer> answeredOption = new ArrayList<>();

    private ConstraintLayout quiz;

    private AdView mAdView;

    /**
     * Loading dialog built in onCreate and set to null in onStop.
     */
    PleaseWaitDialog progressFlower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting one after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quiz_answer_sheet_layout);

        progressFlower = new PleaseWaitDialog(this);

        //Google Ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        quizTimer = findViewById(R.id.quizTimer);
        option1Layout = findViewById(R.id.option1Layout);
        option2Layout = findViewById(R.id.option2Layout);
        option3Layout = findViewById(R.id.option3Layout);
        option4Layout = findViewById(R.id.option4Layout);
        option1Tx = findViewById(R.id.option1Tx);
        option2Tx = findViewById(R.id.option2Tx);
        option3Tx = findViewById(R.id.option3Tx);
        option4Tx = findViewById(R.id.option4Tx);
        option1Icon = findViewById(R.id.option1Icon);
        option2Icon = findViewById(R.id.option2Icon);
        option3Icon = findViewById(R.id.option3Icon);
        option4Icon = findViewById(R.id.option4Icon);
        questionTx = findViewById(R.id.question);
        totalQuestionTx = findViewById(R.id.totalQuestionTx);
        currentQuestionTx = findViewById(R.id.currentQusetionTx);
        quizTitle = findViewById(R.id.quizTitle);
        rmNotVisited = findViewById(R.id.rightMenuNotVisited);
        rmUnanswer = findViewById(R.id.rightMenuUnanswer);
        rmReview = findViewById(R.id.rightMenuReview);
        rmAnswer = findViewById(R.id.rightMenuAnswer);
        rmReviewAnswer = findViewById(R.id.rightMenuReviewAnswer);
        rmQuizTitle = findViewById(R.id.quizName);
        submit_btn = findViewById(R.id.submit_btn);
        AppCompatButton nextBtn = findViewById(R.id.next_btn);
        previousBtn = findViewById(R.id.previous_btn);
        AppCompatButton markReviewBtn = findViewById(R.id.mark_review);
        AppCompatButton right_submit_btn = findViewById(R.id.rightMenu_submit_btn);
        quiz = findViewById(R.id.quiz);
        // The quiz opens on question 0, so there is no earlier question to go back to.
        previousBtn.setEnabled(false);
        drawerLayout = findViewById(R.id.drawerLayout);
        rightMenu = findViewById(R.id.right_menu);
        questionListGV = findViewById(R.id.questionListGV);

        // The three extras are cast to String. unit_index and quiz_name choose the database path,
        // and unit_name is only shown as the title.
        unit_index = (String) getIntent().getSerializableExtra("unit_index");
        quiz_name = (String) getIntent().getSerializableExtra("quiz_name");
        unit_name = (String) getIntent().getSerializableExtra("unit_name");
        quizTitle.setText(unit_name);
        rmQuizTitle.setText(unit_name);

        //ProgressDialog
        ShowACProgressFlower();

        //Adding Questions to the Organized Way
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A read that arrives after the user has left starts no quiz and no timer.
                if (isFinishing()) {
                    return;
                }

                // The time limit is stored as a string and parsed here; startQuizTimer treats it
                // as seconds and multiplies it by 1000 for milliseconds.
                int time = Integer.parseInt(snapshot.child("quizzes").child(unit_index).child(quiz_name).child("time").getValue(String.class));

                if (snapshot.exists()) {
                    //Hide Progress bar
                    HideACProgressFlower();
                }

                // Each child under questions becomes one QuestionsList. Their read order does not
                // matter because the list is shuffled after the loop.
                for (DataSnapshot snapshot1 : snapshot.child("quizzes").child(unit_index).child(quiz_name).child("questions").getChildren()) {

                    final String question = snapshot1.child("question").getValue(String.class);
                    final String option1 = snapshot1.child("option1").getValue(String.class);
                    final String option2 = snapshot1.child("option2").getValue(String.class);
                    final String option3 = snapshot1.child("option3").getValue(String.class);
                    final String option4 = snapshot1.child("option4").getValue(String.class);
                    final String answer = snapshot1.child("answer").getValue(String.class);

                    //Shuffle the Four options
                    optionList.add(option1);
                    optionList.add(option2);
                    optionList.add(option3);
                    optionList.add(option4);
                    // Shuffles the four option texts in place, so option1 may end up showing the
                    // text first stored as option3. The answer is kept as its text, so it stays
                    // tied to the right option wherever that option lands.
                    Collections.shuffle(optionList);

                    QuestionsList questionsList = new QuestionsList(question, optionList.get(0), optionList.get(1), optionList.get(2), optionList.get(3), answer);
                    //Remove Options
                    optionList.clear();

                    questionsLists.add(questionsList);
                }

                //Shuffle the Questions
                Collections.shuffle(questionsLists);
                // Shows the total number of loaded questions.
                totalQuestionTx.setText("" + questionsLists.size());

                //Setting Status
                for (int i = 0; i < questionsLists.size(); i++) {
                    QuestionStatus.add("NOT-VISITED");
                    answeredOption.add(0);
                }
                QuestionStatus.set(currentQuestionPosition, "UNANSWERED");
                // The count starts at the total and goes down by one each time a question with no
                // stored choice is answered.
                unAnsweredQuestion = questionsLists.size();

                // The timer starts only once the questions exist. selectQuestion(0) then draws the
                // first question.
                startQuizTimer(time);
                selectQuestion(currentQuestionPosition);
                currentQuestionTx.setText("1");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a failed read the loading dialog is shown again and a toast is raised. No new
                // read is started here.
                ShowACProgressFlower();
                Toast.makeText(ViewQuizActivity.this, "أرجو ان تبقى متصلا بشبكة الانترنت حتى تظهر أسئلة الإختبار", Toast.LENGTH_SHORT).show();
            }
        });

        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Option numbers 1 to 4 match the rows top to bottom after the shuffle, not the
                // database fields.
                selectedOption = 1;

                // FLAG 0 means no option has been tapped since arriving at this question. Only the
                // first tap in a visit records the status, and the count falls only for a question
                // with no stored choice yet. Every tap stores its option.
                if (FLAG == 0) {
                    QuestionStatus.set(currentQuestionPosition, "ANSWERED");//If user clicked of answer button
                    if (unAnsweredQuestion > 0 && answeredOption.get(currentQuestionPosition) == 0) {
                        unAnsweredQuestion--;
                    }
                }
                answeredOption.set(currentQuestionPosition, selectedOption);//Storing user selected option
                // The choice is also stored on the question object, which finishQuiz passes to the
                // results screen.
                questionsLists.get(currentQuestionPosition).setUserSelectAnswer(1);
                FLAG = 1;
                // selectOption clears all four highlights before marking this row, so only one
                // option ever appears selected.
                selectOption(option1Layout, option1Icon);
            }
        });

        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as option 1; the four handlers differ only in the number and views
                // they use.
                selectedOption = 2;
                if (FLAG == 0) {
                    QuestionStatus.set(currentQuestionPosition, "ANSWERED");
                    if (unAnsweredQuestion > 0 && answeredOption.get(currentQuestionPosition) == 0)
                        unAnsweredQuestion--;
                }
                answeredOption.set(currentQuestionPosition, selectedOption);
                questionsLists.get(currentQuestionPosition).setUserSelectAnswer(2);
                FLAG = 1;
                selectOption(option2Layout, option2Icon);
            }
        });

        option3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = 3;
                if (FLAG == 0) {
                    QuestionStatus.set(currentQuestionPosition, "ANSWERED");
                    if (unAnsweredQuestion > 0 && answeredOption.get(currentQuestionPosition) == 0)
                        unAnsweredQuestion--;
                }
                answeredOption.set(currentQuestionPosition, selectedOption);
                questionsLists.get(currentQuestionPosition).setUserSelectAnswer(3);
                FLAG = 1;
                selectOption(option3Layout, option3Icon);
            }
        });

        option4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption = 4;
                if (FLAG == 0) {
                    QuestionStatus.set(currentQuestionPosition, "ANSWERED");
                    if (unAnsweredQuestion > 0 && answeredOption.get(currentQuestionPosition) == 0)
                        unAnsweredQuestion--;
                }
                answeredOption.set(currentQuestionPosition, selectedOption);
                questionsLists.get(currentQuestionPosition).setUserSelectAnswer(4);
                FLAG = 1;
                selectOption(option4Layout, option4Icon);
            }
        });


        rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* Gridview Question Status Id */
                questionGridAdapter = new QuestionGridAdapter(QuestionStatus, ViewQuizActivity.this, currentQuestionPosition);
                // A fresh adapter picks up status changes made since the drawer was last opened,
                // and SetRightMenuData recomputes the counts.
                questionListGV.setAdapter(questionGridAdapter);
                SetRightMenuData();

                // openDrawer needs a drawer attached at the START edge in the layout, or it
                // throws.
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });


        /* Use For Next  AND Previous Button*/
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any forward move leaves a question behind, so going back becomes possible.
                previousBtn.setEnabled(true);
                //do only when user has marked any answer
                if (selectedOption != 0) {
                    // With an option tapped this visit, the option handler has already set the
                    // status, so only the per-visit markers are reset before moving on.
                    selectedOption = 0;
                    FLAG = 0;
                    currentQuestionPosition++;
                    // Moving past the last question wraps to the first. With 10 questions at index
                    // 9, the position becomes 10, which is not below 10, so it returns to 0 and
                    // shows 1.
                    if (currentQuestionPosition < questionsLists.size()) {
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("" + (currentQuestionPosition + 1));
                    } else {
                        currentQuestionPosition = 0;
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("1");
                    }
                } else {

                    // contains is a substring test, so UNANSWERED also matches ANSWERED and is
                    // kept. NOT-VISITED and REVIEW become UNANSWERED, and REVIEWANSWER is kept by
                    // the second test.
                    if (!QuestionStatus.get(currentQuestionPosition).contains("ANSWERED") &&
                            !QuestionStatus.get(currentQuestionPosition).contains("REVIEWANSWER")) {
                        QuestionStatus.set(currentQuestionPosition, "UNANSWERED");
                    }
                    currentQuestionPosition++;
                    if (currentQuestionPosition < questionsLists.size()) {
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("" + (currentQuestionPosition + 1));
                    } else {
                        currentQuestionPosition = 0;
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("1");
                    }
                }
            }
        });


        previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // do only when user has marked any answer
                if (selectedOption != 0) {
                    selectedOption = 0;
                    FLAG = 0;
                    currentQuestionPosition--;
                    // At index 0 the decrement gives -1. The position is put back to 0 and the
                    // button disabled, so the index never goes below 0 and never wraps backwards.
                    if (currentQuestionPosition >= 0) {
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("" + (currentQuestionPosition + 1));
                    } else {
                        currentQuestionPosition++;
                        previousBtn.setEnabled(false);
                    }
                } else {

                    if (!QuestionStatus.get(currentQuestionPosition).contains("ANSWERED") &&
                            !QuestionStatus.get(currentQuestionPosition).contains("REVIEWANSWER")) {
                        QuestionStatus.set(currentQuestionPosition, "UNANSWERED");
                    }
                    currentQuestionPosition--;

                    if (currentQuestionPosition >= 0) {
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("" + (currentQuestionPosition + 1));
                    } else {
                        currentQuestionPosition++;
                        previousBtn.setEnabled(false);
                    }
                }
            }
        });

        markReviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With an option tapped this visit, the question becomes REVIEWANSWER. In either
                // branch it then advances like the next button, wrapping to the first question
                // after the last.
                if (selectedOption != 0) {
                    selectedOption = 0;
                    QuestionStatus.set(currentQuestionPosition, "REVIEWANSWER");
                    FLAG = 0;
                    currentQuestionPosition++;
                    if (currentQuestionPosition < questionsLists.size()) {
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("" + (currentQuestionPosition + 1));
                    } else {
                        currentQuestionPosition = 0;
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("1");
                    }
                } else {

                    // equals, unlike the contains tests, does not match UNANSWERED. Only a
                    // question answered on an earlier visit becomes REVIEWANSWER; NOT-VISITED,
                    // UNANSWERED and REVIEW all become REVIEW.
                    if (QuestionStatus.get(currentQuestionPosition).equals("ANSWERED")) {
                        QuestionStatus.set(currentQuestionPosition, "REVIEWANSWER");
                    } else {
                        QuestionStatus.set(currentQuestionPosition, "REVIEW");
                    }
                    currentQuestionPosition++;
                    if (currentQuestionPosition < questionsLists.size()) {
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("" + (currentQuestionPosition + 1));
                    } else {
                        currentQuestionPosition = 0;
                        selectQuestion(currentQuestionPosition);
                        currentQuestionTx.setText("1");
                    }
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetConnection()) {
                    // The timer text is taken before the timer stops so the dialog's cancel button
                    // can resume from it. unAnsweredQuestion decides whether the dialog shows a
                    // count.
                    String currentTimer = (String) quizTimer.getText();
                    showSubmitAlertDialog(unAnsweredQuestion, currentTimer);
                    // The cancel comes after the dialog is shown. The dialog's cancel button
                    // builds a new timer and does not restart this one.
                    countDownTimer.cancel();
                } else {
                   showSnackbar();
                }
            }
        });

        right_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as submit_btn, except that the drawer is closed first when it is open.
                if (CheckNetConnection()) {
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                    String currentTimer = (String) quizTimer.getText();
                    showSubmitAlertDialog(unAnsweredQuestion, currentTimer);
                    countDownTimer.cancel();
                } else {
                   showSnackbar();
                }
            }
        });
    }

    /**
     * Maps a stored option number to its row and highlights it. Any other value, including 0,
     * changes nothing, which is why callers check for 0 and call resetOptions instead.
     */
    private void setSelectedOption(int selectedOpttion) {
        if (selectedOpttion == 1) {
            selectOption(option1Layout, option1Icon);
        } else if (selectedOpttion == 2) {
            selectOption(option2Layout, option2Icon);
        } else if (selectedOpttion == 3) {
            selectOption(option3Layout, option3Icon);
        } else if (selectedOpttion == 4) {
            selectOption(option4Layout, option4Icon);
        }
    }

    /**
     * Reached from the submit dialog's okay button and from timer expiry. quiz_count and
     * quiz_number come from the launching intent and are unboxed to int, so they must have been
     * put as integers. finish() removes this screen, so back does not return to the quiz.
     */
    private void finishQuiz() {
        Intent intent = new Intent(ViewQuizActivity.this, QuizResultActivity.class);
        Bundle bundle = new Bundle();
        quiz_count = (int) getIntent().getSerializableExtra("quiz_count");
        quiz_number = (int) getIntent().getSerializableExtra("quiz_number");
        // ArrayList is Serializable; writing the bundle also needs each QuestionsList element to
        // be serializable.
        bundle.putSerializable("questions", (Serializable) questionsLists);
        // The displayed text, for example 00:03:12, is what the results screen receives as the
        // timer.
        bundle.putSerializable("timer", (Serializable) quizTimer.getText());
        bundle.putSerializable("unit_index", unit_index);
        bundle.putSerializable("quiz_name", quiz_name);
        bundle.putSerializable("quiz_count", quiz_count);
        bundle.putSerializable("quiz_number", quiz_number);
        bundle.putSerializable("unit_name", unit_name);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void startQuizTimer(int time_in_second) {
        // Counts down time_in_second seconds, ticking once a second and writing HH:MM:SS into
        // quizTimer.
        countDownTimer = new CountDownTimer(time_in_second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // minute and second are totals, so each is reduced by the larger units. For
                // example, 3725000 ms left gives 1 hour, 62 minutes and 3725 seconds; 62 - 60 = 2
                // and 3725 - 3720 = 5, so the text is 01:02:05.
                String time = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minute - TimeUnit.HOURS.toMinutes(hours),
                        second - TimeUnit.MINUTES.toSeconds(minute));
                // hours and minute are both zero only within the last minute, so the colour
                // changes once 10 seconds or fewer remain. Nothing sets the colour back.
                if (hours == 0 && minute == 0 && second <= 10) {
                    quizTimer.setTextColor(Color.parseColor("#d53343"));
                    quizTimer.setText(time);
                } else {
                    quizTimer.setText(time);
                }
            }

            @Override
            public void onFinish() {
                //Time is up: show the results
                finishQuiz();
            }
        };
        countDownTimer.start();

    }

    private void resumeQuizTimer(String currentTimer) {
        // Rebuilds a timer from the saved text. For example, 00:05:30 gives 0*3600 + 5*60 + 30 =
        // 330 seconds, so the new timer runs for 330000 ms. The text must hold three
        // colon-separated numbers, as the tick format writes them.
        String[] timeSplit = currentTimer.split(":");
        int hours = Integer.parseInt(timeSplit[0]);
        int minutes = Integer.parseInt(timeSplit[1]);
        int second = Integer.parseInt(timeSplit[2]);
        int timer = (hours * 3600) + (minutes * 60) + second;

        // The tick and finish bodies match startQuizTimer, so a change to the display or the
        // finish step has to be made in both.
        countDownTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                String time = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minute - TimeUnit.HOURS.toMinutes(hours),
                        second - TimeUnit.MINUTES.toSeconds(minute));
                if (hours == 0 && minute == 0 && second <= 10) {
                    quizTimer.setTextColor(Color.parseColor("#d53343"));
                    quizTimer.setText(time);
                } else {
                    quizTimer.setText(time);
                }
            }

            @Override
            public void onFinish() {
                //Time is up: show the results
                finishQuiz();
            }
        };
        countDownTimer.start();
    }

    /**
     * Normalises the status of the question being entered, then highlights its stored option or
     * clears all four, and finally sets the question and option texts.
     */
    private void selectQuestion(int qPosition) {

        // Because contains matches substrings, NOT-VISITED and REVIEW become UNANSWERED,
        // REVIEWANSWER becomes ANSWERED, and ANSWERED and UNANSWERED stay as they are.
        if (!QuestionStatus.get(qPosition).contains("ANSWERED") && !QuestionStatus.get(qPosition).contains("REVIEWANSWER")) {
            QuestionStatus.set(qPosition, "UNANSWERED");
        } else if (QuestionStatus.get(qPosition).contains("REVIEWANSWER")) {
            QuestionStatus.set(qPosition, "ANSWERED");
        }
        if (answeredOption.get(qPosition) != 0) {
            setSelectedOption(answeredOption.get(qPosition));
        } else {
            resetOptions();
        }

        questionTx.setText(questionsLists.get(qPosition).getQuestion());
        option1Tx.setText(questionsLists.get(qPosition).getOption1());
        option2Tx.setText(questionsLists.get(qPosition).getOption2());
        option3Tx.setText(questionsLists.get(qPosition).getOption3());
        option4Tx.setText(questionsLists.get(qPosition).getOption4());
    }

    //Implement To Change the Question
    public void GoToQuestion(int QuestionNumber) {
        // Jumps straight to a zero-based index. FLAG is cleared so the first option tap there
        // records the status, and the drawer closes if it is open.
        currentQuestionPosition = QuestionNumber;
        FLAG = 0;
        selectQuestion(currentQuestionPosition);
        currentQuestionTx.setText("" + (currentQuestionPosition + 1));
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        // The previous button is only enabled here, never disabled, so jumping to question 0
        // leaves it as it was.
        if (QuestionNumber > 0) {
            previousBtn.setEnabled(true);
        }
    }


    /**
     * Gives all four rows and icons the unselected drawables.
     */
    private void resetOptions() {

        option1Layout.setBackgroundResource(R.drawable.round_back_white50_5);
        option2Layout.setBackgroundResource(R.drawable.round_back_white50_5);
        option3Layout.setBackgroundResource(R.drawable.round_back_white50_5);
        option4Layout.setBackgroundResource(R.drawable.round_back_white50_5);


        option1Icon.setImageResource(R.drawable.round_back_white50_100);
        option2Icon.setImageResource(R.drawable.round_back_white50_100);
        option3Icon.setImageResource(R.drawable.round_back_white50_100);
        option4Icon.setImageResource(R.drawable.round_back_white50_100);
    }


    /**
     * The parameter named selectedOption is a layout; inside this method it hides the int field of
     * the same name.
     */
    private void selectOption(RelativeLayout selectedOption, ImageView optionIcon) {

        //Reset Others
        resetOptions();

        optionIcon.setImageResource(R.drawable.check_icon);
        selectedOption.setBackgroundResource(R.drawable.round_back_selected_option);
    }

    /**
     * Returns the result of Common.isConnectedToInternet for this activity.
     */
    private boolean CheckNetConnection() {
        if (!Common.isConnectedToInternet(ViewQuizActivity.this)) {
            return false;
        } else {
            return true;
        }
    }

    private void showSnackbar() {
        // A long, slide-in snackbar anchored to the quiz layout. It is laid out right to left,
        // with an icon drawn on the text's right side.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.quiz), "تحقق من الإتصال بالشبكة ...", Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(Color.parseColor("#ef5350")).setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
        View snackbarView = snackbar.getView();
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        snackbarView.setElevation(0f);
        snackbarView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_radio_button_unchecked_24));
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.exclamation_mark, 0);
        tv.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(16);
        snackbar.show();
    }

    /**
     * Back-press dialog. Okay cancels any timer and closes the screen without showing results.
     * Cancel starts a new timer from the time captured when back was pressed.
     */
    private void showExitAlertDialog(String currentTimer) {
        final Dialog dialog = new Dialog(ViewQuizActivity.this);
        dialog.setContentView(R.layout.custom_quiz_exit_dialog);
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.quiz_submit_dialog_background));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the back key and outside taps cannot close it; the user has to choose
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Button okayBtn = dialog.findViewById(R.id.btn_okay);
        Button cancelBtn = dialog.findViewById(R.id.btn_cancel);
        dialog.show();

        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the questions load there is no timer yet.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                finish();
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the questions load there is no timer to resume; the load starts it.
                if (countDownTimer != null) {
                    resumeQuizTimer(currentTimer);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirmation before results. The unanswered row is hidden when the count is 0 and shows the
     * count otherwise.
     */
    private void showSubmitAlertDialog(int unAnswered, String currentTimer) {
        final Dialog dialog = new Dialog(ViewQuizActivity.this);
        dialog.setContentView(R.layout.quiz_exit_dialog_layout);
        TextView unAns_tx = dialog.findViewById(R.id.unanswered_Question);
        LinearLayout unAnswerLayout = dialog.findViewById(R.id.unAnswered_layout);
        if (unAnswered == 0) {
            unAnswerLayout.setVisibility(View.GONE);
        } else {
            unAns_tx.setText("" + unAnswered);
        }


        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.quiz_submit_dialog_background));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Button okayBtn = dialog.findViewById(R.id.btn_okay);
        Button cancelBtn = dialog.findViewById(R.id.btn_cancel);


        dialog.show();
        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit handler has already cancelled this timer, and no resume ran in
                // between, so this cancel has no further effect.
                countDownTimer.cancel();
                finishQuiz();
                dialog.dismiss();

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts from the time captured when submit was tapped, not from the current
                // display.
                resumeQuizTimer(currentTimer);
                dialog.dismiss();
            }
        });
    }

    /**
     * Counts each status across all questions for the drawer. A string outside the five cases is
     * not counted anywhere.
     */
    private void SetRightMenuData() {
        int notVisited = 0;
        int unAnswered = 0;
        int SetForReview = 0;
        int Answered = 0;
        int AnswerdSettoReview = 0;
        for (int i = 0; i < QuestionStatus.size(); i++) {
            switch (QuestionStatus.get(i)) {
                case "NOT-VISITED":
                    notVisited++;
                    break;
                case "UNANSWERED":
                    unAnswered++;
                    break;
                case "REVIEW":
                    SetForReview++;
                    break;
                case "ANSWERED":
                    Answered++;
                    break;
                case "REVIEWANSWER":
                    AnswerdSettoReview++;
                    break;
            }
        }
        rmNotVisited.setText("" + notVisited);
        rmUnanswer.setText("" + unAnswered);
        rmReview.setText("" + SetForReview);
        rmAnswer.setText("" + Answered);
        rmReviewAnswer.setText("" + AnswerdSettoReview);
    }

    private void ShowACProgressFlower() {
        // The dialog is not shown once the activity is finishing, which avoids showing a window
        // for an activity that is going away.
        // After onStop the field is null, so nothing is shown.
        if (!isFinishing() && progressFlower != null)
            progressFlower.show();
    }

    /**
     * Only dismisses, keeping the dialog so it can be shown again later.
     */
    private void HideACProgressFlower() {
        if (progressFlower != null) {
            progressFlower.dismiss();
        }
    }
    /**
     * User Leave App UnSuspectly
     * @param level
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI is no longer visible. The timer is
        // paused and a dialog waits for the user to come back. Before the questions load there is
        // no timer, and nothing to pause.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && countDownTimer != null) {
            final Dialog dialog = new Dialog(ViewQuizActivity.this);
            dialog.setContentView(R.layout.custom_dialog_onpause);

            //Stop Timer
            countDownTimer.cancel();

            // Despite their ids, the exit button closes the screen and the resume button restarts
            // the timer.
            AppCompatButton okayBtn = dialog.findViewById(R.id.onpause_dialog_exit);
            AppCompatButton cancelBtn = dialog.findViewById(R.id.onpause_dialog_resume);
            dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.quiz_submit_dialog_background));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            dialog.show();

            okayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves without results; the timer was already cancelled above.
                    finish();
                    dialog.dismiss();
                }
            });

            // Read when the pause dialog is built, so resuming restarts from the moment the app
            // was hidden.
            String currentTimer = (String) quizTimer.getText();
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resumeQuizTimer(currentTimer);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * User Click Back Arrow
     */
    @Override
    public void onBackPressed() {
        // The time is captured before the cancel so the dialog's cancel button can resume from the
        // same value.
        String currentTimer = (String) quizTimer.getText();
        showExitAlertDialog(currentTimer);
        // Before the questions load there is no timer yet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onStop() {
        // The dialog is built only in onCreate, so once the field is null here, no loading dialog
        // is shown or hidden afterwards, even if the activity becomes visible again.
        super.onStop();
        if (progressFlower != null) {
            progressFlower.dismiss();
            progressFlower = null;
        }

    }
}
