/*
 * Gson sends this as the JSON body under each @SerializedName key; callers fill it only through
 * the setters, and nothing reads it back.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

/** Body of user/addDevice: the push token of this device and what it runs. */
public class AddToken {
    @SerializedName("app_version")
    private String appVersion;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("device_type")
    private String deviceType;
    /**
     * A setter never called leaves its field null, and Gson's default settings leave null fields
     * out of the JSON.
     */
    @SerializedName("unique_identifier")
    private String unique_identifier;

    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public void setUnique_identifier(String unique_identifier) { this.unique_identifier = unique_identifier; }
}
