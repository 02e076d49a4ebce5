/*
 * Adds two IntroQuestion lists to the fields inherited from BooleanResponse.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.IntroQuestion;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpdateIntroResponse extends BooleanResponse {


    /**
     * The icebreakers key fills introQuestions, while intro_questions fills the voice prompt list,
     * so the field names do not follow the keys.
     */
    @SerializedName("icebreakers")
    private List<IntroQuestion> introQuestions;

    @SerializedName("intro_questions")
    private List<IntroQuestion> voice_prompt_introQuestions;

    public List<IntroQuestion> getIntroQuestions() {
        return introQuestions;
    }

    public List<IntroQuestion> getVoice_prompt_introQuestions() {
        return voice_prompt_introQuestions;
    }
}
