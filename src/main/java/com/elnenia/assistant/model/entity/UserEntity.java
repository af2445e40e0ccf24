/*
 * A read-only record that Gson fills by field reflection. The JSON keys radius_pass and vip_time
 * differ from the Java field names, and a missing id or num stays 0.
 */
package com.elnenia.assistant.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserEntity {

    @SerializedName("id")
    private int id;

    @SerializedName("radius_pass")
    private String radiusPass;

    @SerializedName("vip_time")
    private String vipTime;

    @SerializedName("num")
    private int num;

    public int getId() {
        return id;
    }

    public String getRadiusPass() {
        return radiusPass;
    }

    public String getVipTime() {
        return vipTime;
    }

    public int getNum() {
        return num;
    }
}
