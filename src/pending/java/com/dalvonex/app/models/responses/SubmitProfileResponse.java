package com.dalvonex.app.models.responses;

import unnamed.b88;

/**
 * Adds one flag to BooleanResponse. can_add_intro_answer reads false unless set.
 */
public class SubmitProfileResponse extends BooleanResponse {

    @b88("can_add_intro_answer")
    private boolean can_add_intro_answer;

    public boolean isCan_add_intro_answer() {
        return can_add_intro_answer;
    }

    public void setCan_add_intro_answer(boolean can_add_intro_answer) {
        this.can_add_intro_answer = can_add_intro_answer;
    }
}
