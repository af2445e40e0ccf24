/*
 * Gson fills ip and port from JSON keys of the same names; an absent key leaves null or 0.
 */
package com.elnenia.assistant.model.entity;

import com.google.gson.annotations.SerializedName;

public class IpEntity {

    @SerializedName("ip")
    private String ip;

    @SerializedName("port")
    private int port;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
