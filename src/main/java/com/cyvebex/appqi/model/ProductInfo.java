/*
 * Holds one product as it is read from a reply. Every field is a string, so amount and rate arrive
 * as text and are not parsed here.
 */
package com.cyvebex.appqi.model;

/**
 * A loan product; url is the address of its application page.
 */
public class ProductInfo {
    private String id;
    private String title;
    private String tip;
    private String amount;
    private String rate;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getAmount() {
        return amount;
    }

    public String getRate() {
        return rate;
    }

    public String getUrl() {
        return url;
    }
}
