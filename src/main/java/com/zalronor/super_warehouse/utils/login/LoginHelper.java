/*
 * Handles start-up authentication and IM account setup for the locally stored user. start reads
 * the stored row, refreshes it with a token login request, and reports the outcome to a
 * LoginStateListener. register and registerWithId create an EMClient account on a background
 * executor and report it to the server through reportDialogConnect. They then switch to the
 * activity's UI thread to update state and notify a RegisterCallback. loginIm signs the stored
 * user into the chat server. The userInfo field is shared by start, register and the register
 * runnables, so the row that register reads is the one they later update.
 */
package com.zalronor.super_warehouse.utils.login;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.obterel.compiler.utils.ExecutorHelper;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppLogger;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.chat.ImConnectionManager;
import com.zalronor.super_warehouse.ui.im.db.DatabaseManager;
import com.zalronor.super_warehouse.ui.mine.model.LoginModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.litepal.LitePal;

public class LoginHelper {
    /**
     * createAccount in both register paths and EMClient login all use this same value, so changing
     * it stops accounts created with the old value from logging in.
     */
    public static final String DEFAULT_PASSWORD = "<im_password>";
    /**
     * Holds the last row read by start or register; the nested register runnables read and update
     * this field instead of querying again.
     */
    UserInfoModel userInfo;

    public interface LoginStateListener {
        void onNoUser();
        void onLoginSuccess();
        void onLoginFailed();
    }

    public interface RegisterCallback {
        void onRegisterSuccess();
        void onRegistered(String userId);
    }

    public interface ConnectionCallback {
        void onConnected();
        void onDisconnected();
    }

    private LoginStateListener listener;

    /**
     * The listener is stored before the local check so that login's asynchronous callbacks can
     * reach it.
     */
    public void start(LoginStateListener listener) {
        this.listener = listener;
        // 检查本地是否有用户信息
        userInfo = LitePal.findFirst(UserInfoModel.class);
        if (userInfo == null) {
            listener.onNoUser();
            return;
        }
        // 发起登录请求
        login();
    }

    /**
     * Re-authenticates with the stored token. On success, the fresh response overwrites the local
     * row through LoginDataStore before onLoginSuccess fires. A response with null data counts as
     * a failure.
     */
    private void login() {
        LoginModel.sendDefaulltLoginRequest("loginUtils", userInfo.getToken(), new CustomerJsonCallBack_v1<LoginModel>() {
            @Override
            public void onRequestError(LoginModel responseModel, String msg) {
                listener.onLoginFailed();
            }

            @Override
            public void onRequestSuccess(LoginModel responseModel) {
                if (responseModel.getData() != null) {
                    LoginDataStore.getInstance().saveLoginData(responseModel.getData(), new LoginDataStore.SaveUserInfoCallback() {
                        @Override
                        public void onSaved(boolean isDialogConnect) {
                            listener.onLoginSuccess();
                        }
                    });
                } else {
                    listener.onLoginFailed();
                }
            }
        });
    }
    /**
     * Returns without any callback when there is no stored row or its getUserId01 is empty.
     * Account creation runs on the executor because createAccount is called synchronously and
     * reports failure by throwing HyphenateException.
     */
    public void register(final Activity activity, final RegisterCallback callback) {
        userInfo = LitePal.findFirst(UserInfoModel.class);
        if (userInfo == null || StringUtils2.isEmpty(userInfo.getUserId01())) {
            return;
        }

        ExecutorHelper.getExecutor().execute(new RegisterRunnable(this, activity, callback));
    }

    /**
     * Carries the helper, activity and callback explicitly; its nested runnables reach them
     * through the registerRunnable reference chain.
     */
    class RegisterRunnable implements Runnable {
        final LoginHelper helper;
        final Activity activity;
        final RegisterCallback callback;

        RegisterRunnable(LoginHelper helper, Activity activity, RegisterCallback callback) {
            this.helper = helper;
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // The server is told only after createAccount returns without throwing;
                // reportDialogConnect is issued from this executor thread.
                EMClient.getInstance().createAccount(helper.userInfo.getUserId01(), DEFAULT_PASSWORD);
                helper.reportDialogConnect(helper.userInfo.getUserId01());
                // The stored row and the callback are only touched on the UI thread, so this
                // runnable is posted to the activity rather than run here.
                activity.runOnUiThread(new RegisterSuccessRunnable(this));
            } catch (final HyphenateException e) {
                activity.runOnUiThread(new RegisterErrorRunnable(this, e));
            }
        }

        class RegisterSuccessRunnable implements Runnable {
            final RegisterRunnable registerRunnable;
            RegisterSuccessRunnable(RegisterRunnable registerRunnable) {
                this.registerRunnable = registerRunnable;
            }

            @Override
            public void run() {
                // Marks the shared row as connected and writes it back by its id before the
                // callback, so code reacting to onRegistered already sees dialogConnect true.
                registerRunnable.helper.userInfo.setDialogConnect(true);
                registerRunnable.helper.userInfo.update(registerRunnable.helper.userInfo.getId());
                registerRunnable.callback.onRegistered(registerRunnable.helper.userInfo.getUserId01());
            }
        }

        class RegisterErrorRunnable implements Runnable {
            final RegisterRunnable registerRunnable;
            final HyphenateException exception;
            RegisterErrorRunnable(RegisterRunnable registerRunnable, HyphenateException exception) {
                this.registerRunnable = registerRunnable;
                this.exception = exception;
            }

            @Override
            public void run() {
                int errorCode = exception.getErrorCode();
                // Each listed code gets its own toast text. Code 203 is the one error handled like
                // success: it reports the id, marks the row connected and calls onRegistered. Any
                // unlisted code shows the generic registration failure.
                if (errorCode == 2) {
                    ToastUtils.show(registerRunnable.activity.getResources().getString(R.string.network_anomalies));
                } else if (errorCode == 203) {
                    registerRunnable.helper.reportDialogConnect(registerRunnable.helper.userInfo.getUserId01());
                    // This already runs on the UI thread, so Activity.runOnUiThread executes the
                    // nested runnable immediately instead of queueing it.
                    registerRunnable.activity.runOnUiThread(new RegisterErrorSuccessRunnable(this));
                } else if (errorCode == 202) {
                    ToastUtils.show(registerRunnable.activity.getResources().getString(R.string.registration_failed_without_permission));
                } else if (errorCode == 205) {
                    ToastUtils.show(registerRunnable.activity.getResources().getString(R.string.illegal_user_name));
                } else if (errorCode == 4) {
                    ToastUtils.show(registerRunnable.activity.getResources().getString(R.string.register_exceed_service_limit));
                } else {
                    ToastUtils.show(registerRunnable.activity.getResources().getString(R.string.Registration_failed));
                }
            }

            class RegisterErrorSuccessRunnable implements Runnable {
                final RegisterErrorRunnable errorRunnable;
                RegisterErrorSuccessRunnable(RegisterErrorRunnable errorRunnable) {
                    this.errorRunnable = errorRunnable;
                }

                @Override
                public void run() {
                    // Performs the same row update and callback as RegisterSuccessRunnable, so
                    // error 203 ends in the same state as a fresh registration.
                    errorRunnable.registerRunnable.helper.userInfo.setDialogConnect(true);
                    errorRunnable.registerRunnable.helper.userInfo.update(errorRunnable.registerRunnable.helper.userInfo.getId());
                    errorRunnable.registerRunnable.callback.onRegistered(errorRunnable.registerRunnable.helper.userInfo.getUserId01());
                }
            }
        }
    }

    /**
     * Takes the id from the caller, and neither reads nor updates the stored row or its
     * dialogConnect flag; an empty id returns without any callback.
     */
    public void registerWithId(final Activity activity, String userId, final RegisterCallback callback) {
        if (StringUtils2.isEmpty(userId)) {
            return;
        }
        ExecutorHelper.getExecutor().execute(new RegisterWithIdRunnable(this, userId, activity, callback));
    }

    /**
     * Follows the same thread hand-offs as RegisterRunnable, but every step uses the userId it was
     * built with.
     */
    class RegisterWithIdRunnable implements Runnable {
        final LoginHelper helper;
        final String userId;
        final Activity activity;
        final RegisterCallback callback;

        RegisterWithIdRunnable(LoginHelper helper, String userId, Activity activity, RegisterCallback callback) {
            this.helper = helper;
            this.userId = userId;
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                EMClient.getInstance().createAccount(userId, DEFAULT_PASSWORD);
                helper.reportDialogConnect(userId);
                activity.runOnUiThread(new RegisterWithIdSuccessRunnable(this));
            } catch (final HyphenateException e) {
                activity.runOnUiThread(new RegisterWithIdErrorRunnable(this, e));
            }
        }

        class RegisterWithIdSuccessRunnable implements Runnable {
            final RegisterWithIdRunnable idRunnable;
            RegisterWithIdSuccessRunnable(RegisterWithIdRunnable idRunnable) {
                this.idRunnable = idRunnable;
            }

            @Override
            public void run() {
                // Only notifies the caller; no local state changes on this path.
                idRunnable.callback.onRegistered(idRunnable.userId);
            }
        }

        class RegisterWithIdErrorRunnable implements Runnable {
            final RegisterWithIdRunnable idRunnable;
            final HyphenateException exception;

            RegisterWithIdErrorRunnable(RegisterWithIdRunnable idRunnable, HyphenateException exception) {
                this.idRunnable = idRunnable;
                this.exception = exception;
            }

            @Override
            public void run() {
                int errorCode = exception.getErrorCode();
                if (errorCode == 2) {
                    ToastUtils.show(idRunnable.activity.getResources().getString(R.string.network_anomalies));
                } else if (errorCode == 203) {
                    // Code 203 reports this id and then calls onRegistered, just as a successful
                    // createAccount would.
                    idRunnable.helper.reportDialogConnect(idRunnable.userId);
                    idRunnable.activity.runOnUiThread(new RegisterWithIdErrorSuccessRunnable(this));
                } else if (errorCode == 202) {
                    ToastUtils.show(idRunnable.activity.getResources().getString(R.string.registration_failed_without_permission));
                } else if (errorCode == 205) {
                    ToastUtils.show(idRunnable.activity.getResources().getString(R.string.illegal_user_name));
                } else if (errorCode == 4) {
                    ToastUtils.show(idRunnable.activity.getResources().getString(R.string.register_exceed_service_limit));
                } else {
                    ToastUtils.show(idRunnable.activity.getResources().getString(R.string.Registration_failed));
                }
            }

            class RegisterWithIdErrorSuccessRunnable implements Runnable {
                final RegisterWithIdErrorRunnable errorRunnable;
                RegisterWithIdErrorSuccessRunnable(RegisterWithIdErrorRunnable errorRunnable) {
                    this.errorRunnable = errorRunnable;
                }

                @Override
                public void run() {
                    // 注册成功回调
                    errorRunnable.idRunnable.callback.onRegistered(errorRunnable.idRunnable.userId);
                }
            }
        }
    }
    /**
     * Sends a dialog-connect request for userId and passes no result back to the caller. A failure
     * only shows the returned message as a toast, and success does nothing. It is called from the
     * executor thread in the success path and from the UI thread in the error paths.
     */
    private void reportDialogConnect(String userId) {
        BaseModel.sendDialogConnectRequest("sendDialogConnectRequest", userId, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel responseModel, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel responseModel) {

            }
        });
    }

    /**
     * The stored row's getUserId01 is used as the IM username. No stored row returns silently, and
     * an empty id shows a toast instead of attempting login.
     */
    public void loginIm(final Activity activity) {
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel == null) return;
        final String userId = userInfoModel.getUserId01();
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.show("请输入账号！");
            return;
        }
        // 调用sdk登陆方法登陆聊天服务器
        DatabaseManager.getInstance().reset();
        // onSuccess does its work directly, while onError posts to the activity's UI thread before
        // logging and showing a toast.
        EMClient.getInstance().login(userId, DEFAULT_PASSWORD, new EMCallBack() {
            // 登陆成功
            @Override
            public void onSuccess() {
                Log.e("EMClient", "im登录成功");
                // Starts the connection manager, then loads conversations and groups into memory,
                // and only then records the current username.
                ImConnectionManager.getInstance().connect(activity);

                // 加载所有会话到内存
                EMClient.getInstance().chatManager().loadAllConversations();
                // 加载所有群组到内存，如果使用了群组的话
                EMClient.getInstance().groupManager().loadAllGroups();
                // 设置当前用户
                DemoHelper.getInstance().setCurrentUsername(userId);
                // Uses the user id as the push nickname; a false result is only logged and does
                // not affect the login.
                boolean updateResult = EMClient.getInstance().pushManager().updatePushNickname(userId);
                Log.e("LoginActivity", "im login success");
                if (!updateResult) {
                    Log.e("LoginActivity", "update current user nick fail");
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.log("环信登录  " + code + "   " + message);
                        // Codes 204 and 305 are logged without a toast; every other code shows the
                        // login-failed text followed by the SDK message.
                        if (code != 204 && code != 305) {
                            ToastUtils.show(activity.getString(R.string.Login_failed) + message);
                        }
                    }
                });
            }
        });
    }
}
