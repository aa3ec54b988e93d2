/*
 * Serializable record of a unit's name, its index as a string and its quiz count; the fields are
 * not final, but no method changes them.
 */
package com.telridor.smartphonesoftware.Model;

import java.io.Serializable;

public class QuizUnit implements Serializable {

    private String unitName;
    private String unitIndex;
    private int quizCount;

    public QuizUnit(String name, String index, int count){
        this.unitName = name;
        this.unitIndex = index;
        this.quizCount = count;
    }

    public int getQuizCount() {
        return quizCount;
    }

    public String getUnitIndex() {
        return unitIndex;
    }

    public String getUnitName() {
        return unitName;
    }
}
