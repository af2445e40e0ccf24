/*
 * Gson-mapped session holder: the "session_id" key fills the id and the "info" key fills a user
 * entity, while the id getter turns a missing id into an empty string.
 */
package com.elnenia.assistant.model.entity;

import com.google.gson.annotations.SerializedName;

public class SessionEntity {

    @SerializedName("session_id")
    private String seesionId;

    @SerializedName("info")
    private UserEntity user;

    public String getSeesionId() {
        return seesionId == null ? "" : seesionId;
    }

    public void setSeesionId(String seesionId) {
        this.seesionId = seesionId;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }
}
