/*
 * Draws one grid cell per question, numbered from 1, and takes the cell's background and text
 * color from that question's status string. The current question is marked with a dot. A tap on a
 * cell asks ViewQuizActivity to go to that question's zero-based position. The statuses are copied
 * into an array when the adapter is built, so later changes to the list do not show until a new
 * adapter is made.
 */
package com.telridor.smartphonesoftware.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telridor.smartphonesoftware.R;
import com.telridor.smartphonesoftware.ViewQuizActivity;

import java.util.ArrayList;

public class QuestionGridAdapter extends BaseAdapter {
    private final String [] questionStatus;
    Context context;
    /**
     * Zero-based position of the current question. It is compared with position, while the cell
     * shows position + 1.
     */
    int index;
    public QuestionGridAdapter(ArrayList<String> questionStatus, Context context, int index) {
        this.questionStatus = questionStatus.toArray(new String[0]);        this.context = context;
        this.index = index;
    }

    @Override
    public int getCount() {
        return questionStatus.length;
    }

    @Override
    public Object getItem(int position) {
        return questionStatus.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, so every step below must reset what an earlier position may
        // have set.
        if (convertView==null){
            convertView= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.question_grid_item, parent, false);
        }

        // The listener is set again on each call so a reused cell goes to its new position. Hosts
        // other than ViewQuizActivity ignore the tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof ViewQuizActivity){
                    ((ViewQuizActivity)context).GoToQuestion(position);
                }
            }
        });
        LinearLayout linearLayout = convertView.findViewById(R.id.grid_item_layout);
        TextView position_counter = convertView.findViewById(R.id.quest_num);
        TextView current_question_Dot = convertView.findViewById(R.id.current_dot);
        // With index 2, the third cell shows 3 and the dot, and every other cell hides it.
        if (index == position){
            position_counter.setText(String.valueOf(position+1));
            current_question_Dot.setVisibility(View.VISIBLE);
        }else {
            position_counter.setText(String.valueOf(position+1));
            // A reused cell may still show the dot from the current question.
            current_question_Dot.setVisibility(View.GONE);
        }

        // Status strings must match these five exactly, or the background is left as it was.
        // NOT-VISITED sets the layout's black text, which a reused cell may have changed.
        switch (questionStatus[position]){
            // Every case sets both the background and the text color, since a reused cell may
            // carry another status's pair.
            case "ANSWERED":
                linearLayout.setBackgroundResource(R.drawable.round_back_blue_answer_circle_100);
                position_counter.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;

            case "NOT-VISITED":
                linearLayout.setBackgroundResource(R.drawable.round_back_no_answer_circle_gridview);
                position_counter.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;

            case "UNANSWERED":
                linearLayout.setBackgroundResource(R.drawable.round_back_red_no_answer_question_circle);
                position_counter.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;

            case "REVIEWANSWER":
                linearLayout.setBackgroundResource(R.drawable.round_back_yallow_review_answer_circle);
                position_counter.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;

            case "REVIEW":
                linearLayout.setBackgroundResource(R.drawable.round_back_yallow_answer_circle_100);
                position_counter.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;
        }

        // When a cell was passed in, the same view is returned after being refilled.
        return convertView;
    }
}
