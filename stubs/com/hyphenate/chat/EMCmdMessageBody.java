// Stand-in for the Hyphenate (Easemob) chat SDK's EMCmdMessageBody: a command (action) message,
// delivered to listeners and not kept in conversations.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    /**
     * Commands here reach only a recipient who is logged in, so every command is online-only.
     */
    public void deliverOnlineOnly(boolean onlineOnly) {
    }
}
