/*
 * Holds one entry's Arabic and English titles and an int image value; there are no setters, so the
 * values stay as built.
 */
package com.telridor.smartphonesoftware.Model;

public class MainItemModel {

    private String arabic_main_title;
    private String english_main_title;
    private int main_image;

    /**
     * Stores the arguments as given, with no check for null or empty titles.
     */
    public MainItemModel(String arabic_title, String english_title, int main_image) {
        arabic_main_title = arabic_title;
        english_main_title = english_title;
        this.main_image = main_image;
    }

    public String getArabic_main_title() {
        return arabic_main_title;
    }

    public String getEnglish_main_title() {
        return english_main_title;
    }

    public int getMain_image() {
        return main_image;
    }
}
