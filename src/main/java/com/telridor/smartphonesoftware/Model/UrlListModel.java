/*
 * Holds one link entry for UrlListAdapter: title and link always, and Arabic text and language
 * only when built with the four-argument constructor.
 */
package com.telridor.smartphonesoftware.Model;

public class UrlListModel {

    private final String url_title;
    private final String url_link;
    private String arabic_text;
    private String url_lanuage;

    public UrlListModel(String url_title, String arabic_text, String url_lanuage, String url_link) {
        this.url_title = url_title;
        this.arabic_text = arabic_text;
        this.url_lanuage = url_lanuage;
        this.url_link = url_link;
    }

    /**
     * Leaves arabic_text and url_lanuage null; UrlListAdapter's FLAG 2 rows read only the title
     * and link, so they never use these getters.
     */
    public UrlListModel(String url_title, String url_link) {
        this.url_title = url_title;
        this.url_link = url_link;
    }

    public String getArabic_text() {
        return arabic_text;
    }

    public String getUrl_lanuage() {
        return url_lanuage;
    }

    public String getUrl_link() {
        return url_link;
    }

    public String getUrl_title() {
        return url_title;
    }
}
