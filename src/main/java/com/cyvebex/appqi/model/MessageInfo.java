package com.cyvebex.appqi.model;

/**
 * A pushed message. push_t picks how it opens: 1 detail, 2 product, 3 web page. total_mes is the
 * user's unread count.
 */
public class MessageInfo {
    private String id;
    private int mid;
    private String title;
    private String content;
    private String push_t;
    private String url;
    private int status;
    private int total_mes;

    public String getId() {
        return id;
    }

    public int getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPush_t() {
        return push_t;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal_mes() {
        return total_mes;
    }
}
