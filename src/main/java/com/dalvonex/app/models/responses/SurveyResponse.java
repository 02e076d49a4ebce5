/*
 * Maps the survey JSON array to a list of SurveyModel, exposed through a getter and null when the
 * key is missing.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.SurveyModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SurveyResponse {
    @SerializedName("survey")
    private List<SurveyModel> surveyModels;

    public List<SurveyModel> getSurveyModels() {
        return surveyModels;
    }
}
