/*
 * Holds an Arabic label, an English label and a code string, all final and set once; unlike
 * MobileSecretCode it is not Serializable.
 */
package com.telridor.smartphonesoftware.Model;

public class SecretCode {
    private final String arabicItem;
    private final String englishItem;
    private final String mobileCode;

    public SecretCode(String arabic,String english, String code) {

        arabicItem = arabic;
        englishItem =english;
        mobileCode = code;

    }

    public String getArabicItem() {
        return arabicItem;
    }

    public String getEnglishItem() {
        return englishItem;
    }

    public String getMobileCode() {
        return mobileCode;
    }
}
