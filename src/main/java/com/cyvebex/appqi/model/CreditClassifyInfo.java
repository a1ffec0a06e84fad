package com.cyvebex.appqi.model;

/**
 * An entry of the credit card classify menu; tip is the address of its page.
 */
public class CreditClassifyInfo {
    private String id;
    private String title;
    private String uploads;
    private String rec;
    private String tip;

    public CreditClassifyInfo(String id, String title, String uploads, String rec, String tip) {
        this.id = id;
        this.title = title;
        this.uploads = uploads;
        this.rec = rec;
        this.tip = tip;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUploads() {
        return uploads;
    }

    public String getRec() {
        return rec;
    }

    public String getTip() {
        return tip;
    }
}
