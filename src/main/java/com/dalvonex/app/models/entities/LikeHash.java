/*
 * Holds a like count and two display texts, filled by Gson from the count, message and
 * preferred_member_text keys; a missing count reads as 0 and missing texts as null.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class LikeHash {

    @SerializedName("count")
    private int count;

    @SerializedName("message")
    private String message;

    @SerializedName("preferred_member_text")
    private String preferred_member_text;

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getPreferred_member_text() {
        return preferred_member_text;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPreferred_member_text(String preferred_member_text) {
        this.preferred_member_text = preferred_member_text;
    }
}
