package com.dalvonex.app.models.entities;

import unnamed.JsonKey;

/**
 * Holds the token read from the JSON key "token".
 */
public class AblyToken {
    @JsonKey("token")
    private String ablyToken;

    public String getAblyToken() {
        return ablyToken;
    }

    public void setAblyToken(String ablyToken) {
        this.ablyToken = ablyToken;
    }
}
