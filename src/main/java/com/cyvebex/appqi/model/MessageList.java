package com.cyvebex.appqi.model;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class MessageList extends BaseList {
    private List<MessageInfo> data;

    public List<MessageInfo> getData() {
        return data;
    }
}
