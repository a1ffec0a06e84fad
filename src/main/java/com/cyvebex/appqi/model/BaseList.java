package com.cyvebex.appqi.model;

/**
 * The status and message that every server reply carries.
 */
public class BaseList {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
