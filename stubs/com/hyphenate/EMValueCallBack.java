// Stand-in for the Hyphenate (Easemob) chat SDK's EMValueCallBack: the answer of a chat call that
// returns a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
