/*
 * Gson model for one connection request: its numeric id, a status string and the is_sender flag.
 * Values missing from the JSON leave 0, null and false, so an absent flag reads the same as false.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class AskOutInfo {
    @SerializedName("connection_id")
    private int connection_id;
    @SerializedName("status")
    private String status;
    @SerializedName("is_sender")
    private boolean is_sender;

    public int getConnection_id() {
        return connection_id;
    }

    public String getStatus() {
        return status;
    }

    public boolean isIs_sender() {
        return is_sender;
    }

    public void setConnection_id(int connection_id) {
        this.connection_id = connection_id;
    }

    public void setIs_sender(boolean is_sender) {
        this.is_sender = is_sender;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
