/*
 * Carries a verification result's four strings between screens as a Parcelable. The Parcel
 * constructor reads sessionId, sig, token and scene in the same order writeToParcel writes them.
 * CREATOR is the static hook Android uses to rebuild the object on the other side.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 滑动验证的结果，由验证页面带回，发短信验证码时一并提交
 */
public class LoginVerModel implements Parcelable {

    private String sessionId;
    private String sig;
    private String token;
    private String scene;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Lets the fields be set one at a time before parceling; any field left unset is written as
     * null and comes back null.
     */
    public LoginVerModel() {
    }

    /**
     * All four values are Strings, so swapping two reads would not fail at runtime but would
     * silently exchange their contents, for example putting sig into token.
     */
    protected LoginVerModel(Parcel in) {
        sessionId = in.readString();
        sig = in.readString();
        token = in.readString();
        scene = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are held, which fits because every field is a
        // String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sessionId);
        parcel.writeString(sig);
        parcel.writeString(token);
        parcel.writeString(scene);
    }

    public static final Creator<LoginVerModel> CREATOR = new Creator<LoginVerModel>() {
        @Override
        public LoginVerModel createFromParcel(Parcel in) {
            return new LoginVerModel(in);
        }

        @Override
        public LoginVerModel[] newArray(int size) {
            return new LoginVerModel[size];
        }
    };
}
