// Stand-in for the Hyphenate (Easemob) chat SDK's EMGroupManager. Groups live on the vendor's
// server, which is not here, so this one knows no group: getGroup answers null.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * Null: no group is known without the vendor's server.
     */
    public EMGroup getGroup(String groupId) {
        return null;
    }

    /**
     * There are no stored groups to load.
     */
    public void loadAllGroups() {
    }
}
