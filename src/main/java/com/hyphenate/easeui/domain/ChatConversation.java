/*
 * Wraps an SDK conversation together with a selection flag, isSmartChecked, which starts false and
 * changes only through setSmartChecked. createInstant does nothing more than call the constructor.
 */
package com.hyphenate.easeui.domain;

import com.hyphenate.chat.EMConversation;

import java.io.Serializable;

public class ChatConversation implements Serializable {
    private EMConversation emConversation;
    private boolean isSmartChecked;

    public ChatConversation(EMConversation emConversation){
        this.emConversation = emConversation;
        // Sets the flag to false explicitly, so a newly wrapped conversation always starts
        // unselected.
        isSmartChecked = false;
    }

    public static ChatConversation createInstant(EMConversation emConversation){
        return new ChatConversation(emConversation);
    }

    public EMConversation getEmConversation() {
        return emConversation;
    }

    public boolean isSmartChecked() {
        return isSmartChecked;
    }

    public void setEmConversation(EMConversation emConversation) {
        this.emConversation = emConversation;
    }

    public void setSmartChecked(boolean smartChecked) {
        isSmartChecked = smartChecked;
    }

    @Override
    public String toString() {
        // Embeds the wrapped conversation's own toString output, for logging.
        return "ChatConversation{" +
                "emConversation=" + emConversation +
                ", isSmartChecked=" + isSmartChecked +
                '}';
    }
}
