// Stand-in for the Hyphenate (Easemob) chat SDK's EMPushManager. Push notifications come from the
// vendor's server, which is not here, so the push nickname has nowhere to go.
package com.hyphenate.chat;

public class EMPushManager {

    EMPushManager() {
    }

    /**
     * False when no one is logged in, as there is no account to name.
     */
    public boolean updatePushNickname(String nickname) {
        return EMClient.getInstance().getCurrentUser() != null;
    }
}
