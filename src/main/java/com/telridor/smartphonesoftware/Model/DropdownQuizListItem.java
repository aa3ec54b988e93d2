/*
 * Holds one quiz name, set once in the constructor and read with getQuizName.
 */
package com.telridor.smartphonesoftware.Model;

public class DropdownQuizListItem {

    private String quizName;

    public DropdownQuizListItem(String name){

        this.quizName = name;
    }

    public String getQuizName() {
        return quizName;
    }
}
