/*
 * Serializable holder for two strings and an int image value, so instances can be passed where
 * Java serialization is used.
 */
package com.telridor.smartphonesoftware.Model;

import java.io.Serializable;

public class MobileSecretCode implements Serializable {
    private final String firstItem;
    private final String secondItem;
    /**
     * image is the only non-final field, though no method here changes it.
     */
    private int image;

    public MobileSecretCode(String firsttitle, String secondtitle, int image) {

        firstItem = firsttitle;
        secondItem = secondtitle;
        this.image = image;
    }

    public String getFisrtItem() {
        return firstItem;
    }

    public int getImage() {
        return image;
    }

    public String getSecondItem() {
        return secondItem;
    }
}
