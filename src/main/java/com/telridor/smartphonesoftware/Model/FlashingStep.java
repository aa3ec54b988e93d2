/*
 * Describes one flashing step with Arabic and English titles, an int image value and an optional
 * activity class.
 */
package com.telridor.smartphonesoftware.Model;

public class FlashingStep {
    private String arabic_flashing_step_title;
    private String english_flashing_step_title;
    private int flashing_step_image;
    private Class<?> activityClass;

    public FlashingStep(String arabic_title, String english_title, Class<?> activityClass, int flashing_image) {
        arabic_flashing_step_title = arabic_title;
        english_flashing_step_title = english_title;
        flashing_step_image = flashing_image;
        this.activityClass = activityClass;
    }
    /**
     * This constructor leaves activityClass unset, so getActivityClass returns null for steps
     * built with it.
     */
    public FlashingStep(String arabic_title, String english_title, int flashing_image) {
        arabic_flashing_step_title = arabic_title;
        english_flashing_step_title = english_title;
        flashing_step_image = flashing_image;
    }

    /**
     * Null when the three-argument constructor was used, so callers must check before opening it.
     */
    public Class<?> getActivityClass() {
        return activityClass;
    }

    public String getArabic_flashing_step_title() {
        return arabic_flashing_step_title;
    }

    public String getEnglish_flashing_step_title() {
        return english_flashing_step_title;
    }

    public int getFlashing_step_image() {
        return flashing_step_image;
    }
}
