/*
 * Holds the contact reply: the shared status and message plus one object carrying the email and QQ
 * strings.
 */
package com.cyvebex.appqi.model;

/**
 * The business contact shown in the cooperation dialog.
 */
public class ConnectionList extends BaseList {
    private ConnectionInfo data;

    public ConnectionInfo getData() {
        return data;
    }

    public static class ConnectionInfo {
        private String email;
        private String QQ;

        public String getEmail() {
            return email;
        }

        public String getQQ() {
            return QQ;
        }
    }
}
