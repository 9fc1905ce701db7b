// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient: the served SDK needs native libraries
// and the vendor's cloud, so this one keeps accounts (name and password), the logged-in account
// and its managers in memory, and answers login, logout and account creation at once.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private Context context;
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * options are ignored here, whereas the SDK takes its app key and settings from EMOptions.
     */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty()) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "Username is illegal");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
        }
        accounts.put(username, password);
    }

    synchronized boolean hasAccount(String username) {
        return accounts.containsKey(username);
    }

    public void login(String username, String password, EMCallBack callback) {
        int error;
        String description;
        synchronized (this) {
            if (currentUser != null) {
                error = EMError.USER_ALREADY_LOGIN;
                description = "User is already login";
            } else if (!accounts.containsKey(username)) {
                error = EMError.USER_NOT_FOUND;
                description = "User does not exist";
            } else if (!accounts.get(username).equals(password)) {
                error = EMError.USER_AUTHENTICATION_FAILED;
                description = "Invalid password";
            } else {
                error = 0;
                description = null;
                currentUser = username;
            }
        }
        if (error != 0) {
            callback.onError(error, description);
            return;
        }
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /**
     * unbindToken is ignored and nothing is unbound, whereas the SDK unbinds the push token when
     * asked.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /**
     * Only the in-memory session counts, so this is false after a restart, while the SDK remembers
     * an earlier login.
     */
    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    /**
     * Huawei push reaches no device here, so the token is not passed on.
     */
    public void sendHMSPushTokenToServer(String token) {
    }
}
