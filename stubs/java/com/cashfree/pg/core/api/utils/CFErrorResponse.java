// Stand-in for com.cashfree.pg.core.api.utils.CFErrorResponse (Cashfree PG SDK, not served).
package com.cashfree.pg.core.api.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CFErrorResponse {
    private final String status;
    private final String message;

    public CFErrorResponse(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getMessage() { return message; }

    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status).put("message", message);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
