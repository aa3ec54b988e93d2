/*
 * Shows one card per quiz unit with its name, its 1-based number in two places, its question count
 * with one of two Arabic labels, and its duration in whole minutes. A tap on the card's start view
 * asks QuizListActivity to start the quiz. It passes both the row position and the unit's own
 * index, which may differ. Other host activities ignore the tap.
 */
package com.telridor.smartphonesoftware.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Model.QuizList;
import com.telridor.smartphonesoftware.QuizListActivity;
import com.telridor.smartphonesoftware.R;

import java.util.ArrayList;

public class QuizListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Activity activity;
    /**
     * Read on every bind and tap, and the adapter never changes it.
     */
    private ArrayList<QuizList> quizList;

    public QuizListAdapter(ArrayList<QuizList> quizList, Activity activity) {
        this.quizList = quizList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.quiz_list_grid_item, parent, false);
        return new QuizListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  @SuppressLint("RecyclerView") int position) {
        QuizListAdapter.QuizListViewHolder quizListViewHolder = (QuizListViewHolder) holder;
        // Row position 0 is shown as quiz 1.
        int index = position + 1;
        quizListViewHolder.quiz_list_unit_name.setText(quizList.get(position).getUnitName()+"");
        // The same number fills two views, the first with two leading spaces.
        quizListViewHolder.quiz_list_number_1.setText("  "+ index);
        quizListViewHolder.quiz_list_number_2.setText(""+ index);
        quizListViewHolder.quiz_list_question_number.setText(quizList.get(position).getQuestionCount()+"");
        // The Arabic label depends on the count: 10 or fewer picks the first label, so a count of
        // 10 and a count of 11 get different labels.
        if (quizList.get(position).getQuestionCount()<=10){
            quizListViewHolder.quiz_list_question_2.setText(" أسئلة");
        }else {
            quizListViewHolder.quiz_list_question_2.setText(" سؤال");
        }
        // Integer division by 60 drops the remainder: 90 gives 1 and 59 gives 0.
        int minute = quizList.get(position).getTIME() / 60;
        quizListViewHolder.quiz_list_time.setText(minute+"");
        quizListViewHolder.quiz_list_time_2.setText(" دقيقة");

        // Only the start view takes taps. The unit index is read when it is tapped, and the
        // position is the one bound here.
        quizListViewHolder.quiz_list_start_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity instanceof QuizListActivity){
                    ((QuizListActivity)activity).startQuiz(position, quizList.get(position).getUnitIndex());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return quizList.size();
    }

    /**
     * Holds the eight text views of quiz_list_grid_item, looked up once per created view.
     */
    public class QuizListViewHolder extends RecyclerView.ViewHolder{

        TextView quiz_list_unit_name;
        TextView quiz_list_number_1;
        TextView quiz_list_number_2;
        TextView quiz_list_question_number;
        TextView quiz_list_question_2;
        TextView quiz_list_time;
        TextView quiz_list_time_2;
        TextView quiz_list_start_quiz;

        public QuizListViewHolder(@NonNull View itemView) {
            super(itemView);
            quiz_list_unit_name = itemView.findViewById(R.id.quiz_list_unit_name);
            quiz_list_number_1 = itemView.findViewById(R.id.quiz_list_number_1);
            quiz_list_number_2 = itemView.findViewById(R.id.quiz_list_number_2);
            quiz_list_question_number = itemView.findViewById(R.id.quiz_list_question_number);
            quiz_list_question_2 = itemView.findViewById(R.id.quiz_list_question_2);
            quiz_list_time = itemView.findViewById(R.id.quiz_list_time);
            quiz_list_time_2 = itemView.findViewById(R.id.quiz_list_time_2);
            quiz_list_start_quiz = itemView.findViewById(R.id.quiz_list_start_quiz);
        }
    }

}
