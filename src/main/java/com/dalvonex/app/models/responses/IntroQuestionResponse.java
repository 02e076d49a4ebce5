/*
 * Pairs two lists from one reply, image prompts and intro questions. Each is filled from its
 * annotated key and read or replaced whole through its getter and setter.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ImagePrompt;
import com.dalvonex.app.models.entities.IntroQuestion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntroQuestionResponse {
    /**
     * Either list is null, not empty, when its key is missing.
     */
    @SerializedName("image_prompts")
    private List<ImagePrompt> imagePrompts;

    @SerializedName("intro_questions")
    private List<IntroQuestion> introQuestions;

    public List<ImagePrompt> getImagePrompts() {
        return imagePrompts;
    }

    public List<IntroQuestion> getIntroQuestions() {
        return introQuestions;
    }

    public void setImagePrompts(List<ImagePrompt> imagePrompts) {
        this.imagePrompts = imagePrompts;
    }

    public void setIntroQuestions(List<IntroQuestion> introQuestions) {
        this.introQuestions = introQuestions;
    }
}
