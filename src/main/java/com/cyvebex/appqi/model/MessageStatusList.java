package com.cyvebex.appqi.model;

/**
 * The reply to marking or deleting a message.
 */
public class MessageStatusList extends BaseList {
}
