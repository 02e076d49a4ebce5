/*
 * Extends BooleanResponse with one more flag, can_add_intro_answer, which Gson reads from the JSON
 * and which is false when the key is absent.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class SubmitProfileResponse extends BooleanResponse {

    @SerializedName("can_add_intro_answer")
    private boolean can_add_intro_answer;

    public boolean isCan_add_intro_answer() {
        return can_add_intro_answer;
    }

    public void setCan_add_intro_answer(boolean can_add_intro_answer) {
        this.can_add_intro_answer = can_add_intro_answer;
    }
}
