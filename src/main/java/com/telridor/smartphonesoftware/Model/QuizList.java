/*
 * Serializable record of one quiz unit: its name, its index as a string, a question count and a
 * time value, all final and set once.
 */
package com.telridor.smartphonesoftware.Model;

import java.io.Serializable;

public class QuizList implements Serializable {
    private final String unit_name;
    private final String _unit_index;
    private final int question_count;
    private final int time;

    public QuizList(String name, String unit_index, int count, int time){
        this.unit_name = name;
        this._unit_index = unit_index;
        this.question_count = count;
        this.time = time;
    }

    public int getQuestionCount() {
        return question_count;
    }

    /**
     * Returns time exactly as passed to the constructor; this class gives it no unit and checks no
     * range.
     */
    public int getTIME(){
        return time;
    }

    public String getUnitIndex() {
        return _unit_index;
    }

    public String getUnitName() {
        return unit_name;
    }
}
