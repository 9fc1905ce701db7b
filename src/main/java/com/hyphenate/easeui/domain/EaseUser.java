/*
 * Chat user record. The username is fixed at construction and also serves as the id, while
 * nickname, avatar and index letter are set later. Both alias getters return the nickname field
 * itself, so setting the nickname changes all three.
 */
package com.hyphenate.easeui.domain;

/**
 * 聊天用户。用户名是聊天账号，也就是用户的 id。
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;
    /**
     * Null until EaseCommonUtils.setUserInitialLetter fills it in.
     */
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * 聊天账号就是用户 id
     */
    public String getUserId() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 备注名，没有单独的备注时就是昵称
     */
    public String getAlias() {
        return nickname;
    }

    /**
     * 群里的备注名，没有单独的群备注时就是昵称
     */
    public String getgAlias() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
