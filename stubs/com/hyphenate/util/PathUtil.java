// Stand-in for the Hyphenate (Easemob) chat SDK's PathUtil: the chat files of the logged-in
// account, under the app's files folder (EMClient.init gives the context).
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil instance = new PathUtil();

    private PathUtil() {
    }

    public static PathUtil getInstance() {
        return instance;
    }

    public File getVoicePath() {
        EMClient client = EMClient.getInstance();
        return new File(new File(client.getContext().getFilesDir(), String.valueOf(client.getCurrentUser())), "voice");
    }
}
