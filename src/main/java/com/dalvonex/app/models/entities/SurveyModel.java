/*
 * A survey question read by Gson and exposed only through getters: its id, the question text, a
 * bottom_str line and its answer options from option_list, each a SurveyQuestion.
 */
package com.dalvonex.app.models.entities;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SurveyModel {

    @SerializedName("question_id")
    private int question_id;

    @SerializedName("question")
    private String question;

    @SerializedName("bottom_str")
    private String bottom_str;

    /**
     * Null when option_list is absent.
     */
    @SerializedName("option_list")
    private List<SurveyQuestion> surveyQuestions;

    public String getBottom_str() {
        return bottom_str;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public List<SurveyQuestion> getSurveyQuestions() {
        return surveyQuestions;
    }
}
