package com.telridor.smartphonesoftware.Model;

public class SecretCode {
    private final String arabicItem;
    private final String englishItem;
    /**
     * This is a field despite its name. It holds the code returned by getMobileCode().
     */
    private final String getMobileCode;

    public SecretCode(String arabic,String english, String code) {

        arabicItem = arabic;
        englishItem =english;
        getMobileCode = code;

    }

    public String getArabicItem() {
        return arabicItem;
    }

    public String getEnglishItem() {
        return englishItem;
    }

    public String getMobileCode() {
        return getMobileCode;
    }
}
