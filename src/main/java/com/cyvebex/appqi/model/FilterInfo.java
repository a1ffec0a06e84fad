package com.cyvebex.appqi.model;

/**
 * A choice of a loan list filter: an amount range or a category.
 */
public class FilterInfo {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
