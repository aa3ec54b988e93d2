package com.telridor.smartphonesoftware.Model;

import java.io.Serializable;

/**
 * One question of a quiz with its four options and the answer text. userSelectAnswer is the
 * option the user chose (1 to 4), or 0 while unanswered. Serializable, because the list is sent
 * to QuizResultActivity.
 */
public class QuestionsList implements Serializable {
    private final String question, option1, option2, option3, option4, answer;
    private int userSelectAnswer;

    public QuestionsList(String question, String option1, String option2, String option3, String option4, String answer) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getAnswer() {
        return answer;
    }

    public int getUserSelectAnswer() {
        return userSelectAnswer;
    }

    public void setUserSelectAnswer(int userSelectAnswer) {
        this.userSelectAnswer = userSelectAnswer;
    }
}
