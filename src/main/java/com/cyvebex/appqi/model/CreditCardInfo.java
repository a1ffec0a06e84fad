package com.cyvebex.appqi.model;

/**
 * A credit card; tip is the address of its application page.
 */
public class CreditCardInfo {
    private String id;
    private String title;
    private String tip;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }
}
