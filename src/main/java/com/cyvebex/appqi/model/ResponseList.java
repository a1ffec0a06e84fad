package com.cyvebex.appqi.model;

/**
 * A reply whose data is a plain value, such as the uid after a login.
 */
public class ResponseList extends BaseList {
    private String data;

    public String getData() {
        return data;
    }
}
