/*
 * Gson model holding the token string read from the JSON key token, with a getter and a setter.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class AblyToken {
    @SerializedName("token")
    private String ablyToken;

    public String getAblyToken() {
        return ablyToken;
    }

    public void setAblyToken(String ablyToken) {
        this.ablyToken = ablyToken;
    }
}
