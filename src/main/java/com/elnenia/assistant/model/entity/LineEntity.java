/*
 * A read-only record that Gson fills from the JSON keys ip, province and city. It has no setters,
 * so its values come only from deserialization.
 */
package com.elnenia.assistant.model.entity;

import com.google.gson.annotations.SerializedName;

public class LineEntity {

    @SerializedName("ip")
    private String ip;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    public String getIp() {
        return ip;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
